/*
 * Builds an about window with a message label at the top, an AboutCanvas of 384 by 353 pixels
 * below it and a Next button. Pressing Next moves the canvas to its next image, wrapping around to
 * the first. Closing the window disposes the dialog. The shared constraints object c is reset
 * before each component is created, so each component takes whatever settings c holds at that
 * moment.
 */
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JFrame;

import org.solrono.doc.StandardDialog;

public class AboutDialog extends StandardDialog {
	protected AboutCanvas		abtCanvas;
	protected JButton				nextButn;
	
	public AboutDialog(String aMessage, Image[] aImgs, String title, boolean modal) {
		super(384, 434, new JFrame(), title, modal);
		getContentPane().setBackground(new Color(156, 206, 255));
		c.anchor = GridBagConstraints.NORTHWEST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(2, 2, 2, 2);
		c.weighty = 1.0;
		// The label fills its cell. Fill is then set back to NONE so the canvas keeps its fixed
		// preferred size.
		c.fill = GridBagConstraints.BOTH;
		createLabel(aMessage);
		c.fill = GridBagConstraints.NONE;
		abtCanvas = new AboutCanvas(384, 353, aImgs);
		gridBag.setConstraints(abtCanvas, c);
		getContentPane().add(abtCanvas);
		c.anchor = GridBagConstraints.CENTER;
		// RELATIVE and zero vertical weight place the button centred without stretching.
		c.gridwidth = GridBagConstraints.RELATIVE;
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0.0;
		nextButn = createButton("Next");
		nextButn.setBackground(new Color(156, 206, 255));
		addWindowListener(new AboutAdapter(this));
	}

	public void actionPerformed(ActionEvent e) {
		// Only the Next button advances the image; any other source is ignored.
		if (e.getSource() == nextButn) {
			abtCanvas.advanceImage();
		}
	}
	static class AboutAdapter extends WindowAdapter {
	    private final AboutDialog dialog;

	    AboutAdapter(AboutDialog dialog) {
	        this.dialog = dialog;
	    }

	    public void windowClosing(WindowEvent evt) {
	        dialog.dispose();
	    }
	}
}
