/*
 * Lets the user edit a KeeperSettings in a dialog. setupInterface builds titled Sorting, Style and
 * Export panels plus Cancel and OK buttons, seeding each control from the settings.
 * itemStateChanged enables the sort-method box and the column-width field only while their check
 * boxes are ticked. On OK, actionPerformed copies every control back into the same settings object
 * and hands it to the parent window's setSettings before disposing; Cancel disposes without
 * writing anything.
 */
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.solrono.doc.DocWindow;
import org.solrono.doc.StandardDialog;
import org.solrono.doc.panel.StandardPanel;

public class KeeperSettingsDialog extends StandardDialog implements ItemListener
{
	protected KeeperSettings settings;
	protected JButton okButn, cancelButn;
	protected JCheckBox sortAutoBox;
	protected JComboBox sortMethodComboBox, styleJComboBox, exportJComboBox;
	protected JCheckBox columnWidthBox;
	protected JTextField columnWidthField;
	protected JComboBox titleStyleJComboBox, dateStyleJComboBox, fontJComboBox, fontSizeJComboBox;
	
	// constructors and intialization methods
	public KeeperSettingsDialog(KeeperSettings aSettings, KeeperWindow aParent, String title, boolean modal)
	{
		super(350,375,aParent,title,modal);
		settings = aSettings;
		// settings is assigned first because setupInterface reads the field as well as its
		// argument, which here are the same object.
		setupInterface(settings);
	}
	
	// interface setup methods
	protected void setupInterface(KeeperSettings aSettings)
	{
		c.anchor = c.WEST;
		c.weighty = 1.0;
		
		// initialize sorting panel
		StandardPanel sortPanel = new StandardPanel(width,0);
		
		sortPanel.setBorder(BorderFactory.createTitledBorder("Sorting:"));
		sortPanel.defaultSetupInterface();
		sortPanel.getConstraints().anchor = sortPanel.getConstraints().WEST;
		
		// create "Automatically sort entries..." box
		sortPanel.getConstraints().gridwidth = 1;
		// Width 1 for the check box and REMAINDER for the combo box put both on one row.
		sortAutoBox = sortPanel.createCheckBox("Automatically sort entries by:", aSettings.sortAuto);
		sortAutoBox.addItemListener(this);
        
		// create sort method combo box
		sortPanel.getConstraints().gridwidth = c.REMAINDER;
		sortMethodComboBox = sortPanel.createComboBox(new String[] { "author", "title" });
		// A JComboBox that is not editable ignores setSelectedItem for a value not in its list, so
		// a saved method other than "author" or "title" leaves the selection as it was, and OK
		// saves whatever is shown.
		sortMethodComboBox.setSelectedItem(settings.sortMethod);
		sortMethodComboBox.setEnabled(aSettings.sortAuto);
		
		gridBag.setConstraints(sortPanel, c);
		getContentPane().add(sortPanel);
		
		
		// initialize display style panel
		StandardPanel displayPanel = new StandardPanel(width,0);
		
		displayPanel.setBorder(BorderFactory.createTitledBorder("Style:"));
		displayPanel.defaultSetupInterface();
		displayPanel.getConstraints().anchor = displayPanel.getConstraints().WEST;
		
		displayPanel.getConstraints().gridwidth = 1;
		displayPanel.createLabel("Entry style:");
		
		displayPanel.getConstraints().gridwidth = c.REMAINDER;
		styleJComboBox = displayPanel.createComboBox();
		// styleList is static, so every document lists the same names, in the order addStyle
		// registered them.
		for(int i = 0; i < aSettings.styleList.size(); i++)
		{
			styleJComboBox.addItem((String)aSettings.styleList.get(i));
		}
		styleJComboBox.setSelectedItem(settings.style);
		
		displayPanel.getConstraints().gridwidth = 1;
		displayPanel.createLabel("Title style:");
		
		displayPanel.getConstraints().gridwidth = c.REMAINDER;
		titleStyleJComboBox = displayPanel.createComboBox(new String[] { "underlined", "italicized" });
		// titleStyle is used as a position in this list, so the list order must follow Entry's
		// title style constants.
		titleStyleJComboBox.setSelectedIndex(settings.titleStyle);
		
		displayPanel.getConstraints().gridwidth = 1;
		displayPanel.createLabel("Date style:");
		
		displayPanel.getConstraints().gridwidth = c.REMAINDER;
		dateStyleJComboBox = displayPanel.createComboBox(new String[] { "mmm. dd yyyy", "mmmmmm dd yyyy" });
		dateStyleJComboBox.setSelectedItem(settings.dateStyle);
		
		// create font selector
		displayPanel.getConstraints().gridwidth = 1;
		// The Font label, the family box and the size box share one row, because gridwidth stays 1
		// until the size box.
		displayPanel.createLabel("Font:");

		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		fontJComboBox = displayPanel.createComboBox(env.getAvailableFontFamilyNames());
		fontJComboBox.setFont(new Font("Dialog",Font.PLAIN,9));
		// A saved font that is not an installed family, as with the default "Default", is listed
		// first, so that OK keeps it.
		if(((DefaultComboBoxModel)fontJComboBox.getModel()).getIndexOf(settings.font) == -1)
			fontJComboBox.insertItemAt(settings.font, 0);
		fontJComboBox.setSelectedItem(settings.font);
		
		// create font size selector
		displayPanel.getConstraints().gridwidth = c.REMAINDER;
		fontSizeJComboBox = displayPanel.createComboBox(
			new String[] { "9", "10", "12", "14", "18", "24", "36" });
		// fontSize is turned into text to match the listed strings; an unlisted size such as 11 is
		// not selected, and OK then saves the size the box shows.
		fontSizeJComboBox.setSelectedItem(Integer.toString(settings.fontSize));
		
		gridBag.setConstraints(displayPanel, c);
		getContentPane().add(displayPanel);
		
		// initialize export options panel
		StandardPanel exportPanel = new StandardPanel(width,0);
		
		exportPanel.setBorder(BorderFactory.createTitledBorder("Export:"));
		exportPanel.defaultSetupInterface();
		exportPanel.getConstraints().anchor = exportPanel.getConstraints().WEST;
		
		// create export combo box
		exportJComboBox = exportPanel.createComboBox();
		
		// Export values are "All" or a name N from EntryDialog.entryNameList followed by " entries
		// only", and the saved export string must equal one of them exactly to be selected.
		exportJComboBox.addItem("All");
		for(int i = 0; i < EntryDialog.entryNameList.size(); i++)
			exportJComboBox.addItem(EntryDialog.entryNameList.get(i)+" entries only");
		exportJComboBox.setSelectedItem(aSettings.export);
		
		// create "Set maximum width of column..." box
		exportPanel.getConstraints().gridwidth = c.REMAINDER;
		columnWidthBox = exportPanel.createCheckBox("Limit column width of TEXT export", aSettings.setColumnWidth);
		columnWidthBox.addItemListener(this);
		
		// create maximum TEXT column width field
		exportPanel.getConstraints().gridwidth = 1;
		// The "to" label, the width field and the " characters" label share the row under the
		// check box.
		exportPanel.createLabel("to ");
		columnWidthField = exportPanel.createTextField(3);
		columnWidthField.setText(String.valueOf(aSettings.columnWidth));
		columnWidthField.setEnabled(aSettings.setColumnWidth);
		exportPanel.getConstraints().gridwidth = c.REMAINDER;
		exportPanel.createLabel(" characters");
		
		gridBag.setConstraints(exportPanel, c);
		getContentPane().add(exportPanel);
		
		// create cancel and okay buttons
		c.anchor = c.SOUTHWEST;
		c.weighty = 1.0;
		// RELATIVE makes Cancel sit next-to-last, and OK ends the row.
		c.gridwidth = c.RELATIVE;
		cancelButn = createButton("Cancel");
		c.anchor = c.SOUTHEAST;
		c.gridwidth = c.REMAINDER;
		okButn = createButton("  OK  ");
	}
	
	// interface methods
	public void actionPerformed(ActionEvent e)
	{
		if(e.getSource() == okButn)
		{
			// The changes apply in place before setSettings is called.
			settings.sortAuto = sortAutoBox.isSelected();
			settings.sortMethod = (String)sortMethodComboBox.getSelectedItem();
			settings.style = (String)styleJComboBox.getSelectedItem();
			settings.export = (String)exportJComboBox.getSelectedItem();
			
			settings.titleStyle = titleStyleJComboBox.getSelectedIndex();
			settings.dateStyle = (String)dateStyleJComboBox.getSelectedItem();
			settings.setColumnWidth = columnWidthBox.isSelected();
			settings.columnWidth = (int)longFromField(columnWidthField);
			
			settings.font = (String)fontJComboBox.getSelectedItem();
			// The size string is parsed back to an int, e.g. "14" becomes 14.
			settings.fontSize = Integer.valueOf((String)fontSizeJComboBox.getSelectedItem()).intValue();
			
			// give settings back to parent
			((DocWindow)parent).setSettings(settings);

			dispose();
		}
		else if(e.getSource() == cancelButn)
			dispose();
		else
			super.actionPerformed(e);
	}
	public void itemStateChanged(ItemEvent e)
	{
		// Re-reading isSelected handles both the select and the deselect event.
		if(e.getSource() == columnWidthBox)
			columnWidthField.setEnabled(columnWidthBox.isSelected());
		else if(e.getSource() == sortAutoBox)
			sortMethodComboBox.setEnabled(sortAutoBox.isSelected());
	}
	
	// overriden methods
	protected JLabel createLabel(String name)
	{
		// These overrides change only the dialog's own constraints c: labels take one cell with no
		// extra width, and combo boxes end the row and take the spare width. The panels above call
		// StandardPanel's methods instead.
		c.gridwidth = 1;
		c.weightx = 0.0;
		return super.createLabel(name);
	}
	public JComboBox createComboBox()
	{
		c.gridwidth = c.REMAINDER;
		c.weightx = 1.0;
		return super.createComboBox();
	}
	public JComboBox createComboBox(Object[] items)
	{
		c.gridwidth = c.REMAINDER;
		c.weightx = 1.0;
		return super.createComboBox(items);
	}
}
