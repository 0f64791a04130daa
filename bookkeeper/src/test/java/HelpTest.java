/*
 * Drives the Help menu of a window on the shared TestBookKeeper application. Manual opens the
 * about screen, which reads "Unregistered Version"; Send Feedback opens a dialog that Cancel
 * closes. Registration refuses a wrong number and non-digits and stores nothing. Under WebStart,
 * the prompt comes from OnlineRegisterDialog instead.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.solrono.application.Application;
import org.solrono.application.RegisterDialog;

/**
 * The Help menu, and registration.
 */
class HelpTest {
	TestBookKeeper application;
	KeeperWindow w;

	@BeforeEach
	void window() {
		application = TestBookKeeper.shared();
		w = TestBookKeeper.window();
		// Cleared so that wasAnswered sees only this test's modal dialogs.
		Gui.answered.clear();
	}

	@AfterEach
	void close() {
		// WEBSTART is static and set by one test, so it is reset for the rest.
		Application.WEBSTART = false;
		Gui.closeAll(AboutDialog.class);
		Gui.closeAll(FeedbackDialog.class);
		Gui.closeAll(RegisterDialog.class);
		Gui.edt(w::dispose);
	}

	@Test
	void manualShowsTheAboutScreenOfAnUnregisteredCopy() {
		Gui.menu(w, "Manual...");
		Gui.until("the about screen", () -> application.about != null && application.about.isShowing());
		assertEquals("Manual", application.about.getTitle());
		assertEquals("Unregistered Version", Gui.all(application.about, JLabel.class).get(0).getText());
	}

	@Test
	void sendFeedbackOpensAFeedbackDialogThatCancelCloses() {
		Gui.menu(w, "Send Feedback...");
		FeedbackDialog d = Gui.showing(FeedbackDialog.class).get(0);
		Gui.click(Gui.button(d, "Cancel"));
		assertFalse(d.isShowing());
	}

	@Test
	void aWrongRegistrationNumberIsRefusedAndCancelGoesOnUnregistered() {
		Gui.menu(w, "Enter Registration...");
		// The menu's prompt is modal and is answered by Gui. A RegisterDialog is then built and
		// shown directly, so its fields can be typed in.
		assertTrue(Gui.wasAnswered("RegisterDialog: Please enter your registration for BookKeeper:"));

		RegisterDialog d = Gui.edt(() -> {
			RegisterDialog dialog = new RegisterDialog("Register:", application, false);
			dialog.show();
			return dialog;
		});
		List<JTextField> fields = Gui.all(d, JTextField.class);
		// A thirteen-digit number and the letters "abc" are each refused, and the dialog stays
		// showing after each.
		for (String number : new String[] { "1234567890123", "abc" }) {
			Gui.edt(() -> {
				fields.get(0).setText("Tester");
				fields.get(1).setText(number);
			});
			Gui.click(Gui.button(d, "Register"));
			assertTrue(d.isShowing());
		}
		assertTrue(Gui.wasAnswered("This registration number is not valid."));
		assertTrue(Gui.wasAnswered("The registration number must be a number."));
		// No registration name or number is stored after the refusals.
		assertNull(BookKeeper.getRegistrationName());
		assertEquals(0, BookKeeper.getRegistrationNumber());
		Gui.click(Gui.button(d, "Cancel"));
		assertFalse(d.isShowing());
	}

	@Test
	void underWebStartRegistrationOffersTheOnlinePage() {
		Application.WEBSTART = true;
		Gui.menu(w, "Enter Registration...");
		assertTrue(Gui.wasAnswered("org.solrono.application.OnlineRegisterDialog: Please enter your registration"));
	}
}
