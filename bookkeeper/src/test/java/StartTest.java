/*
 * Checks how the program starts and ends, driving windows through their menus and waiting on
 * latches that `stop` counts down. The first test launches BookKeeper with two saved files: it
 * checks the prompts, one window per file, File > New, and that Quit leaves no entries window
 * showing. The second test starts the plain framework and checks its File menu. Before each test,
 * the shared program is stopped and recorded answers are cleared.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JMenu;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.solrono.application.Application;
import org.solrono.doc.DocWindow;

class StartTest {
	/**
	 * `stop` counts down a latch rather than really ending, so a test can wait on the latch to see
	 * that the program stopped.
	 */
	static class TestApplication extends Application {
		final CountDownLatch stopped = new CountDownLatch(1);

		public void stop() {
			wThread = null;
			stopped.countDown();
		}
	}

	@BeforeEach
	void noOtherProgramRuns() throws Exception {
		// Stopping the shared program makes this test's own launch the only one running, and
		// clearing answers keeps `wasAnswered` from seeing prompts from an earlier test.
		TestBookKeeper.stopShared();
		Gui.answered.clear();
	}

	static List<String> titles(Class<? extends DocWindow> type) {
		// The exact class match leaves subclass windows such as `KeeperWindow` out of `DocWindow`
		// counts.
		return Gui.showing(type).stream().filter(w -> w.getClass() == type).map(DocWindow::getTitle)
			.collect(Collectors.toList());
	}

	static <T extends DocWindow> T window(Class<T> type, String title) {
		// `get` throws if no window has the title, so call this only after `Gui.until` has seen
		// it.
		return Gui.showing(type).stream().filter(w -> w.getClass() == type && w.getTitle().equals(title)).findFirst()
			.get();
	}

	static File document(File dir, String fileName, String title) {
		File file = new File(dir, fileName);
		// The file is written on the event thread by a throwaway window holding one book with the
		// given title.
		Gui.edt(() -> {
			KeeperWindow w = new KeeperWindow(275, 325);
			w.addEntry(new Book(new NameVector(), title, "", "", 0));
			w.writeFile(file);
			w.dispose();
		});
		return file;
	}

	@Test
	void bookKeeperAsksForRegistrationWarnsThenOpensAWindowPerFileAndQuits() throws Exception {
		File dir = Files.createTempDirectory("start").toFile();
		File first = document(dir, "first.bok", "First"), second = document(dir, "second.bok", "Second");

		// `launch` hands both files over before `start`, as `main` does.
		TestBookKeeper application = TestBookKeeper.launch(first, second);

		assertTrue(Gui.wasAnswered("RegisterDialog: Please register your copy of BookKeeper:"));
		assertTrue(Gui.wasAnswered("This beta has expired."));
		assertNull(BookKeeper.getRegistrationName());
		// Windows appear asynchronously, so this polls rather than checking once.
		Gui.until("a window for each file",
			() -> titles(KeeperWindow.class).containsAll(List.of("BookKeeper: first.bok", "BookKeeper: second.bok")));
		KeeperWindow w = window(KeeperWindow.class, "BookKeeper: first.bok");
		assertEquals("First", w.entries.getEntry(0).title);

		Gui.menu(w, "New");
		Gui.until("a new window", () -> titles(KeeperWindow.class).contains("BookKeeper: Untitled"));
		Gui.menu(w, "Quit");
		assertTrue(application.stopped.await(10, TimeUnit.SECONDS));
		assertTrue(Gui.showing(KeeperWindow.class).isEmpty());
	}

	@Test
	void theFrameworkOpensAPlainWindowWhoseFileMenuWorks() throws Exception {
		// This test skips `launch`, so the flags and file list left by an earlier run are cleared
		// here.
		TestBookKeeper.reset();
		TestApplication application = new TestApplication();
		application.start();

		assertTrue(Gui.wasAnswered("RegisterDialog: Please register your copy of Application:"));
		Gui.until("a window", () -> titles(DocWindow.class).size() == 1);
		DocWindow w = window(DocWindow.class, "Untitled");
		JMenu file = w.getJMenuBar().getMenu(0);
		List<String> items = new ArrayList<>();
		// `getItem` gives null for separators, which are skipped.
		for (int i = 0; i < file.getItemCount(); i++)
			if (file.getItem(i) != null) items.add(file.getItem(i).getText());
		assertEquals(List.of("New", "Open...", "Close", "Save", "Save As...", "Quit"), items);

		Gui.menu(w, "New");
		Gui.until("a second window", () -> titles(DocWindow.class).size() == 2);
		Gui.menu(w, "Close");
		Gui.until("one window closed", () -> titles(DocWindow.class).size() == 1);
		// `w` is closed by now, so this finds the remaining Untitled window.
		Gui.menu(window(DocWindow.class, "Untitled"), "Quit");
		assertTrue(application.stopped.await(10, TimeUnit.SECONDS));
	}
}
