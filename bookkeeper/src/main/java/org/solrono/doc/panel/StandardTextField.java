package org.solrono.doc.panel;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * A JTextField whose preferred width is capped at a maximum.
 */
public class StandardTextField extends JTextField {
	/** Property: maximum preferred width. */
	protected int prefWidth;

	public StandardTextField(int columns, int aPrefWidth) {
		super(columns);
		prefWidth = aPrefWidth;
	}

	/** Override to constrain preferred width. */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return ((size.width > prefWidth) ? new Dimension(prefWidth, size.height) : size);
	}
}
