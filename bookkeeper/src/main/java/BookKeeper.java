/*
 * Desktop entry point and event hub. main treats an optional first argument as the application
 * directory and preference path, builds the plugin loader for that directory's Plug-ins folder,
 * constructs the application and opens any later arguments that name existing files. start
 * registers the built-in entry types and styles, loads plugins that may replace them, loads the
 * about images and then runs the superclass start. actionPerformed handles clipboard, manual,
 * feedback and registration commands and passes all others to the superclass.
 */
import com.apple.eio.FileManager;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.solrono.application.Application;
import org.solrono.application.OnlineRegisterDialog;
import org.solrono.application.RegisterDialog;
import org.solrono.doc.MessageDialog;

public class BookKeeper extends Application {
	public static PluginClassLoader				loader;
	protected Image[]									imgs;
	protected static String						appDir;
	public static String							registerPath = "http://bookkeeper.example/register.html";
	ClipboardDialog									clipboard;
	AboutDialog											about;
	
	public BookKeeper() {
		version = "2.0.0b13";
		// Do version check.
		versionCheck();
	}
	
	protected void setupAppName() {
		name = "BookKeeper";
	}
	
	/**
	 * Checks whether this beta has expired.
	 */
	protected boolean versionCheck() {
		// GregorianCalendar months count from zero.
		GregorianCalendar expireDate = new GregorianCalendar(2006, 3, 25);
		
		// Once the current time is past the expiry date, a message is shown and false is returned.
		if (expireDate.before(Calendar.getInstance())) {
			MessageDialog.showMessage("This beta has expired. " +
																"Download the newest version from: " +
																"bookkeeper.example.");
			return false;
		} else return true;
	}
	
	public void start() {
		// Built-in names are registered before loadPlugins, so a plugin can remove the name it
		// overrides.
		EntryDialog.addEntryName("Book");
		EntryDialog.addEntryName("Endnote");
		EntryDialog.addEntryName("Newspaper");
		EntryDialog.addEntryName("Periodical");
		EntryDialog.addEntryName("LitCrit");
		EntryDialog.addEntryName("Note");
		EntryDialog.addEntryName("Web");
		KeeperSettings.addStyle("Reference");
		KeeperSettings.addStyle("Outline");
		loadPlugins();
		loadImages();
		super.start();
	}
	public void newWindow() {
		KeeperWindow w = new KeeperWindow(wWidth, wHeight);

		w.addActionListener(this);
		w.show();
	}
	public void openWindow() {
		FileDialog dialog = new FileDialog(new Frame(), "Open", FileDialog.LOAD);
		dialog.setFilenameFilter(new KeeperFilenameFilter());
		dialog.show();
		// If ==null, then nothing was picked (so throw rest away).
		if (dialog.getFile() != null) {
			// The chosen directory and file name are joined into one full path.
			String fileName = dialog.getDirectory() + dialog.getFile();
			KeeperWindow w = new KeeperWindow(wWidth, wHeight, fileName);
			w.addActionListener(this);
			w.show();
		}
	}
	public void openWindow(File file) {
		KeeperWindow w = new KeeperWindow(wWidth, wHeight, file);
		w.addActionListener(this);
		w.show();
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Show Clipboard")) {
			// The first request creates the dialog, watches it for closing, shows it, fills it and
			// disables the menu item. Later requests only show the same dialog again.
			if (clipboard == null) {
				clipboard = new ClipboardDialog(false);
				clipboard.addWindowListener(new ClipboardListenerAdapter(this));
				clipboard.show();
				clipboard.update();
				// Disallow showing clipboard.
				KeeperMenuBar.setShowClipboardEnabled(false);
			} else clipboard.show();
		} else if (e.getActionCommand().equals("COPY")) {
			// Refreshes an open clipboard so it reflects the copy.
			if (clipboard != null) clipboard.update();
		} else if (e.getActionCommand().startsWith("Manual")) {
			showAboutDialog("Manual");
		} else if (e.getActionCommand().startsWith("Send Feedback")) {
			new FeedbackDialog("").show();
		} else if (e.getActionCommand().equals("Enter Registration...")) {
			// Under WEBSTART the online register dialog, given registerPath, is used; otherwise
			// the plain one.
			if (WEBSTART)	new OnlineRegisterDialog(registerPath, "Please enter your registration for " + name + ":", this, true).show();
			else new RegisterDialog("Please enter your registration for " + name + ":", this, true).show();
		} else super.actionPerformed(e);
	}
	
	public static class ClipboardListenerAdapter extends WindowAdapter {
		private final BookKeeper application;
		
		public ClipboardListenerAdapter(BookKeeper application) {
			this.application = application;
		}

		/**
		 * Override the default method.
		 */
		public void windowClosed(WindowEvent e) {
			// Only the clipboard window re-enables Show Clipboard. The clipboard field keeps the
			// dialog, so later requests reuse it.
			if (e.getWindow() == application.clipboard)
				KeeperMenuBar.setShowClipboardEnabled(true);
		}
	}

	public void showAboutDialog(String title) {
		// Without loaded images no about dialog is shown.
		if (imgs == null) return;
		String message;
		if (getRegistrationName() != null)	message = "Registered to: " + getRegistrationName();
		else message = "Unregistered Version";
		
		// The dialog is built once, so its message is fixed at first display.
		if (about == null) about = new AboutDialog(message, imgs, title, false);
		about.show();
	}
	protected void setPrefFileInfo(File theFile) throws IOException {
		// File type and creator codes are set only on macOS.
		if (MACOSX) FileManager.setFileTypeAndCreator(theFile.getPath(), 0x70726566, 0x424B6570);
	}
	
	/**
	 * Loads plugins from the plugin path.
	 */
	public void loadPlugins() {
		String curDirStr = getPluginDirectory();
		File pluginDir = new File(curDirStr);
		
		// A missing plugin folder is skipped without any message.
		if (!pluginDir.exists() || !pluginDir.isDirectory())
			// Do not announce
			return;
		// Get the elements.
		String[] fileList = pluginDir.list();
		
		for (int i = 0; i < fileList.length; i ++) {
			// Only .class files not ending in Panel.class are treated as entry types. Removing six
			// characters turns "Foo.class" into "Foo".
			if (fileList[i].endsWith(".class") && !fileList[i].endsWith("Panel.class")) {
				// Strip the ".class" extension.
				String className = fileList[i].substring(0, fileList[i].length() - 6);
				// attempt to load the entry type.
				Object temp = loader.loadPlugin(className);
				// If temp == null, then don't worry. 
				if (temp instanceof Entry) {
					// Replace the entry type this plugin overrides.
					EntryDialog.removeEntryName(((Entry)temp).overrides);
					EntryDialog.addEntryName(className);
				}
			}
		}
	}

	
	/**
	 * Creates 2 images.
	 */
	public void loadImages() {
		// Images load only once.
		if (imgs == null) {
		 	imgs = new Image[2];
		 	imgs[0] = getImage("about.gif");
		 	imgs[1] = getImage("about1.gif");
		 }
	}
		
	public Image getImage(String imageName) {
		// Image names are resolved under "Resources/".
		return super.getImage("Resources/" + imageName);
	}
	public static String getPluginDirectory() {
		// Falls back to the working directory. The result ends with a separator; for example,
		// "/apps/bk" gives "/apps/bk/Plug-ins/".
		if (appDir == null) appDir = System.getProperty("user.dir");
		return  appDir + System.getProperty("file.separator") + "Plug-ins" + System.getProperty("file.separator");
	}

	public void handleAbout() {
		showAboutDialog("About BookKeeper");
	}

	/**
	 * Start the application.
	 */
	public static void main(String[] args) {
		// If StandAlone, 0 index should be ignored.
		boolean argsExist = args != null && args.length != 0;
		// The first argument is the application directory, not a file.
		if (argsExist) {
			appDir = args[0];
			prefPath = appDir + System.getProperty("file.separator");
		}
		// Created after appDir is set, so the loader uses the directory given as the argument.
		loader = new PluginClassLoader(getPluginDirectory());
		BookKeeper application = new BookKeeper();
		if (argsExist) {
			for (int i = 1; i < args.length; i ++) {
				File aFile = new File(args[i]);
				// Paths that do not exist are skipped silently.
				if (aFile.exists()) application.handleOpenFile(aFile);
			}
		}
		application.start();
	}
}
