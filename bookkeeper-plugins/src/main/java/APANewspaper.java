/**
 * Newspaper in American Psychological Association (APA) style.
 */
public class APANewspaper extends Newspaper {

  // Constructors

  /**
   * Base constructor of an APA newspaper.
   */
  public APANewspaper() {
    // Only the no-argument constructor sets entryType here.
    entryType = "APANewspaper";
  }

  /**
   * Copy Constructor of an APA newspaper.
   *
   * @param aAPANewspaper an APA Newspaper article to be copied.
   */
  public APANewspaper(APANewspaper aAPANewspaper) {
    super(aAPANewspaper);
  }

  /**
   * Copy-Translate Constructor of an APA newspaper.
   *
   * @param aNewspaper a Newspaper article to be copied.
   */
  public APANewspaper(Newspaper aNewspaper) {
    super(aNewspaper);
  }

  /**
   * Constructor of an APA newspaper with the following INPUT.
   *
   * @param aAuthors   authors of the article.
   * @param aTitle     title of the article.
   * @param aNewspaper newspaper where the article is published.
   * @param aDate      date of the publishing date.
   * @param aSection   section of the article.
   * @param aPages     pages of the article.
   */
  public APANewspaper(NameVector aAuthors, String aTitle, String aNewspaper,
                    Date aDate, String aSection, String aPages) {
    super(aAuthors, aTitle, aNewspaper, aDate, aSection, aPages);
  }

  /**
   * Returns APA style newspaper interface.
   *
   * @return NewspaperPanel.
   */
  public String getInterfaceName() {
    return "NewspaperPanel";
  }


  // Helping methods

  /**
   * Returns the name vector string.
   *
   * @param vector a vector of names.
   * @return string formatted vector of names.
   */
  protected static String formatNameVector(NameVector vector, boolean reverseFirstName) {
    // Returns "" for an empty vector or when the first name has both parts blank; later names are
    // not checked. Two names give "X, A, & Y, B".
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
   * Reads the pages and section fields. A single page takes "p. " and a range or list takes "pp.
   * ". The section goes straight before the pages, so "A" and "3-5" give "pp. A3-5".
   */
  protected String displayPages() {
    String subDisplayString = "";

    if (!pages.equals("")) {
      if ((pages.indexOf('-') == -1) && (pages.indexOf(',') == -1)) {
        subDisplayString += "p. ";
      }
      else {
        subDisplayString += "pp. ";
      }
      subDisplayString += section;
      subDisplayString += pages;
    }

    return subDisplayString;
  }

  /**
   * Returns date string.
   *
   * @param d date of publication.
   * @return date string in certain style.
   */
  public String displayDate(Date d) {
    // A 0 part is omitted. The order is year, then month and day, in parentheses: "(2004, <month>
    // 7)"; nothing set gives "".
    String displayString = "";

    if (d.getYear() != 0) {
      displayString +=  d.getYear();
      if (d.getMonth() != 0 || d.getDay() != 0) {
        displayString += ", ";
      }
    }

    if (d.getMonth() != 0) {
      // Month is 1-based; in the "mmm." style month 5 gets no trailing period.
      String monthStr = d.MONTHSARRAY[d.getMonth() - 1];
      if ((d.style).startsWith("mmm.")) {
        monthStr = monthStr.substring(0, 3);
        if (d.getMonth() != 5) {
          monthStr = monthStr + ".";
        }
      }
      displayString += monthStr;

      if (d.getDay() != 0) {
        displayString += " ";
      }
    }

    if (d.getDay() != 0) {
      displayString += d.getDay();
    }

    if (displayString.equals("")) {
      return "";
    }
    else {
      return ("(" + displayString + ")");
    }
  }

  // Display Methods

  /**
   * Displays the entry in the specified style(class).
   *
   * @params style style we want to display in.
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
   * Returns APA style citation for newspaper.
   *
   * @return a string of the entry quoted in APA style for newspaper.
   */
  public String display() {
    String subDisplayString = "";

    // without authors, the title comes before the date
    String authorString = formatNameVector(authors, false);
    subDisplayString += formatString(authorString);

    // The test is on the formatted string, so a vector whose first name is blank also counts as
    // having no authors.
    if (authorString.equals("")) {
      subDisplayString += formatString(title);
      subDisplayString += formatString(displayDate(theDate));
    }
    else {
      subDisplayString += formatString(displayDate(theDate));
      subDisplayString += formatString(title);
    }

    subDisplayString += periodical;
    // Testing pages rather than displayPages() gives the same result, because displayPages() is
    // empty exactly when pages is.
    if (!pages.equals("")) {
      subDisplayString += ", ";
    }
    subDisplayString += displayPages();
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

    // escapeHtml turns '"' into &quot;, so quotes in the title cannot close the NAME attribute.
    htmlStr += "<A NAME=\"" + escapeHtml(title) + "\"></A>";

    // without authors, the title comes before the date
    String authorString = formatNameVector(authors, false);
    htmlStr += formatString(escapeHtml(authorString));

    if (authorString.equals("")) {
      htmlStr += formatString(escapeHtml(title));
      htmlStr += formatString(displayDate(theDate));
    }
    else {
      htmlStr += formatString(displayDate(theDate));
      htmlStr += formatString(escapeHtml(title));
    }

    htmlStr += stylizeTitle(escapeHtml(periodical));
    if (!pages.equals("")) {
      htmlStr += ", ";
    }
    // The whole displayPages() result is escaped, so the section text is covered too.
    htmlStr += escapeHtml(displayPages());
    htmlStr = formatString(htmlStr);

    return htmlStr;
  }

  private static String escapeHtml(String text) {
    // text must not be null; the buffer grows as entities are appended.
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
