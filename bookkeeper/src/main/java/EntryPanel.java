import java.awt.Dimension;
import java.awt.GridBagConstraints;

import javax.swing.JTextField;

import org.solrono.doc.panel.StandardPanel;

/**
 * EntryPanel is the panel for creating Entries of all types.
 *
 * EntryPanel is created by a data format panel, and its values can
 * be obtained by getEntry().
 */

public class EntryPanel extends StandardPanel
{

    protected AuthorPanel author;
    protected JTextField title;

    protected KeeperWindow docWindow;

    protected String entryClassName = "Entry";

/*
 * Standard constructor
 */
    public EntryPanel()
    {
    }

/** Creates a card filled with default settings
 */
    public EntryPanel( int aWidth, int aHeight, String aEntryClassName )
    {

        super( aWidth, aHeight );

        entryClassName = aEntryClassName;

        setupInterface();
    }

/** Sets the size of the card to what <b>aWidth</b> is specified.
 * @param aWidth - the width of the doc, not necessarily the panel's width.
 * @param aHeight - the height of the doc, not necessarily the panel's height.
 */
    protected void setupInterface( int aWidth, int aHeight )
    {
        // minSize is set before rebuilding because the author panel's width is derived from it.
        minSize = new Dimension( aWidth, aHeight );

        // Clears earlier components so that a second call does not add duplicates.
        removeAll();
        setupInterface();
    }

    protected void setupInterface() {

        super.setupInterface();

	      createLabel("Author:");

	        author = new AuthorPanel(minSize.width-4,48);

          c.fill = GridBagConstraints.HORIZONTAL;

	        gridBag.setConstraints(author, c);
	        add(author);

        createLabel("Title:");

        title = createTextField(0);
    }

    public void setDocWindow(KeeperWindow aDocWindow) {

        docWindow = aDocWindow;

	}

	/**
	 * @param aEntry the entry to be edited.
	 */
    public void setEntry(Entry aEntry) {

    if(author != null) author.setAuthor(aEntry.authors);
	    title.setText(aEntry.title);

	}

    /** @param name the class name of the entry this panel creates.
     */
    public void setEntryClassName(String name) {

        entryClassName = name;

    }

    /**
    * Creates an entry from the panel's fields.
    * Entry classes other than Entry are created through the plugin loader.
    */
    public Entry getEntry() {

        // Other entry classes are built through the plugin loader, so each one must have a
        // constructor taking a NameVector and a String.
        if(entryClassName.compareTo("Entry")!=0) {
        Class[] argsClass = { NameVector.class, String.class };

        Object[] args = { author.getAuthor(), title.getText() };


            return (Entry) BookKeeper.loader.loadPlugin(entryClassName,argsClass,args);

        } else {
        return new Entry( author.getAuthor(), title.getText() );

        }
	}

}
