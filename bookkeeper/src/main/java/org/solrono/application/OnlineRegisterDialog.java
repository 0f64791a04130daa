/*
 * Adds a button below RegisterDialog's fields that opens url in the desktop browser; every other
 * button goes to RegisterDialog's handling.
 */
package org.solrono.application;

import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.net.URI;

import javax.swing.JButton;

import org.solrono.doc.ErrorDialog;
import org.solrono.doc.MessageDialog;

/**
 * The registration dialog with a button that opens the registration page in the browser.
 */
public class OnlineRegisterDialog extends RegisterDialog {
	protected String url;
	protected JButton onlineButn;

	public OnlineRegisterDialog(String aUrl, String message, Application anApp, boolean modal) {
		super(message, anApp, modal);
		url = aUrl;
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		onlineButn = createButton("Register Online...");
		// Packed again because the superclass constructor packed before this button existed.
		pack();
		center();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == onlineButn) browse();
		else super.actionPerformed(e);
	}

	protected void browse() {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			// Without browser support the address is shown so the user can open it by hand.
			MessageDialog.showMessage("No web browser can be opened here. Please visit " + url);
			return;
		}
		try {
			// A malformed url throws URISyntaxException here and is reported like a failed browse.
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			ErrorDialog.showError(e, "Could not open " + url);
		}
	}
}
