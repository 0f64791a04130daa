package org.solrono.application;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.solrono.doc.MessageDialog;
import org.solrono.doc.StandardDialog;

/**
 * Asks for the registration name and number. Register keeps a number that passes the check and
 * saves it with the preferences; Cancel goes on unregistered. Either way the dialog ends by
 * sending "LAUNCH" to the application.
 */
public class RegisterDialog extends StandardDialog {
	protected Application app;
	protected JTextField nameField, numberField;
	protected JButton cancelButn, registerButn;

	public RegisterDialog(String message, Application anApp, boolean modal) {
		super(320, 170, null, "Registration", modal);
		app = anApp;
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setupInterface(message);
		pack();
		center();
	}

	protected void setupInterface(String message) {
		c.insets = new Insets(4, 6, 4, 6);
		c.anchor = GridBagConstraints.WEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		createLabel(message);

		nameField = createField("Name:");
		numberField = createField("Number:");

		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 1;
		cancelButn = createButton("Cancel");
		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		registerButn = createButton("Register");
		getRootPane().setDefaultButton(registerButn);
	}

	/**
	 * A row of a label and a text field that takes the spare width.
	 */
	protected JTextField createField(String label) {
		c.gridwidth = 1;
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;
		createLabel(label);
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		JTextField field = new JTextField(20);
		gridBag.setConstraints(field, c);
		getContentPane().add(field);
		return field;
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == registerButn) register();
		else if (e.getSource() == cancelButn) close();
	}

	/**
	 * A refused or unreadable number is reported and the dialog stays open.
	 */
	protected void register() {
		long number;
		try {
			number = Long.parseLong(numberField.getText().trim());
		} catch (NumberFormatException e) {
			MessageDialog.showMessage("The registration number must be a number.");
			return;
		}
		if (!Application.setRegistrationInfo(number, nameField.getText())) {
			MessageDialog.showMessage("This registration number is not valid.");
			return;
		}
		app.writePrefs();
		close();
	}

	protected void close() {
		dispose();
		app.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "LAUNCH"));
	}

	/**
	 * The close box cancels.
	 */
	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) close();
	}
}
