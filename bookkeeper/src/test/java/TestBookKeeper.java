import java.awt.event.ActionEvent;
import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.solrono.doc.DocWindow;

/**
 * Test helper: BookKeeper started as main starts it, whose end is recorded instead of ending the
 * test run.
 */
public class TestBookKeeper extends BookKeeper {
	public final CountDownLatch stopped = new CountDownLatch(1);
	private static TestBookKeeper shared;

	public void stop() {
		wThread = null;
		stopped.countDown();
	}

	/** The flags as a new run of the program has them. */
	public static void reset() {
		launch = open = launched = exit = false;
		openFiles.clear();
	}

	/**
	 * As main with no arguments, then the files handed over as main hands them. The registration
	 * prompt is cancelled and the beta message closed.
	 */
	public static TestBookKeeper launch(File... files) {
		reset();
		Gui.answer(); // starts answering the prompts
		loader = new PluginClassLoader(getPluginDirectory());
		TestBookKeeper application = new TestBookKeeper();
		for (File file : files)
			application.handleOpenFile(file);
		application.start();
		return application;
	}

	/** One running program for the tests that need one. */
	public static synchronized TestBookKeeper shared() {
		if (shared == null || shared.stopped.getCount() == 0) {
			// A kept window, so that the program goes on when a test closes its last window. Made
			// before the program starts, so that it is never dropped as hidden.
			keeper = Gui.edt(() -> new DocWindow());
			keeper.fullscreen = true;
			shared = launch();
		}
		return shared;
	}

	private static DocWindow keeper;

	/** Ends the shared program, so that a test can start its own. */
	public static synchronized void stopShared() throws InterruptedException {
		if (shared != null) {
			DocWindow.wVector.remove(keeper);
			Gui.edt(shared::dispose);
			exit = true;
			shared.stopped.await();
		}
	}

	/** A new entries window of the shared program, as File > New opens it. */
	public static KeeperWindow window() {
		TestBookKeeper application = shared();
		List<KeeperWindow> before = Gui.showing(KeeperWindow.class);
		Gui.edt(() -> application.actionPerformed(new ActionEvent(application, ActionEvent.ACTION_PERFORMED, "New")));
		Gui.until("a new window", () -> Gui.showing(KeeperWindow.class).size() > before.size());
		List<KeeperWindow> after = Gui.showing(KeeperWindow.class);
		after.removeAll(before);
		return after.get(0);
	}
}
