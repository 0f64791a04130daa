/**
 * Web in American Psychological Association (APA) style.
 */
public class APAWeb extends Web {

  // Constructors

  /**
   * Base constructor of an APA web.
   */
  public APAWeb() {}

  /**
   * Copy Constructor of an APA web.
   *
   * @param aAPAWeb an APA Web article to be copied.
   */
  public APAWeb(APAWeb aAPAWeb) {
    super(aAPAWeb);
  }

  /**
   * Constructor of an APA Web page with the following INPUT.
   *
   * @param aAuthors   authors of the article.
   * @param aTitle     title of the article.
   * @param aAddress   web page URL.
   * @param aDate      date the page was published.
   * @param aDownloadDate date the page was downloaded.
   */
  public APAWeb(NameVector aAuthors, String aTitle, String aAddress,
                    Date aDate, Date aDownloadDate) {
    super(aAuthors, aTitle, aAddress, aDate, aDownloadDate);
  }

  /**
   * Returns APA style web interface.
   *
   * @return WebPanel.
   */
  public String getInterfaceName() {
    return "WebPanel";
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
   * Returns APA style citation for a web site.
   *
   * @return a string of the entry quoted in APA style for a web site.
   */
  public String display() {
    String subDisplayString = "";

    String authorString= APADisplay.displayNameVector(authors, false);
    subDisplayString += formatString(authorString);

    // An empty author string, including one from a blank first name, moves the title before the
    // date.
    if (authorString.equals("")) {
      subDisplayString += formatString(title);
      subDisplayString += formatString(APADisplay.displayDate(theDate));
    }
    else {
      subDisplayString += formatString(APADisplay.displayDate(theDate));
      subDisplayString += formatString(title);
    }

    String downloadDateString = APADisplay.displayNormalDate(downloadDate);
    // In plain text "Retrieved " is always written, even with no download date or address; ", from
    // " depends only on the address.
    subDisplayString += "Retrieved ";

    if (!downloadDateString.equals("")) {
      subDisplayString += downloadDateString;
    }
    if (!address.equals("")) {
      subDisplayString += ", from ";
    }

    subDisplayString += address;

    return subDisplayString;
  }

  /**
   * Returns APA style html citation for the entry.
   *
   * @return html string
   */
  public String styleDisplay(String style) {
    if (style.startsWith("Endnotes")) {
      return super.styleDisplay(style);
    }

    String subDisplayString = "<A NAME=\"" + escapeHtml(title) + "\"></A>";

    String authorString= APADisplay.displayNameVector(authors, false);
    subDisplayString += formatString(escapeHtml(authorString));

    if (authorString.equals("")) {
      // Here stylizeTitle wraps the title after formatString, not the bare escaped text.
      subDisplayString += stylizeTitle(formatString(escapeHtml(title)));
      subDisplayString += formatString(APADisplay.displayDate(theDate));
    }
    else {
      subDisplayString += formatString(APADisplay.displayDate(theDate));
      subDisplayString += stylizeTitle(formatString(escapeHtml(title)));
    }

    String downloadDateString = APADisplay.displayNormalDate(downloadDate);
    // In HTML "Retrieved " appears only with an address. With a date it reads "Retrieved <date>,
    // from <link>", without one "Retrieved from <link>", and a date with no address is written
    // alone.
    if (!address.equals("")) {
      subDisplayString += "Retrieved ";
    }
    if (!downloadDateString.equals("")) {
      subDisplayString += downloadDateString;
    }
    if (!address.equals("")) {
      if (!downloadDateString.equals("")) {
        subDisplayString += ", from ";
      }
      else {
        subDisplayString += " from ";
      }
        // The address is escaped both inside HREF and as the link text, so quotes cannot close the
        // attribute.
        subDisplayString += "<A HREF=\"" + escapeHtml(address) + "\">" + escapeHtml(address) + "</A>";
    }

    return subDisplayString;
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
