/*
 * Shows a message with Cancel and OK buttons and records which one closed it. Callers read isOk
 * after the dialog is disposed; any action whose source is not OK leaves the result false.
 */
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.solrono.doc.MessageDialog;

public class OkDialog extends MessageDialog {
  protected JButton cancelButn;
  protected boolean ok = false;

  public OkDialog(String aMessage, JFrame parent, boolean modal) {
    super(aMessage, parent, modal);
  } // OkDialog

  protected void setupInterface(String aMessage) {
    c.weighty = 1.0;
    c.anchor = GridBagConstraints.CENTER;
    createLabel(aMessage);
    
    c.weightx = 0.5;
    // RELATIVE and then REMAINDER put Cancel and OK on one row, with OK ending it.
    c.gridwidth = GridBagConstraints.RELATIVE;
    c.anchor = GridBagConstraints.SOUTH;
    cancelButn = createButton("Cancel");
    
    c.weightx = 0.5;
    c.gridwidth = GridBagConstraints.REMAINDER;
    okButn = createButton(" OK ");
    
  } // setupInterface

  public void actionPerformed(ActionEvent e) {
    ok = (e.getSource() == okButn);
    dispose();
  } // actionPerformed

  public boolean isOk() { return ok; }

} // OkDialog
