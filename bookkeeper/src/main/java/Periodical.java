/*
 * Bibliography entry for a periodical article, adding a periodical name, a date and a page range
 * to the inherited author and title. The copy and field constructors copy the strings and clone
 * the date. display and styleDisplay format the entry as plain or styled text. write and read
 * stream these fields after the inherited ones, in a fixed order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Periodical extends Entry {
  protected String periodical;
  protected Date theDate;
  protected String pages;

  public Periodical() {
    pages = ""; periodical = "";
  } // Periodical

  public Periodical(Periodical aPeriodical) {
    super(aPeriodical);
    periodical = new String(aPeriodical.periodical);
    theDate = (Date) aPeriodical.theDate.clone();
    pages = new String(aPeriodical.pages);
  } // Periodical

  public Periodical(NameVector aAuthors, String aTitle, String aPeriodical,
    Date aDate, String aPages)
  {
    super(aAuthors, aTitle);
    periodical = new String(aPeriodical);
    theDate = (Date) aDate.clone();
    pages = new String(aPages);
  } // Periodical

  public synchronized Object clone() {
    return new Periodical(this);
  } // clone

  public String display(String style) {
    if (style.startsWith("Endnotes")) {
      // "Endnotes" is eight characters, so substring(9) skips one separator. "Endnotes Shortened"
      // gives only the inherited text, while plain "Endnotes" adds the periodical and the date but
      // omits the pages.
      if (style.length()>8 && style.substring(9).startsWith("Shortened"))
        return super.displayWQuotes(style);
      else return super.displayWQuotes(style) + periodical + " " 
                + theDate.display() + ": ";
    } else return super.displayWQuotes(style) + periodical + " " 
                + theDate.display() + ": " + pages + ".";
  } // display

  public String styleDisplay(String style) {
    if (style.startsWith("Endnotes")) {
      if (style.length()>8 && style.substring(9).startsWith("Shortened"))
        return super.styleDisplay(style);
      else 
        return super.styleDisplayWQuotes(style) + 
               stylizeTitle(periodical)+" "+theDate.display()+": ";
    } else
      return super.styleDisplayWQuotes(style) + 
             stylizeTitle(periodical)+" "+theDate.display()+": "+
             pages+".";
  } // styleDisplay

  public void write(DataOutputStream fout) throws IOException {
    super.write(fout);
    writeString(fout, periodical);
    theDate.write(fout);
    writeString(fout, pages);
  } // write
  
  /**
   * Fields must be read in the order write emits them. A fresh Date is made first because the
   * no-argument constructor leaves theDate null.
   */
  public void read(DataInputStream fin) throws IOException {
    super.read(fin);
    periodical = readString(fin);
    theDate = new Date();
    theDate.read(fin);
    pages = readString(fin);
  } // read

} // Periodical
