/*
 * Lets the user write feedback and send it as a new mail message. The constructor lays out a
 * label, a wrapping text area that takes the spare space, and a Cancel and a Send button. Send
 * first checks that the desktop can open a mail program. It then hands a mailto URI with subject
 * and body to it, and closes the dialog only if that succeeds, so the text is kept on failure.
 */
import java.awt.Desktop;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.net.URI;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.solrono.doc.ErrorDialog;
import org.solrono.doc.MessageDialog;
import org.solrono.doc.StandardDialog;

/**
 * The user writes feedback here; Send hands it to the desktop's mail program as a new message.
 */
public class FeedbackDialog extends StandardDialog
{
	protected JTextArea feedbackArea;
	protected JButton cancelButn, sendButn;
	
	public FeedbackDialog(String text)
	{
		super(360, 280, new JFrame(), "Send Feedback", false);
		c.insets = new Insets(4, 4, 4, 4);
		// REMAINDER makes the label and then the scroll pane each fill a whole row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.WEST;
		createLabel("Your feedback on " + BookKeeper.name + " " + BookKeeper.version + ":");
		feedbackArea = new JTextArea(text);
		feedbackArea.setLineWrap(true);
		feedbackArea.setWrapStyleWord(true);
		JScrollPane scrollPane = new JScrollPane(feedbackArea);
		c.fill = GridBagConstraints.BOTH;
		c.weightx = c.weighty = 1.0;
		gridBag.setConstraints(scrollPane, c);
		getContentPane().add(scrollPane);
		c.fill = GridBagConstraints.NONE;
		c.weighty = 0.0;
		// RELATIVE puts Cancel next to last in the row, and Send with REMAINDER ends it; the
		// anchors push them to opposite sides.
		c.gridwidth = GridBagConstraints.RELATIVE;
		cancelButn = createButton("Cancel");
		c.anchor = GridBagConstraints.EAST;
		c.gridwidth = GridBagConstraints.REMAINDER;
		sendButn = createButton("Send");
		center();
	}
	
	/**
	 * The message has no address: the user picks one in the mail program.
	 */
	public URI getMailURI()
	{
		// The subject and body are encoded separately and joined as query parameters of a mailto
		// URI with no recipient.
		return URI.create("mailto:?subject=" + encode(BookKeeper.name + " " + BookKeeper.version + " Feedback")
			+ "&body=" + encode(feedbackArea.getText()));
	}
	
	protected static String encode(String text)
	{
		// URLEncoder writes spaces as "+", which a mailto URI would keep literally, so they become
		// %20. A typed "+" is already %2B by then and is left alone. Example: "a b&c" becomes
		// "a+b%26c", then "a%20b%26c".
		return URLEncoder.encode(text, StandardCharsets.UTF_8).replace("+", "%20");
	}
	
	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == cancelButn)
			dispose();
		else if (e.getSource() == sendButn)
		{
			// Checked first, so a platform without mail support gets a message instead of an
			// exception, and the dialog stays open.
			if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.MAIL))
			{
				MessageDialog.showMessage("No mail program can be opened here.");
				return;
			}
			try
			{
				Desktop.getDesktop().mail(getMailURI());
				dispose();
			}
			catch (Exception ex)
			{
				ErrorDialog.showError(ex, "Could not open the mail program.");
			}
		}
	}
}
