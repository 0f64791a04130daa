/*
 * Edit panel for web entries, adding an address field and two labelled date panels, for
 * publication and for download, below the inherited author and title controls. setEntry copies a
 * Web entry's fields into them. getEntry builds a Web, or, when entryClassName names another
 * class, loads that plugin through the shared loader with the same five constructor arguments.
 */
import java.awt.Insets;

import javax.swing.JTextField;

public class WebPanel extends EntryPanel {
  protected DatePanel date;
  protected DatePanel downloadDate;
  protected JTextField address;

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
    gridBag.setConstraints(date, c);
    // setConstraints stores a copy of the constraints. So the zero insets set here apply to
    // downloadDate but not to date, which keeps the earlier insets.
    c.insets = new Insets(0,0,0,0);
    add(date);
   
    downloadDate = new DatePanel("Date of Download:", minSize.width-4, 75);
    gridBag.setConstraints(downloadDate, c);
    add(downloadDate);
   
    createSpacerPanel(minSize.width-4, 1);
  } // setupInterface

  public void setEntry(Entry aEntry) {
    super.setEntry(aEntry);
    if (aEntry instanceof Web) {
      address.setText(((Web)aEntry).address);
      date.setDate(((Web)aEntry).theDate);
      downloadDate.setDate(((Web)aEntry).downloadDate);
    } // if web
  } // setEntry

  public Entry getEntry() {
    if (entryClassName.compareTo("Web") != 0) {
      // This order must match both the args array and the plugin constructor's parameter list.
      Class[] argsClass = {
        NameVector.class,
        String.class,
        String.class,
        Date.class,
        Date.class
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
  
} // WebPanel
