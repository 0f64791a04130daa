/*
 * Drives EntryDialog on a fresh KeeperWindow through the panels it shows for each entry type.
 * Authors are typed through AuthorPanel, whose moreButn and fewerButn grow and shrink the name
 * list. Switching the type combo swaps the card but carries authors and title over, and
 * generateButn adds the built entry to the window and hides the dialog. Clear, Cancel, empty
 * numeric fields, LitCrit's two pages and a Note's source entry are each checked against the
 * window's entries.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class EntryDialogTest {
	KeeperWindow w;

	@BeforeEach
	void window() {
		w = TestBookKeeper.window();
	}

	/**
	 * Dialogs are closed before the window that owns them is disposed.
	 */
	@AfterEach
	void close() {
		Gui.closeAll(EntryDialog.class);
		Gui.edt(w::dispose);
	}

	/**
	 * The dialog is built and shown on the event thread, and handed back for the test to drive.
	 */
	static EntryDialog open(String entryName, KeeperWindow w) {
		return Gui.edt(() -> {
			EntryDialog d = new EntryDialog(entryName, w, "Create Entry", false);
			d.show();
			return d;
		});
	}

	/**
	 * The shown type's panel is the first child of entryCards; after a type switch the new panel
	 * takes that place, as the Periodical case shows.
	 */
	static EntryPanel card(EntryDialog d) {
		return Gui.edt(() -> (EntryPanel) d.entryCards.getComponent(0));
	}

	/**
	 * Arguments come in first, last pairs, so their count must be even. For ("A","One","B","Two"),
	 * "A One" is typed, moreButn is clicked, then "B Two" goes into the same fields.
	 */
	static void typeAuthors(AuthorPanel author, String... firstAndLast) {
		Gui.edt(() -> {
			for (int i = 0; i < firstAndLast.length; i += 2) {
				if (i > 0) author.nlPanel.moreButn.doClick(0);
				author.first.setText(firstAndLast[i]);
				author.last.setText(firstAndLast[i + 1]);
			}
		});
	}

	@Test
	void everyTypeIsOfferedAndOkAddsABookWithTwoAuthorsShownAsStyledHtml() {
		EntryDialog d = open("Book", w);
		// The combo holds exactly the items of entryNameList, which includes all seven built-in
		// types.
		assertEquals(EntryDialog.entryNameList.size(), d.entryTypeComboBox.getItemCount());
		assertTrue(EntryDialog.entryNameList.containsAll(
			java.util.List.of("Book", "Endnote", "Newspaper", "Periodical", "LitCrit", "Note", "Web")));
		BookPanel p = (BookPanel) card(d);
		typeAuthors(p.author, "Jane", "Doe", "John", "Roe");
		Gui.edt(() -> {
			p.title.setText("A Book");
			p.publisher.setText("Pub");
			p.location.setText("Boston");
			p.year.setText("1999");
		});
		Gui.click(d.generateButn);

		assertFalse(d.isShowing());
		assertEquals(1, w.entries.size());
		String shown = (String) w.entriesList.getModel().getElementAt(0);
		// Two authors show as the first last-name-first, then "and", then the second in natural
		// order, with the title underlined.
		assertTrue(shown.contains("Doe, Jane, and John Roe. <U>A Book</U>. Boston: Pub, 1999."), shown);
	}

	@Test
	void switchingTheTypeKeepsAuthorsAndTitleClearEmptiesAndCancelAddsNothing() {
		EntryDialog d = open("Book", w);
		EntryPanel book = card(d);
		typeAuthors(book.author, "Ann", "Lee");
		Gui.edt(() -> book.title.setText("Kept"));

		// The type is switched by the combo index of "Periodical" in entryNameList.
		Gui.edt(() -> d.entryTypeComboBox.setSelectedIndex(EntryDialog.entryNameList.indexOf("Periodical")));
		EntryPanel periodical = card(d);
		assertInstanceOf(PeriodicalPanel.class, periodical);
		assertEquals("Kept", periodical.title.getText());
		assertEquals("Lee", periodical.author.getAuthor().getName(0).getLast());

		Gui.click(d.clearButn);
		assertEquals("", card(d).title.getText());
		Gui.click(d.cancelButn);
		assertFalse(d.isShowing());
		assertEquals(0, w.entries.size());

		// A dialog opened on Periodical and switched to index 0 shows a BookPanel, so Book is
		// first in the list.
		EntryDialog first = open("Periodical", w);
		Gui.edt(() -> first.entryTypeComboBox.setSelectedIndex(0));
		assertInstanceOf(BookPanel.class, card(first));
	}

	@Test
	void emptyYearAndPagesGiveAnEntryWithoutThem() {
		// Cleared so the final check proves that empty year and pages raise no modal dialog.
		Gui.answered.clear();
		EntryDialog d = open("Book", w);
		Gui.edt(() -> card(d).title.setText("No Year"));
		Gui.click(d.generateButn);
		EntryDialog p = open("Periodical", w);
		Gui.edt(() -> card(p).title.setText("No Pages"));
		Gui.click(p.generateButn);

		assertEquals(0, ((Book) w.entries.getEntry(0)).year);
		assertEquals("", ((Periodical) w.entries.getEntry(1)).pages);
		// With no year, no authors, no publisher and no place, the Reference form keeps only "No
		// Year." and a lone "." behind it.
		assertEquals("No Year. .", w.entries.getEntry(0).display("Reference"));
		assertTrue(Gui.answered.isEmpty(), Gui.answered.toString());
	}

	@Test
	void authorsGrowShrinkAndArePickedInTheList() {
		AuthorPanel a = ((EntryPanel) card(open("Book", w))).author;
		typeAuthors(a, "A", "One", "B", "Two", "C", "Three");
		// Selecting the first author loads "One" into the edit fields.
		Gui.edt(() -> a.nlPanel.authorList.setSelectedIndex(0));
		assertEquals("One", a.last.getText());
		// Fewer removes the selected author and shows the next one, leaving Two and Three.
		Gui.click(a.nlPanel.fewerButn);
		assertEquals("Two", a.last.getText());
		NameVector names = a.getAuthor();
		assertEquals(2, names.size());
		assertEquals("Three", names.getName(1).getLast());
		Gui.click(a.nlPanel.fewerButn);
		// Down to one author, fewer is disabled.
		assertFalse(a.nlPanel.fewerButn.isEnabled());
		Gui.edt(() -> {
			a.setAuthor(EntryTypesTest.names("A", "One", "B", "Two"));
			// Setting two authors, then one, also leaves fewer disabled, so its state follows each
			// setAuthor.
			a.setAuthor(EntryTypesTest.names("C", "Three"));
		});
		assertFalse(a.nlPanel.fewerButn.isEnabled());
	}

	@Test
	void litCritSwitchesPagesAndKeepsWhatWasTyped() {
		EntryDialog d = open("LitCrit", w);
		LitCritPanel p = (LitCritPanel) card(d);
		Gui.edt(() -> {
			p.title.setText("Essay");
			p.critYear.setText("85");
		});
		Gui.click(p.switchButn);
		// After the switch the editor page is a child of the panel and the title page is removed,
		// yet both pages' text is kept. The two-digit critYear 85 is stored as 1985.
		assertTrue(Gui.edt(() -> p.editor.getParent() == p && p.title.getParent() == null));
		Gui.edt(() -> p.publisher.setText("Gale"));
		Gui.click(p.switchButn);
		assertTrue(Gui.edt(() -> p.title.getParent() == p));
		Gui.click(d.generateButn);

		LitCrit entry = (LitCrit) w.entries.getEntry(0);
		assertEquals("Essay", entry.title);
		assertEquals(1985, entry.critYear);
		assertEquals("Gale", entry.publisher);
	}

	@Test
	void aNoteOnASourceEntryHangsUnderIt() {
		Gui.edt(() -> w.addEntry(new Book(new NameVector(), "Source", "", "", 0)));
		EntryDialog d = open("Note", w);
		NotePanel p = (NotePanel) card(d);
		Gui.edt(() -> {
			// Index 1 of sourceChoice names the Book added first, which sits at index 0 of the
			// entries.
			p.sourceChoice.setSelectedIndex(1);
			p.title.setText("Remark");
			p.messageArea.setText("Said so");
		});
		Gui.click(d.generateButn);

		Note note = (Note) w.entries.getEntry(1);
		assertEquals(w.entries.getEntry(0), note.getSourceEntry());
		// The Note becomes one of its source's children, as well as the entry at index 1.
		assertEquals(1, w.entries.getEntry(0).children.size());
	}
}
