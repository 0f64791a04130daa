import java.awt.Insets;

import javax.swing.JTextField;

/**
 * Editor for Web entries. entryClassName may instead name a plug-in class built by reflection.
 */
public class WebPanel extends EntryPanel {
  protected DatePanel date;
  protected DatePanel downloadDate;
  protected JTextField address;
  
  /**
   * Lazily filled Class lookups, shared by instances of this panel and separate from
   * PeriodicalPanel's.
   */
  static Class nameVectorClass;
  static Class stringClass;
  static Class dateClass;

  public WebPanel() {
    super();
    entryClassName = "Web";
  } // WebPanel

  public WebPanel(int aWidth, int aHeight, String aEntryClassName) {
    super(aWidth, aHeight, aEntryClassName);
  } // WebPanel

  protected void setupInterface() {
    super.setupInterface();
    
    createLabel("Web Address:");
    address = createTextField(0);
    
    date = new DatePanel("Date of Publication:", minSize.width-4, 75);
    // The constraints are copied before the insets are cleared, so the publication date keeps the
    // earlier insets and only later components get zero insets.
    gridBag.setConstraints(date, c);
    c.insets = new Insets(0,0,0,0);
    add(date);
   
    downloadDate = new DatePanel("Date of Download:", minSize.width-4, 75);
    gridBag.setConstraints(downloadDate, c);
    add(downloadDate);
   
    createSpacerPanel(minSize.width-4, 1);
  } // setupInterface

  public void setEntry(Entry aEntry) {
    super.setEntry(aEntry);
    // Entries of other types fill only the inherited author and title fields.
    if (aEntry instanceof Web) {
      address.setText(((Web)aEntry).address);
      date.setDate(((Web)aEntry).theDate);
      downloadDate.setDate(((Web)aEntry).downloadDate);
    } // if web
  } // setEntry

  public Entry getEntry() {
    // Any other name is loaded as a plug-in. It needs a public constructor taking (NameVector,
    // String, String, Date, Date). loadPlugin returns null on failure.
    if (entryClassName.compareTo("Web") != 0) {
      // The order must match args: authors, title, address, publication date, download date.
      Class[] argsClass = {
        nameVectorClass==null?
         (nameVectorClass = classForName("NameVector")) :
         nameVectorClass,
        stringClass==null?
         (stringClass=classForName("java.lang.String")) :
         stringClass,
        stringClass==null?
         (stringClass=classForName("java.lang.String")) :
         stringClass,
        dateClass==null?
         (dateClass=classForName("Date")) :
         dateClass,
        dateClass==null?
         (dateClass=classForName("Date")) :
         dateClass
      };
      Object[] args = { 
        author.getAuthor(), 
        title.getText(),
        address.getText(),
        date.getDate(),
        downloadDate.getDate()
      };
      return (Entry) BookKeeper.loader.loadPlugin(entryClassName,
                                                  argsClass, args); 

    } else // standard class 
      return new Web(
                author.getAuthor(), 
                title.getText(),
                address.getText(),
                date.getDate(), 
                downloadDate.getDate()
              );
  } // getEntry
  
  /**
   * Wraps the checked ClassNotFoundException in an unchecked error so the call can sit inside an
   * array initializer.
   */
  static Class classForName(String className) {
    try {
      Class aClass = Class.forName(className);
      return aClass;
    } catch(ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    } // try
  } // classForName
  
} // WebPanel
