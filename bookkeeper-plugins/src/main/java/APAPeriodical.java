/**
 * Magazine in American Psychological Association (APA) style.
 */
public class APAPeriodical extends Periodical {

  // ------ Constructors ------

  /**
   * Base constructor of an APA magazine.
   */
  public APAPeriodical() {
    // Only the no-argument constructor sets entryType here.
    entryType = "APAPeriodical";
  }

  /**
   * Copy Constructor of an APA magazine.
   *
   * @param aAPAPeriodical an APA Magazine article to be copied.
   */
  public APAPeriodical(APAPeriodical aAPAPeriodical) {
    super(aAPAPeriodical);
  }

  /**
   * Copy-Translate Constructor of an APA magazine.
   *
   * @param aPeriodical a Magazine article to be copied.
   */
  public APAPeriodical(Periodical aPeriodical) {
    super(aPeriodical);
  }

  /**
   * Constructor of an APA magazine with the following INPUT.
   *
   * @param aAuthors    authors of the article.
   * @param aTitle      title of the article.
   * @param aPeriodical magazine where the article is published.
   * @param aDate       date of publication.
   * @param aPages      pages of the article.
   */
  public APAPeriodical(NameVector aAuthors, String aTitle, String aPeriodical,
                    Date aDate, String aPages) {
    super(aAuthors, aTitle, aPeriodical, aDate, aPages);
  }

  /**
   * Returns APA style magazine interface.
   *
   * @return PeriodicalPanel.
   */
  public String getInterfaceName() {
    return "PeriodicalPanel";
  }


  // ------ Helping methods ------

  /**
   * Returns the name vector string.
   *
   * @param vector a vector of names.
   * @return string formatted vector of names.
   */
  protected static String formatNameVector(NameVector vector, boolean reverseFirstName) {
    // Returns "" for an empty vector or when the first name has both parts blank. Otherwise names
    // are "Last, First", and ", & " goes before the last: "X, A, Y, B, & Z, C".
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
   * Returns date string.
   *
   * @param d date of publication.
   * @return date string in certain style.
   */
  public String displayDate(Date d) {
    // Year, month and day equal to 0 are omitted. Year only gives "(2004)", a full date gives
    // "(2004, <month> 7)", and nothing set gives "".
    String displayString = "";

    if (d.getYear() != 0) {
      displayString +=  d.getYear();
      if (d.getMonth() != 0 || d.getDay() != 0) {
        displayString += ", ";
      }
    }

    if (d.getMonth() != 0) {
      // Month is 1-based, so it indexes MONTHSARRAY at month - 1; in the "mmm." style month 5 gets
      // no period.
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


  // ------ Display Methods ------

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
   * Returns APA style citation for magazine.
   *
   * @return a string of the entry quoted in APA style for magazine.
   */
  public String display() {
    String subDisplayString = "";

    subDisplayString += formatString(formatNameVector(authors, false));
    subDisplayString += formatString(displayDate(theDate));
    subDisplayString += formatString(title);

    subDisplayString += periodical;
    // ", " appears only when pages exist: "M, 3-5" with pages, just "M" without.
    if (!pages.equals("")) {
      subDisplayString += ", ";
    }
    subDisplayString += pages;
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
    htmlStr += formatString(escapeHtml(formatNameVector(authors, false)));
    htmlStr += formatString(displayDate(theDate));
    htmlStr += formatString(escapeHtml(title));

    // The magazine name, not the article title, is escaped and then passed to stylizeTitle.
    htmlStr += stylizeTitle(escapeHtml(periodical));
    if (!pages.equals("")) {
      htmlStr += ", ";
    }
    htmlStr += escapeHtml(pages);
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
