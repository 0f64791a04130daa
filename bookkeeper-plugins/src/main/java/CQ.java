/*
 * Models a CQ Researcher entry: an entry with editors, a page range and a year, on top of the
 * authors and title held by Entry. The full constructor builds an entry from the values CQPanel
 * collects. getFieldValues hands the three extra fields back to the panel in a fixed order. write
 * and read extend Entry's stream format with these fields, so both must keep the same order.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CQ extends Entry
{
   protected NameVector editors;
   protected String pages;
   protected int year;

   public CQ()
   {
      entryType = "CQ Researcher";
      editors = new NameVector();
      pages = "";
      year = 0;
   }

   /**
    * Copies another entry; the editors vector and the pages string are copied rather than shared.
    */
   public CQ(CQ aCQ)
   {
      super(aCQ);
      editors = new NameVector(aCQ.editors);
      year = aCQ.year;
      pages = new String(aCQ.pages);
   }

   public CQ(NameVector aAuthors, String aTitle, NameVector aEditors, String aPages, int aYear)
   {
      super(aAuthors, aTitle);
      overrides = "Book";
      entryType = "CQ Researcher";
      editors = new NameVector(aEditors);
      // Convert 2-digit year.
      if(aYear>0 && aYear<=99)
        year = 1900 + aYear;
      else
        year = aYear;
      pages = new String(aPages);
   }

   /**
    * The order editors, pages, year is what CQPanel.setEntry reads by index 0, 1 and 2.
    */
   public Object[] getFieldValues()
   {
      Object values[] =
      {
         editors,
         pages,
         new Integer(year)
      };
      return values;
   }

   public String display(String style)
   {
      return displayWQuotes(style) + "CQ Researcher. Ed. " + formatString(formatNameVector(editors, false)) + "Washington: Congressional Quarterly, " + year + ". " + pages + ".";
   }

   public String styleDisplay(String style)
   {
      return styleDisplayWQuotes(style) + stylizeTitle("CQ Researcher") + ". Ed. " + formatString(formatNameVector(editors, false)) + "Washington: Congressional Quarterly, " + year + ". " + pages + ".";
   }

   /**
    * Appends editors, pages and year after Entry's fields; read must consume them in this same
    * order.
    */
   public void write(DataOutputStream fout) throws IOException
   {
      super.write(fout);
      writeNameVector(fout, editors);
      writeString(fout, pages);
      fout.writeInt(year);
   }

   public void read(DataInputStream fin) throws IOException
   {
      super.read(fin);
      editors = readNameVector(fin);
      pages = readString(fin);
      year = fin.readInt();
   }
}
