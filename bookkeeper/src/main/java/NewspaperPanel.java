import javax.swing.JTextField;

/**
 * Editor for Newspaper entries: the Periodical fields and a section. entryClassName may instead
 * name a plug-in class built by reflection in getEntry.
 */
public class NewspaperPanel extends PeriodicalPanel {
  protected JTextField section;

  public NewspaperPanel() {
    super();
    entryClassName = "Newspaper";
  } // NewspaperPanel

  public NewspaperPanel(int aWidth, int aHeight, String aEntryClassName) {
    super(aWidth, aHeight, aEntryClassName);
  } // NewspaperPanel

  protected void setupPeriodical() {
    super.setupPeriodical();
    createLabel("Section:");
    section = createTextField(0);
  } // setupPeriodical

  public void setEntry(Entry aEntry) {
    super.setEntry(aEntry);
    if (aEntry instanceof Newspaper)
      section.setText(((Newspaper)aEntry).section);
  } // setEntry

  public Entry getEntry() {
    // A plug-in needs a public constructor taking (NameVector, String, String, Date, String,
    // String), in the order of Newspaper's.
    if (entryClassName.compareTo("Newspaper") != 0) {
      Class[] argsClass = { NameVector.class, String.class, String.class, Date.class,
                            String.class, String.class };
      Object[] args = { author.getAuthor(), title.getText(), periodical.getText(),
                        date.getDate(), section.getText(), pages.getPages() };
      return (Entry) BookKeeper.loader.loadPlugin(entryClassName, argsClass, args);
    } else
      return new Newspaper(author.getAuthor(), title.getText(), periodical.getText(),
                           date.getDate(), section.getText(), pages.getPages());
  } // getEntry

} // NewspaperPanel
