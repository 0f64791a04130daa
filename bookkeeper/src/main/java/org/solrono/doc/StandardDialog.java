package org.solrono.doc;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A dialog laid out with one GridBagLayout. Each create method adds its component with the
 * current constraints c, so set c before each call.
 */
public class StandardDialog extends JDialog implements ActionListener {
	protected GridBagConstraints c;
	protected GridBagLayout gridBag;
	protected int width, height;
	protected Frame parent;
	protected Font defaultFont = new Font("Dialog", Font.PLAIN, 12);

	/**
	 * Calls setupInterface, so a subclass that overrides it builds its contents here, before its
	 * own constructor body runs.
	 */
	public StandardDialog(int aWidth, int aHeight, Frame aParent, String title, boolean modal) {
		super(aParent, title, modal);
		width = aWidth;
		height = aHeight;
		parent = aParent;
		setSize(width, height);
		setupInterface();
	}

	/**
	 * The constraints start with one component a row.
	 */
	protected void setupInterface() {
		gridBag = new GridBagLayout();
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		getContentPane().setLayout(gridBag);
	}

	public void center() {
		setLocationRelativeTo(null);
	}

	protected JLabel createLabel(String text) {
		JLabel aLabel = new JLabel(text);
		gridBag.setConstraints(aLabel, c);
		getContentPane().add(aLabel);
		return aLabel;
	}

	/**
	 * The dialog listens to the button.
	 */
	public JButton createButton(String text) {
		JButton aButn = new JButton(text);
		aButn.addActionListener(this);
		gridBag.setConstraints(aButn, c);
		getContentPane().add(aButn);
		return aButn;
	}

	public JComboBox createComboBox() {
		JComboBox aComboBox = new JComboBox();
		gridBag.setConstraints(aComboBox, c);
		getContentPane().add(aComboBox);
		return aComboBox;
	}

	public JComboBox createComboBox(Object[] items) {
		JComboBox aComboBox = createComboBox();
		for (int i = 0; i < items.length; i++)
			aComboBox.addItem(items[i]);
		return aComboBox;
	}

	/**
	 * Text that is not a whole number gives 0.
	 */
	public long longFromField(JTextField field) {
		try {
			return Long.parseLong(field.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public void actionPerformed(ActionEvent e) {
	}
}
