/**
 * Static helpers that turn a name list, a date and page data into the text pieces of an APA
 * citation; the APA journal and web entries call them from their display methods. Each helper
 * returns an empty string when it has nothing to show.
 */
public class APADisplay {
  public static String displayNameVector(NameVector vector, boolean reverseFirstName) {
    String aString = "";

    // The list counts as empty when it has no names or its first name has both parts blank; then
    // no text is produced.
    if (!((vector.size() == 0) ||
        ((vector.getName(0).getFirst().equals("")) &&
        (vector.getName(0).getLast().equals(""))))) {
      for (int i = 0; i < vector.size(); i++) {
        String n = vector.getName(i).getLast() + ", " +
                   vector.getName(i).getFirst();
        aString += n;

        // The separator before the final name is ", & ", so three names give "L1, F1, L2, F2, &
        // L3, F3".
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
   * Year comes first, then month and day, all in parentheses: year 2001, month 3, day 5 gives
   * "(2001, " + month name + " 5)".
   */
  public static String displayDate(Date d) {
    String displayString = "";

    if (d.getYear() != 0) {
      displayString +=  d.getYear();
      if (d.getMonth() != 0 || d.getDay() != 0) {
        displayString += ", ";
      }
    }

    if (d.getMonth() != 0) {
      // Months are 1-based here, so month 1 reads array slot 0.
      String monthStr = d.MONTHSARRAY[d.getMonth() - 1];
      if ((d.style).startsWith("mmm.")) {
        monthStr = monthStr.substring(0, 3);
        // In "mmm." style the name is cut to three letters and gets a period, except for month 5.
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

  /**
   * Writes "month day, year" without parentheses. A day appears only together with a month, and ",
   * " is added only when month and day are both set; a month alone is followed by a space.
   */
  public static String displayNormalDate(Date d) {
    String displayString = "";

    if (d.getMonth() != 0) {
      String monthStr = d.MONTHSARRAY[d.getMonth() - 1];
      if ((d.style).startsWith("mmm.")) {
        monthStr = monthStr.substring(0, 3);
        if (d.getMonth() != 5) {
          monthStr = monthStr + ".";
        }
      }
      displayString += monthStr;

      if (d.getDay() != 0) {
        displayString += " " + d.getDay();
      }
    }

    if (d.getYear() != 0) {
      if (d.getMonth() != 0 && d.getDay() != 0) {
        displayString += ", ";
      }
      else if (d.getMonth() != 0) {
        displayString += " ";
      }
      displayString +=  d.getYear();
    }

    if (displayString.equals("")) {
      return "";
    }
    else {
      return (displayString);
    }
  }

  // the section is placed before the page numbers
  protected static String displayPages(String pages, String section) {
    String subDisplayString = "";

    if (!pages.equals("")) {
      // Pages without '-' or ',' count as one page: "12" gives "p. 12", while section "A" with
      // "12-15" gives "pp. A12-15".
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
}
