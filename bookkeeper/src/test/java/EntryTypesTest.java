/*
 * Runs each of seven built-in entries through the full cycle. It opens an EntryDialog named by the
 * entry's class, loads the entry into its card with setEntry and presses OK. The built entry is
 * then compared, saved to a temporary .bok file and reopened, and its styled display must come
 * back unchanged. A Book named "Source" is added first, so Notes have a source and every built
 * entry lands at index 1.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Every built-in type: built through its panel, shown, saved and reopened unchanged.
 */
class EntryTypesTest {
	/**
	 * Pairs are first then last name, so an even count of arguments is needed.
	 */
	static NameVector names(String... firstAndLast) {
		NameVector names = new NameVector();
		for (int i = 0; i < firstAndLast.length; i += 2)
			names.add(new Name(firstAndLast[i], firstAndLast[i + 1]));
		return names;
	}

	static Stream<Entry> entries() {
		NameVector two = names("Jane", "Doe", "John", "Roe");
		return Stream.of(new Book(two, "A Book", "Pub", "Boston", 1999),
			new Endnote("Endnote", 0, "As said", "4-5"),
			new Newspaper(two, "Headline", "The Daily", new Date(3, 4, 2001), "B", "7"),
			new Periodical(two, "Article", "The Monthly", new Date(0, 12, 1998), "10-12"),
			new LitCrit(two, "Essay", 1985, "Series", names("Ed", "Itor"), 2, "Detroit", "Gale", 1990, "1-3"),
			new Note("Note", 0, "Message", "9"),
			new Web(two, "Page", "http://example.org/", new Date(1, 2, 2003), new Date(5, 6, 2004)));
	}

	/**
	 * reopened stays null when a test ends before reopening, hence the null check in close.
	 */
	KeeperWindow w, reopened;

	@AfterEach
	void close() {
		Gui.closeAll(EntryDialog.class);
		Gui.edt(() -> {
			w.dispose();
			if (reopened != null) reopened.dispose();
		});
	}

	@ParameterizedTest
	@MethodSource("entries")
	void builtThroughItsPanelSavedAndReopenedUnchanged(Entry entry) throws Exception {
		w = TestBookKeeper.window();
		Book source = new Book(names("Sam", "Source"), "Source", "", "", 2000);
		Gui.edt(() -> w.addEntry(source));
		EntryDialog d = Gui.edt(() -> new EntryDialog(entry.getClass().getName(), w, "Create Entry", false));
		EntryPanel panel = EntryDialogTest.card(d);
		// The card's class name must equal the name the entry gives through getInterfaceName.
		assertEquals(entry.getInterfaceName(), panel.getClass().getName());
		Gui.edt(() -> panel.setEntry(entry));
		Gui.click(d.generateButn);

		Entry built = w.entries.getEntry(1);
		assertEquals(entry.getClass(), built.getClass());
		// A Note is checked by its link to the source Book; every other type is checked by its
		// Reference display.
		if (built instanceof Note) assertEquals(source, ((Note) built).getSourceEntry());
		else assertEquals(entry.display("Reference"), built.display("Reference"));
		// The styled display is taken before saving, so the reopened file is compared against what
		// the window drew.
		String shown = w.styleDisplayEntryAt(1);
		File file = new File(Files.createTempDirectory("types").toFile(), "types.bok");
		Gui.edt(() -> w.writeFile(file));
		reopened = Gui.edt(() -> new KeeperWindow(275, 325, file));

		assertEquals(2, reopened.entries.size());
		assertEquals(entry.getClass(), reopened.entries.getEntry(1).getClass());
		assertEquals(shown, reopened.styleDisplayEntryAt(1));
		// Reopening must also rebuild the Note's place among its source's children.
		if (built instanceof Note) assertTrue(reopened.entries.getEntry(0).children.contains(reopened.entries.getEntry(1)));
	}
}
