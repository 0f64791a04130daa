package org.solrono.doc.panel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel laid out with one GridBagLayout and at least minSize big. The constructors build
 * nothing: setupInterface does. Each create method adds its component with the current
 * constraints c.
 */
public class StandardPanel extends JPanel {
	protected GridBagConstraints c;
	protected GridBagLayout gridBag;
	protected Dimension minSize;

	public StandardPanel() {
		minSize = new Dimension(0, 0);
	}

	public StandardPanel(int aWidth, int aHeight) {
		minSize = new Dimension(aWidth, aHeight);
	}

	protected void setupInterface() {
		defaultSetupInterface();
	}

	public void defaultSetupInterface() {
		setupConstraints();
	}

	/**
	 * A fresh layout with fresh constraints: one component a row, left-aligned and as wide as the
	 * panel.
	 */
	public void setupConstraints() {
		gridBag = new GridBagLayout();
		setLayout(gridBag);
		c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1.0;
		c.insets = new Insets(0, 2, 1, 2);
	}

	public GridBagConstraints getConstraints() {
		return c;
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return new Dimension(Math.max(size.width, minSize.width), Math.max(size.height, minSize.height));
	}

	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		return new Dimension(Math.max(size.width, minSize.width), Math.max(size.height, minSize.height));
	}

	public JLabel createLabel(String text) {
		JLabel aLabel = new JLabel(text);
		gridBag.setConstraints(aLabel, c);
		add(aLabel);
		return aLabel;
	}

	public JTextField createTextField(int columns) {
		return createTextField("", columns, minSize.width);
	}

	public JTextField createTextField(String text, int columns, int width) {
		JTextField aField = new StandardTextField(columns, width);
		aField.setText(text);
		gridBag.setConstraints(aField, c);
		add(aField);
		return aField;
	}

	public JCheckBox createCheckBox(String text, boolean selected) {
		JCheckBox aBox = new JCheckBox(text, selected);
		gridBag.setConstraints(aBox, c);
		add(aBox);
		return aBox;
	}

	public JComboBox createComboBox() {
		JComboBox aComboBox = new StandardComboBox(minSize.width);
		gridBag.setConstraints(aComboBox, c);
		add(aComboBox);
		return aComboBox;
	}

	public JComboBox createComboBox(Object[] items) {
		JComboBox aComboBox = createComboBox();
		for (int i = 0; i < items.length; i++)
			aComboBox.addItem(items[i]);
		return aComboBox;
	}

	/**
	 * An image button when the image is there, else a button with the name as its text.
	 */
	public JButton createButton(String name, URL image, URL pressedImage) {
		JButton aButn;
		if (image != null) {
			aButn = new JButton(new ImageIcon(image, name));
			if (pressedImage != null) aButn.setPressedIcon(new ImageIcon(pressedImage, name));
			aButn.setBorderPainted(false);
		} else {
			aButn = new JButton(name);
		}
		gridBag.setConstraints(aButn, c);
		add(aButn);
		return aButn;
	}

	public SpacerPanel createSpacerPanel(int aWidth, int aHeight) {
		SpacerPanel aPanel = new SpacerPanel(aWidth, aHeight);
		gridBag.setConstraints(aPanel, c);
		add(aPanel);
		return aPanel;
	}

	/**
	 * Text that is not a whole number, an empty field included, gives 0.
	 */
	public int intFromField(JTextField field) {
		try {
			return Integer.parseInt(field.getText().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
