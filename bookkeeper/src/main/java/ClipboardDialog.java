/*
 * Shows the clipboard's entries as read-only HTML in a scrolling pane. setupInterface fills the
 * pane from KeeperWindow.getClipboardContents, and update re-reads the clipboard later; it needs
 * setupInterface to have run first, since it writes clipTextArea. Both paths render through
 * getEntryText. A ClipboardAdapter disposes the dialog when its window is closed.
 */
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.solrono.doc.StandardDialog;

public class ClipboardDialog extends StandardDialog {
	protected		JEditorPane		clipTextArea;					// Holds the clip information.
	
	public ClipboardDialog(boolean modal) {
		super(200, 200, new JFrame(), "Clipboard", modal);
	}
	
	protected void setupInterface() {
		super.setupInterface();
		
		this.c.gridwidth = GridBagConstraints.REMAINDER;
		this.c.anchor = GridBagConstraints.NORTH;
		
		EntryVector clipboardEntries = KeeperWindow.getClipboardContents();
		if (clipboardEntries != null) {
			this.clipTextArea = new JEditorPane("text/html", getEntryText(clipboardEntries));
		} else {
			// An empty clipboard still gets an HTML editor, so text set later by update is parsed
			// as HTML.
			this.clipTextArea = new JEditorPane();
			this.clipTextArea.setContentType("text/html");
		}
		this.clipTextArea.setEditable(false);
		this.clipTextArea.setFont(defaultFont);

		// Setting the scroll pane up.
		this.c.insets = new Insets(2, 2, 2, 2);
		this.c.weightx = 1;
		this.c.weighty = 1;
		// Full weights and BOTH fill let the scroll pane take all extra space; horizontal
		// scrolling is never offered.
		this.c.fill = GridBagConstraints.BOTH;
		JScrollPane objScroll = new JScrollPane(this.clipTextArea,
												JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
												JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		this.gridBag.setConstraints(objScroll, this.c);
		getContentPane().add(objScroll);

		addWindowListener(new ClipboardAdapter(this));
	}

	public void update() {
		EntryVector clipboardEntries = KeeperWindow.getClipboardContents();
		this.clipTextArea.setText(getEntryText(clipboardEntries));
	}
	
	public String getEntryText(EntryVector theEntries) {
		String theString = "";
		
		// A null clipboard renders as the empty string, which update then shows as an empty pane.
		if (theEntries == null) {
			return theString;
		}

		for (int i = 0; i < theEntries.size(); i++) {
			// Each entry uses its "Reference" style followed by two newlines, so two entries A and
			// B give A, newline, newline, B, newline, newline.
			theString += theEntries.getEntry(i).styleDisplay("Reference") + Entry.newline + Entry.newline;
		}
		return theString;
	}

	static class ClipboardAdapter extends WindowAdapter {
		private final ClipboardDialog dialog;
		ClipboardAdapter(ClipboardDialog dialog) {
			this.dialog = dialog;
		}
		public void windowClosing(WindowEvent evt) {
			this.dialog.dispose();
		}
	}
}
