import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/**
 * The rules the entries' display and files rest on.
 */
class EntryRulesTest {
	@Test
	void authorsAreListedFirstLastNameFirstWithAndBeforeTheLast() {
		assertEquals("Doe, Jane", Entry.formatNameVector(EntryTypesTest.names("Jane", "Doe")));
		assertEquals("Doe, Jane, and John Roe",
			Entry.formatNameVector(EntryTypesTest.names("Jane", "Doe", "John", "Roe")));
		assertEquals("Doe, Jane, John Roe, and Al Abe",
			Entry.formatNameVector(EntryTypesTest.names("Jane", "Doe", "John", "Roe", "Al", "Abe")));
		assertEquals("Jane Doe and John Roe",
			Entry.formatNameVector(EntryTypesTest.names("Jane", "Doe", "John", "Roe"), false));
		assertEquals("", Entry.formatNameVector(EntryTypesTest.names("", "", "John", "Roe")));
		assertEquals("Why? ", Entry.formatString("Why?"));
		assertEquals("Title. ", Entry.formatString("Title"));
	}

	@Test
	void wrappingBreaksAfterTheLastSpaceOrHardAtTheColumn() {
		String nl = Entry.newline;
		assertEquals("the quick " + nl + "brown fox " + nl + "jumps", Entry.formatWrap("the quick brown fox jumps", 10));
		assertEquals("abcd" + nl + "efgh" + nl + "ij", Entry.formatWrap("abcdefghij", 4));
	}

	@Test
	void datesShowOnlyWhatIsSetInTheChosenStyle() {
		try {
			Date.setStyle("mmm. dd yyyy");
			assertEquals("n.d.", new Date().display());
			assertEquals("May 3 2001", new Date(3, 5, 2001).display());
			assertEquals("Jan. 2001", new Date(0, 1, 2001).display());
			Date.setStyle("mmmmmm dd yyyy");
			assertEquals("January 3", new Date(3, 1, 0).display());
		} finally {
			Date.setStyle("mmm. dd yyyy");
		}
	}

	@Test
	void endnotesLeaveOutTheAuthorsVolumeAndYearThatAreNotSet() {
		Entry.setTitleStyle(Entry.UNDERLINE);
		Book noAuthors = new Book(new NameVector(), "T", "", "", 0);
		assertEquals("T ", noAuthors.display("Endnotes Shortened Titled"));
		assertEquals("<U>T</U> ", noAuthors.styleDisplay("Endnotes Shortened Titled"));
		assertEquals("\"T\" ", new Periodical(new NameVector(), "T", "", new Date(), "").display("Endnotes Shortened Titled"));
		NameVector lee = EntryTypesTest.names("Ann", "Lee");
		LitCrit essay = new LitCrit(lee, "Essay", 1985, "Series", new NameVector(), 3, "", "", 0, "");
		assertEquals("Ann Lee, \"Essay,\" Series 3 (1985): ", essay.display("Endnotes"));
		assertEquals("Ann Lee, \"Essay,\" <U>Series</U> 3 (1985): ", essay.styleDisplay("Endnotes"));
		assertEquals("Ann Lee, \"Essay,\" Series ",
			new LitCrit(lee, "Essay", 0, "Series", new NameVector(), 0, "", "", 0, "").display("Endnotes"));
	}

	@Test
	void outlineNumbersGoRomanLettersNumeralsByLevel() {
		assertEquals("MCMXCIV", new Roman(1994).stringValue());
		assertEquals("XL", new Roman(40).stringValue());
		assertEquals("", new Roman(0).stringValue());
		assertEquals("III", new Numbering(1, 3).stringValue());
		assertEquals("C", new Numbering(2, 3).stringValue());
		assertEquals("3", new Numbering(3, 3).stringValue());
		assertEquals("a", new Numbering(4, 1).stringValue());
		assertEquals("iv", new Numbering(5, 4).stringValue());
		assertEquals("I", new Numbering(6, 1).stringValue());
	}

	@Test
	void twoDigitYearsAreNineteenHundredsAndZeroMeansNone() {
		assertEquals(1985, new Book(new NameVector(), "T", "", "", 85).year);
		assertEquals(0, new Book(new NameVector(), "T", "", "", 0).year);
		assertEquals("Doe, Jane. T. Boston: Pub.",
			new Book(EntryTypesTest.names("Jane", "Doe"), "T", "Pub", "Boston", 0).display("Reference"));
	}

	@Test
	void pagesSplitAtTheLastHyphenAndNeedAFirstPage() {
		PagesPanel pages = Gui.edt(() -> new PagesPanel(200, 25));
		Gui.edt(() -> pages.setPages("A-3-7"));
		assertEquals("A-3-7", pages.getPages());
		assertEquals("7", pages.getPagef());
		Gui.edt(() -> pages.setPages("9"));
		assertEquals("9", pages.getPages());
		Gui.edt(() -> pages.pagei.setText(""));
		assertEquals("", pages.getPages());
	}

	@Test
	void anEntryOfAnUnknownTypeIsSkippedWhenADocumentIsRead() throws Exception {
		TestBookKeeper.shared();
		Gui.answered.clear();
		assertNull(BookKeeper.loader.loadPlugin("NoSuchType"));
		assertTrue(Gui.wasAnswered("Could not create instance of: NoSuchType! Check plug-ins."));

		File file = new File(Files.createTempDirectory("unknown").toFile(), "unknown.bok");
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			Entry.writeString(out, "version: 2.0.0b13");
			out.writeInt(2);
			Entry.writeString(out, "NoSuchType");
			Entry.writeString(out, "its own data");
			out.writeByte('\u000E');
			Entry.writeString(out, "Book");
			new Book(new NameVector(), "Known", "", "", 0).write(out);
			out.writeByte('\u000E');
			new KeeperSettings().write(out);
			for (int i = 0; i < 4; i++)
				out.writeInt(300);
		}
		KeeperWindow w = Gui.edt(() -> new KeeperWindow(275, 325, file));
		assertEquals(1, w.entries.size());
		assertEquals("Known", w.entries.getEntry(0).title);
		Gui.edt(w::dispose);
	}
}
