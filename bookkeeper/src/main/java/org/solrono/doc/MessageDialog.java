package org.solrono.doc;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * A message with an OK button that closes it.
 */
public class MessageDialog extends StandardDialog {
	/** Shown beside every message once the application sets it. */
	public static ImageIcon applicationIcon;

	protected JButton okButn;

	public MessageDialog(String message, JFrame parent, boolean modal) {
		super(300, 120, parent, "", modal);
		setupInterface(message);
		pack();
		center();
	}

	protected void setupInterface(String message) {
		c.insets = new Insets(8, 8, 8, 8);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weighty = 1.0;
		JLabel aLabel = createLabel(message);
		if (applicationIcon != null) aLabel.setIcon(applicationIcon);
		c.weighty = 0.0;
		okButn = createButton(" OK ");
		getRootPane().setDefaultButton(okButn);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == okButn) dispose();
	}

	/**
	 * Shows the message and returns once it is closed.
	 */
	public static void showMessage(String message) {
		new MessageDialog(message, null, true).show();
	}
}
