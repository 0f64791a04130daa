import static org.junit.jupiter.api.Assertions.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

/**
 * Test helper. Answers every modal dialog the program opens, so that no test waits on one: it
 * notes the dialog's text and presses the button a test asked for, else No, Cancel or OK.
 */
public final class Gui {
	/** "ClassName: label text" of every modal dialog answered, oldest first. */
	public static final List<String> answered = Collections.synchronizedList(new ArrayList<>());
	private static final Deque<String> answers = new ConcurrentLinkedDeque<>();

	static {
		Thread answerer = new Thread(Gui::answerDialogs, "modal dialog answerer");
		answerer.setDaemon(true);
		answerer.start();
	}

	/** The next modal dialogs are answered with these buttons, in order. */
	public static void answer(String... buttons) {
		Collections.addAll(answers, buttons);
	}

	public static boolean wasAnswered(String text) {
		synchronized (answered) {
			return answered.stream().anyMatch(s -> s.contains(text));
		}
	}

	private static void answerDialogs() {
		for (;;) {
			try {
				Thread.sleep(50);
				SwingUtilities.invokeAndWait(() -> {
					for (Window w : Window.getWindows())
						if (w instanceof Dialog && ((Dialog) w).isModal() && w.isShowing()) answer((Dialog) w);
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void answer(Dialog dialog) {
		StringBuilder text = new StringBuilder(dialog.getClass().getName()).append(":");
		for (JLabel label : all(dialog, JLabel.class)) text.append(" ").append(label.getText());
		answered.add(text.toString());
		String wanted = answers.poll();
		for (String label : wanted != null ? new String[] { wanted } : new String[] { "No", "Cancel", "OK" }) {
			AbstractButton button = button(dialog, label);
			if (button != null) {
				button.doClick(0);
				return;
			}
		}
		dialog.dispose();
	}

	/** Waits up to ten seconds for the condition. */
	public static void until(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!edt(condition::getAsBoolean)) {
			if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	public static <T> T edt(Callable<T> task) {
		if (SwingUtilities.isEventDispatchThread()) {
			try {
				return task.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result.set(task.call());
				} catch (Exception e) {
					failure.set(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (failure.get() != null) throw new RuntimeException(failure.get());
		return result.get();
	}

	public static void edt(Runnable task) {
		edt(() -> {
			task.run();
			return null;
		});
	}

	/** Showing windows of the type, oldest first. */
	public static <T extends Window> List<T> showing(Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Window w : Window.getWindows())
			if (type.isInstance(w) && w.isShowing()) found.add(type.cast(w));
		return found;
	}

	public static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) found.add(type.cast(child));
			if (child instanceof Container) found.addAll(all((Container) child, type));
		}
		return found;
	}

	/** The button whose trimmed text is the label, or null. */
	public static AbstractButton button(Container root, String label) {
		for (AbstractButton b : all(root, AbstractButton.class))
			if (b.getText() != null && b.getText().trim().equals(label)) return b;
		return null;
	}

	/** Clicks the menu item of the window's menu bar, on the event thread. */
	public static void menu(JFrame window, String label) {
		JMenuItem item = menuItem(window.getJMenuBar(), label);
		if (item == null) fail("no menu item " + label);
		edt(() -> item.doClick(0));
	}

	public static JMenuItem menuItem(MenuElement root, String label) {
		for (MenuElement e : root.getSubElements()) {
			if (e instanceof JMenuItem && label.equals(((JMenuItem) e).getText())) return (JMenuItem) e;
			JMenuItem found = menuItem(e, label);
			if (found != null) return found;
		}
		return null;
	}

	public static void click(AbstractButton button) {
		edt(() -> button.doClick(0));
	}

	/** Disposes every window a test left open. */
	public static void closeAll(Class<? extends Window> type) {
		edt(() -> {
			for (Window w : showing(type)) w.dispose();
		});
	}
}
