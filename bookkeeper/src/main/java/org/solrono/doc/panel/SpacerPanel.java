package org.solrono.doc.panel;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * An empty panel of a fixed size that holds space in a layout.
 */
public class SpacerPanel extends JPanel {
	protected Dimension size;

	public SpacerPanel(int aWidth, int aHeight) {
		size = new Dimension(aWidth, aHeight);
	}

	public Dimension getPreferredSize() {
		return size;
	}

	public Dimension getMinimumSize() {
		return size;
	}
}
