package org.solrono.applet;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import org.solrono.doc.DocWindow;
import org.solrono.doc.ErrorDialog;

/**
 * Applet showing one button; each press opens a new DocWindow of the class named by WINDOWCLASS
 * from a background thread, and a Choice lists the open windows.
 */
public class Launcher extends Applet implements Runnable, ActionListener, ItemListener {
	// Window launching
	Button launchButn;
	String launchButnName = "Launch Window";
	/**
	 * Set on the event thread by actionPerformed and consumed by run(), which does the actual
	 * window creation.
	 */
	boolean launch = false;
	int width = 150, height = 50;
	
	volatile Thread wThread;
	int wWidth = 275;
	int wHeight = 325;
	String wClass;
	String wTitle;
	
	Vector wVector;
	Choice wMenu;

	public String getAppletInfo() {
		return ("Launcher v1.0 by Sample Author.");
	}

	public void init() {
		String arg;
		
		// Set up the window size
		arg = getParameter("WIDTH");
		// Size parameters go through Integer.valueOf, so a non-numeric value throws
		// NumberFormatException out of init.
		if (arg != null) width = Integer.valueOf(arg).intValue();
		arg = getParameter("HEIGHT");
		if (arg != null) height = Integer.valueOf(arg).intValue();

		arg = getParameter("WINDOWWIDTH");
		if (arg != null) wWidth = Integer.valueOf(arg).intValue();
		arg = getParameter("WINDOWHEIGHT");
		if (arg != null) wHeight = Integer.valueOf(arg).intValue();

		arg = getParameter("WINDOWCLASS");
		if (arg != null) wClass = arg;
		
		arg = getParameter("WINDOWTITLE");
		if (arg != null) wTitle = arg;
		
		arg = getParameter("BUTTONNAME");
		if (arg != null) launchButnName = arg;
		
		// Set up the graphics
		setLayout(new BorderLayout());
		resize(width, height);
		
		launchButn = new Button(launchButnName);
		add("Center", launchButn);
		launchButn.addActionListener(this);
		
		showStatus(getAppletInfo());
		
		// Make the window vector
		wVector = new Vector();
	}

	public void start() {
		wThread = new Thread(this);
		wThread.start();
	}

	public void stop() {
		wThread = null;
	}

	/**
	 * Polls every 100 ms: first creates any pending window, then prunes hidden ones. The loop ends
	 * once stop() has cleared wThread or start() has replaced it.
	 */
	public void run() {
		showStatus(getAppletInfo());

		// Run the thread and do the stuff
		while (Thread.currentThread() == wThread) {
			try {
				// Check if the window needs to be launched
				if (launch) {
					launch = false;
					launchWindow();
				}

				// Check to see if any of the windows in the vector
				// have become invisible.  Remove them if so.
				removeHiddenWindows();
				
				// Sleep for a while
				Thread.currentThread().sleep(100);
			} catch (InterruptedException e) { }
		}

	}

	/* Perform the launch operation */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == launchButn || e.getActionCommand() == "New") {
			launch = true;
		}
	}
	
	/**
	 * Menu positions match wVector positions because updateWindowMenu rebuilds the menu in vector
	 * order after every change.
	 */
	public synchronized void itemStateChanged(ItemEvent e) {
		if (e.getSource() == wMenu) {
			((DocWindow) wVector.get(wMenu.getSelectedIndex())).toFront();
		}
	}
	
	public void launchWindow() {
		// Create the window to use
		DocWindow w = createDocWindow();
		if (w == null) return;
		
		// Add the necessary items to set up the window
		w.addActionListener(this);

		// Set the attributes of the window
		if (wTitle != null && !wTitle.equals("")) {
			// Only the first window gets the bare title. Later ones add the current list size plus
			// one, so with two windows open the next is "Title 3".
			if (wVector.isEmpty()) w.setTitle(wTitle);
			else w.setTitle(wTitle + " " + (wVector.size() + 1));
		}
		
		w.setSize(wWidth, wHeight);

		// Pop up the window
		w.show();
		wVector.add(w);
		
		// Update the menu
		updateWindowMenu();
	}
	
	protected DocWindow createDocWindow() {
		Class wClassObj = null;
		Object temp = null;
		
		// A failed lookup or a failed instance shows its own error and returns null.
		try {
			wClassObj = Class.forName(wClass);
		} catch (Exception e) {
			ErrorDialog.showError(e, "Could not create instance of class: " + wClass);
			return null;
		}

		try {
			temp = wClassObj.newInstance();
		} catch (Exception e) {
			ErrorDialog.showError(e, "Could not create instance of class: " + wClass);
			return null;
		}
		
		// Check to see that the created class is a subclass of DocWindow
		if (!(temp instanceof DocWindow)) {
			ErrorDialog.showError("Class " + wClass + " is not a derived class of DocWindow!\n");
			return null;
		}
		else {
			return (DocWindow) temp;
		}
	}
	
	/**
	 * Rebuilds the menu from scratch rather than editing it, and leaves it out entirely when no
	 * window remains.
	 */
	public void updateWindowMenu() {
		// Remove the menu from the display and delete it
		if (wMenu != null) remove(wMenu);
		
		// If there are no windows remaining, the menu stays removed and
		// is set to null.  Otherwise, we rebuild the menu and add it back
		// to the layout.
		if (wVector.isEmpty()) {
			wMenu = null;
		}
		else {
			wMenu = new Choice();
			
			for (int j = 0; j < wVector.size(); j++) {
				wMenu.addItem(((DocWindow) wVector.get(j)).getTitle());
			}
	
			add("South", wMenu);
			wMenu.addItemListener(this);
		}
		
		validate();
	}
	
	public synchronized void removeHiddenWindows() {
		boolean updateMenu = false;
		
		// Walks backwards so that removing an element does not shift the indices still to be
		// checked.
		for (int i = wVector.size() - 1; i >= 0; i--) {
			if (!((DocWindow) wVector.get(i)).isVisible()) {
				wVector.removeElementAt(i);
				updateMenu = true;
			}
		}
		
		if (updateMenu) updateWindowMenu();
	}
}
