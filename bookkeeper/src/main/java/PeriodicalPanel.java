/*
 * Edit panel for periodical entries, adding a periodical text field, a date panel and a pages
 * panel beneath the inherited author and title controls. setEntry fills these controls from a
 * Periodical. getEntry builds a new entry from them: a Periodical, or, when entryClassName names
 * another class, a plugin created through the shared loader with the same five constructor
 * arguments.
 */
import java.awt.Insets;

import javax.swing.JTextField;

public class PeriodicalPanel extends EntryPanel {
  protected DatePanel date;
  protected PagesPanel pages;
  protected JTextField periodical;

  public PeriodicalPanel() {
    super();
    entryClassName = "Periodical";
  } // PeriodicalPanel
  
  public PeriodicalPanel(int aWidth, int aHeight, String aEntryClassName) {
    super(aWidth, aHeight, aEntryClassName);
  } // PeriodicalPanel
  
  protected void setupInterface() {
    super.setupInterface();
    
    setupPeriodical();
    
    createSpacerPanel(minSize.width-4, 1);
  } // setupInterface
 
  protected void setupPeriodical() {
    // The label reuses entryClassName, so a plugin panel shows its own class name above the field.
    createLabel(entryClassName+":");
    periodical = createTextField(0);
    
    date = new DatePanel(minSize.width-4,75);
    // Zero insets are set before setConstraints, so both the date and pages panels are laid out
    // without padding.
    c.insets = new Insets(0,0,0,0);
    gridBag.setConstraints(date, c);
    add(date);
    
    pages = new PagesPanel(minSize.width-4, 25);
    gridBag.setConstraints(pages, c);
    add(pages);
  } // setupPeriodical

  public void setEntry(Entry aEntry) {
    super.setEntry(aEntry);
    if (aEntry instanceof Periodical) {
      periodical.setText(((Periodical)aEntry).periodical);
      date.setDate(((Periodical)aEntry).theDate);
      pages.setPages(((Periodical)aEntry).pages);
    } // if Periodical
  } // setEntry
  
  public Entry getEntry() {
    if (entryClassName.compareTo("Periodical") != 0) {
      // These types must list the plugin constructor's parameters in the same order as args below.
      Class[] argsClass = {
        NameVector.class,
        String.class,
        String.class,
        Date.class,
        String.class
      };
      Object[] args = { 
        author.getAuthor(), 
        title.getText(),
        periodical.getText(),
        date.getDate(),
        pages.getPages()
      };
      return (Entry) BookKeeper.loader.loadPlugin(entryClassName,
                                                  argsClass, args); 
    } else // standard class 
      return new Periodical(
                author.getAuthor(), 
                title.getText(), 
                periodical.getText(),
                date.getDate(), 
                pages.getPages()
              );
  } // getEntry
  
} // PeriodicalPanel
