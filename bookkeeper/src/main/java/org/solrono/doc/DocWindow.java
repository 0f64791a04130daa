package org.solrono.doc;

import java.awt.AWTEventMulticaster;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * A document window. It handles Save, Save As... and Close itself and hands every other command
 * on to its action listener.
 */
public class DocWindow extends JFrame implements ActionListener {
	/** Every window made so far; the application drops those no longer showing. */
	public static Vector wVector = new Vector();
	/** Set when the windows run inside an applet. */
	public static boolean inApplet = false;

	/** Kept even when not showing. */
	public boolean fullscreen = false;

	protected String name = "Untitled";
	protected File directory;
	protected File file;
	protected DocSettings settings;
	protected DocMenuBar mb;
	protected boolean dirty = false;
	protected ActionListener actionListener;
	protected GridBagConstraints c;
	protected GridBagLayout gridBag;

	public DocWindow() {
		this(275, 325);
	}

	public DocWindow(int width, int height) {
		setSize(width, height);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		wVector.add(this);
		setupInterface();
		setupMenuBar();
		setupTitle();
		center();
	}

	public DocWindow(int width, int height, String fileName) {
		this(width, height, new File(fileName));
	}

	public DocWindow(int width, int height, File aFile) {
		this(width, height);
		readFile(aFile);
		setFile(aFile);
	}

	public void setupInterface() {
		gridBag = new GridBagLayout();
		c = new GridBagConstraints();
		getContentPane().setLayout(gridBag);
		settings = new DocSettings();
	}

	public void setupMenuBar() {
		mb = new DocMenuBar(this);
		setJMenuBar(mb);
	}

	public void setupTitle() {
		setTitle(name);
	}

	public void center() {
		setLocationRelativeTo(null);
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	public void setSettings(DocSettings aSettings) {
		settings = aSettings;
	}

	/**
	 * The document now lives in aFile: the title shows its name.
	 */
	protected void setFile(File aFile) {
		file = aFile;
		name = aFile.getName();
		directory = aFile.getAbsoluteFile().getParentFile();
		setupTitle();
	}

	public void writeFile(File fileout) {
		try {
			DataOutputStream fout = new DataOutputStream(new FileOutputStream(fileout));
			settings.write(fout);
			fout.close();
		} catch (IOException e) {
			ErrorDialog.showError(e, "Problems writing file!", this);
		}
	}

	public void readFile(File filein) {
		try {
			DataInputStream fin = new DataInputStream(new FileInputStream(filein));
			settings.read(fin);
			fin.close();
		} catch (IOException e) {
			ErrorDialog.showError(e, "Problems reading file!", this);
		}
	}

	/**
	 * Returns false when the user cancels the file dialog.
	 */
	public boolean save() {
		if (file == null) return saveAs();
		writeFile(file);
		dirty = false;
		return true;
	}

	public boolean saveAs() {
		FileDialog dialog = new FileDialog(this, "Save As", FileDialog.SAVE);
		if (directory != null) dialog.setDirectory(directory.getPath());
		dialog.setFile(name);
		dialog.show();
		if (dialog.getFile() == null) return false;
		File fileout = new File(dialog.getDirectory(), dialog.getFile());
		writeFile(fileout);
		setFile(fileout);
		dirty = false;
		return true;
	}

	public void close() {
		dispose();
	}

	/**
	 * Close and Quit both come here. Asks whether to save a changed document first; Cancel keeps
	 * the window open. A window in an applet has nothing to save with, so it closes at once.
	 */
	public void dispose() {
		if (dirty && !inApplet && isDisplayable()) {
			int answer = JOptionPane.showConfirmDialog(this, "Save changes to \"" + name + "\"?", getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION);
			if (answer == JOptionPane.CANCEL_OPTION || answer == JOptionPane.CLOSED_OPTION) return;
			if (answer == JOptionPane.YES_OPTION && !save()) return;
		}
		super.dispose();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getActionCommand().equals("Save")) save();
		else if (e.getActionCommand().equals("Save As...")) saveAs();
		else if (e.getActionCommand().equals("Close")) close();
		else if (actionListener != null) actionListener.actionPerformed(e);
	}

	protected void processWindowEvent(WindowEvent e) {
		super.processWindowEvent(e);
		if (e.getID() == WindowEvent.WINDOW_CLOSING) close();
	}
}
