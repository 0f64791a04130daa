/*
 * Builds a Swing menu bar on top of DocMenuBar: setupInterface runs the base setup, then adds View
 * and Help menus. The overridden setupFileMenu and setupEditMenu build File and Edit menus with
 * export, print and clipboard items. Every item comes from the inherited createMenuItem or
 * createAccMenuItem, and the View and Help menus also get the shared listener. The static setters
 * reach each KeeperMenuBar in the inherited menubars list, so clipboard state shows in all windows
 * at once.
 */
import java.awt.Event;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.solrono.application.Application;
import org.solrono.doc.DocMenuBar;

public class KeeperMenuBar extends DocMenuBar
{
	protected JMenu view, help;
	protected JMenuItem 
		fileExportText, fileExportHTML, filePrint, 
		editCopy, editPaste, editSelectAll, editShowClipboard,
		viewList, viewHierarchy, viewSortByAuthor, viewSortByTitle,
		helpManual, helpRegister, helpFeedback;
	protected boolean showFileOptions = true;

	public KeeperMenuBar(ActionListener aListener)
	{
		super(aListener);
	}
	public KeeperMenuBar(ActionListener aListener, boolean fileOptions)
	{
		// Assigned before setupInterface, because setupFileMenu and setupHelpMenu return early
		// when it is false.
		showFileOptions = fileOptions;
		setupInterface(aListener);
	}
	
	public void setupInterface(ActionListener aListener)
	{
		super.setupInterface(aListener);
		setupViewMenu();
		setupHelpMenu();
	}
	public void setupFileMenu()
	{
		// Without file options no File menu is built, so fileExportText, fileExportHTML and
		// filePrint stay null.
		if(!showFileOptions) return;
		// initialize file menu
		file = new JMenu("File", true);
		
		fileNew = createAccMenuItem("New", KeyEvent.VK_N);
		fileOpen = createAccMenuItem("Open...", KeyEvent.VK_O);
		fileClose = createAccMenuItem("Close", KeyEvent.VK_W);
		
		fileSave = createAccMenuItem("Save", KeyEvent.VK_S);
		fileSaveAs = createMenuItem("Save As...");
		// Save As uses Shift plus the platform menu shortcut key, e.g. Shift+Command+S on Mac OS X
		// or Shift+Ctrl+S on Windows.
		fileSaveAs.setAccelerator(KeyStroke.getKeyStroke(
			KeyEvent.VK_S, Event.SHIFT_MASK | Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		fileExportText = createAccMenuItem("Export as TEXT...", KeyEvent.VK_T);
		fileExportHTML = createAccMenuItem("Export as HTML...", KeyEvent.VK_X);
		filePrint = createAccMenuItem("Print...", KeyEvent.VK_P);
		fileQuit = createAccMenuItem("Quit", KeyEvent.VK_Q);
		
		// add elements to file menu
		add(file);
		file.add(fileNew);
		file.add(fileOpen);
		file.add(fileClose);
		
		file.addSeparator();
		file.add(fileSave);
		file.add(fileSaveAs);
		
		file.addSeparator();
		file.add(fileExportText);
		file.add(fileExportHTML);
		
		file.addSeparator();
		file.add(filePrint);
		
		// fileQuit is created either way but only added to the menu off Mac OS X.
		if(!Application.MACOSX)
		{
			file.addSeparator();
			file.add(fileQuit);
		}
	}
	public void setupEditMenu()
	{
		// initialize edit menu
		edit = new JMenu("Edit", true);
		
		editCopy = createAccMenuItem("Copy", KeyEvent.VK_C);
		editPaste = createAccMenuItem("Paste", KeyEvent.VK_V);
		editSelectAll = createAccMenuItem("Select All", KeyEvent.VK_A);
		editShowClipboard = createMenuItem("Show Clipboard");
		editSettings = createMenuItem("Settings...");
		
		// Copy and Select All start disabled until setCopyEnabled or setSelectAllEnabled turns
		// them on. Paste starts enabled only when the shared KeeperWindow clipboard exists and
		// holds contents.
		editCopy.setEnabled(false);
		editPaste.setEnabled(KeeperWindow.clipboard != null && KeeperWindow.clipboard.getContents(this) != null);
		editSelectAll.setEnabled(false);
		
		// add elements to edit menu
		add(edit);
		edit.add(editCopy);
		edit.add(editPaste);
		edit.add(editSelectAll);
		edit.add(editShowClipboard);
		edit.addSeparator();
		edit.add(editSettings);
	}
	public void setupViewMenu()
	{
		view = new JMenu("View",true);
		view.addActionListener(listener);
		
		viewList = createMenuItem("as List");
		viewHierarchy = createMenuItem("as Hierarchy");
		viewSortByAuthor = createMenuItem("Sort by Author");
		viewSortByTitle = createMenuItem("Sort by Title");
		
		add(view);
		view.add(viewList);
		view.add(viewHierarchy);
		view.addSeparator();
		view.add(viewSortByAuthor);
		view.add(viewSortByTitle);
	}
	public void setupHelpMenu()
	{
		if(!showFileOptions) return;
		// initialize help menu
		help = new JMenu("Help",true);
		helpManual = createAccMenuItem("Manual...", KeyEvent.VK_M);
		helpRegister = createAccMenuItem("Enter Registration...", KeyEvent.VK_R);
		helpFeedback = createAccMenuItem("Send Feedback...", KeyEvent.VK_F);
		
		add(help);
		help.add(helpManual);
		help.addSeparator();
		help.add(helpRegister);
		help.add(helpFeedback);
		help.addActionListener(listener);
	}
	
	public void setCopyEnabled(boolean enable)
	{ editCopy.setEnabled(enable); }
	/**
	 * Static because the clipboard is shared: the flag goes to each KeeperMenuBar in menubars,
	 * other menu bars are skipped, and a null list does nothing.
	 */
	public static void setPasteEnabled(boolean enable)
	{
		if(menubars != null)
		for(int i = 0; i < menubars.size(); i++)
		{
			if(menubars.get(i) instanceof KeeperMenuBar)
			{
				((KeeperMenuBar)menubars.get(i)).editPaste.setEnabled(enable);
			}
		}
	}
	public void setSelectAllEnabled(boolean enable)
	{ editSelectAll.setEnabled(enable); }
	public static void setShowClipboardEnabled(boolean enable)
	{
		if(menubars != null)
		for(int i = 0; i < menubars.size(); i++)
		{
			if(menubars.get(i) instanceof KeeperMenuBar)
			{
				((KeeperMenuBar)menubars.get(i)).editShowClipboard.setEnabled(enable);
			}
		}
	}
}
