package org.solrono.doc;

import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Menu bar of a DocWindow. Every item sends its label as its action command to the listener.
 */
public class DocMenuBar extends JMenuBar {
	/** Every menu bar set up so far, so that static setters can reach all windows. */
	public static Vector menubars = new Vector();

	protected ActionListener listener;
	protected JMenu file, edit;
	protected JMenuItem fileNew, fileOpen, fileClose, fileSave, fileSaveAs, fileQuit, editSettings;

	/**
	 * Builds nothing, so that a subclass can set its own fields before it calls setupInterface.
	 */
	public DocMenuBar() {
	}

	public DocMenuBar(ActionListener aListener) {
		setupInterface(aListener);
	}

	public void setupInterface(ActionListener aListener) {
		listener = aListener;
		menubars.add(this);
		setupFileMenu();
		setupEditMenu();
	}

	/**
	 * The commands DocWindow and Application handle.
	 */
	public void setupFileMenu() {
		file = new JMenu("File", true);

		fileNew = createAccMenuItem("New", KeyEvent.VK_N);
		fileOpen = createAccMenuItem("Open...", KeyEvent.VK_O);
		fileClose = createAccMenuItem("Close", KeyEvent.VK_W);
		fileSave = createAccMenuItem("Save", KeyEvent.VK_S);
		fileSaveAs = createMenuItem("Save As...");
		fileQuit = createAccMenuItem("Quit", KeyEvent.VK_Q);

		add(file);
		file.add(fileNew);
		file.add(fileOpen);
		file.add(fileClose);
		file.addSeparator();
		file.add(fileSave);
		file.add(fileSaveAs);
		file.addSeparator();
		file.add(fileQuit);
	}

	/**
	 * A plain document has nothing to edit; subclasses build their Edit menu here.
	 */
	public void setupEditMenu() {
	}

	public JMenuItem createMenuItem(String label) {
		JMenuItem item = new JMenuItem(label);
		item.setActionCommand(label);
		item.addActionListener(listener);
		return item;
	}

	/**
	 * The shortcut is the key with the platform's menu shortcut modifier, Command or Ctrl.
	 */
	public JMenuItem createAccMenuItem(String label, int key) {
		JMenuItem item = createMenuItem(label);
		item.setAccelerator(KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMaskEx()));
		return item;
	}
}
