import javax.swing.JTextField;

/**
 * Editor for Journal entries: the Periodical fields and a volume. Loaded as a plug-in, so it uses
 * only the public and protected members of the program's classes.
 */
public class JournalPanel extends PeriodicalPanel
{
   protected JTextField volume;

   public JournalPanel()
   {
      entryClassName = "Journal";
   }

   public JournalPanel(int aWidth, int aHeight, String aEntryClassName)
   {
      super(aWidth, aHeight, aEntryClassName);
   }

   protected void setupPeriodical()
   {
      super.setupPeriodical();
      createLabel("Volume:");
      volume = createTextField(0);
   }

   public void setEntry(Entry aEntry)
   {
      super.setEntry(aEntry);
      // Journal.getFieldValues holds only the volume.
      if(aEntry instanceof Journal)
         volume.setText((String)aEntry.getFieldValues()[0]);
   }

   public Entry getEntry()
   {
      // Order must match the Journal constructor: authors, title, journal, date, pages, volume.
      if(entryClassName.compareTo("Journal") != 0)
      {
         Class argsClass[] = { NameVector.class, String.class, String.class, Date.class, String.class, String.class };
         Object args[] = { author.getAuthor(), title.getText(), periodical.getText(), date.getDate(), pages.getPages(), volume.getText() };
         return (Entry)BookKeeper.loader.loadPlugin(entryClassName, argsClass, args);
      }
      else
         return new Journal(author.getAuthor(), title.getText(), periodical.getText(), date.getDate(), pages.getPages(), volume.getText());
   }
}
