/**
 * Journal in American Psychological Association (APA) style.
 */
public class APAJournal extends Journal {

  // Constructors

  /**
   * Base constructor of an APA journal.
   */
  public APAJournal() {
    // Only the no-argument constructor sets entryType here.
    entryType = "APAJournal";
  }

  /**
   * Copy Constructor of an APA journal.
   *
   * @param aAPAJournal an APA Journal to be copied.
   */
  public APAJournal(APAJournal aAPAJournal) {
    super(aAPAJournal);
  }

  /**
   * Copy-Translate Constructor of an APA journal.
   *
   * @param aJournal a Journal to be copied.
   */
  public APAJournal(Journal aJournal) {
    super(aJournal);
  }

  /**
   * Constructor of an APA journal with the following INPUT.
   *
   * @param aAuthors   authors of the journal.
   * @param aTitle     title of the journal.
   * @param aJournal   journal in which the paper was published.
   * @param aDate      date of the publishing date.
   * @param aPages     pages of the journal.
   * @param aVolume    volume of the journal.
   */
  public APAJournal(NameVector aAuthors, String aTitle, String aJournal,
                    Date aDate, String aPages, String aVolume) {
    super(aAuthors, aTitle, aJournal, aDate, aPages, aVolume);
  }

  /**
   * Returns APA style journal interface.
   *
   * @return JournalPanel.
   */
  public String getInterfaceName() {
    return "JournalPanel";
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
   * Returns APA style citation for journals.
   *
   * @return a string of the entry quoted in APA style for journals.
   */
  public String display() {
    String subDisplayString = "";

    subDisplayString += formatString(APADisplay.displayNameVector(authors, false));
    subDisplayString += formatString(APADisplay.displayDate(theDate));
    subDisplayString += formatString(title);

    subDisplayString += periodical;
    // ", " is written only before a non-empty volume or pages. Journal "J", volume "12" and pages
    // "3-9" give "J, 12, 3-9"; without a volume they give "J, 3-9".
    if (!volume.equals("")) {
      subDisplayString += ", ";
    }
    subDisplayString += volume;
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
    htmlStr += formatString(escapeHtml(APADisplay.displayNameVector(authors, false)));
    htmlStr += formatString(APADisplay.displayDate(theDate));
    htmlStr += formatString(escapeHtml(title));

    // Here the periodical name, not the article title, is escaped and then passed to stylizeTitle.
    htmlStr += stylizeTitle(escapeHtml(periodical));
    if (!volume.equals("")) {
      htmlStr += ", ";
    }
    htmlStr += escapeHtml(volume);
    if (!pages.equals("")) {
      htmlStr += ", ";
    }
    htmlStr += escapeHtml(pages);
    htmlStr = formatString(htmlStr);

    return htmlStr;
  }

  private static String escapeHtml(String text) {
    // text must not be null. The buffer grows past the initial input length as entities are
    // appended.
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
