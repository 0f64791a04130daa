/*
 * Shows an error as one modal HTML message. Every overload passes to the four-argument form, which
 * escapes the message, the exception text and the suggestion. It joins those present with line
 * breaks.
 */
package org.solrono.doc;

import java.awt.Frame;

import javax.swing.JFrame;

/**
 * Shows an error as a modal message: what went wrong, the exception if there is one, and what to
 * try.
 */
public class ErrorDialog {
	public static void showError(Throwable e, String message) {
		showError(e, message, null, null);
	}

	public static void showError(Throwable e, String message, String suggestion) {
		showError(e, message, suggestion, null);
	}

	public static void showError(Throwable e, String message, Frame parent) {
		showError(e, message, null, parent);
	}

	public static void showError(String message) {
		showError(null, message, null, null);
	}

	public static void showError(String message, String suggestion) {
		showError(null, message, suggestion, null);
	}

	public static void showError(String message, Frame parent) {
		showError(null, message, null, parent);
	}

	protected static void showError(Throwable e, String message, String suggestion, Frame parent) {
		String text = "<html>" + toHtml(message);
		if (e != null) text += "<br>" + toHtml(e.toString());
		if (suggestion != null) text += "<br>" + toHtml(suggestion);
		// Only a JFrame parent is used; any other Frame leaves the dialog without a parent.
		MessageDialog dialog = new MessageDialog(text, parent instanceof JFrame ? (JFrame) parent : null, true);
		dialog.setTitle("Error");
		dialog.show();
	}

	protected static String toHtml(String text) {
		// String.valueOf turns a null message into "null". The "&" is escaped first so the later
		// "&lt;" and "&gt;" are not escaped twice. Example: "x < y & z" becomes "x &lt; y &amp;
		// z".
		return String.valueOf(text).trim().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
			.replace("\n", "<br>");
	}
}
