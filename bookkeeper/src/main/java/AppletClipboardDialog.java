/*
 * Shows the shared clipboard entries as read-only text, with a choice between plain text and HTML
 * output. setupInterface builds the choice and the text area and fills the area from
 * KeeperWindow.getClipboardContents. A change of choice stores the new outputType and calls
 * update, which reads the clipboard again and renders every entry.
 */
import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

import org.solrono.doc.StandardDialog;

public class AppletClipboardDialog extends StandardDialog implements ItemListener {
	protected TextArea		clipTextArea;
	protected Choice		outputChoice;
	protected String		outputType;
	
	public AppletClipboardDialog(boolean modal) {
		super(200, 225, new JFrame(), "Clipboard", modal);
	}
	protected void setupInterface() {
		super.setupInterface();
		// Must be set before getEntryText runs below, because that method calls outputType.equals
		// for each entry and would fail on a null value.
		outputType = "text";
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTH;
		EntryVector clipboardEntries = KeeperWindow.getClipboardContents();
		c.fill = GridBagConstraints.NONE;
		outputChoice = new Choice();
			outputChoice.add("text");
			outputChoice.add("HTML");
		outputChoice.select(outputType);
		outputChoice.addItemListener(this);
		gridBag.setConstraints(outputChoice, c);
		getContentPane().add(outputChoice);
		clipTextArea = new TextArea(getEntryText(clipboardEntries), 10, 15, TextArea.SCROLLBARS_VERTICAL_ONLY);
		clipTextArea.setEditable(false);
		clipTextArea.setFont(defaultFont);
		c.insets = new Insets(2, 2, 2, 2);
		c.weighty = 1.0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.BOTH;
		gridBag.setConstraints(clipTextArea, c);
		getContentPane().add(clipTextArea);
		addWindowListener(new ClipboardAdapter(this));
	}
	/**
	 * Handle ItemEvents.
	 */
	public void itemStateChanged(ItemEvent e) {
		// Ignores events with no selected item, so outputType is never set to null.
		if (e.getSource() == outputChoice && outputChoice.getSelectedItem() != null) {
			outputType = outputChoice.getSelectedItem();
			update();
		}
	}
	/**
	 * Always reads the clipboard afresh, so calling it after a copy shows the new contents.
	 */
	public void update() {
		EntryVector clipboardEntries = KeeperWindow.getClipboardContents();
		clipTextArea.setText(getEntryText(clipboardEntries));
	}
	/**
	 * Concatenates the entries in order, each followed by two Entry.newline strings. For example,
	 * two entries give first, blank line, second, blank line. An empty vector returns an empty
	 * string.
	 */
	public String getEntryText(EntryVector entries) {
		String text = "";
		
		for (int i = 0; i < entries.size(); i ++) {
			// Any type other than "text", such as "HTML", uses styleDisplay; both render in the
			// "Reference" style.
			if (outputType.equals("text"))
				text += entries.getEntry(i).display("Reference") + Entry.newline + Entry.newline;
			else	text += entries.getEntry(i).styleDisplay("Reference") + Entry.newline + Entry.newline;
		}
		return text;
	}
	static class ClipboardAdapter extends WindowAdapter {
	    private final AppletClipboardDialog dialog;

	    ClipboardAdapter(AppletClipboardDialog dialog) {
	        this.dialog = dialog;
	    }

	    public void windowClosing(WindowEvent e) {
	        dialog.dispose();
	    }
	}
}
