import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Book maintains state for an entry for a book.
 * Maintains author, title, publisher, location, and year. Does not have a volume number.
 */

public class Book extends Entry {
// Constructors
	/**
	 * Default blank constructor.
	 */
	public Book() { super(); location = ""; publisher = ""; year = 0; }
	/**
	 * Constructs a new book. Copies the information from the book passed in.
	 */
	public Book(Book aBook) {
		super(aBook);
		publisher = new String(aBook.publisher);
		location = new String(aBook.location);
		year = aBook.year;
	}
	/**
	 * Constructs a new book.
	 */
	public Book(NameVector aAuthors, String aTitle, String aPublisher, String aLocation, int aYear) {
		super(aAuthors, aTitle);
		publisher = new String(aPublisher);
		location = new String(aLocation);
		
		// Years 1 to 99 are read as 1900s, so 85 becomes 1985. Zero, negative and larger years are
		// kept as given.
		if (aYear > 0 && aYear <= 99) {
			year = (1900 + aYear);
		} else {
			year = aYear;
		}
	}
// Accessors
	/**
	 * Clones this object.
	 */
	public synchronized Object clone() {
		return new Book(this);
	}
	/**
	 * Gives a string representation of this book. Outside of endnotes, adds a period if there is no ending punctuation.
	 */
	public String display(String style) {
		String subDisplayString;

		// Handle Endnotes shortened really simply.
		if (style.startsWith("Endnotes")) {
			// Return the shortened if the string starts shortened (whatever is next is what matters).
			if (style.length() > 8 && style.substring(9).startsWith("Shortened"))
				return super.display(style);
			
			// The endnote form puts location, publisher and year in parentheses, follows them with
			// a space and adds no period.
			subDisplayString = super.display(style) + "(";
				subDisplayString += location;
				// The colon is added only when both location and publisher are present, giving for
				// example "Boston: Beacon".
				if (!publisher.equals("") && !location.equals("")) subDisplayString += ": ";
				subDisplayString += publisher;
				subDisplayString += formatInt(year);
				subDisplayString += ") ";
			return subDisplayString;
		} else {
			
			subDisplayString = super.display(style);
				subDisplayString += location;
				if (!publisher.equals("") && !location.equals("")) subDisplayString += ": ";
				subDisplayString += publisher;
				subDisplayString += formatInt(year);
			// The period is added only when the text does not already end in punctuation.
			if (! (hasEndPunctuation(subDisplayString)) )
				subDisplayString += ".";
		}
		return subDisplayString;
	}
	/**
	 * Returns the style display in the given style.
	 */
	public String styleDisplay(String style) {
		String subDisplayString;
		
		// Handle Endnotes shortened really simply.
		if (style.startsWith("Endnotes")) {
			// Return the shortened if the string starts shortened (whatever is next is what matters).
			if (style.length() > 8 && style.substring(9).startsWith("Shortened"))
				return super.styleDisplay(style);
			
			subDisplayString = super.styleDisplay(style) + "(";
				subDisplayString += location;
				if (!publisher.equals("") && !location.equals("")) subDisplayString += ": ";
				subDisplayString += publisher;
				subDisplayString += formatInt(year);
				subDisplayString += ") ";
			return subDisplayString;
		} else {

			subDisplayString = super.styleDisplay(style);
				subDisplayString += location;
				if (!publisher.equals("") && !location.equals("")) subDisplayString += ": ";
					subDisplayString += publisher;
					subDisplayString += formatInt(year);
				// Unlike display, the period depends on whether any location, publisher or nonzero
				// year exists, not on the ending punctuation.
				if (!location.equals("") || !publisher.equals("") || year != 0)
					subDisplayString +=".";
		}
		return subDisplayString;
	}
// File Operations
	/**
	 * Writes to this file.
	 */
	public void write(DataOutputStream fout) throws IOException {
		// After the base fields, the order must match read: publisher, location, then year as a
		// 4-byte int.
		super.write(fout);
		
		writeString(fout, publisher);
		writeString(fout, location);
		
		fout.writeInt(year);
	}
	/**
	 * Reads from this file.
	 */
	public void read(DataInputStream fin) throws IOException {
		super.read(fin);
		
		publisher = readString(fin);
		location = readString(fin);
		
		year = fin.readInt();
	}
// Attributes
	/**
	 * The work's publisher.
	 */
	protected String publisher;
	/**
	 * The work's location.
	 */
	protected String location;
	/**
	 * The year.
	 */
	protected int year;
}
