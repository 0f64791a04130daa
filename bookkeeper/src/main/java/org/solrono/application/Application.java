package org.solrono.application;

import com.apple.eio.FileManager;
import com.apple.mrj.MRJFileUtils;

import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.ImageIcon;

import org.solrono.doc.DocWindow;
import org.solrono.doc.ErrorDialog;
import org.solrono.doc.MessageDialog;

/**
 * Base application. A worker thread opens windows when flags are set, drops hidden ones, and exits
 * the VM once every launched window is gone. Subclasses override the setup and settings hooks.
 */
public class Application implements Runnable, ActionListener {
	private static long regNumber = 0;
	private static String regName = "";
	
	private static final double p = 10004719.0;
	private static final double e = 10304852.0;
	protected static String prefPath = "";
	
	public static String name;
	public static String version = "1.0.0";
	
	protected Thread wThread;
	
	// application manager flags
	protected static volatile boolean launch = false;
	protected static volatile boolean open = false;
	protected static volatile boolean launched = false;
	protected static volatile boolean exit = false;
	
	protected static Vector openFiles = new Vector();
	
	// DocWindow variables
	protected static int wWidth = 275;
	protected static int wHeight = 325;
	
	protected long exitDelay = 100;

	public static boolean MACOSX;
	public static boolean WEBSTART;
	
	/**
	 * Order matters: MACOSX must be known before macOSXRegistration, prefPath must be set before
	 * readPrefs, and readPrefs must load regNumber before the check below.
	 */
	public Application() {
		// Check to see if we are running under MRJ
		try {
			MACOSX = (System.getProperty("mrj.version") != null);
		} catch (Exception e) {
			MACOSX = false;
		}
		
		try {
			WEBSTART = (System.getProperty("javawebstart.version") != null);
		} catch (Exception e) {
			WEBSTART = false;
		}

		macOSXRegistration();
		
		setupVersion();
		setupPrefPath();
		setupAppName();
		readPrefs();

		// Check for registration
		if (closeWindow(regNumber - 1234)) {
			// "LAUNCH" only sets launch while no window has been launched yet.
			actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "LAUNCH"));
		}
		else {
			// Register the application
			regNumber = 0;
			regName = null;
			
			RegisterDialog register = new RegisterDialog("Please register your copy of " + name + ":", this, true);
			register.show();
		}
	}
	
	/**
	 * getClass() gives the subclass name, so each subclass keeps its own preferences file. On Mac
	 * the name ends in " Preferences" with a space, elsewhere in "Preferences" without one. With
	 * no user.home the path is relative to the working directory.
	 */
	protected void setupPrefPath() {
		// Get the default file path.
		if (System.getProperty("os.name").startsWith("Mac")) {
			try {
				prefPath = 
					MRJFileUtils.findFolder(
						MRJFileUtils.kPreferencesFolderType).getPath()
						+ System.getProperty("file.separator")
						+ getClass().getName() + " Preferences";
			}
			catch (IOException e) {
				prefPath = "Preferences";
			}
		}
		else {
			String homeDir = System.getProperty("user.home");
			
			if (homeDir != null)
				prefPath = homeDir + System.getProperty("file.separator");
				
			prefPath += getClass().getName() + "Preferences";
		}
	}
	
	protected void setupAppName() {
		name = "Application";
	}
	
	protected void setupVersion() {
	}
	
	protected void setupAppIcon(Image img) {
		// Load the icon image
		MessageDialog.applicationIcon = new ImageIcon(img);
	}
	
	public void start() {
		wThread = new Thread(this);
		
		wThread.start();
	}

	public void run() {
		Thread theThread = Thread.currentThread();
		
		// Ends when exit is set or wThread no longer refers to this thread; either way stop() then
		// calls System.exit.
		for(;!exit && theThread == wThread;) {
			// Check if the window needs to be launched
			if (launch) {
				launch = false;
				
				if (openFiles.isEmpty()) newWindow();
				else {
					while (!openFiles.isEmpty())
						openWindow((File) openFiles.remove(0));
				}
				
				launched = true;
			}
			else if (open) {
				open = false;
				openWindow();
				
				launched = true;
			}
			
			removeHiddenWindows();

			// Waiting for launched keeps the program from quitting before the first window has
			// opened.
			if (launched && DocWindow.wVector.isEmpty()) {
				exit = true;
			}
			
			// Sleep for a while
			try {
				Thread.currentThread().sleep(exitDelay);
			} catch (InterruptedException e) {
				ErrorDialog.showError(e, e.getMessage());
			}
		}
		
		stop();
	}

	public void stop() {
		wThread = null;
		System.exit(0);
	}

	/* Perform the launch operation */
	public void actionPerformed(ActionEvent e) {
		if ((e.getActionCommand() == "LAUNCH" && !launched) || e.getActionCommand() == "New") {
			launch = true;
		}
		else if (e.getActionCommand() == "Open...") {
			open = true;
		}
		else if (e.getActionCommand() == "Quit") {
			dispose();
		}
		else if (e.getActionCommand() == "Enter Registration...") {
			new RegisterDialog("Please enter your registration for " + name + ":", this, true).show();
		}
	}
	
	public void newWindow() {
		DocWindow w = new DocWindow(wWidth, wHeight);
		w.addActionListener(this);
		w.show();
	}
	
	public void openWindow() {
		FileDialog dialog = new FileDialog(new Frame(), "Open", FileDialog.LOAD);
		dialog.show();
		
		// The dialog returns no file name when it is cancelled
		String fileName = dialog.getFile();
		File theFile = (fileName == null) ? null : new File(dialog.getDirectory(), fileName);
		
		if (theFile != null) {
			DocWindow w = new DocWindow(wWidth, wHeight, theFile);
			w.addActionListener(this);
			w.show();
		}
	}
	
	public void openWindow(File file) {
		DocWindow w = new DocWindow(wWidth, wHeight, file);
		w.addActionListener(this);
		w.show();
	}
	
	public synchronized void removeHiddenWindows() {
		for (int i = DocWindow.wVector.size() - 1; i >= 0; i--) {
			// Fullscreen windows are kept even when not showing. The listener is removed so a
			// dropped window sends no further commands here.
			if (!((DocWindow) DocWindow.wVector.get(i)).isShowing() && !((DocWindow) DocWindow.wVector.get(i)).fullscreen) {
				((DocWindow) DocWindow.wVector.get(i)).removeActionListener(this);
				DocWindow.wVector.removeElementAt(i);
			}
		}
	}
	
	public synchronized void dispose() {
		for (int i = DocWindow.wVector.size() - 1; i >= 0; i--) {
			((DocWindow) DocWindow.wVector.get(i)).dispose();
		}
	}

	protected static boolean setRegistrationInfo(long number, String name) {
		if (closeWindow(number - 1234)) {
			regNumber = number;
			regName = name;
			
			return true;
		}

		return false;
	}
	
	/**
	 * Accepts a value only if, after subtracting 5002359, it is at least 1000000000 and an exact
	 * multiple of p. Callers pass the registration number minus 1234.
	 */
	private static boolean closeWindow(double number) {
		number -= 5002359;
		long n = ((long) (number / p));
		
		// Check to see if the value stored is a valid registration number:
		return (number >= 1000000000 && (n * p == number));
	}

	public static String getRegistrationName() {
		return regName;
	}

	public static long getRegistrationNumber() {
		return regNumber;
	}

	/**
	 * Layout is the version string, then the registration block, then subclass settings. readPrefs
	 * reads in the same order, so both sides must change together.
	 */
	public void writePrefs() {
		File theFile;
		DataOutputStream fout;
		
		try {
			theFile = new File(prefPath);
			fout = new DataOutputStream(new FileOutputStream(theFile));
			
			// Write in the version number
			fout.writeUTF(version + "\n");
			
			// Write the registration info:
			writeRegInfo(fout);
			
			// Now write out the preferences of the program itself.
			writeSettings(fout);
			
			fout.close();
			
			// On Mac OS, set the file type
			setPrefFileInfo(theFile);
		}
		catch (IOException e) {
			ErrorDialog.showError(e, e.getMessage());
		}
	}
	
	public void readPrefs() {
		File filein;
		DataInputStream fin;
		
		try {
			filein = new File(prefPath);
			
			// With no file, regNumber stays 0 and the constructor then shows the registration
			// dialog.
			if (!filein.exists()) return;
			
			fin = new DataInputStream(new FileInputStream(filein));
			
			// Read the version string
			fin.readUTF();
			
			// Read the registration info:
			readRegInfo(fin);
			
			// Now read in the preferences of the program itself.
			readSettings(fin);
			
			fin.close();
		}
		catch (IOException e) {
			ErrorDialog.showError(e, "Problems reading preferences file!", "Try deleting the preferences file.");
		}
	}
	
	protected void writeSettings(DataOutputStream fout) throws IOException {
	}
	
	protected void readSettings(DataInputStream fin) throws IOException {
	}
	
	/**
	 * Writes both lengths as longs. Each digit then gets a pair of doubles (name char times e,
	 * digit times name char) while name characters remain, or a single double (digit times e)
	 * after that. Leftover name characters follow as UTF, an empty string when the lengths match.
	 */
	protected void writeRegInfo(DataOutputStream fout) throws IOException {
		String numBuffer = String.valueOf(regNumber);
		String nameBuffer = regName;
		
		fout.writeLong(numBuffer.length());
		fout.writeLong(nameBuffer.length());
		
		for (int i = 0; i < numBuffer.length(); i++) {
			if (i < nameBuffer.length()) {
				fout.writeDouble(nameBuffer.charAt(i) * e);
				fout.writeDouble(((double) numBuffer.charAt(i)) * nameBuffer.charAt(i));
			}
			else {
				fout.writeDouble(numBuffer.charAt(i) * e);
			}
		}
		
		/*
		 *	If there are more characters in the name than the
		 *	registration number, we will write them out here.
		 */
		if (nameBuffer.length() >= numBuffer.length()) {
			fout.writeUTF(nameBuffer.substring(numBuffer.length(), nameBuffer.length()));
		}
	}

	protected void readRegInfo(DataInputStream fin) throws IOException {
		long numLength = fin.readLong();
		long nameLength = fin.readLong();
		String numBuffer = "";
		String nameBuffer = "";
		
		for (int i = 0; i < numLength; i++) {
			if (i < nameLength) {
				// Mirrors writeRegInfo: the decoded name character divides back the second double
				// of each pair.
				char c = (char) ((int) (fin.readDouble() / e));
				
				nameBuffer += c;
				
				c = (char) ((int) (fin.readDouble() / c));
				
				numBuffer += c;
			}
			else {
				char c = (char) ((int) (fin.readDouble() / e));
				
				numBuffer += c;
			}
		}
		
		/*
		 *	If there are more characters in the name than the
		 *	registration number, we will read them out here.
		 */
		if (nameLength >= numLength) nameBuffer += fin.readUTF();
		
		// A corrupted block throws NumberFormatException here, which is not an IOException and so
		// escapes readPrefs.
		regNumber = Long.valueOf(numBuffer).longValue();
		regName = nameBuffer;
	}
	
	protected void setPrefFileInfo(File theFile) throws IOException {
		if (MACOSX)
			FileManager.setFileTypeAndCreator(theFile.getPath(), 0x70726566, 0x3F3F3F3F);
	}
	
	/**
	 * getResource resolves a relative name against the package of the runtime class, so subclasses
	 * look in their own package.
	 */
	public Image getImage(String imageName) {
		try {
			return Toolkit.getDefaultToolkit().getImage(getClass().getResource(imageName));
		}
		catch (NullPointerException e) {
			ErrorDialog.showError("Could not find the image file: " + imageName, "Are the resources in the right place?");
			return null;
		}
	}
	
	public void handleAbout() {
	}
	
	/**
	 * Files wait in openFiles until the worker thread opens each in its own window.
	 */
	public void handleOpenFile(File file) {
		openFiles.add(file);
		launch = true;
	}
	
	public void macOSXRegistration() {
		if (MACOSX) {
			try {
				// Get the AppApplicationAdapter class if it exists
	            Class appApplicationAdapter = Class.forName("org.solrono.application.AppApplicationAdapter");

	            // Prepare the arguments list for this method
	            Class defArgs[] = { Application.class };
	            
	            // Get this method from the AppApplicationAdapter
	            Method registerMethod = appApplicationAdapter.getDeclaredMethod("registerMacOSXApplication", defArgs);
	            
	            // Call this method if it exists
	            if (registerMethod != null) {
	            	// Prepare the arguments list for the calling of this method
	                Object args[] = { this };
	                
	                // Call the registerMethod with these arguments
	                registerMethod.invoke(appApplicationAdapter, args);
	            }
			}
	        catch (NoClassDefFoundError e) {
	            // A class needed by the AppApplicationAdapter is missing
	            ErrorDialog.showError(e + ": This version of Mac OS X does not support the Apple EAWT.", "Application Menu handling has been disabled");
	        }
	        catch (ClassNotFoundException e) {
	            // The AppApplicationAdapter class could not be found
	            ErrorDialog.showError(e, "This version of Mac OS X does not support the Apple EAWT.", "Application Menu handling has been disabled");
	        }
	        catch (Exception e) {
	            // Any other problem loading or calling the AppApplicationAdapter
	            ErrorDialog.showError(e, "Exception while loading the Application Adapter.", "Is the correct version of Mac OS X installed?");
	            e.printStackTrace();
	        }
		}
	}
	
	/**
	 * Packs the first four characters big-endian into an int, so "ABCD" gives 0x41424344. The text
	 * needs at least four characters, and any character above 0xFF spills into the neighbouring
	 * byte.
	 */
	public static int getIntValue(String text) {
		int value = 0;
		
		for (int i = 0; i < 4; i++)
			value |= (text.charAt(i) << (8 * (3 - i)));
		
		return value;
	}

	public static void main(String[] args) {
		Application application;
		boolean argsExist = (args != null && args.length != 0);
		
		application = new Application();
		
		if (argsExist) {
			// Every argument that names an existing file is opened.
			for (int i = 0; i < args.length; i += 1) {
				File aFile = new File(args[i]);
				
				// Skip arguments that are not existing files
				if (aFile.exists()) {
					application.handleOpenFile(aFile);
				}
			}
		}
		
		application.start();
	}
}
