package org.solrono.doc.panel;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

/**
 * A JComboBox whose preferred width is capped at a maximum.
 *
 */
public class StandardComboBox extends JComboBox {

	/**
	 * @param aPrefWidth The maximum preferred width.
	 */
	public StandardComboBox(int aPrefWidth) {
		super();
		prefWidth = aPrefWidth;
	}
	
	/** See superclass. */
	public StandardComboBox(ComboBoxModel aModel,int aPrefWidth) {
		super(aModel);
		prefWidth = aPrefWidth;
	}

	/** See superclass. */
	public StandardComboBox(Vector items,int aPrefWidth) {
		super(items);
		prefWidth = aPrefWidth;
	}
	
	/** Property: maximum preferred width.  */
	protected int prefWidth;

	/** Override to constrain preferred width. */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Only the width is capped; height is kept. A natural width of 300 with prefWidth 200
		// gives 200; within the cap the superclass Dimension is returned as is.
		return ((size.width > prefWidth)? new Dimension(prefWidth,size.height): size);
	}	
}
