/*
 * Exercises an entries window holding a Book at index 0 and a Note at index 1 that takes the Book
 * as its source. Editing keeps that link, and deleting a source asks first, then removes its notes
 * too. The tests also cover saving and reopening, the ask-to-save prompt on Close and Quit, text
 * and HTML export, copy and paste between windows with the clipboard dialog, settings, and views
 * and sorting. Modal prompts are answered through Gui.answer, which queues the button to press.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The buttons and menus of an entries window.
 */
class KeeperWindowTest {
	KeeperWindow w;
	Book book;
	Note note;

	@BeforeEach
	void windowWithABookAndANoteOnIt() {
		w = TestBookKeeper.window();
		book = new Book(EntryTypesTest.names("Jane", "Doe"), "A Book", "Pub", "Boston", 1999);
		note = new Note("Remark", 0, "Said so", "12-15");
		Gui.edt(() -> {
			w.addEntry(book);
			w.addEntry(note);
		});
	}

	/**
	 * The title style is static and the settings test changes it, so it is reset to UNDERLINE
	 * after each test.
	 */
	@AfterEach
	void close() {
		Gui.closeAll(EntryDialog.class);
		Gui.closeAll(KeeperSettingsDialog.class);
		Gui.closeAll(KeeperWindow.class);
		Entry.setTitleStyle(Entry.UNDERLINE);
	}

	/**
	 * Opens Settings through the menu and returns the first settings dialog showing.
	 */
	static KeeperSettingsDialog settings(KeeperWindow w) {
		Gui.menu(w, "Settings...");
		return Gui.showing(KeeperSettingsDialog.class).get(0);
	}

	@Test
	void editReplacesAnEntryAndKeepsItsNotesAndDeletingASourceAsksFirst() {
		Gui.edt(() -> w.entriesList.setSelectedIndex(0));
		Gui.click(w.editButn);
		EntryDialog d = Gui.showing(EntryDialog.class).get(0);
		assertEquals("Edit Entry", d.getTitle());
		Gui.edt(() -> EntryDialogTest.card(d).title.setText("Renamed"));
		Gui.click(d.generateButn);
		assertEquals("Renamed", w.entries.getEntry(0).title);
		// The edited Book replaces the original at index 0, and the Note now points at the
		// replacement.
		assertEquals(w.entries.getEntry(0), note.getSourceEntry());

		Gui.edt(() -> w.entriesList.setSelectedIndex(0));
		// Cancel on the warning about references leaves both entries; the next OK deletes the Book
		// along with its Note.
		Gui.answer("Cancel");
		Gui.click(w.deleteButn);
		assertTrue(Gui.wasAnswered("will remove its references"));
		assertEquals(2, w.entries.size());
		Gui.answer("OK");
		Gui.click(w.deleteButn);
		assertEquals(0, w.entries.size());

		// With the Book Other at 0 and Source at 1, Notes are added at different selections. After
		// the entry at index 3 is deleted, two entries remain and index 1 reads "1. Third".
		Book other = new Book(new NameVector(), "Other", "", "", 0), source = new Book(new NameVector(), "Source", "", "", 0);
		Gui.edt(() -> {
			w.addEntry(other);
			w.addEntry(source);
			w.entriesList.setSelectedIndex(0);
			w.addEntry(new Note("First", 1, "", ""));
			w.addEntry(new Note("Second", 2, "", ""));
			w.entriesList.setSelectedIndex(3);
			w.addEntry(new Note("Third", 0, "", ""));
			w.entriesList.setSelectedIndex(3);
		});
		Gui.answer("OK");
		Gui.click(w.deleteButn);
		assertEquals(2, w.entries.size());
		assertEquals("1. Third", w.displayEntryAt(1));
	}

	@Test
	void aSavedDocumentReopensUnchangedAndSaveWritesToItsFile() throws Exception {
		File file = new File(Files.createTempDirectory("save").toFile(), "doc.bok");
		Gui.edt(() -> w.writeFile(file));
		KeeperWindow reopened = Gui.edt(() -> new KeeperWindow(275, 325, file));
		// A window opened on a file is titled by the file's name.
		assertEquals("BookKeeper: doc.bok", reopened.getTitle());
		assertEquals(w.styleDisplayEntryAt(0), reopened.styleDisplayEntryAt(0));
		assertEquals(w.styleDisplayEntryAt(1), reopened.styleDisplayEntryAt(1));
		assertEquals(reopened.entries.getEntry(0), ((Note) reopened.entries.getEntry(1)).getSourceEntry());

		Gui.edt(() -> reopened.addEntry(new Book(new NameVector(), "Second", "", "", 0)));
		// Save writes back to the file the window was opened from, which a third reopening shows
		// with three entries.
		Gui.menu(reopened, "Save");
		assertEquals(3, Gui.edt(() -> new KeeperWindow(275, 325, file)).entries.size());
	}

	@Test
	void closeAndQuitAskToSaveAChangedDocument() {
		// Cancel on the save prompt keeps the window open for both Close and Quit; only No lets
		// Close go ahead.
		Gui.answer("Cancel");
		Gui.menu(w, "Close");
		assertTrue(Gui.wasAnswered("Save changes to \"Untitled\"?"));
		assertTrue(w.isShowing());
		Gui.answered.clear();
		Gui.answer("Cancel");
		Gui.menu(w, "Quit");
		assertTrue(Gui.wasAnswered("Save changes to \"Untitled\"?"));
		assertTrue(w.isShowing());
		Gui.answer("No");
		Gui.menu(w, "Close");
		assertFalse(w.isShowing());
	}

	@Test
	void exportsTextAndHtmlAsTheSettingsSay() throws Exception {
		StringWriter text = new StringWriter(), html = new StringWriter();
		w.writeText(text);
		w.writeHtml(html);
		// Each exported entry ends with two newlines, and the Note is shown numbered under its
		// Book's text.
		assertEquals("Doe, Jane. A Book. Boston: Pub, 1999." + Entry.newline + Entry.newline
			+ "1. Remark-Said so (12-15)" + Entry.newline + Entry.newline, text.toString());
		assertTrue(html.toString().startsWith("<HTML><HEAD><TITLE>Untitled</TITLE></HEAD>"));
		assertTrue(html.toString().contains("<DIV><A NAME=\"A Book\"></A>Doe, Jane. <U>A Book</U>. Boston: Pub, 1999.</DIV>"));

		KeeperSettingsDialog d = settings(w);
		Gui.edt(() -> {
			// With "Book entries only" and a column width of 12, the Note is left out. The Book's
			// text is broken after spaces, as Entry.formatWrap does.
			d.exportJComboBox.setSelectedItem("Book entries only");
			d.columnWidthBox.setSelected(true);
			d.columnWidthField.setText("12");
		});
		Gui.click(d.okButn);
		StringWriter books = new StringWriter();
		w.writeText(books);
		assertEquals(String.join(Entry.newline, "Doe, Jane. A ", "Book. ", "Boston: Pub, ", "1999.", "", ""),
			books.toString());
	}

	@Test
	void copyPastesIntoAnotherWindowAndTheClipboardDialogFollowsCopies() {
		Gui.menu(w, "Select All");
		Gui.menu(w, "Copy");
		// Select All then Copy puts both entries on the shared clipboard as text. Pasting them
		// elsewhere relinks the copied Note to the copied Book.
		assertTrue(Gui.edt(() -> KeeperWindow.clipboard.getData(DataFlavor.stringFlavor)).toString().contains("1. Remark"));
		KeeperWindow other = TestBookKeeper.window();
		Gui.menu(other, "Paste");
		assertEquals(2, other.entries.size());
		assertEquals(other.entries.getEntry(0), ((Note) other.entries.getEntry(1)).getSourceEntry());

		// While the shared clipboard dialog shows, the other window's Show Clipboard is disabled;
		// it is enabled again after the dialog is disposed.
		Gui.menu(w, "Show Clipboard");
		ClipboardDialog clipboard = TestBookKeeper.shared().clipboard;
		Gui.until("the clipboard", clipboard::isShowing);
		assertTrue(clipboard.clipTextArea.getText().contains("A Book"));
		assertFalse(Gui.menuItem(other.getJMenuBar(), "Show Clipboard").isEnabled());
		Gui.edt(() -> w.entriesList.setSelectedIndex(1));
		Gui.menu(w, "Copy");
		// Copying only the Note replaces the dialog's text.
		assertFalse(clipboard.clipTextArea.getText().contains("A Book"));
		assertTrue(clipboard.clipTextArea.getText().contains("Remark"));
		Gui.edt(clipboard::dispose);
		Gui.until("Show Clipboard enabled", () -> Gui.menuItem(other.getJMenuBar(), "Show Clipboard").isEnabled());
	}

	@Test
	void settingsApplyAtOnceAndAreSavedInTheDocument() throws Exception {
		KeeperSettingsDialog d = settings(w);
		Gui.edt(() -> {
			d.styleJComboBox.setSelectedItem("Outline");
			d.titleStyleJComboBox.setSelectedIndex(1);
			d.dateStyleJComboBox.setSelectedItem("mmmmmm dd yyyy");
			d.fontSizeJComboBox.setSelectedItem("18");
			// Turning on automatic sorting enables the sort method combo.
			d.sortAutoBox.setSelected(true);
		});
		assertTrue(d.sortMethodComboBox.isEnabled());
		Gui.edt(() -> d.sortMethodComboBox.setSelectedItem("title"));
		Gui.click(d.okButn);

		assertEquals(18, w.entriesList.getFont().getSize());
		assertTrue(w.styleDisplayEntryAt(0).contains("<I>A Book</I>"));
		// Outline style numbers the Note with a Roman numeral after its '>' prefix.
		assertTrue(w.displayEntryAt(1).startsWith(">I. Remark"), w.displayEntryAt(1));
		KeeperWindow plain = Gui.edt(() -> new KeeperWindow(275, 325));
		Gui.edt(() -> {
			plain.addEntry(book);
			plain.addEntry(new Periodical(new NameVector(), "Dated", "Monthly", new Date(1, 2, 2003), "5"));
		});
		// The drawings of w and of a new window are taken in one event-thread call. The new window
		// still underlines titles and shows dates as "Feb. 1 2003", so w's settings do not carry
		// over.
		String[] drawnAfterW = Gui.edt(() -> new String[] { w.styleDisplayEntryAt(0), plain.styleDisplayEntryAt(0),
			w.displayEntryAt(0), plain.displayEntryAt(1) });
		assertTrue(drawnAfterW[1].contains("<U>A Book</U>"), drawnAfterW[1]);
		assertTrue(drawnAfterW[3].contains("Feb. 1 2003"), drawnAfterW[3]);

		File file = new File(Files.createTempDirectory("settings").toFile(), "settings.bok");
		Gui.edt(() -> w.writeFile(file));
		// Reopening the file shows the chosen settings in its settings dialog, with view
		// "hierarchy" and font "Default".
		KeeperSettings saved = settings(Gui.edt(() -> new KeeperWindow(275, 325, file))).settings;
		assertEquals("Outline", saved.style);
		assertEquals("hierarchy", saved.view);
		assertEquals(1, saved.titleStyle);
		assertEquals("mmmmmm dd yyyy", saved.dateStyle);
		assertEquals(18, saved.fontSize);
		assertTrue(saved.sortAuto);
		assertEquals("title", saved.sortMethod);
		assertEquals("Default", saved.font);
	}

	@Test
	void viewsAsHierarchyOrListAndSortsByAuthorOrTitle() {
		Book other = new Book(EntryTypesTest.names("Al", "Abe"), "Zulu", "", "", 0);
		Gui.edt(() -> w.addEntry(other));
		Gui.menu(w, "Sort by Author");
		// By author, Abe comes before Doe; by title, "A Book" comes before "Zulu".
		assertTrue(w.entries.indexOf(other) < w.entries.indexOf(book));
		Gui.menu(w, "Sort by Title");
		assertTrue(w.entries.indexOf(book) < w.entries.indexOf(other));

		Gui.menu(w, "as Hierarchy");
		// As a hierarchy, the Note follows its Book with a '>' prefix; as a list, the prefix is
		// gone.
		assertEquals(w.entries.indexOf(book) + 1, w.entries.indexOf(note));
		assertEquals(">1. Remark-Said so (12-15)", w.displayEntryAt(w.entries.indexOf(note)));
		Gui.menu(w, "as List");
		assertEquals("1. Remark-Said so (12-15)", w.displayEntryAt(w.entries.indexOf(note)));
	}
}
