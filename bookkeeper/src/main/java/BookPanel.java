/*
 * Edits a book entry through a form. setupInterface adds publisher, location and year text fields
 * after the base panel's fields, and setEntry fills them from a Book. getEntry reads the year with
 * intFromField, then builds either a Book directly or, when entryClassName names another class, a
 * plug-in entry through BookKeeper.loader.
 */
import javax.swing.JTextField;

public class BookPanel extends EntryPanel {
	protected JTextField        publisher;    // Publisher's name
	protected JTextField        location;     // Location of publisher
	protected JTextField        year;         // Year of publication

	public BookPanel() {
		super();
		// Setting the name to "Book" makes getEntry build a Book directly instead of loading a
		// plug-in.
		this.entryClassName = new String("Book");
	}
	public BookPanel(int theWidth, int theHeight, String entryClassName) {
		super(theWidth, theHeight, entryClassName);
	}

	protected void setupInterface() {
		super.setupInterface();

		createLabel("Publisher:");
		this.publisher = createTextField(0);
		
		createLabel("Location:");
		this.location = createTextField(0);
		
		createLabel("Year:");
		this.year = createTextField(4);
		
		createSpacerPanel(this.minSize.width - 4, 1);
	}

	public void setEntry(Entry theEntry) {
		super.setEntry(theEntry);
		// For any other entry type only the base fields are refreshed, and these three keep their
		// previous text.
		if (theEntry instanceof Book) {
			this.publisher.setText(((Book)theEntry).publisher);
			this.location.setText(((Book)theEntry).location);
			this.year.setText(String.valueOf(((Book)theEntry).year));
		}
	}

	public Entry getEntry() {
        int theYear =  intFromField(this.year);
		// Any class name other than "Book" is treated as a plug-in whose constructor takes author,
		// title, publisher, location and year first, in that order.
		if (this.entryClassName.compareTo("Book") != 0) {
			// can assume that these are the first 5 formal arguments for a plug-in book entry.
			java.lang.Class argsClass[] = {
				NameVector.class,
				String.class,
				String.class,
				String.class,
				int.class
			};
			// The order must match argsClass, and the year is boxed so it can be passed where
			// int.class is declared.
			java.lang.Object args[] = {
				this.author.getAuthor(),
				this.title.getText(),
				this.publisher.getText(),
				this.location.getText(),
				new Integer(theYear)
			};
			return (Entry)BookKeeper.loader.loadPlugin(this.entryClassName, argsClass, args);
		} else {
			return new Book(this.author.getAuthor(), this.title.getText(), this.publisher.getText(), this.location.getText(), theYear);
		}
	}
}
