/**
 * a book in American Psychological Association style.
 */
public class APABook extends Book {

  // ------ Constructors ------

  /**
   * Base constructor of an APA Style book.
   */
  public APABook() {
    // Only the no-argument constructor sets entryType here; the copy constructors leave it to
    // Book.
    entryType = "APABook";
  }

  /**
   * Copy constructor of an APA Style book.
   *
   * @param aAPABook an APA book to be copied.
   */
  public APABook(APABook aAPABook) {
    super(aAPABook);
  }

  /**
   * Copy-translate constructor of an APA Style book.
   *
   * @param aBook a Book to be copied.
   */
  public APABook(Book aBook) {
    super(aBook);
  }

  /**
   * Constructor of an APA Style book with the following attributes.
   *
   * @param aAuthors   authors of the book.
   * @param aTitle     title of the book.
   * @param aPublisher publisher of the book.
   * @param aLocation  location of the book.
   * @param aYear      year the book was published.
   */
  public APABook(NameVector aAuthors, String aTitle, String aPublisher,
                 String aLocation, int aYear) {
    super(aAuthors, aTitle, aPublisher, aLocation, aYear);
  }

  /**
   * Returns APA book interface.
   *
   * @return BookPanel.
   */
  public String getInterfaceName() {
    return "BookPanel";
  }

  /**
   * Returns the name vector string.
   *
   * @param vector a vector of names.
   * @return string formatted vector of names.
   */
  protected static String formatNameVector(NameVector vector, boolean reverseFirstName) {
    // Returns "" when the vector is empty or its first name has both parts blank; later names are
    // not checked. Each name is written "Last, First", and ", & " goes before the final one, so
    // three names give "X, A, Y, B, & Z, C" and two give "X, A, & Y, B".
    String aString = "";

    if (!((vector.size() == 0) ||
        ((vector.getName(0).getFirst().equals("")) &&
        (vector.getName(0).getLast().equals(""))))) {
      for (int i = 0; i < vector.size(); i++) {
        String n = vector.getName(i).getLast() + ", " +
                   vector.getName(i).getFirst();
        aString += n;

        if (i != vector.size() - 1) {
          if (i == vector.size() - 2) {
            aString += ", & ";  // handle last one
          }
          else {
            aString += ", ";
          }
        }
      }
    }

    return aString;
  }

  /**
   * Returns publishing year.
   *
   * @param num publishing year of the book.
   * @return string in parenthesis.
   */
  protected static String formatInt(int num) {
    // A year of 0 means no year and yields ""; 1998 yields "(1998)".
    String str = "";

    if (num != 0) {
      str = "(" + num + ")";
    }
    return str;
  }


  // ------ Display Methods ------

  /**
   * displays the entry in the specified style(class)
   *
   * @param style the style we want to display in.
   * @return display string in certain style.
   */
  public String display(String style) {
    // Styles starting with "Endnotes" use the parent's formatting; any other style gets the APA
    // form.
    if (style.startsWith("Endnotes")) {
      return super.display(style);
    }
    return this.display();
  }

  /**
   * Returns a single space delimited citation.
   *
   * @return a string of the entry quoted in APA style.
   */
  public String display() {
    String subDisplayString = "";

    subDisplayString += formatString(formatNameVector(authors, false));
    subDisplayString += formatString(formatInt(year));
    subDisplayString += formatString(title);

    // handle 'publisher' or 'location' missing
    subDisplayString += location;
    // ": " joins location and publisher only when both are present, so a missing one leaves no
    // stray colon.
    if ((!publisher.equals("")) && (!location.equals(""))) {
      subDisplayString += ": ";
    }
    subDisplayString += publisher;
    subDisplayString = formatString(subDisplayString);

    return subDisplayString;
  }

  /**
   * Returns APA style html citation for the entry.
   *
   * @return html string
   */
  public String styleDisplay(String style) {
    String htmlStr = "";

    if (style.startsWith("Endnotes")) {
      return super.styleDisplay(style);
    }

    // escapeHtml turns '"' into &quot;, so a title containing quotes cannot end the NAME attribute
    // early.
    htmlStr += "<A NAME=\"" + escapeHtml(title) + "\"></A>";
    htmlStr += formatString(escapeHtml(formatNameVector(authors, false)));
    // formatInt returns only digits and parentheses, so it is not escaped.
    htmlStr += formatString(formatInt(year));
    // Escaping runs before stylizeTitle, so nothing stylizeTitle adds gets escaped.
    htmlStr += formatString(stylizeTitle(escapeHtml(title)));

    // handle 'publisher' or 'location' missing
    htmlStr += escapeHtml(location);
    if ((!publisher.equals("")) && (!location.equals(""))) {
      htmlStr += ": ";
    }
    htmlStr += escapeHtml(publisher);
    htmlStr = formatString(htmlStr);

    return htmlStr;
  }

  private static String escapeHtml(String text) {
    // text must not be null. The buffer starts at the input length and grows when entities
    // lengthen the text.
    StringBuffer sb = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
