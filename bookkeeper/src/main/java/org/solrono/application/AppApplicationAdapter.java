package org.solrono.application;

import java.awt.event.ActionEvent;
import java.io.File;

import com.apple.eawt.ApplicationAdapter;
import com.apple.eawt.ApplicationEvent;

/**
 * Joins the Mac OS X application menu: About, Open File and Quit go to the Application. Loaded by
 * name from Application.macOSXRegistration, and only on Mac OS X, whose Java holds com.apple.eawt.
 */
public class AppApplicationAdapter extends ApplicationAdapter {
	private static AppApplicationAdapter adapter;

	private final Application application;

	private AppApplicationAdapter(Application anApplication) {
		application = anApplication;
	}

	public static void registerMacOSXApplication(Application anApplication) {
		if (adapter == null) {
			adapter = new AppApplicationAdapter(anApplication);
			com.apple.eawt.Application.getApplication().addApplicationListener(adapter);
		}
	}

	public void handleAbout(ApplicationEvent e) {
		e.setHandled(true);
		application.handleAbout();
	}

	public void handleOpenFile(ApplicationEvent e) {
		application.handleOpenFile(new File(e.getFilename()));
	}

	/**
	 * Left unhandled: the application quits by itself once its windows are gone.
	 */
	public void handleQuit(ApplicationEvent e) {
		application.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Quit"));
	}
}
