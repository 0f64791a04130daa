import com.apple.eio.FileManager;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.PrintJob;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.URL;

import javax.swing.AbstractListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.solrono.doc.DocSettings;
import org.solrono.doc.DocWindow;
import org.solrono.doc.ErrorDialog;

public class KeeperWindow extends DocWindow implements ListSelectionListener, ClipboardOwner {
  protected String lastEntryName = "Book";
  protected JLabel entriesListLabel;
  protected JList entriesList;
  protected EntryListModel entriesLM;
  protected JButton createButn, deleteButn, editButn;
  protected static Clipboard clipboard;
  protected EntryVector entries;
  
  public KeeperWindow() {
    super();
  }
  
  public KeeperWindow(int width, int height) {
    super(width, height);
  }
  
  public KeeperWindow(int width, int height, String fileName) {
    super(width, height, fileName);
  }
  
  public KeeperWindow(int width, int height, File file) {
    super(width, height, file);
  }
  
  public void setupInterface() {
    super.setupInterface();
    
    try {
      // Clipboard needs to be static, so all KeeperWindows can access, but 
      //   also set after Frame has been created systemClip.
      if (clipboard == null)
        clipboard = getToolkit().getSystemClipboard();
      
    } catch (SecurityException e) {
      ErrorDialog.showError(e, "Clipboard security problems! Check security settings.");
      clipboard = new Clipboard("KeeperWindow");
    }
    
    entries = new EntryVector();
    settings = new KeeperSettings();
    
    c.anchor = GridBagConstraints.SOUTH;
    c.gridwidth = GridBagConstraints.REMAINDER;
    
    entriesListLabel = createLabel("Entries List:");
    entriesListLabel.setFont(new Font("Dialog", Font.PLAIN, 9));
    
    entriesList = new JList(entriesLM = new EntryListModel(this));
    entriesList.addListSelectionListener(this);
    entriesList.addMouseListener(new KeeperMouseAdapter(this));
     
    c.anchor = GridBagConstraints.CENTER;
    c.weighty = c.weightx = 1.0;
    c.fill = GridBagConstraints.BOTH;
    
    gridBag.setConstraints(entriesList, c);
    
    entriesList.setFont(new Font(((KeeperSettings)settings).font, Font.PLAIN, ((KeeperSettings)settings).fontSize));
    entriesList.setCellRenderer(new EntryCellRenderer());
    
    getContentPane().add(entriesList);
    JScrollPane scrollPane = new JScrollPane(entriesList);
    gridBag.setConstraints(scrollPane, c);
    getContentPane().add(scrollPane);
    
    c.anchor = GridBagConstraints.WEST;
    c.weighty = c.weightx = 0.0;
    c.fill = GridBagConstraints.VERTICAL;
    c.gridwidth = 1;
    createButn = createButton("Create Entry", "Resources/addButn");
    c.gridwidth = GridBagConstraints.RELATIVE;
    deleteButn = createButton("Delete Entry", "Resources/removeButn");
    deleteButn.setEnabled(false);
    c.gridwidth = GridBagConstraints.REMAINDER;
    editButn = createButton("Edit Entry", "Resources/editButn");
    editButn.setEnabled(false);
  }
  
  public void setupTitle() {
    if (System.getProperty("os.name").startsWith("Mac"))
      setTitle(name);
    else
      setTitle("BookKeeper: " + name);
   }
  
  public void center() {
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    int x = getLocation().x;
    int y = getLocation().y + wVector.size()*25 - 25;
    y %= d.height;
    setLocation(x, y);
  }
  
  public void setupMenuBar() {
    mb = new KeeperMenuBar(this, !inApplet);
    setJMenuBar(mb);
  }
  
  public JButton createButton(String name, String imageName) {
    ImageIcon butnImageIcon = createImageIcon(imageName + ".gif", name);
    ImageIcon pButnImageIcon = createImageIcon(imageName + "r.gif", name);
    JButton aButn;
    
    if (butnImageIcon != null) {
      aButn = new JButton(butnImageIcon);
      aButn.setPressedIcon(pButnImageIcon);
      aButn.setBorderPainted(false);
    } else {
      aButn = new JButton(name);
    }
    
    gridBag.setConstraints(aButn, c);
    getContentPane().add(aButn);
    
    aButn.addActionListener(this);
    
    return aButn;
  }
  
  protected static ImageIcon createImageIcon(String path, String description) {
    URL imgURL = BookKeeper.class.getResource(path);
    if (imgURL != null)
      return new ImageIcon(imgURL, description);
    else
      ErrorDialog.showError("Couldn't find image file: " + path);
    return null;
  }
  
  protected JLabel createLabel(String name) {
    JLabel aLabel = new JLabel(name);
    
    gridBag.setConstraints(aLabel, c);
    getContentPane().add(aLabel);
    
    return aLabel;
  }
  
  public void refreshEntriesList() {
    if (entries.size() > 0)
      entriesLM.fireContentsChanged(0, entries.size()-1);
    dirty = true;
  }
  
  public void refreshEntriesListLabel() {
    int size = entries.size();
    String suffix;
    if (size == 0)
      suffix = "";
    else if (size == 1)
      suffix = " (" + entries.size() + " entry)";
    else
      suffix = " (" + entries.size() + " entries)";
    entriesListLabel.setText("Entries List" + suffix + ":");
  }
  
  public void setSelectedEnabled(boolean enable) {
    editButn.setEnabled(enable);
    deleteButn.setEnabled(enable);
  }
  
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == createButn) {
      (new EntryDialog(lastEntryName, this, "Create Entry", false)).show();
    } else if (e.getSource() == deleteButn) {
      removeEntriesAt(entriesList.getSelectedIndices());
    } else if (e.getSource() == editButn) {
      editEntriesAt(entriesList.getSelectedIndices());
    } else if (e.getActionCommand().startsWith("Settings")) {
      (new KeeperSettingsDialog((KeeperSettings)settings, this, name + " Settings", false)).show();
    } else if (e.getActionCommand().startsWith("Export as TEXT")) {
      exportFile("text");
    } else if (e.getActionCommand().startsWith("Export as HTML")) {
      exportFile("html");
    } else if (e.getActionCommand().startsWith("Print")) {
      printFile();
    } else if (e.getActionCommand().equals("Copy")) {
      copy();
    } else if (e.getActionCommand().equals("Paste")) {
      paste();
    } else if (e.getActionCommand().equals("Select All")) {
      int[] indices = new int[entriesLM.getSize()];
      for (int i = 0; i < entriesLM.getSize(); i++)
        indices[i] = i;
      entriesList.setSelectedIndices(indices);
      setSelectedEnabled(true);
    } else if (e.getActionCommand().equals("as List")) {
      ((KeeperSettings)settings).view = "list";
      refreshEntriesList();
    } else if (e.getActionCommand().equals("as Hierarchy")) {
      ((KeeperSettings)settings).view = "hierarchy";
      orderAsHierarchy(false);
    } else if (e.getActionCommand().startsWith("Sort")) {
      if (e.getActionCommand().endsWith("Title"))
        ((KeeperSettings)settings).sortMethod = "title";
      else
        ((KeeperSettings)settings).sortMethod = "author";
      if (((KeeperSettings)settings).view.equals("hierarchy"))
        sortAsHierarchy(((KeeperSettings)settings).sortMethod);
      else
        sort(((KeeperSettings)settings).sortMethod);
    } else if (inApplet && e.getActionCommand().equals("Show Clipboard")) {
      copy();
      super.actionPerformed(e);
    } else {
      super.actionPerformed(e);
    }
  }
  
  public void valueChanged(ListSelectionEvent e) {
    if (e.getSource() == entriesList) {
      if (entriesList.getSelectedIndices().length != 0) {
        setSelectedEnabled(true);
        ((KeeperMenuBar)mb).setCopyEnabled(true);
      } else {
        setSelectedEnabled(false);
        ((KeeperMenuBar)mb).setCopyEnabled(false);
      }
      
    }
  }
  
  protected void processWindowEvent(WindowEvent e) {
    super.processWindowEvent(e);
    
    if (e.getID() == WindowEvent.WINDOW_ACTIVATED) {
      ((KeeperMenuBar)mb).setSelectAllEnabled(entries.size() > 0);
      ((KeeperMenuBar)mb).setCopyEnabled(entriesList.getSelectedIndices().length > 0);
    }
  }
  
  public String displayEntryAt(int index) {
    if (index >= 0 && index < entries.size())
      return displayEntry(entries.getEntry(index));
    else
      return "";
  }
  
  public String displayEntry(Entry theEntry) {
    Date.setStyle(((KeeperSettings)settings).dateStyle);
    String subDisplayString = theEntry.display(((KeeperSettings)settings).style);
    if (((KeeperSettings)settings).setColumnWidth)
      subDisplayString = Entry.formatWrap(subDisplayString, ((KeeperSettings)settings).columnWidth);
    if (((KeeperSettings)settings).view.equals("hierarchy"))
      subDisplayString = Entry.formatHierarchy(subDisplayString, theEntry);
    
    return subDisplayString;
  }
  
  
  public String styleDisplayEntryAt(int index) {
    if (index >= 0 && index < entries.size())
      return styleDisplayEntry(entries.getEntry(index));
    else
      return "";
  }
  
  public String styleDisplayEntry(Entry theEntry) {
    String subDisplayString;
    
    Entry.setTitleStyle(((KeeperSettings)settings).titleStyle);
    Date.setStyle(((KeeperSettings)settings).dateStyle);
    subDisplayString = theEntry.styleDisplay(((KeeperSettings)settings).style);
    if (((KeeperSettings)settings).view.equals("hierarchy"))
      subDisplayString = Entry.formatStyleHierarchy(subDisplayString, theEntry);
    subDisplayString = "<div style=\"font-family: " + ((KeeperSettings)settings).font + 
      ";font-size: " + ((KeeperSettings)settings).fontSize + ";\">" +
      subDisplayString + "</div>";
    
    return subDisplayString;
  }
  
  public String getSelectedEntryText() {
    EntryVector selected = getSelectedEntries();
    String text = "";
    for (int i = 0; i < selected.size(); i++) {
      text += displayEntry(selected.getEntry(i)) + Entry.newline + Entry.newline;
    }
    return text;
  }
  
  public EntryVector getSelectedEntries() {
    int[] indexes = entriesList.getSelectedIndices();
    EntryVector selected = new EntryVector();
    for (int i = 0; i < indexes.length; i++)
      selected.add(entries.get(indexes[i]));
    return selected;
  }
  
  public void addEntry(Entry theEntry) {
    int location = findEntryLocation(theEntry);
    linkEntry(theEntry);
    entries.insertElementAt(theEntry, location);
    entriesLM.fireIntervalAdded(location, location);
    if (((KeeperSettings)settings).view.equals("hierarchy"))
      orderAsHierarchy(false);
    else
      numberEntryAt(location);
    entriesList.setSelectedIndex(entries.indexOf(theEntry));
    lastEntryName = theEntry.getClass().getName();    // need to store full class name for loading
    dirty = true;
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UPDATE"));
    ((KeeperMenuBar)mb).setSelectAllEnabled(true);
  }
  
  public void loadEntry(Entry theEntry) {
    // don't number or link entries loaded until fully loaded, as locations are unknown
    // pass in the Entry, not the name since source entries are assumed to be at the top of the
    // loading list, if sorting is to be depended upon
    int location = findEntryLocation(theEntry);
    entries.insertElementAt(theEntry, location);
    entriesLM.fireIntervalAdded(location, location);
    refreshEntriesListLabel();
  }
  
  public int findEntryLocation(Entry theEntry) {
    //  look up entry order
    int location = entries.size();
    if (((KeeperSettings)settings).sortAuto && ((KeeperSettings)settings).view.equals("list")) {
      for (; location > 0 && theEntry.precedes(entries.get(location-1));  location--);
    } else {
      int[] indexes = entriesList.getSelectedIndices();
      if (indexes.length != 0)
        location = indexes[indexes.length-1]+1;
    }
    return location;
  }
  
  public void replaceEntry(Entry oldEntry, Entry newEntry) {
    int index = getEntryIndex(oldEntry);
    if (index >= 0 && index < entries.size()) {
      // link to take over edited entry's children
      if (oldEntry.children != null)
        for (int i = 0; i < oldEntry.children.size(); i++)
          newEntry.addChild(oldEntry.children.getNode(i));
      // remove old entry from parent (new entry maintained in parent list until it was edited, w/o any links
      if (oldEntry.parent != null)
        oldEntry.parent.removeChild(oldEntry);
      
      entries.setElementAt(newEntry, index);
      linkEntry(newEntry);
      if (((KeeperSettings)settings).view.equals("hierarchy"))
        orderAsHierarchy(false);
      else {
        entriesLM.fireContentsChanged(index, index);
        numberEntryAt(index);
      }
      entriesList.setSelectedIndex(entries.indexOf(newEntry));
      dirty = true;
    }
  }
  
  public int getEntryIndex(Entry theEntry) {
    return entries.indexOf(theEntry);
  }
  
  public StringVector getMultiAuthors() {
    StringVector multiAuthors = new StringVector();
    StringVector tempAuthors = new StringVector();
    
    for (int i = 0; i < entries.size(); i++) {
      String lastName = "";
      if (!entries.getEntry(i).authors.isEmpty())
        lastName = entries.getEntry(i).authors.getName(0).last;
      if (tempAuthors.contains(lastName) && !multiAuthors.contains(lastName))
        multiAuthors.add(lastName);
      tempAuthors.add(lastName);
    }
    return multiAuthors;
  }
  
  public void editEntriesAt(int[] indices) {
    for (int i = 0; i < indices.length; i++)
      if (indices[i] >= 0 && indices[i] < entries.size())
        new EntryDialog(entries.getEntry(indices[i]), this, "Edit Entry", false).show();
  }
  
  public void removeEntriesAt(int[] indices) {
    EntryVector rEntries = new EntryVector();
    int minIndex = indices[0];
    
    for (int i = 0; i < indices.length; i++) {
      rEntries.add(entries.get(indices[i]));
      if (minIndex > indices[i])
        minIndex = indices[i];
    }
    // notes removed with their source may sit before it, so numbering starts at the first of them
    for (int i = 0; i < minIndex; i++)
      for (int j = 0; j < rEntries.size(); j++)
        if (rEntries.getEntry(j).isDescendant(entries.getEntry(i)))
          minIndex = i;
    
    for (int i = 0; i < rEntries.size(); i++)
      removeEntry(rEntries.getEntry(i));
    numberEntryAt(minIndex);
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UPDATE"));
    if (entries.isEmpty()) {
      ((KeeperMenuBar)mb).setSelectAllEnabled(false);
      ((KeeperMenuBar)mb).setCopyEnabled(false);
    }
    dirty = true;
  }
  
  public void removeEntry(Entry theEntry) {
    if (entries.indexOf(theEntry) == -1) {    // if not found
      return;
    }
    
    
    if (theEntry.children != null && !theEntry.children.isEmpty()) {
      OkDialog dialog = new OkDialog("Deleting the source entry, \"" + theEntry.display() + ",\" will remove its references!", this, true);
      dialog.show();
      if (!dialog.isOk())
        return;
    }
    
    subRemoveEntry(theEntry);
    
  }
  
  protected void subRemoveEntry(Entry node) {
    if (node.children != null) {
      while (!node.children.isEmpty())
        subRemoveEntry((Entry)node.children.firstElement());
    }
    
    if (node.parent != null)
      node.parent.removeChild(node);
    
    int nodeIndex = entries.indexOf(node);
    entries.removeElementAt(entries.indexOf(node));
    entriesLM.fireIntervalRemoved(nodeIndex, nodeIndex);
    
  }
  
  public void linkEntry(Entry note) {
    if (!(note instanceof Note) || ((Note)note).getSourceEntryIndex() < 0)
      return;
    
    ((Note)note).setSourceEntry(entries.getEntry(((Note)note).getSourceEntryIndex()));
  }
  
  public void reindexEntry(Entry note) {
    if (!(note instanceof Note))
      return;
    
    Entry source = ((Note)note).getSourceEntry();
    if (source != null)
      ((Note)note).setSourceEntryIndex(entries.indexOf(source));
  }
  
  public void numberEntryAt(int index) {
    int numbering  = 0;
    
    //  count number of Notes up to index
    for (int i = 0; i < index; i++)
      if (entries.get(i) instanceof Note) numbering++;
    //  go until end number all Notes (to keep in order)
    for (int i = index; i < entries.size(); i++)
      if (entries.get(i) instanceof Note) {
        ((Note)(entries.get(i))).setNumbering(++numbering);
        entriesLM.fireContentsChanged(i, i);
      }
  }
  
  public void setSettings(DocSettings aSettings) {
    super.setSettings(aSettings);
    Entry.titleStyle = ((KeeperSettings)aSettings).titleStyle;
    entriesList.setFont(new Font(((KeeperSettings)aSettings).font, Font.PLAIN, ((KeeperSettings)aSettings).fontSize));
    if (((KeeperSettings)aSettings).style.equals("Outline")) {
      ((KeeperSettings)aSettings).view = "hierarchy";
      orderAsHierarchy(false);
    } else if (((KeeperSettings)aSettings).sortAuto)
      sort(((KeeperSettings)aSettings).sortMethod);
    else
      refreshEntriesList();
  }
  
  public void copy() {
    EntryVector slctd = getSelectedEntries();
    EntryVector slctdCpy = (EntryVector)slctd.clone();
    EntrySelection contents = new EntrySelection(slctdCpy, this);
    
    if (clipboard != null)
      clipboard.setContents(contents, this);
    if (actionListener != null)
      actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "COPY"));
    KeeperMenuBar.setPasteEnabled(true);
  }
  
  public void paste() {
    EntryVector pasteEntries = getClipboardContents();
    if (pasteEntries != null) {
      for (int i = 0; i < pasteEntries.size(); i++)
        loadEntry(pasteEntries.getEntry(i));
      for (int i = 0; i < pasteEntries.size(); i++)
        reindexEntry(pasteEntries.getEntry(i));
      if (((KeeperSettings)settings).view.equals("hierarchy"))
        orderAsHierarchy(false);
      else
        numberEntryAt(0);
      entriesList.setSelectedIndex(entries.indexOf(pasteEntries.lastElement()));
      if (actionListener != null)
        actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "UPDATE"));
      ((KeeperMenuBar)mb).setSelectAllEnabled(true);
      dirty = true;
    }
  }
  
  public static EntryVector getClipboardContents() {
    Transferable contents = null;
    
    if (clipboard != null)
      contents = clipboard.getContents(null);
    if (contents == null)
      return null;
    
    DataFlavor entryFlavor = new DataFlavor(Entry.class, "EntryVector");
    EntryVector clipboardEntries = null;
    if (contents.isDataFlavorSupported(entryFlavor)) {
      try {
        clipboardEntries = (EntryVector)((EntryVector)contents.getTransferData(entryFlavor)).clone();
      } catch (Exception e) {
        ErrorDialog.showError(e, "Problems getting entries from clipboard!");
      }
    }
    return clipboardEntries;
  }
  
  public void sort(String comparison) {
    Entry.setComparison(comparison);
    entries.sort();
    numberEntryAt(0);
    refreshEntriesList();
  }
  
  public void sortAsHierarchy(String comparison) {
    Entry.setComparison(comparison);
    entries.sort();
    orderAsHierarchy(true);
  }
  
  public void orderAsHierarchy(boolean sort) {
    EntryVector rootVector = new EntryVector();
    
    for (int i = 0; i < entries.size(); i++)
      if (entries.getEntry(i).parent == null)
        rootVector.add(entries.get(i));
    entries = new EntryVector();
    for (int i = 0; i < rootVector.size(); i++)
      addHEntry(rootVector.getEntry(i), sort);
    numberEntryAt(0);
    refreshEntriesList();
  }
  
  public void addHEntry(Entry node, boolean sort) {
    if (node == null)
      return;
    entries.add(node);        
    if (node.children != null) {
      if (sort)
        node.children.sort();
      for (int i = 0; i < node.children.size(); i++)
        addHEntry((Entry)node.children.get(i), sort);
    }
  }
  
  public void exportFile(String format) {
    FileDialog dialog = new FileDialog(this, "Export", FileDialog.SAVE);
    if (directory != null && !directory.equals(""))
      dialog.setDirectory(directory.getPath());
    if (name.endsWith(".bok") || name.endsWith(".BOK"))
      dialog.setFile(name.substring(0, name.length()-4) + "." + format);
    else
      dialog.setFile(name + "." + format);
    dialog.show();
    
    String fileName = dialog.getFile();
    if (fileName == null)  return;  // if no file selected (canceled dialog)
    File fileout = new File(dialog.getDirectory() + File.separator + fileName);
    if (fileout != null) {
      try (FileWriter theWriter = new FileWriter(fileout)) {
        if (format.startsWith("t"))
          writeText(theWriter);
        else if (format.startsWith("h"))
          writeHtml(theWriter);
        theWriter.close();
        if (BookKeeper.MACOSX)
          FileManager.setFileType(fileout.getPath(), BookKeeper.getIntValue("TEXT"));
        
      }catch (IOException e) {
        ErrorDialog.showError(e, "Problems writing " + format + " file!", this);
      }
    }
    
  }
  
  public void writeText(Writer theWriter) throws IOException {
    String suffix;
    Entry theEntry;
    String entryString;
    EntryVector sourcesReferenced = new EntryVector();
    
    StringVector multiAuthors = getMultiAuthors();
    
    Date.setStyle(((KeeperSettings)settings).dateStyle);
    for (int i = 0; i < entries.size(); i++) {
      theEntry = entries.getEntry(i);
      if (((KeeperSettings)settings).export.equals("All") || ((KeeperSettings)settings).export.startsWith(theEntry.getClass().getName())) {
        suffix = "";
        if (theEntry instanceof Note) {
          if (!sourcesReferenced.contains(((Note)theEntry).getSourceEntry()))
            sourcesReferenced.add(((Note)theEntry).getSourceEntry());
          else {
            suffix = " Shortened";
            NameVector sourceAuthors = ((Note)theEntry).getSourceEntry().authors;
            if (!sourceAuthors.isEmpty() && multiAuthors.contains(sourceAuthors.getName(0).last))
              suffix += " Titled";
          }
        }
        entryString = theEntry.display(((KeeperSettings)settings).style + suffix);
        if (((KeeperSettings)settings).view.equals("hierarchy"))
          entryString = Entry.formatHierarchy(entryString, theEntry);
        if (((KeeperSettings)settings).setColumnWidth)
          entryString = Entry.formatWrap(entryString, ((KeeperSettings)settings).columnWidth);
        theWriter.write(entryString + Entry.newline + Entry.newline);
      }
    }
  }
  
  public void writeHtml(Writer theWriter) throws IOException {
    String suffix;
    Entry theEntry;
    String entryString;
    EntryVector sourcesReferenced = new EntryVector();
    
    StringVector multiAuthors = getMultiAuthors();
    
    String title = name;
    if (title.endsWith(".bok") || title.endsWith(".BOK"))
      title = title.substring(0, title.length()-4);
    theWriter.write("<HTML><HEAD><TITLE>" + title + "</TITLE></HEAD>" + Entry.newline);
    theWriter.write("<BODY STYLE=\"font-family: " + ((KeeperSettings)settings).font + 
                    ";font-size: " + ((KeeperSettings)settings).fontSize + ";\">" + Entry.newline);
    Entry.setTitleStyle(((KeeperSettings)settings).titleStyle);
    Date.setStyle(((KeeperSettings)settings).dateStyle);
    for (int i = 0; i < entries.size(); i++) {
      theEntry = entries.getEntry(i);
      if (((KeeperSettings)settings).export.equals("All") || ((KeeperSettings)settings).export.startsWith(theEntry.getClass().getName())) {
        suffix = "";
        if (theEntry instanceof Note) {
          if (!sourcesReferenced.contains(((Note)theEntry).getSourceEntry()))
            sourcesReferenced.add(((Note)theEntry).getSourceEntry());
          else {
            suffix = " Shortened";
            NameVector sourceAuthors = ((Note)theEntry).getSourceEntry().authors;
            if (!sourceAuthors.isEmpty() && multiAuthors.contains(sourceAuthors.getName(0).last))
              suffix += " Titled";
          }
        }
        entryString = theEntry.styleDisplay(((KeeperSettings)settings).style + suffix);
        if (((KeeperSettings)settings).view.equals("hierarchy"))
          entryString = Entry.formatStyleHierarchy(entryString, theEntry);
        
        theWriter.write("<DIV>" + entryString + "</DIV>" + "<BR>" + Entry.newline);
      }
    }
    theWriter.write("</BODY></HTML>");
  }
  
  
  public void writeFile(File fileout) {
    try (DataOutputStream fout = new DataOutputStream(new FileOutputStream(fileout))) {
      
      Entry.writeString(fout, "version: " + BookKeeper.version);
      
      //  entries
      fout.writeInt(entries.size());
      for (int i = 0; i < entries.size(); i++)
        writeEntry(fout, entries.getEntry(i));
      
      //  settings
      settings.write(fout);
      
      //  window
      writeWindowInfo(fout);
      
      fout.close();
      if (BookKeeper.MACOSX)
        FileManager.setFileTypeAndCreator(fileout.getPath(), 0x424B6566, 0x424B6570);
      
    } catch (IOException e) {
      ErrorDialog.showError(e, "Problems writing file!", this);
    }
  }
  
  public void readFile(File filein) {
    try (DataInputStream fin = new DataInputStream(new FileInputStream(filein))) {
      Entry theEntry;
      
      String version = Entry.readString(fin);
      ((KeeperSettings)settings).fileVersion = version.substring(9);
      
      //  entries
      int size = fin.readInt();
      int numbering = 0;
      entries = new EntryVector();
      for (int i = 0; i < size; i++) {
        theEntry = readEntry(fin);
        if (theEntry instanceof Note)
          ((Note)theEntry).setNumbering(++numbering);
        entries.add(theEntry);
      }
      
      //  settings
      settings.read(fin);
      
      //  window
      int locb = version.lastIndexOf('b');
      if (locb != -1 && (new Integer(version.substring(locb+1)).intValue() >= 10)) {
        readWindowInfo(fin);
      }
      
      fin.close();
      
      //  refresh list
      for (int i = 0; i < entries.size(); i++)
        linkEntry(entries.getEntry(i));
      ((KeeperMenuBar)mb).setSelectAllEnabled(true);
      entriesList.setFont(new Font(((KeeperSettings)settings).font, Font.PLAIN, ((KeeperSettings)settings).fontSize));
      Entry.setComparison(((KeeperSettings)settings).sortMethod);
      if (entries.size() > 0)
        entriesLM.fireIntervalAdded(0, entries.size()-1);
    } catch (IOException e) {
      ErrorDialog.showError(e, "Problems reading file!", this);
    }
  }
  
  protected void writeEntry(DataOutputStream fout, Entry theEntry) throws IOException {
    reindexEntry(theEntry);
    Entry.writeString(fout, theEntry.getClass().getName());
    theEntry.write(fout);
    fout.writeByte('\u000E');
  }
  
  protected Entry readEntry(DataInputStream fin) throws IOException {
    String className = Entry.readString(fin);
    Object entryObj = BookKeeper.loader.loadPlugin(className);
    if (entryObj == null) {       // no plug-in found
      byte c = fin.readByte();
      while (c != '\u000E' && c != (byte)-1)  // try to go until end of entry
        c = fin.readByte();
      return null;
    }
    
    if (!(entryObj instanceof Entry)) {
      ErrorDialog.showError(className + " is not a derived class of Entry!", this);
      return null;
    }
    
    if (((KeeperSettings)settings).fileVersion.compareTo("2.0.0") < 0)  // for compatibility with older file versions
      ((Entry)entryObj).oldRead(fin, ((KeeperSettings)settings).fileVersion);
    else
      ((Entry)entryObj).read(fin);
    fin.skipBytes(1);    // skip ENTRY_END
    return (Entry)entryObj;
    
  }
  
  public void writeWindowInfo(DataOutputStream fout) throws IOException {
    fout.writeInt(getLocation().x);
    fout.writeInt(getLocation().y);
    fout.writeInt(getSize().width);
    fout.writeInt(getSize().height);
  }
  
  protected void readWindowInfo(DataInputStream fin) throws IOException {
    int x = fin.readInt();
    int y = fin.readInt();
    int w = fin.readInt();
    int h = fin.readInt();
    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
    if (x > 0 && x < d.width && y > 0 && y < d.height)
      setLocation(x, y);
    setSize(w, h);
  }
  
  public void printFile() {
    PrintJob pj = getToolkit().getPrintJob(this, name, null);
    if (pj == null) return;
    Font pFont = new Font(((KeeperSettings)settings).font, Font.PLAIN, ((KeeperSettings)settings).fontSize);
    Dimension margin = new Dimension(50, 75);
    GraphPrintWriter theWriter = new GraphPrintWriter(pj, pFont, margin);
    
    String oldNewLine = Entry.newline;
    Entry.newline = GraphPrintWriter.newline;
    
    try {
      writeText(theWriter);
      theWriter.close();
    } catch (IOException e) {
      ErrorDialog.showError(e, "Problems printing file!", this);
    }
    
    Entry.newline = oldNewLine;
  }
  
  public void lostOwnership(Clipboard clipboard, Transferable contents) {
  }
  
  
  static class KeeperMouseAdapter extends MouseAdapter {
    private final KeeperWindow window;
    KeeperMouseAdapter(KeeperWindow window) {
      this.window = window;
    }
    
    public synchronized void mousePressed(MouseEvent e) {
      if (e.getClickCount() > 1)
        window.editEntriesAt(window.entriesList.getSelectedIndices());
    }
  }
  
  static class EntryListModel extends AbstractListModel {
    private final KeeperWindow window;
    EntryListModel(KeeperWindow window) {
      this.window = window;
    }
    
    public Object getElementAt(int index) {
      return window.styleDisplayEntryAt(index);
    }
    
    public int getSize() {
      return window.entries.size();
    }
    
    // Expose protected methods to callers
    public void fireContentsChanged(int start, int end) {
      fireContentsChanged(this, start, end);
    }
    
    public void fireIntervalAdded(int start, int end) {
      fireIntervalAdded(this, start, end);
      window.refreshEntriesListLabel();
    }
    
    public void fireIntervalRemoved(int start, int end) {
      fireIntervalRemoved(this, start, end);
      window.refreshEntriesListLabel();
    }
  }
}
