/*
 * Applet version of the launcher. start runs the superclass start first and then registers the
 * same built-in entry types and styles, without loading plugins. launchWindow sets
 * KeeperWindow.inApplet before launching and refreshes the window menu afterwards. The clipboard
 * commands work as in the desktop application but use AppletClipboardDialog, which is created
 * once, with Show Clipboard disabled while it is open and re-enabled when it closes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import org.solrono.applet.Launcher;

public class BookKeeperApplet extends Launcher {
	AppletClipboardDialog	clipboard;
	
	public String getAppletInfo() {
		return "BookKeeper by Sam Example.";
	}
	public void start() {
		super.start();
		EntryDialog.addEntryName("Book");
		EntryDialog.addEntryName("Endnote");
		EntryDialog.addEntryName("Newspaper");
		EntryDialog.addEntryName("Periodical");
		EntryDialog.addEntryName("LitCrit");
		EntryDialog.addEntryName("Note");
		EntryDialog.addEntryName("Web");
		KeeperSettings.addStyle("Reference");
		KeeperSettings.addStyle("Outline");
	}
	/**
	 * Launch a new application window.
	 */
	public void launchWindow() {
		// Set before super.launchWindow, so the flag is already in effect during that call.
		KeeperWindow.inApplet = true;
		super.launchWindow();
		// Refresh the window menu.
		updateWindowMenu();
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Show Clipboard")) {
			// The first request builds and fills the dialog and disables the menu item. Later
			// requests only show it again.
			if (clipboard == null) {
				clipboard = new AppletClipboardDialog(false);
				clipboard.addWindowListener(new ClipboardListenerAdapter(this));
				clipboard.show();
				clipboard.update();
				// Disallow showing clipboard.
				KeeperMenuBar.setShowClipboardEnabled(false);
			} else clipboard.show();
		} else if (e.getActionCommand().equals("COPY")) {
			// Refreshes the clipboard dialog, if one exists, after a copy.
			if (clipboard != null) clipboard.update();
		} else super.actionPerformed(e);
	}

	public static class ClipboardListenerAdapter extends WindowAdapter {
		private final BookKeeperApplet applet;
		
		public ClipboardListenerAdapter(BookKeeperApplet applet) {
			this.applet = applet;
		}

		/**
		 * Override the default method.
		 */
		public void windowClosed(WindowEvent e) {
			// Only the clipboard dialog's closing re-enables the menu item.
			if (e.getWindow() == applet.clipboard)
				KeeperMenuBar.setShowClipboardEnabled(true);
		}
	}
}
