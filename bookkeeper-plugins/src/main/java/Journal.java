/*
 * Models a journal article: a Periodical with an added volume. Display output runs through super's
 * quoted author and title, then journal, volume, date and pages. Authors are formatted here as
 * initials plus last name. write and read append the volume after Periodical's fields.
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Journal extends Periodical
{
   protected String volume;

   public Journal()
   {
      entryType = "Journal";
      volume = "";
   }

   public Journal(Journal aJournal)
   {
      super(aJournal);
      volume = aJournal.volume;
   }

   public Journal(NameVector aAuthors, String aTitle, String aJournal, Date aDate, String aPages, String aVolume)
   {
      super(aAuthors, aTitle, aJournal, aDate, aPages);
      volume = aVolume;
   }

   /**
    * Only the volume is returned; the other values come from Periodical's fields.
    */
   public Object[] getFieldValues()
   {
      Object values[] =
      {
         volume
      };
      return values;
   }

   public String display(String style)
   {
      return super.displayWQuotes(style) + periodical + " " + volume + " (" + theDate.display() + ") " + pages + ".";
   }

   public String styleDisplay(String style)
   {
      // Same layout as display, but the journal title is stylized and the volume is wrapped in
      // bold tags.
      return super.styleDisplayWQuotes(style) + stylizeTitle(periodical) + " <B>" + volume + " </B>(" + theDate.display() + ") " + pages + ".";
   }

   protected String formatAuthors()
   {
      return formatString(formatJournalNameVector(authors));
   }

   /**
    * Joins the names with spaces and puts "and " before the last one. For [John Smith, Mary Jones]
    * the result is "J. Smith and M. Jones". An empty vector gives "", and so does a first name
    * with both parts blank.
    */
   protected String formatJournalNameVector(NameVector vector)
   {
      String aString = "";
      if(vector.size()!=0 && (!vector.getName(0).getFirst().equals("") || !vector.getName(0).getLast().equals("")))
      {
         for(int i = 0; i < vector.size(); i++)
         {
            aString += abbreviate(vector.getName(i).getFirst()) + " " + vector.getName(i).getLast();
            if(i!=vector.size()-1)
            {
               aString += " ";
               if(i==vector.size()-2)
                  aString += "and ";
            }
         }

         return aString;
      }
      else
         return aString;
   }

   /**
    * Cuts a name to its first letter plus a period, so "John" becomes "J.". Names of one
    * character, names ending in a period (such as "J.") and empty names are returned unchanged.
    */
   protected String abbreviate(String name)
   {
      String abbr = name;
      
      if(name.length()>1 && name.charAt(name.length()-1)!='.')
        abbr = name.charAt(0) + ".";

      return abbr;
   }

   /**
    * The volume goes after Periodical's fields; read expects it in the same position.
    */
   public void write(DataOutputStream fout) throws IOException
   {
      super.write(fout);
      writeString(fout, volume);
   }

   public void read(DataInputStream fin) throws IOException
   {
      super.read(fin);
      volume = readString(fin);
   }
}
