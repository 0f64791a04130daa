/*
 * Swing form for a CQ entry that adds an editor panel, a year field and a pages panel below the
 * fields from EntryPanel. setEntry fills these widgets from an entry's getFieldValues array.
 * getEntry turns the widget contents back into a new entry through the plugin loader.
 * setupInterface must have run first, because both methods use the widgets it creates.
 */
import java.awt.Insets;

import javax.swing.JTextField;

public class CQPanel extends EntryPanel
{
   protected AuthorPanel editor;
   protected PagesPanel pages;
   protected JTextField year;

   public CQPanel()
   {
      entryClassName = "CQ";
   }

   public CQPanel(int aWidth, int aHeight, String aEntryClassName)
   {
      super(aWidth, aHeight, aEntryClassName);
   }

   /**
    * Widgets are added to the grid bag in order (editor, year, pages, spacer), and that order is
    * how they stack on screen.
    */
   protected void setupInterface()
   {
      super.setupInterface();

      createLabel("Editor:");

      editor = new AuthorPanel(minSize.width-4, 48);
      c.insets = new Insets(0, 0, 0, 0);
      c.fill = c.HORIZONTAL;
      gridBag.setConstraints(editor, c);
      add(editor);

      createLabel("Year:");

      year = createTextField(4);

      pages = new PagesPanel(minSize.width-4, 26);
      c.insets = new Insets(0, 0, 0, 0);
      gridBag.setConstraints(pages, c);
      add(pages);

      createSpacerPanel(minSize.width-4, 1);
   }

   public void setEntry(Entry aEntry)
   {
      super.setEntry(aEntry);
      // The by-index casts below only fit CQ's field layout, so any other entry class gets only
      // the common fields.
      if(aEntry.getClass().getName().equals("CQ"))
      {
         Object values[] = aEntry.getFieldValues();

         if(editor!=null)
           editor.setAuthor((NameVector)values[0]);

         pages.setPages((String)values[1]);
         year.setText(String.valueOf(values[2]));
      }
   }

   public Entry getEntry()
   {
      int entryYear = intFromField(year);
      
      Object args[] =
      {
         author.getAuthor(),
         title.getText(),
         editor.getAuthor(),
         pages.getPages(),
         new Integer(entryYear)            
      };

      // The argument types come from each value's runtime class, so the loader can pick the
      // constructor that matches them.
      Class argsClass[] = new Class[args.length];
      for(int i=0;i<argsClass.length;i++)
        argsClass[i] = args[i].getClass();

      // The boxed year's class would be Integer, but CQ's five-argument constructor takes a
      // primitive int, so the type is swapped to int.
      argsClass[4] = Integer.TYPE;

      return (Entry)BookKeeper.loader.loadPlugin(entryClassName, argsClass, args);
   }
}
