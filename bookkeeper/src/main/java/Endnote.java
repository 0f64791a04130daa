public class Endnote extends Note {

	/** Constructor: */
	public Endnote() {
		super();
		// Both are set to empty strings so the equals("") checks in display never meet null.
		this.pages   = new String("");
		this.message = new String("");
	}
	public Endnote(Endnote obj) {
		super(obj);
	}
	public Endnote(String title, int sourceEntryIndex, String message, String pages) {
		super(title, sourceEntryIndex, message, pages);
	}
	public synchronized Object clone() {
		return new Endnote(this);
	}
	public String display(String outputStyle) {
		String dispString = new String("");

		// Endnote (with numbering) is displayed here.
		String numbering = getNumbering(outputStyle);
		if (numbering.equals("") == false) {
			dispString += numbering + ". ";
		}
		// A string specifying which type of endnote style will be used for the source.
		String styleString;
		// Keeps everything from the first space, including the space. For example, "Reference MLA"
		// gives " MLA" and so "Endnotes MLA"; a style without a space gives plain "Endnotes".
		if (outputStyle.indexOf(' ') != -1) {
			styleString  = outputStyle.substring(outputStyle.indexOf(' '));
		} else {
			styleString  = "";
		}
		// Display the source as plain text because we have no link information here.
		if (this.parent != null) {
			dispString += ((Entry)this.parent).display(new String("Endnotes"+ styleString));
		}
		// Pages are appended directly. Without pages, a trailing space is trimmed.
		if (this.pages.equals("") == false) {
			dispString += this.pages;
		} else if (dispString.endsWith(" ")) {
			dispString = dispString.substring(0, dispString.length() - 1);
		}
		// Ensures the text ends in punctuation. A closing quote gets the period inside it, so
		// `Title"` becomes `Title."`.
		if (hasEndPunctuation(dispString) == false) {
			dispString += ".";
		} else if ((dispString.endsWith("\""))
					&& (hasEndPunctuation(dispString.substring(0, dispString.length() - 1)) == false)) {
			dispString =  dispString.substring(0, dispString.length() - 1) + ".\"";
		}
		return dispString;
	}
	public String styleDisplay(String outputStyle) {
		String dispString = new String("");									// For styled output strings.

		// Need to put an entry here with the name so that we can link
		// the entries to it.
		String numbering = getNumbering(outputStyle);
		String styleString = "Endnotes";				// Default endnote style.
		if (outputStyle.startsWith("Endnote") == false) {
			// Adds an anchor named by the title so other entries can link here. It is skipped for
			// styles starting with "Endnote".
			dispString += "<A NAME=\"" + this.title + "\"></A>";
		}
		if (outputStyle.indexOf(' ') != -1) {
			styleString = styleString + outputStyle.substring(outputStyle.indexOf(' '));
		}
		if (numbering.equals("") == false) {
			// The number is superscripted and links to the parent's anchor, which is named by the
			// parent's title.
			numbering = "<SUP>" + numbering + ".</SUP>";
			if (this.parent != null) {
				dispString += "<A HREF=\"#" + ((Entry)this.parent).title + "\">" + numbering + "</A> " +
					((Entry)this.parent).styleDisplay(styleString);
			} else {
				dispString += numbering;
			}
		} else {
			// Without numbering, the whole source entry becomes the link.
			if (this.parent != null)
				dispString += "<A HREF=\"#" + ((Entry)this.parent).title + "\">" +
					((Entry)this.parent).styleDisplay(styleString) + "</A>";
		}
		if (this.pages.equals("") == false) {
			dispString += this.pages;
		} else if (dispString.endsWith(" ")) {
			dispString = dispString.substring(0, dispString.length() - 1);
		}
		if (hasEndPunctuation(dispString) == false) {
			dispString += ".";
		} else if ((dispString.endsWith("\"")) &&
				   (hasEndPunctuation(dispString.substring(0, dispString.length() - 1)) == false)) {
			dispString = dispString.substring(0, dispString.length() - 1) + ".\"";
		}
		return dispString;
	}
}
