import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

public class AboutCanvas extends Canvas {
	int				width,
					height;
	Dimension		minSize;
	Image[]			itsImages;
	int clicks = 0;

	public AboutCanvas(int aWidth, int aHeight, Image[] imgs) {
		super();
		width = aWidth;
		height = aHeight;
		minSize = new Dimension(width, height);
		itsImages = imgs;
		setBackground(new Color(156, 206, 255));
	}

	public Dimension getPreferredSize() {
		return getMinimumSize();
	}
	public synchronized Dimension getMinimumSize() {
		return minSize;
	}
	
	/**
	 * Moves to the next image, wrapping back to the first after the last one.
	 */
	public void advanceImage() {
		// Keeps clicks in 0..length-1; the last image wraps to 0, and with a single image clicks
		// stays at 0.
		if (clicks < itsImages.length -1) {
			clicks ++;
		} else	clicks = 0;
		repaint();
	}
	
	/**
	 * Clears the canvas area and repaints the current image.
	 */
	public void update(Graphics g) {
		// Only the fixed width and height given at construction are cleared before the current
		// image is drawn.
		g.clearRect(0, 0, width, height);
		paint(g);
	}
	public void paint(Graphics g) {
		// Draws nothing when there is no image array or clicks is past its end.
		if (itsImages != null && clicks < itsImages.length)
			g.drawImage(itsImages[clicks], 0, 0, this);
	}
}
