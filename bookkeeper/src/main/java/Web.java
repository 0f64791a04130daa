/*
 * Bibliography entry for a web document, adding an address, a publication date and a download date
 * to the inherited author and title. The constructors copy the address and clone both dates.
 * display returns plain text, while styleDisplay wraps the address in an HTML link. write and read
 * stream the three fields after the inherited ones, in the same fixed order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Web extends Entry {
  protected String address;
  protected Date theDate;
  protected Date downloadDate;
  
  public Web() {
    address = "";
  } // Web
  
  public Web(Web aWeb) {
    super(aWeb);
    address = new String(aWeb.address);
    theDate = (Date) aWeb.theDate.clone();
    downloadDate = (Date) aWeb.downloadDate.clone();
  } // Web
  
  public Web(NameVector aAuthors, String aTitle,
    String aAddress, Date aDate, Date aDownloadDate) {
    super(aAuthors, aTitle);
    address = new String(aAddress);
    theDate = (Date) aDate.clone();
    downloadDate = (Date) aDownloadDate.clone();
  } // Web

  public synchronized Object clone() {
    return new Web(this);
  } // clone

  public String display(String style) {
    if (style.startsWith("Endnotes")) {
      // A style of "Endnotes Shortened" returns only the inherited text. Other Endnotes styles
      // give "(date): download <address> ", and all other styles give the longer "Online.
      // Internet." form.
      if (style.length()>8 && style.substring(9).startsWith("Shortened"))
        return super.displayWQuotes(style);
      else 
        return super.displayWQuotes(style) + "(" + theDate.display() +  "):" +
               " " + downloadDate.display() + 
               " <" +  address + "> ";
    } else 
      return super.displayWQuotes(style) + theDate.display() +
             ". Online. Internet. " + downloadDate.display() +
             ". Available " + address + ".";
  } // display

  public String styleDisplay(String style) {
    // In the full forms the address appears twice, once as the link target and once as the visible
    // link text. The Endnotes form also encloses it in angle brackets.
    if (style.startsWith("Endnotes")) {
      if (style.length()>8 && style.substring(9).startsWith("Shortened"))
        return super.styleDisplayWQuotes(style);
      else 
        return super.styleDisplayWQuotes(style) + "(" + theDate.display() + "): "
               +
               downloadDate.display() + " " 
               + "<" + "<A HREF=\"" + address + "\">" + address + "</A>" 
               +
               "> " ;
    } else
      return super.styleDisplayWQuotes(style) + theDate.display() +
             ". Online. Internet. " + downloadDate.display() +
             ". Available <A HREF=\"" + address + "\">" + address + 
             "</A>" + ".";
  } // styleDisplay

  public void write(DataOutputStream fout) throws IOException {
    super.write(fout);
    writeString(fout, address);
    theDate.write(fout);
    downloadDate.write(fout);
  } // write
  
  public void read(DataInputStream fin) throws IOException {
    super.read(fin);
    address = readString(fin);
    // Each date is created before it is read, since the no-argument constructor leaves both dates
    // null.
    theDate = new Date();
    theDate.read(fin);
    downloadDate = new Date();
    downloadDate.read(fin);
  } // read

} // Web
