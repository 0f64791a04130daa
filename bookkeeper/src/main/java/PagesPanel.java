/*
 * Lays out a "from" and "to" pair of small fields for a page range and converts between them and a
 * single range string. setPages splits a string into the two fields, and getPages joins them back
 * with one hyphen.
 */
import java.awt.Font;
import java.awt.GridBagConstraints;

import javax.swing.JTextField;

import org.solrono.doc.panel.StandardPanel;

public class PagesPanel extends StandardPanel {
  protected JTextField pagei;
  protected JTextField pagef;

  public PagesPanel(int aWidth, int aHeight) {
    super(aWidth, aHeight);
    setupInterface();
    createLabel("Pages:");
    
    // Three small labels form a header row over the row of fields below it. The blank label sits
    // above the hyphen, so each heading lines up with its own field.
    c.weightx = 0.0;
    c.gridwidth = 1;
    Font dateLabelFont = new Font("Dialog", Font.PLAIN, 9);
    createLabel("from:").setFont(dateLabelFont);
    createLabel(" ").setFont(dateLabelFont);
    c.gridwidth = GridBagConstraints.REMAINDER;
    createLabel("to:").setFont(dateLabelFont);
  
    c.gridwidth = 1;
    pagei = createTextField(2);
    createLabel("-");
    c.gridwidth = GridBagConstraints.REMAINDER;
    pagef = createTextField(2);
    
    createSpacerPanel(minSize.width, 1);
  } // PagesPanel

  public void setPages(String aPages) {
    // Splits at the last hyphen, so "12-15" gives "12" and "15", and "A-3-7" gives "A-3" and "7".
    // Without a hyphen the last-page field is emptied.
    int lastIndex = aPages.lastIndexOf('-'); 
    if (lastIndex != -1) {
      pagei.setText(aPages.substring(0, lastIndex));
      pagef.setText(aPages.substring(lastIndex+1));
    } else {
      pagei.setText(aPages);
      pagef.setText("");
    }
  } // setPages
  
  public String getPagef() { return pagef.getText(); }
  
  public String getPages() {
    String pagesPagei = pagei.getText();
    String pagesPagef = pagef.getText();
    // An empty first page yields "" even if the last page is filled. "12" and "" give "12"; "12"
    // and "15" give "12-15".
    if (pagesPagei.length() != 0) {
      if (pagesPagef.length() == 0)
        return pagesPagei;
      else return pagesPagei + "-" + pagesPagef;
    } else return "";
  } // getPages
  
} // PagesPanel
