import java.awt.CardLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.solrono.doc.ErrorDialog;
import org.solrono.doc.StandardDialog;

/**
 * EntryDialog is the dialog box for creating Entries of all types.
 * It has a JComboBox for selecting the type and displays an EntryPanel
 * for the other specifics that need to be input by the user.
 */
public class EntryDialog extends StandardDialog implements ItemListener {

	protected JComboBox entryTypeComboBox;

	protected JButton cancelButn;
	protected JButton clearButn;
	protected JButton generateButn;
    protected String generateButnText;

	protected JPanel entryCards;

	protected int prevSelected = 0;

    protected Entry originalEntry = null;
	protected String entryName = "";

    protected static Color bkgrndColor = new Color(156,206,255);
	protected static StringVector entryNameList = new StringVector();

    /** Create a EntryDialog of the specified size that is an instance of the first class in the entryNameList.
     * When this class is loaded, the names of the entries are added to the entryNameList.
	 * @param aParent is the KeeperWindow this is the dialog of.
     * @param title is the title of the window.
     * @param modal shows if the window is a modal window or not.
	 */
    public EntryDialog(KeeperWindow aParent, String title, boolean modal) {

        this((String)entryNameList.firstElement(),aParent,title,modal);

    }

	/** Create a EntryDialog of the specified size that is an instance of the class with the name aEntryName (the class name).
     * The class must have been loaded from the plugins directory specified in BookKeeper.
	 * @param aEntryName is the class name of the entry this dialog is to contain.
	 * @param aParent is the KeeperWindow this is the dialog of.
     * @param title is the title of the window.
     * @param modal shows if the window is a modal window or not.
	 */
    public EntryDialog(String aEntryName, KeeperWindow aParent, String title, boolean modal) {

		super(275,404,aParent,title,modal);

        generateButnText = title;

		// With a null name no components are built, and entryCards stays null.
		if(aEntryName != null)
			setupInterface(aEntryName);
	}

	/** Create a EntryDialog of the specified size that is filled in by the aEntry passed as a parameter.
	 * @param aEntry is the entry to be edited.
	 * @param aParent is the KeeperWindow this is the dialog of.
	 */
    public EntryDialog(Entry aEntry, KeeperWindow aParent, String title, boolean modal) {

		super(275,404,aParent,title,modal);

        generateButnText = title;

		setupInterface(aEntry.getClass().getName());

		EntryPanel card = (EntryPanel) entryCards.getComponent(0);
		card.setEntry(aEntry);

        originalEntry = aEntry;
    }

	/** Sets up the visual interface.
	 * @param aEntryName is the class name of the entry this dialog is to contain.
     */
    protected void setupInterface(String aEntryName) {

		center();

     	getContentPane().setBackground(bkgrndColor);

      	// c is shared state, and each create call uses the constraints set just before it, so the
      	// order of these settings matters.
      	c.insets = new Insets(2,2,2,2);

      	c.anchor = GridBagConstraints.EAST;
      	c.gridwidth = 1;
      	c.weightx = 0.5;
      	createLabel("Entry Type:");

	      c.gridwidth = GridBagConstraints.REMAINDER;
        c.anchor = GridBagConstraints.WEST;
		entryTypeComboBox = createComboBox();

      	// Sorting before filling the combo box keeps combo index i equal to entryNameList index i.
      	// replaceCard and clearCard rely on that.
      	entryNameList.sort();

		for(int i=0; i<entryNameList.size(); i++)
			entryTypeComboBox.addItem(getEntryType(entryNameList.getString(i)));

		entryTypeComboBox.setSelectedItem(getEntryType(aEntryName));
		prevSelected = entryTypeComboBox.getSelectedIndex();

        // The listener is added after the initial selection, so setting it does not trigger a card
        // swap.
        entryTypeComboBox.addItemListener(this);
        entryTypeComboBox.setBackground(bkgrndColor);

        entryCards = new JPanel();
        entryCards.setLayout(new CardLayout());

      	EntryPanel card = createEntryPanel(aEntryName,width-10,height-70);

		// entryCards only ever holds one card. getEntry, replaceCard and clearCard all read it as
		// component 0.
		entryCards.add(card,aEntryName);

        c.fill = GridBagConstraints.BOTH;
		c.anchor = GridBagConstraints.CENTER;
		c.weighty = 1.0;
		c.weightx = 1.0;
        gridBag.setConstraints(entryCards, c);
		getContentPane().add(entryCards);

        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 1;
		c.weighty = 0;
		cancelButn = createButton("Cancel");

        c.anchor = GridBagConstraints.CENTER;
        c.gridwidth = GridBagConstraints.RELATIVE;
		clearButn = createButton("Clear");

        c.anchor = GridBagConstraints.EAST;
        c.gridwidth = GridBagConstraints.REMAINDER;
		// Cancel, Clear and OK share one row: width 1, then RELATIVE, then REMAINDER to end the
		// row.
		generateButn = createButton("  OK  ");
    }

	public EntryPanel createEntryPanel(String entryName, int width, int height) {

		String panelName = createEntry(entryName).getInterfaceName();

		Object panelObj = null;

		// Outside an applet the class comes through the plugin loader. In an applet it must be on
		// the class path and have a no-argument constructor.
		if(!KeeperWindow.inApplet)

			panelObj = BookKeeper.loader.loadPlugin(panelName);

		else {

			try {

				panelObj = (EntryPanel) Class.forName(panelName).newInstance(); }

			catch (Exception e) {

				ErrorDialog
				.showError(e,"Could not create instance of class: " +
									 panelName + "\n");

				return null;

			}

		}

		// The panel is told which entry class it builds, so its getEntry creates that type. On
		// failure an error is shown and null is returned.
		if(panelObj instanceof EntryPanel) {

			((EntryPanel)panelObj).setDocWindow((KeeperWindow)parent);
			((EntryPanel)panelObj).setupInterface(width,height);

			((EntryPanel)panelObj).entryClassName = entryName;

			return (EntryPanel)panelObj;

		} else {

			ErrorDialog.showError("Class " + panelName + " is not a derived class "
																		+ "of EntryPanel!\n");

			return null;

		}

	}

	public JButton createButton(String text) {

		JButton butn = super.createButton(text);
		butn.setBackground(bkgrndColor);
		return butn;

	}

	/** If cancel or clear are pressed, those functions are executed.  If generate
	 * is pressed, an entry is added to the KeeperWindow parent.
	 */
    public void actionPerformed(ActionEvent e) {

        if(e.getSource() == clearButn)
			clearCard();

        else if(e.getSource() == cancelButn)
			dispose();

        else if(e.getSource() == generateButn) {

          // No original entry means the dialog is creating a new one; otherwise the built entry
          // replaces the original in the window.
          if (originalEntry == null)
            ((KeeperWindow)parent).addEntry(getEntry());
          else
            ((KeeperWindow)parent).replaceEntry(originalEntry,getEntry());

          dispose();

        } else
            super.actionPerformed(e);

	}

	/**
	 * When another item is selected in the combo box, the CardLayout is updated to
	 * display the correct type of items to be added.
	 */
	public void itemStateChanged(ItemEvent e) {

		int i = entryTypeComboBox.getSelectedIndex();

		if (e.getSource() == entryTypeComboBox && i != prevSelected)
			replaceCard(i);

	}

	/**
	* Switch to another card that stores the type of entry the user wants to create.
	* Any values that can be stored in the old and new card are transferred.
	* @param aEntryTypeIndex is the index that specifies which card should be shown.
	*/
	protected void replaceCard(int aEntryTypeIndex) {

    // Keep the old card so its values can be copied to the new one.
    EntryPanel oldCard = (EntryPanel) entryCards.getComponent(0);

    entryCards.remove(0);

		String aEntryName = entryNameList.getString(aEntryTypeIndex);
		EntryPanel card = createEntryPanel(aEntryName,width-10,height-70);
		// Values move across through the old card's entry, so the new panel keeps whatever its
		// setEntry takes from it.
		card.setEntry(oldCard.getEntry());

		entryCards.add(card,aEntryName);

		((CardLayout)entryCards.getLayout()).show(entryCards, aEntryName);

  	// Needed after swapping components so the layout picks up the new card.
  	validate();

    // Recorded so itemStateChanged can ignore events that do not change the index.
    prevSelected = aEntryTypeIndex;

	}

	/**
	* Replace the current card with a card based on the current selection with empty values.
	*/
	protected void clearCard() {

		EntryPanel oldCard = (EntryPanel) entryCards.getComponent(0);

		entryCards.remove(0); //removes the first card

		String aEntryName = entryNameList.getString(entryTypeComboBox.getSelectedIndex());
		EntryPanel card = createEntryPanel(aEntryName, width-10,height-70);

		entryCards.add(card,aEntryName);

		((CardLayout)entryCards.getLayout()).show(entryCards, aEntryName);

  	validate();

	}

    /**
	* Returns the entry built by the current card.
	* Will be called when the user presses the generate button.
	* @return the Entry created by the dialog.
	*/
    public Entry getEntry() {

        EntryPanel card = (EntryPanel) entryCards.getComponent(0);

		return card.getEntry();
	}

	/**
	* Creates an Entry of type <b>name</b> and obtains its entryType value.
	* @param name is the class name of the entry to be created.
	* @return the entryType of the entry of type <b>name</b>.
	*/
	public String getEntryType(String name) {

		// Builds a throwaway instance only to read its entryType. Returns null when the class
		// cannot be created.
		Entry entryObj = createEntry(name);

        if (entryObj != null)
            return entryObj.entryType;
        else return null;
    }


	/** Creates an instance of an entry with name <b>name</b> and returns it.
	* @param name the name of the class that an instance should be made of.
	* @return The entry that was created.
	* Must call PluginLoader so it can create an Entry with a keyword that is in the plugins dir specified in BookKeeper.
	*/
    public static Entry createEntry(String name) {

		Entry entryObj = null;

		if(!KeeperWindow.inApplet)

			entryObj = (Entry)BookKeeper.loader.loadPlugin(name);

		else {

    	try {

				entryObj = (Entry) Class.forName(name).newInstance();

			} catch (Exception e) {

				ErrorDialog
				.showError(e,"Could not create instance of class: "
				+ name + "\n");

				return null;

			}

		}

    return entryObj;

	}

	/** Add a class name to the entryNameList.
	 * @param name the name to add.
	 */
    public static void addEntryName(String name) {

    boolean exists = false;

		for(int i=0; i<entryNameList.size(); i++)
		if(entryNameList.get(i).equals(name))
			exists = true;

        // A name already present is not added again.
        if(!exists) entryNameList.add(name);

    }

	/**
	 * Remove a class name from the entryNameList.
	 * @param name the name to remove.
	 */
	public static void removeEntryName(String name) {

		// Empty names are ignored, and only the first match is removed.
		if(!name.equals("")) {

			boolean found = false;

			for(int i=0; i<entryNameList.size() && !found; i++)
			if(entryNameList.get(i).equals(name)) {
				entryNameList.removeElementAt(i);
				found = true;
			}

		}

	}

}
