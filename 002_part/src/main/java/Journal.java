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
    * Only the volume is listed, and the superclass fields are not included.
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
      return 
              new StringBuffer().append(super.displayWQuotes(style)).append(periodical).append(" ").append(volume).append(" (").append(theDate.display()).append(") ").append(pages).append(".").toString();
   }

   public String styleDisplay(String style)
   {
      return 
              new StringBuffer().append(super.styleDisplayWQuotes(style)).append(stylizeTitle(periodical)).append(" <B>").append(volume).append(" </B>(").append(theDate.display()).append(") ").append(pages).append(".").toString();
   }

   protected String formatAuthors()
   {
      return formatString(formatJournalNameVector(authors));
   }

   protected String formatJournalNameVector(NameVector vector)
   {
      String aString = "";
      // Returns an empty string when there are no names or the first name has neither a first nor
      // a last part.
      if(vector.size()!=0 && (!vector.getName(0).getFirst().equals("") || !vector.getName(0).getLast().equals("")))
      {
         for(int i = 0; i < vector.size(); i++)
         {
            aString = 
                    new StringBuffer().append(aString).append(abbreviate(vector.getName(i).getFirst())).append(" ").append(vector.getName(i).getLast()).toString();
            if(i!=vector.size()-1)
            {
               aString = 
                       new StringBuffer().append(aString).append(" ").toString();
               // "and " goes before the final name with no commas, so three names give "J. Smith
               // A. Jones and B. Lee" and two give "J. Smith and A. Jones".
               if(i==vector.size()-2)
                  aString = 
                          new StringBuffer().append(aString).append("and ").toString();
            }
         }

         return aString;
      }
      else
         return aString;
   }

   protected String abbreviate(String name)
   {
      String abbr = name;
      
      // "John" becomes "J.", while names ending in a period, single letters and empty strings are
      // returned as given.
      if(name.length()>1 && name.charAt(name.length()-1)!='.')
        abbr = new StringBuffer().append(name.charAt(0)).append(".").toString();

      return abbr;
   }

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
