package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.Assertions;

/**
 * Test helper: starts the program's main window as {@code miralio.Main} does, on a story file, under the virtual
 * display; answers the modal message boxes the program shows (recording their text) and runs code on the event
 * thread. Tests run with the data folder as their working directory, like the start command.
 */
public final class AppHarness {

	/** Texts of the message boxes answered so far. */
	public static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());

	/** The answer given to yes/no questions: JOptionPane.YES_OPTION or NO_OPTION. */
	public static volatile int answer = JOptionPane.NO_OPTION;

	/** Text typed into input boxes before they are answered; null leaves their text. */
	public static volatile String input = null;

	static {
		Thread watcher = new Thread(AppHarness::answerDialogs, "message box answerer");
		watcher.setDaemon(true);
		watcher.start();
	}

	private AppHarness() {
	}

	/**
	 * Writes the story XML to a new file in a temporary folder and returns its path.
	 */
	public static String writeStory(String xml) throws IOException {
		File file = new File(Files.createTempDirectory("story").toFile(), "test.wnw");
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.ISO_8859_1));
		return file.getPath();
	}

	/**
	 * Opens the main window on the story, as the program's start does, and returns it once it shows.
	 */
	public static MainWindow start(String storyPath) throws Exception {
		return call(() -> {
			MainWindow window = new MainWindow(new String[] {storyPath});
			window.setVisible(true);
			return window;
		});
	}

	/**
	 * Runs the code on the event thread and waits for its result.
	 */
	public static <T> T call(Callable<T> code) throws Exception {
		AtomicReference<T> result = new AtomicReference<T>();
		AtomicReference<Exception> failure = new AtomicReference<Exception>();
		EventQueue.invokeAndWait(() -> {
			try {
				result.set(code.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/**
	 * Runs the code on the event thread later, for code that opens a modal dialog.
	 */
	public static void later(Runnable code) {
		EventQueue.invokeLater(code);
	}

	/**
	 * Waits until the event thread has handled what is queued.
	 */
	public static void settle() throws Exception {
		Thread.sleep(200);
		EventQueue.invokeAndWait(() -> { });
	}

	/**
	 * The first component of the type under the container, or null.
	 */
	public static <T> T find(Container root, Class<T> type) {
		List<T> all = findAll(root, type);
		return all.isEmpty() ? null : all.get(0);
	}

	/**
	 * Every component of the type under the container, in depth-first order.
	 */
	public static <T> List<T> findAll(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Container) {
				found.addAll(findAll((Container) c, type));
			}
		}
		return found;
	}

	/**
	 * Selects the tabs with these titles, in any tabbed pane of the window, as a click on each would, and returns what
	 * the window's section tabs show.
	 */
	public static Container showTabs(MainWindow window, String... titles) throws Exception {
		Container shown = call(() -> {
			for (String title : titles) {
				for (JTabbedPane tabs : findAll(window.getContentPane(), JTabbedPane.class)) {
					int index = tabs.indexOfTab(title);
					if (index >= 0) {
						tabs.setSelectedIndex(index);
					}
				}
			}
			return (Container) find(window.getContentPane(), JTabbedPane.class).getSelectedComponent();
		});
		settle();
		return shown;
	}

	/** Clicks the menu item at the end of the path of menu texts, later, for items that open a dialog. */
	public static void clickMenu(MainWindow window, String... path) throws Exception {
		JMenuItem item = call(() -> menuItemAt(window.getJMenuBar(), path));
		Assertions.assertNotNull(item, String.join(" > ", path));
		later(item::doClick);
	}

	/** The item at the path of texts (submenus first) under the menu bar, menu or popup, or null. */
	public static JMenuItem menuItemAt(Container menu, String... path) {
		Component[] parts = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : parts) {
			if (c instanceof JMenuItem && path[0].equals(((JMenuItem) c).getText())) {
				if (path.length == 1) {
					return (JMenuItem) c;
				}
				String[] rest = new String[path.length - 1];
				System.arraycopy(path, 1, rest, 0, rest.length);
				return menuItemAt((JMenu) c, rest);
			}
		}
		return null;
	}

	/** The popup menu showing, in any window. */
	public static JPopupMenu shownPopup() {
		for (Window w : Window.getWindows()) {
			for (JPopupMenu popup : findAll(w, JPopupMenu.class)) {
				if (popup.isShowing()) {
					return popup;
				}
			}
		}
		throw new AssertionError("no popup menu shown");
	}

	/** Waits for a shown dialog that is not a message box and holds a component of the type. */
	public static JDialog dialogWith(Class<?> type) throws Exception {
		for (int i = 0; i < 50; i++) {
			settle();
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					Container pane = ((JDialog) w).getContentPane();
					if (find(pane, JOptionPane.class) == null && find(pane, type) != null) {
						return (JDialog) w;
					}
				}
			}
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/** Waits for a showing dialog holding a button with the text. */
	public static JDialog dialogWith(String buttonText) throws Exception {
		for (int i = 0; i < 100; i++) {
			JDialog found = call(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && button((JDialog) w, buttonText) != null) {
						return (JDialog) w;
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No dialog with " + buttonText);
	}

	public static AbstractButton button(Container root, String text) {
		for (AbstractButton b : findAll(root, AbstractButton.class)) {
			if (text.equals(b.getText().trim())) {
				return b;
			}
		}
		return null;
	}

	public static void press(Container root, String text) throws Exception {
		AbstractButton b = button(root, text);
		Assertions.assertNotNull(b, text);
		later(b::doClick);
		settle();
	}

	/**
	 * The item with the text in the Options menu of the editor's tool bar, or in its sub-menus.
	 */
	public static JMenuItem optionsItem(Container editor, String text) throws Exception {
		return call(() -> findMenuItem(find(editor, EditorToolBar.class).getOptionsMenu(), text));
	}

	/** The menu item with the text in the menu or popup, or in its sub-menus; null if there is none. */
	public static JMenuItem findMenuItem(Container menu, String text) {
		for (Component c : menu.getComponents()) {
			JMenuItem found = null;
			if (c instanceof JMenu) {
				found = findMenuItem(((JMenu) c).getPopupMenu(), text);
			} else if (c instanceof JMenuItem && text.equals(((JMenuItem) c).getText())) {
				found = (JMenuItem) c;
			}
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Closes every window the tests left open.
	 */
	public static void closeAll() throws Exception {
		call(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
			return null;
		});
	}

	private static void answerDialogs() {
		while (true) {
			try {
				Thread.sleep(150);
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						JOptionPane pane = find(((JDialog) w).getContentPane(), JOptionPane.class);
						if (pane != null) {
							messages.add(String.valueOf(pane.getMessage()));
							EventQueue.invokeLater(() -> press(pane));
						}
					}
				}
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private static void press(JOptionPane pane) {
		String wanted = answer == JOptionPane.YES_OPTION ? "Yes" : "No";
		JTextField field = find(pane, JTextField.class);
		if (input != null && pane.getWantsInput() && field != null) {
			field.setText(input);
		}
		List<AbstractButton> buttons = findAll(pane, AbstractButton.class);
		for (AbstractButton b : buttons) {
			if (wanted.equals(b.getText())) {
				b.doClick();
				return;
			}
		}
		if (!buttons.isEmpty()) {
			buttons.get(0).doClick();
		}
	}
}
