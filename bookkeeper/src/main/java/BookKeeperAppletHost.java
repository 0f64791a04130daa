/*
 * Runs BookKeeperApplet outside a browser by acting as both its stub and its context. The
 * constructor fills a table of parameters. launch then builds the applet, makes this its stub,
 * puts it in a frame, calls init, packs and shows the frame, and calls start. getParameter reads
 * the table, showStatus writes to the frame title and appletResize re-packs the frame. Most of the
 * other context methods return null or do nothing.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Example applet host, not part of BookKeeper: it does an applet host's part for BookKeeperApplet
 * and no more. It puts the applet in a frame, answers getParameter and showStatus, and calls init()
 * and start(). Run: java -cp BookKeeper.jar BookKeeperAppletHost
 */
public class BookKeeperAppletHost implements AppletStub, AppletContext
{
	/**
	 * Keys are the names the applet asks for through getParameter. All values are strings, and an
	 * unknown name gives null.
	 */
	protected Map parameters = new HashMap();
	protected Applet applet;
	protected Frame frame;
	
	public BookKeeperAppletHost()
	{
		parameters.put("WINDOWCLASS", "KeeperWindow");
		parameters.put("WINDOWTITLE", "BookKeeper");
		parameters.put("BUTTONNAME", "Launch Window");
		parameters.put("WIDTH", "150");
		parameters.put("HEIGHT", "50");
		parameters.put("WINDOWWIDTH", "275");
		parameters.put("WINDOWHEIGHT", "325");
	}
	
	public Applet launch()
	{
		applet = new BookKeeperApplet();
		// Must come before init: Applet.getParameter and getAppletContext go through the stub, so
		// calls made during init would fail without it.
		applet.setStub(this);
		frame = new Frame("BookKeeper Applet");
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter()
		{
			// Closing the frame ends the whole JVM; stop and destroy are not called.
			public void windowClosing(WindowEvent e) { System.exit(0); }
		});
		// init runs before pack, so the components it adds count toward the frame's size; start
		// runs once the frame is visible.
		applet.init();
		frame.pack();
		frame.setVisible(true);
		applet.start();
		return applet;
	}
	
	public boolean isActive() { return applet != null; }
	public URL getDocumentBase() { return getCodeBase(); }
	public URL getCodeBase()
	{
		// The current working directory as a URL; getDocumentBase returns the same.
		try { return new File(".").toURI().toURL(); }
		catch (MalformedURLException e) { return null; }
	}
	public String getParameter(String name) { return (String)parameters.get(name); }
	public AppletContext getAppletContext() { return this; }
	public void appletResize(int width, int height)
	{
		// The frame's layout sizes the applet, so a new size takes effect through the preferred
		// size and a re-pack.
		applet.setPreferredSize(new Dimension(width, height));
		if (frame != null) frame.pack();
	}
	
	public AudioClip getAudioClip(URL url) { return null; }
	public Image getImage(URL url) { return applet.getToolkit().getImage(url); }
	public Applet getApplet(String name) { return null; }
	public Enumeration getApplets()
	{
		Vector applets = new Vector();
		applets.add(applet);
		return applets.elements();
	}
	public void showDocument(URL url) { }
	public void showDocument(URL url, String target) { }
	public void showStatus(String status)
	{
		// Status text replaces the frame's title.
		if (frame != null) frame.setTitle(status);
	}
	public void setStream(String key, InputStream stream) { }
	public InputStream getStream(String key) { return null; }
	public Iterator getStreamKeys() { return new Vector().iterator(); }
	
	public static void main(String[] args)
	{
		new BookKeeperAppletHost().launch();
	}
}
