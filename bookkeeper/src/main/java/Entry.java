import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Entry is the basic data item of ePistemia.  It can
 * contain attributes, like an author, editor, title,
 * ISBN number, publishing company, place of publishing,
 * and any other numbers or comments pertinent to the
 * information.  Items may be quite different in content,
 * so for each individual type of data (such as book, article,
 * newspaper entry) a class is derived from Entry.  These
 * keep items of a similar nature in the same form.
 *<p>
 * The ePistemia program is able to display, edit, save, and
 * load items.  This is done with an object's corresponding
 * dialog window and panel.
 */
public class Entry extends TreeNode implements Cloneable {

	/** UNDERLINE is a value titleStyle can be set to, indicating
	 * the titles for this item should be underlined.
	 */
	public static final int UNDERLINE = 0;

	/** ITALIC is a value titleStyle can be set to, indicating
	 * the titles for this item should be italicized.
	 */
	public static final int ITALIC = 1;

	/**
     * entryType contains a name describing the type
	 * of the entry (book, article, thesis, etc).
	 */
	public String entryType = getClass().getName();

	protected String title = "";

  /** the list of authors.  See <b>EntryPanel</b> for an explanation of
   * NameVectors.
   */
	protected NameVector authors;

    /** Override settings for this entry; initially empty.
     */
    public String overrides = "";

  /**
   * comparisonMethod tells how the files should be compared/ordered.
   * When alphabetizing, the authors are used for most items in comparison
   * unless this value tells otherwise.
   */
	protected static String comparisonMethod = "author";

  /** titleStyle contains information on how stylizeTitle
   * should format the titles if they are to be underlined
   * or italicized when sent as text.  If titleStyle ==
   * UNDERLINE, these properties should be underlined.
   */
	protected static int titleStyle = UNDERLINE;

	/** The new-line character to replace <b>\n</b>,
	 * taken from <b>getProperty("line.separator")</b>.
	 */
	public static String newline = System.getProperty("line.separator");

	/** Creates a default Entry class object.
	 * The <b>entryType</b> is initialized to the
	 * name of the class.
	 */
	public Entry() {
		authors = new NameVector();
    }

	/** Creates an Entry class object from the
	 * Entry passed as a parameter.  The <b>entryType</b>
	 * is initialized to that of <b>aEntry</b>.
	 * @param aEntry - the Entry param has a regular constructor
	 * used for initialization.
	 */
	public Entry(Entry aEntry) {
		this(aEntry.authors, aEntry.title);
		// this(...) has already run the field initializer, which set entryType to the new object's
		// class. It is overwritten here so the copy reports the source's type.
		entryType = new String(aEntry.entryType);
        overrides = new String(aEntry.overrides);
	}

	/** Creates a default Entry class object with
	 * one author (<b>aFirst</b> and <b>aLast</b>),
	 * and <b>aTitle</b> as the title.
	 * @param aFirst - The first name of the first
	 * (and only) author.
	 * @param aLast - The last name of the first
	 * (and only) author.
	 * @param aTitle - The title for the entry.
	 */
	public Entry(String aFirst, String aLast, String aTitle) {
		authors = new NameVector();
		authors.add(new Name(aFirst, aLast));
		title = new String(aTitle);
	}

	/** Creates an Entry class object with
	 * the authors specifed by <b>aAuthors</b>,
	 * and the title specified by <b>aTitle</b>.
	 * @param aAuthors - the list of Entry authors.
	 * @param aTitle - the Entry title.
	 */
	public Entry(Name[] aAuthors, String aTitle) {
		authors = new NameVector();
		for (int i=0; i<aAuthors.length; i++)
			authors.add(new Name(aAuthors[i]));
		title = new String(aTitle);
	}

	/** Creates an Entry class object with
	 * the authors specifed by <b>aAuthors</b>,
	 * and the title specified by <b>aTitle</b>.
	 * @param aAuthors - the list of Entry authors.
	 * @param aTitle - the Entry title.
	 */
	public Entry(NameVector aAuthors, String aTitle) {
		authors = new NameVector(aAuthors);
		title = new String(aTitle);
	}

	/** Creates a duplicate entry using the Entry constructor. */
	public synchronized Object clone() {
		// Always yields a plain Entry; a subclass keeps its own class in a clone only by
		// overriding this method.
		return new Entry(this);
	}

    /** Returns an array of those values that are supposed
     * to fill in an editing dialog.
     */
    public Object[] getFieldValues() {
        Object[] values = { authors, title };
        return values;
    }

    /** Returns the class name of the corresponding EntryPanel
     * class that should be used to represent this entry class.
     */
    public String getInterfaceName() {
        // A class named Book maps to BookPanel, which EntryDialog loads as the editing panel.
        return getClass().getName() + "Panel";
    }

	/** Sets the method an Entry should be compared to other Entries.
	 * All Entries have this method specified. See precedes.
	 * @param method - the comparison method to be user.
	 */
	public static void setComparison(String method) {
		// comparisonMethod is static, so this changes the ordering of every Entry at once.
		comparisonMethod = method;
	}

	/** Sets how the titles should be in format when sent
	 * to a file, by underlining or italicizing. See stylizeTitle.
	 * @param style - the style to be used. (UNDERLINE or ITALIC)
	 */
	public static void setTitleStyle(int style) {
		// titleStyle is static, so this restyles the titles of all entries.
		titleStyle = style;
	}

	/** Returns a string displaying this Entry, wrapped around the
     *  specified column width.
     *  See display().
     *  @param style - the visual style to be included
     *  @param columnWidth - the position of the edge of the column.
     */
	public String display(String style, int columnWidth) { return formatWrap(display(style), columnWidth); }

	/** Returns a string displaying this entry.
     *  It is not italicized or underlined.
     *  See styleDisplay().
     *  @param style - the visual style to be included
     */
    public String display(String style) {

        String subDisplayString = "";

        // Any style not starting with "Endnotes" falls back to the full display, and the rest of
        // the style text is ignored.
        if (style.startsWith("Endnotes")) {
            
            // Index 9 skips "Endnotes" plus one separator character, so "Endnotes Shortened
            // Titled" becomes "Shortened Titled". The next substring(10) then leaves "Titled".
            if(style.length() > 8) style = style.substring(9);
            
            if (style.startsWith("Shortened")) {
                
                if(style.length() > 9) style = style.substring(10);
                
                // Shortened endnotes use only the first author's last name.
                if(!authors.isEmpty() && !authors.getName(0).last.equals(""))
                    subDisplayString += authors.getName(0).last + ", ";
                
                if (style.startsWith("Titled") && !title.equals(""))
                    subDisplayString += title + " ";
            } else {
                
                // The long endnote form lists every author first name first, unlike the full
                // display.
                String authorsString = formatNameVector(authors,false);
                
                if(!authorsString.equals(""))
                    subDisplayString += authorsString + ", ";
                
                if (!title.equals(""))
                    subDisplayString += title + " ";
                
            }
            
            return subDisplayString;
        } else return display();
        
    }

    public String display() {
        return formatAuthors() + formatString(title);
    }

	/** Returns a string displaying this entry.
     *  It is inserted with HTML tags for underlining or italicizing.
     *  See display().
     *  @param style - the visual style to be included
     */
    public String styleDisplay(String style) {
        
        String htmlStr = "";
        
        // Outside endnotes, the output starts with an anchor named by the title text as it stands.
        if (style.startsWith("Endnotes")) {
            
            if(style.length() > 8) style = style.substring(9);
            
            if (style.startsWith("Shortened")) {
                
                if(style.length() > 9) style = style.substring(10);
                
                if(!authors.isEmpty() && !authors.getName(0).last.equals(""))
                    htmlStr += authors.getName(0).last + ", ";
                
                if (style.startsWith("Titled") && !title.equals(""))
                    htmlStr += stylizeTitle(title) + " ";
            } else {
                
                String authorsString = formatNameVector(authors,false);
                
                if(!authorsString.equals(""))
                    htmlStr += authorsString + ", ";
                
                if (!title.equals(""))
                    htmlStr += stylizeTitle(title) + " ";
                
            }
            
        } else
            htmlStr += "<A NAME=\"" + title + "\"></A>" + formatAuthors() + formatString(stylizeTitle(title));
        
        return htmlStr;
    }

    /** Returns a string displaying this entry.
     *  The title is inserted in quotes.
     *  See displayWQuotes() and styleDisplayWQuotes().
     *  @param style - the visual style to be included
     */
    public String displayWQuotes(String style) {
        
        String subDisplayString = "";
        
        if (style.startsWith("Endnotes")) {
            
            if(style.length() > 8) style = style.substring(9);
            
            if (style.startsWith("Shortened")) {
                
                if(style.length() > 9) style = style.substring(10);
                
                if(!authors.isEmpty() && !authors.getName(0).last.equals(""))
                    subDisplayString += authors.getName(0).last + ", ";
                
                if (style.startsWith("Titled") && !title.equals(""))
                    subDisplayString += "\"" + title + "\" ";
            } else {
                
                String authorsString = formatNameVector(authors,false);
                
                if(!authorsString.equals(""))
                    subDisplayString += authorsString + ", ";
                
                if (!title.equals("")) {
                    
                    subDisplayString += "\"" + title;
                    
                    // In endnotes the comma goes inside the closing quote unless the title already
                    // ends in punctuation. "Foo" gives "\"Foo,\" " and "Why?" gives "\"Why?\" ".
                    if(hasEndPunctuation(title))
                        subDisplayString += "\" ";
                    else
                        subDisplayString += ",\" ";
                    
                }
                
            }
            
            return subDisplayString;
        } else return displayWQuotes();
    }
    
    public String displayWQuotes() {
        
        String fTitle = "";
        
        if(!title.equals("")) {
            
            // The full form closes the title inside the quotes with a period instead of a comma.
            if(hasEndPunctuation(title))
                fTitle = "\"" + title + "\" ";
            else
                fTitle = "\"" + title + ".\" ";
            
        }
        
        return formatAuthors() + fTitle;
        
    }
    
    public String styleDisplayWQuotes(String style) {
        
        if (style.startsWith("Endnotes"))
            return displayWQuotes(style);
        
        else return "<A NAME=\"" + title + "\"></A>" +
            displayWQuotes(style);
        
    }

  /** formatAuthors() is used for the preffered format
   * for displaying the authors.  The authors are arranged
   * in a vector of type NameVector.  The first author is written
   * last name first, the others first name first, separated by
   * commas with "and" before the last one, followed by a period.
   * The format used:
   *   LastName, FirstName, FirstName2 LastName2, and FirstName3 LastName3.
   * This method uses formatNameVector().
   */
	protected String formatAuthors() {
		return formatString(formatNameVector(authors));
	}

    /**
     * Just like below, with the first name reversed (LastName, FirstName).
     */
    protected static String formatNameVector(NameVector vector) {
            return formatNameVector(vector,true);
    }

	/** Takes a NameVector and returns it in a formated string.
	 * See formatAuthors() for format.
     * @param reverseFirstName if the first name is LastName, FirstName.
	 */
	protected static String formatNameVector(NameVector vector, boolean reverseFirstName) {
		String aString = "";
		// An empty vector yields an empty string, and so does one whose first name has both parts
		// blank. Callers can then drop the author part entirely.
		if (vector.size() == 0 ||
		    ( vector.getName(0).getFirst().equals("") &&
		      vector.getName(0).getLast().equals("") ))
			return aString;
		for (int i=0; i<vector.size(); i++) {
			String n;

            if(i == 0 && reverseFirstName) {
                n = vector.getName(i).getLast() + ", "
                    + vector.getName(i).getFirst();
            } else {
                n = vector.getName(i).getFirst() + " "
                + vector.getName(i).getLast();
            }

			aString += n;
			// Separators go only between names. Reversed, three names give "Last1, First1, First2
			// Last2, and First3 Last3". Unreversed, two names give "First1 Last1 and First2 Last2"
			// with no comma.
			if (i != vector.size() - 1) {
                if(!reverseFirstName && vector.size() == 2)
                    aString += " ";
                else aString += ", ";
                
                if(i == vector.size() - 2)
                    aString += "and ";
            }

		}
		return aString;
	}

	/** formatString takes an aString with text and adds a period to the it if there
	 * isn't one already.  One last space is also added.
	 */
	protected static String formatString(String aString) {
		// "Title" becomes "Title. " and "Why?" becomes "Why? ". An empty string stays empty so no
		// stray period appears.
		if (aString.equals("")) return aString;
		if (hasEndPunctuation(aString))
			return aString + " ";
		else
			return aString + ". ";
	}

	/** Just converts the passed number into a string.
	 * if the number is 0, nothing is returned.
	 */
	protected static String formatInt(int num) {
		String str = "";
		if (num != 0) {
			// 12 gives ", 12"; 0 is treated as absent and gives "".
			str = ", " + num;
		}
		return str;
    }

  /** formatWrap takes a string and adds line breaks so the string
  * will not go past the hard right margin.
  * @param columnWidth is the number of characters after which a line break will occur.
  * Lines are broken after the last space within the column, or at the column
  * edge if there is no such space.
  */
	public static String formatWrap(String text, int columnWidth) {
        String formatText = "";
        int location=0;

        while(location + columnWidth < text.length()) {
            // Breaks after the last space at or before location + columnWidth, and the space stays
            // at the end of the line. For "the quick brown fox jumps" with width 10 the lines are
            // "the quick ", "brown fox " and "jumps".
            int newLocation = text.lastIndexOf(' ',location + columnWidth) + 1;

            // There is no usable space in this stretch, so the line breaks hard at the column
            // edge. Each pass advances location only when columnWidth is positive.
            if(newLocation - 1 <= location) newLocation = location + columnWidth;

            formatText += text.substring(location,newLocation) + newline;

            location = newLocation;
        }

        formatText += text.substring(location,text.length());

        return formatText;
    }

    /**
     * Formats an output string so that it is indented based on its hierarchy.
     */
    public static String formatHierarchy(String text, Entry theEntry) {
        return formatHierarchy(text,">",theEntry);
    }

    /**
     * Formats an output string so that it is indented based on its hierarchy.
     * @param indentation is the character that composes the indentation.
     */
    public static String formatHierarchy(String text, String indentation, Entry theEntry) {
        String formatText = text;
        // One indentation string is prepended per ancestor, so an entry two levels below the root
        // gets ">>text". A root entry is returned unchanged.
        TreeNode tempEntry = theEntry.parent;
        
        while(tempEntry != null) {

            formatText = indentation + formatText;
            tempEntry = tempEntry.parent;

        }
        
        return formatText;
    }

    /**
     * Formats an output string so that it is indented based on its hierarchy.
     */
    public static String formatStyleHierarchy(String text, Entry theEntry) {
        String formatText = text;
        TreeNode tempEntry = theEntry.parent;
        
        while(tempEntry != null) {

            // Each ancestor adds one more DIV, so the margin grows by 20 pixels per level.
            formatText = "<DIV STYLE=\"margin-left: 20px;\">" + formatText + "</DIV>";
            tempEntry = tempEntry.parent;

        }
        
        return formatText;
    }

  /** stylizeTitle takes an aString (the title) and modifies it with formatting
  * instructions based on titleStyle.
  * Currently handled are UNDERLINE and ITALIC
  */
	protected static String stylizeTitle(String aString) {
        String styleTag;

        // Any titleStyle other than UNDERLINE produces italics.
        if(titleStyle == UNDERLINE)
            styleTag = "U";
        else
            styleTag = "I";
        
        return "<" + styleTag + ">" + aString + "</" + styleTag + ">";
    }

  /** hasEndPunctuation takes an aString and returns a boolean indicating
  * if a period or exclamation or question mark or quotations exists at the end.
  */
	protected static boolean hasEndPunctuation(String aString) {
		int endIndex = aString.length() - 1;
		// The length check makes an empty string report false instead of reading a char.
		if (endIndex >= 0 &&
			(aString.charAt(endIndex) == '.' ||
			 aString.charAt(endIndex) == '!' ||
			 aString.charAt(endIndex) == '?' ||
             aString.charAt(endIndex) == '"'))
			return true;
		else
			return false;
	}

	/** Writes this Entry into a open output stream.
	 * @param fout - The file to write to.
	 */
	public void write(DataOutputStream fout) throws IOException {
        // Title first, then authors. read() reads in this same order, and any extension of the
        // format must keep the two in step.
        writeString(fout,title);
        writeNameVector(fout,authors);
	}

	/** Reads this Entry from a input stream.
	 * The class of the entry should already
	 * be loaded and instantiated by the user.
	 * This function copies those settings
	 * from the file.
	 * @param fin - The file to read from.
	 */
	public void read(DataInputStream fin) throws IOException {
        title = readString(fin);
		authors = readNameVector(fin);
	}

    /** Reads this Entry from an older file, skipping one leading string.
     * @param fin - The file to read from.
     * @param version - which version of the file it is.
	 */
    public void oldRead(DataInputStream fin, String version) throws IOException {
        
        // Older files hold one extra string before the title, which is read and discarded.
        readString(fin);
        read(fin);
        
    }

    /** Writes a string into a open output stream.
     * @param fout - The file to write to.
     * @param str - The String to be written.
	 */
    public static void writeString(DataOutputStream fout, String str) throws IOException {
        // The stored form is an int length followed by the chars as two-byte UTF-16 units, so "Ab"
        // takes 4 + 4 = 8 bytes. readString reads the same layout back.
        fout.writeInt(str.length());
        fout.writeChars(str);
    }

    /** Reads a string from an open input stream.
	 * @param fin - The file to read from.
	 */
    public static String readString(DataInputStream fin) throws IOException {
        int length = fin.readInt();
        String buffer = "";
        
        for(int i=0;i<length;i++)
            buffer += fin.readChar();
        return new String(buffer);
    }

    /**
   * writeNameVector writes the NameVector passed as
   * a parameter into an established output stream.
   * @param fout - The file to write to.
   * @param vector - The NameVector to be written.
   */
    public static void writeNameVector(DataOutputStream fout, NameVector vector)
        throws IOException
    {
        fout.writeInt(vector.size());
        for(int i=0;i<vector.size();i++) {
            
            writeString(fout,(vector.getName(i)).getFirst());
            writeString(fout,(vector.getName(i)).getLast());
            
        }
    }

    /**
   * Reads a NameVector, as written by writeNameVector,
   * from an input stream.
   * @param fin - The file to read from.
   */
    public static NameVector readNameVector(DataInputStream fin) throws IOException {
        int size = fin.readInt();
        NameVector vector = new NameVector();

        for(int i=0;i<size;i++)
            vector.add(new Name(readString(fin),readString(fin)));

        return vector;
    }


	/** precedes returns true if this Entry comes before
	 * <b>b</b> in alphabetical order.  When comparing by author,
	 * the first authors' last names are compared, then the titles;
	 * otherwise only the titles are compared.
	 * Returns false if <b>b</b> is not an Entry.
	 */
	public boolean precedes(Object b) {

		// A non-Entry argument never precedes.
		if (b instanceof Entry) {

			// Author ordering applies only when both entries have at least one author; otherwise
			// only the titles decide.
			if ("author".equals(Entry.comparisonMethod) && authors != null &&
					((Entry)b).authors != null && !authors.isEmpty()
				 && !((Entry)b).authors.isEmpty()) {

				int compNum = (authors.getName(0)).getLast().compareTo(((Entry)b).authors.getName(0).getLast());

				// Equal first-author last names fall back to title order.
				if (compNum == 0)
                    return title.compareTo(((Entry)b).title) < 0;
				else
					return compNum < 0;
			} else {

				return title.compareTo(((Entry)b).title) < 0;

			}

		} else
			return false;

	}

}
