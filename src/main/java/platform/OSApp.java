package platform;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.PreferencesEvent;
import java.awt.desktop.PreferencesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.File;
import java.util.Iterator;

import javax.swing.JFrame;

import help.AboutAction;

import unnamed.CommonUtils;
import unnamed.Document2;
import unnamed.ExitAction;
import unnamed.LoadStoryAction;
import unnamed.MainWindow;
import unnamed.PreferencesWindow;

/**
 * Joins the program to the macOS application menu: About, Preferences and Quit, and stories
 * opened from the Finder. Elsewhere these live in the program's own menus, so nothing is done.
 */
public class OSApp implements AboutHandler, PreferencesHandler, QuitHandler, OpenFilesHandler {

	private JFrame mainWindow;
	private Document2 project;

	public void initialise(JFrame mainWindow, Document2 project) {
		this.mainWindow = mainWindow;
		this.project = project;
		if (!CommonUtils.isMac() || !Desktop.isDesktopSupported()) {
			return;
		}
		Desktop desktop = Desktop.getDesktop();
		if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
			desktop.setAboutHandler(this);
		}
		if (desktop.isSupported(Desktop.Action.APP_PREFERENCES)) {
			desktop.setPreferencesHandler(this);
		}
		if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			desktop.setQuitHandler(this);
		}
		if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {
			desktop.setOpenFileHandler(this);
		}
	}

	public void handleAbout(AboutEvent e) {
		new AboutAction().actionPerformed(null);
	}

	public void handlePreferences(PreferencesEvent e) {
		new PreferencesWindow((MainWindow) mainWindow).setVisible(true);
	}

	/**
	 * Exiting ends the program; when the user cancels it returns here and the quit is cancelled.
	 */
	public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
		new ExitAction(mainWindow).actionPerformed(null);
		response.cancelQuit();
	}

	public void openFiles(OpenFilesEvent e) {
		for (Iterator i = e.getFiles().iterator(); i.hasNext();) {
			File file = (File) i.next();
			new LoadStoryAction(mainWindow, project, file.getPath()).actionPerformed(null);
		}
	}
}
