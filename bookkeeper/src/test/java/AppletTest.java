/*
 * Checks the applet host end to end on the event thread. Its button opens entries windows titled
 * "BookKeeper", then "BookKeeper 2", and the applet's Choice lists them. The test then checks the
 * clipboard dialog's text and HTML output, and that closing a window with entries raises no modal
 * dialog. Last, it checks that stop leaves no thread in Launcher's run method, and that the button
 * works again after a later start.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Test;
import org.solrono.applet.Launcher;
import org.solrono.doc.DocWindow;

class AppletTest {
	/**
	 * The dialogs, windows and frames this test left open are closed, and DocWindow.inApplet is
	 * set back to false for test classes run after this one.
	 */
	@AfterAll
	static void notInAnAppletAnyMore() {
		Gui.closeAll(AppletClipboardDialog.class);
		Gui.closeAll(KeeperWindow.class);
		Gui.closeAll(java.awt.Frame.class);
		DocWindow.inApplet = false;
	}

	/**
	 * Titles come oldest first, in the order Gui.showing returns windows.
	 */
	static List<String> titles() {
		return Gui.showing(KeeperWindow.class).stream().map(KeeperWindow::getTitle).collect(Collectors.toList());
	}

	@Test
	void theButtonLaunchesNumberedEntriesWindowsListedInTheChoice() {
		Applet applet = Gui.edt(new BookKeeperAppletHost()::launch);
		Button launch = Gui.all(applet, Button.class).get(0);
		// java.awt.Button has no doClick, so the press is sent as an ActionEvent dispatched
		// straight to the button.
		Gui.edt(() -> launch.dispatchEvent(new ActionEvent(launch, ActionEvent.ACTION_PERFORMED, launch.getLabel())));
		// The window is polled for with Gui.until rather than asserted right after the dispatch.
		Gui.until("a window", () -> titles().contains("BookKeeper"));
		Gui.edt(() -> launch.dispatchEvent(new ActionEvent(launch, ActionEvent.ACTION_PERFORMED, launch.getLabel())));
		Gui.until("a second window", () -> titles().contains("BookKeeper 2"));

		KeeperWindow w = Gui.showing(KeeperWindow.class).stream().filter(k -> k.getTitle().equals("BookKeeper"))
			.findFirst().get();
		assertEquals(2, w.getJMenuBar().getMenuCount());
		assertEquals("Edit", w.getJMenuBar().getMenu(0).getText());
		assertEquals("View", w.getJMenuBar().getMenu(1).getText());
		// The first Choice in the applet lists one item per launched window, in launch order.
		Choice windows = Gui.all(applet, Choice.class).get(0);
		assertEquals(2, windows.getItemCount());
		assertEquals("BookKeeper 2", windows.getItem(1));
		// Selecting the first window's item must be handled without an exception, which Gui.edt
		// would rethrow.
		Gui.edt(() -> windows.dispatchEvent(new ItemEvent(windows, ItemEvent.ITEM_STATE_CHANGED, "BookKeeper", ItemEvent.SELECTED)));

		Gui.edt(() -> {
			w.addEntry(new Book(EntryTypesTest.names("Ann", "Lee"), "Applet Book", "", "", 0));
			w.entriesList.setSelectedIndex(0);
		});
		Gui.menu(w, "Show Clipboard");
		Gui.until("the clipboard", () -> !Gui.showing(AppletClipboardDialog.class).isEmpty());
		AppletClipboardDialog clipboard = Gui.showing(AppletClipboardDialog.class).get(0);
		assertTrue(clipboard.clipTextArea.getText().startsWith("Lee, Ann. Applet Book."));
		Gui.edt(() -> {
			clipboard.outputChoice.select("HTML");
			// Choice.select changes the selection without firing an ItemEvent, so the dialog's
			// listener is called by hand to switch it to HTML.
			clipboard.itemStateChanged(new ItemEvent(clipboard.outputChoice, ItemEvent.ITEM_STATE_CHANGED, "HTML", ItemEvent.SELECTED));
		});
		assertTrue(clipboard.clipTextArea.getText().contains("<U>Applet Book</U>"));
		// After the switch, a later Copy still yields HTML, so the chosen output format outlives
		// the copy.
		Gui.edt(() -> w.addEntry(new Book(new NameVector(), "Later", "", "", 0)));
		Gui.menu(w, "Copy");
		assertTrue(clipboard.clipTextArea.getText().contains("<U>Later</U>"));

		// Cleared so that any dialog raised by closing a window holding entries would show up in
		// answered.
		Gui.answered.clear();
		Gui.edt(w::close);
		assertFalse(w.isShowing());
		assertTrue(Gui.answered.isEmpty(), Gui.answered.toString());

		// Stopping again after a restart must also end the thread, which the wait below checks by
		// scanning every thread's stack.
		Gui.edt(() -> {
			applet.stop();
			applet.start();
			applet.stop();
		});
		Gui.until("no polling after stop", () -> Thread.getAllStackTraces().values().stream().noneMatch(stack -> Arrays
			.stream(stack).anyMatch(f -> f.getClassName().equals(Launcher.class.getName()) && f.getMethodName().equals("run"))));
		Gui.edt(applet::start);
		Gui.edt(() -> launch.dispatchEvent(new ActionEvent(launch, ActionEvent.ACTION_PERFORMED, launch.getLabel())));
		// The size is two because "BookKeeper" was closed earlier, so "BookKeeper 2" and the new
		// window remain.
		Gui.until("a window after the restart", () -> titles().size() == 2);
	}
}
