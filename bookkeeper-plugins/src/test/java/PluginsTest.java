/*
 * Tests the plug-in entry types as BookKeeper.loader provides them. They must be registered beside
 * the built-in types and come from a class loader other than the test's. Each must survive being
 * shown in its entry panel, generated, written to a file and reopened with the same class and
 * display. The entry dialog must carry the shared fields across a switch to a plug-in type. Each
 * test starts with TestBookKeeper.shared(), keeps its windows in w and reopened, and ends by
 * closing every dialog and window.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * The plug-in entry types, as BookKeeper loads them from its Plug-ins folder.
 */
class PluginsTest {
	/**
	 * The window under test, and in the round-trip test the window reopened from the saved file.
	 */
	KeeperWindow w, reopened;

	/**
	 * Closes every EntryDialog and KeeperWindow after each test, so no window from one test is
	 * left for the next.
	 */
	@AfterEach
	void close() {
		Gui.closeAll(EntryDialog.class);
		Gui.closeAll(KeeperWindow.class);
	}

	@Test
	void startRegistersEveryPluginEntryTypeBesideTheBuiltInOnes() {
		TestBookKeeper.shared();
		assertTrue(EntryDialog.entryNameList.containsAll(List.of("Book", "Endnote", "Newspaper", "Periodical", "LitCrit",
			"Note", "Web", "CQ", "Journal", "APABook", "APAJournal", "APANewspaper", "APAPeriodical", "APAWeb")));
		// The 14 names above are distinct, so containsAll together with this size means the list
		// holds exactly these names, each once.
		assertEquals(14, EntryDialog.entryNameList.size());
		Object cq = EntryDialog.createEntry("CQ");
		// The CQ class must come from a different class loader than this test class, so it was
		// loaded as a plug-in and not from the test's class path.
		assertNotSame(PluginsTest.class.getClassLoader(), cq.getClass().getClassLoader());
	}

	/**
	 * One case for each of seven plug-in types: the type name, the constructor parameter types and
	 * matching values in the same order. The Journal row follows the order JournalPanel.getEntry
	 * passes. Where a constructor takes an int, an int value stands in the args array.
	 */
	static Stream<Arguments> plugins() {
		NameVector two = EntryTypesTest.names("Jane", "Doe", "John", "Roe");
		Date date = new Date(3, 4, 2001);
		Class<?> s = String.class, n = NameVector.class, d = Date.class;
		return Stream.of(
			Arguments.of("CQ", new Class<?>[] { n, s, n, s, int.class },
				new Object[] { two, "Issue", EntryTypesTest.names("Ed", "Itor"), "3-4", 2001 }),
			Arguments.of("Journal", new Class<?>[] { n, s, s, d, s, s }, new Object[] { two, "Paper", "J. Studies", date, "5-9", "12" }),
			Arguments.of("APABook", new Class<?>[] { n, s, s, s, int.class }, new Object[] { two, "Book", "Pub", "Boston", 1999 }),
			Arguments.of("APAJournal", new Class<?>[] { n, s, s, d, s, s }, new Object[] { two, "Paper", "J. Studies", date, "5-9", "12" }),
			Arguments.of("APANewspaper", new Class<?>[] { n, s, s, d, s, s }, new Object[] { two, "News", "Daily", date, "A", "3-5" }),
			Arguments.of("APAPeriodical", new Class<?>[] { n, s, s, d, s }, new Object[] { two, "Story", "Monthly", date, "10" }),
			Arguments.of("APAWeb", new Class<?>[] { n, s, s, d, d }, new Object[] { two, "Page", "http://example.org/", date, date }));
	}

	@ParameterizedTest
	@MethodSource("plugins")
	void builtThroughItsPanelSavedAndReopenedUnchanged(String type, Class<?>[] argsClass, Object[] args) throws Exception {
		TestBookKeeper.shared();
		// The reference entry is built straight from the arguments, without any panel.
		Entry entry = (Entry) BookKeeper.loader.loadPlugin(type, argsClass, args);
		w = TestBookKeeper.window();
		EntryDialog dialog = Gui.edt(() -> new EntryDialog(type, w, "Create Entry", false));
		// The entry is put into the dialog's current card, the panel for this type, so Generate
		// must rebuild it from the panel's fields alone.
		Gui.edt(() -> EntryDialogTest.card(dialog).setEntry(entry));
		Gui.click(dialog.generateButn);

		Entry built = w.entries.getEntry(0);
		assertEquals(entry.getClass(), built.getClass());
		// Comparing the Reference display checks every field that style shows has passed through
		// the panel unchanged.
		assertEquals(entry.styleDisplay("Reference"), built.styleDisplay("Reference"));
		// Captured before saving, so the reopened window's display can be compared with it.
		String shown = w.styleDisplayEntryAt(0);
		// A fresh temporary directory for each case keeps the parameterized runs from sharing a
		// file.
		File file = new File(Files.createTempDirectory("plugins").toFile(), "plugins.bok");
		Gui.edt(() -> w.writeFile(file));
		reopened = Gui.edt(() -> new KeeperWindow(275, 325, file));
		assertEquals(entry.getClass(), reopened.entries.getEntry(0).getClass());
		assertEquals(shown, reopened.styleDisplayEntryAt(0));
	}

	@Test
	void apaWebShowsTheMonthItWasRetrievedAndItsEndnoteLinksTheAddress() {
		TestBookKeeper.shared();
		// The last Date carries 0 in its first place. The assertion below expects the display to
		// name only the month and year it was retrieved.
		Entry web = (Entry) BookKeeper.loader.loadPlugin("APAWeb", new Class<?>[] { NameVector.class, String.class, String.class,
			Date.class, Date.class }, new Object[] { EntryTypesTest.names("Jo", "Web"), "Page", "http://example.org/",
			new Date(3, 4, 2001), new Date(0, 4, 2005) });
		w = TestBookKeeper.window();
		Gui.edt(() -> {
			w.addEntry(web);
			w.addEntry(new Endnote("", 0, "", ""));
		});
		// The second argument puts the actual display into the failure message.
		assertTrue(w.displayEntryAt(0).contains("Retrieved Apr. 2005, from"), w.displayEntryAt(0));
		// The Endnote added after the web entry is expected, in its styled display, to hold a link
		// to the web entry's address.
		assertTrue(w.styleDisplayEntryAt(1).contains("<A HREF=\"http://example.org/\">"), w.styleDisplayEntryAt(1));
	}

	@Test
	void switchingToAPluginTypeKeepsTheSharedFieldsAndEmptyNumbersAreNoError() {
		TestBookKeeper.shared();
		// Cleared first, so the isEmpty check at the end sees only what this test caused.
		Gui.answered.clear();
		w = TestBookKeeper.window();
		EntryDialog dialog = Gui.edt(() -> new EntryDialog("Periodical", w, "Create Entry", false));
		PeriodicalPanel periodical = (PeriodicalPanel) EntryDialogTest.card(dialog);
		EntryDialogTest.typeAuthors(periodical.author, "Ann", "Lee");
		Gui.edt(() -> {
			periodical.title.setText("Kept");
			periodical.periodical.setText("J. Studies");
		});

		Gui.edt(() -> dialog.entryTypeComboBox.setSelectedIndex(EntryDialog.entryNameList.indexOf("Journal")));
		PeriodicalPanel journal = (PeriodicalPanel) EntryDialogTest.card(dialog);
		// Compared by name: the panel, like the CQ entry, comes from another class loader, so
		// JournalPanel.class here need not be the same Class.
		assertEquals("JournalPanel", journal.getClass().getName());
		assertEquals("Kept", journal.title.getText());
		assertEquals("J. Studies", journal.periodical.getText());
		Gui.edt(() -> dialog.entryTypeComboBox.setSelectedIndex(EntryDialog.entryNameList.indexOf("CQ")));
		// The author typed into the Periodical panel must still be there after two switches of
		// type.
		assertEquals("Lee", EntryDialogTest.card(dialog).author.getAuthor().getName(0).getLast());
		Gui.click(dialog.generateButn);

		assertEquals("CQ", w.entries.getEntry(0).getClass().getName());
		// Pages, volume and the CQ numbers were never filled in. Generating must still raise
		// nothing in Gui.answered and leave no "null" in the display.
		assertTrue(Gui.answered.isEmpty(), Gui.answered.toString());
		assertFalse(w.entries.getEntry(0).display("Reference").contains("null"));
	}
}
