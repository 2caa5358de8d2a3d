/*
 * Starts the whole program once on a copy of a bundled story and drives the Settings menu as a
 * user would. Each test then checks both what changed on screen and what PersistentSettings now
 * holds for the next start. Menu clicks, dialog lookup and button presses go through
 * FileMenuJobsTest's static helpers, which act on the window this class hands them; Swing
 * components are read and changed inside AppHarness.call. Before each test the recorded messages
 * are cleared and questions are answered No. The tests share one window and its settings, so each
 * toggle is read or checked before it is clicked rather than assumed.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTree;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;

import persistence.PersistentSettings;

/**
 * The Settings menu's jobs run from the program's start: appearance (theme, icons, tree icons, line spacing), the
 * story sections' names and visibility, editor settings, the Tool Settings check items, resetting dialog sizes, and
 * the auto-save and snapshot settings with the auto-save task.
 */
@Timeout(60)
class SettingsJobsTest {

	@TempDir
	static Path dir;

	static MainWindow window;

	/**
	 * Path of the story copy, used later to look for its snapshots.
	 */
	static String current;

	@BeforeAll
	static void open() throws Exception {
		// The bundled story is copied so that saves and snapshots never touch the resource.
		current = dir.resolve("current.wnw").toString();
		try (InputStream in = SettingsJobsTest.class.getResourceAsStream("/stories/current.wnw")) {
			Files.copy(in, Path.of(current));
		}
		window = AppHarness.start(current);
		// The FileMenuJobsTest helpers used below work on the window held in its static field.
		FileMenuJobsTest.window = window;
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@BeforeEach
	void clearMessages() {
		AppHarness.messages.clear();
		// No is the default answer to any question box, so a test that needs Yes has to set it, as
		// the screen-size reset does.
		AppHarness.answer = JOptionPane.NO_OPTION;
	}

	/**
	 * Clicks the menu item at the given path, then returns the dialog with that title.
	 */
	static JDialog openDialog(String title, String... menuPath) throws Exception {
		FileMenuJobsTest.click(FileMenuJobsTest.item(menuPath));
		return FileMenuJobsTest.dialog(title);
	}

	static AbstractButton button(JDialog dialog, String text) {
		return WritingToolsJobsTest.button(dialog.getContentPane(), text);
	}

	@Test
	void appearanceChangesShowInTheWindowAndAreKept() throws Exception {
		JDialog dialog = openDialog("Appearance Settings", "Settings", "Appearance");
		AppHarness.call(() -> {
			// Picks Green Theme, Medium icons, 2 x line spacing and tree icons off; each choice is
			// checked below, both on screen and in the settings.
			AppHarness.find(dialog.getContentPane(), JList.class).setSelectedValue("Green Theme", true);
			button(dialog, "Medium").doClick();
			button(dialog, "2 x").doClick();
			AbstractButton treeIcons = button(dialog, "Show tree icons");
			// Clicked only when it is on, because the button toggles and the shared window may
			// have it either way.
			if (treeIcons.isSelected()) {
				treeIcons.doClick();
			}
			return null;
		});
		FileMenuJobsTest.press(dialog, "OK");

		Assertions.assertEquals(new ThemeManager().getTheme("Green Theme").getClass(),
				PlasticLookAndFeel.getPlasticTheme().getClass());
		JTree tree = AppHarness.find(window.getContentPane(), StoryTree.class);
		// Renders the root row as the tree would; with tree icons off, its icon ends in
		// Blank16.png.
		JLabel label = AppHarness.call(() -> (JLabel) tree.getCellRenderer().getTreeCellRendererComponent(tree,
				tree.getModel().getRoot(), false, false, false, 0, false));
		Assertions.assertTrue(String.valueOf(label.getIcon()).endsWith("Blank16.png"), String.valueOf(label.getIcon()));

		// what the next start reads
		Assertions.assertEquals("Green Theme", new ThemeManager().getCurrentThemeName());
		// Medium is stored as an icon size of 32 and 2 x as a line spacing of 2.0; the defaults
		// passed here would show if nothing had been written.
		Assertions.assertEquals(32, PersistentSettings.getInt("ICON_SIZE", 24));
		Assertions.assertEquals(2.0f, PersistentSettings.getFloat("SCREEN_LINE_SPACING", 1.0f));
		// The dialog opened a second time must show the stored choices, and it is then cancelled
		// so nothing changes.
		JDialog again = openDialog("Appearance Settings", "Settings", "Appearance");
		Assertions.assertTrue(button(again, "Medium").isSelected());
		Assertions.assertTrue(button(again, "2 x").isSelected());
		Assertions.assertFalse(button(again, "Show tree icons").isSelected());
		FileMenuJobsTest.press(again, "Cancel");
	}

	@Test
	void sectionsAreRenamedAndHiddenFromTheTabsPage() throws Exception {
		JDialog dialog = openDialog("Appearance Settings", "Settings", "Appearance");
		AppHarness.call(() -> {
			for (TabNamePanel panel : AppHarness.findAll(dialog.getContentPane(), TabNamePanel.class)) {
				// Compared without case, so the plural name matches in either case.
				if (panel.getPluralName().equalsIgnoreCase("chapters")) {
					for (JTextField plural : AppHarness.findAll(panel, JTextField.class)) {
						if (plural.getText().equals(panel.getPluralName())) {
							plural.setText("Parts");
							// setText fires no key events, so a key release is sent to the field's
							// listeners by hand for the panel to take up the new name.
							KeyEvent typed = new KeyEvent(plural, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_S, 's');
							for (KeyListener listener : plural.getKeyListeners()) {
								listener.keyReleased(typed);
							}
						}
					}
				} else if (panel.getPluralName().equalsIgnoreCase("notes") && panel.isTabVisible()) {
					AppHarness.find(panel, AbstractButton.class).doClick();
				}
			}
			return null;
		});
		FileMenuJobsTest.press(dialog, "OK");

		JTabbedPane tabs = AppHarness.find(window.getContentPane(), JTabbedPane.class);
		String titles = AppHarness.call(() -> {
			// A | follows each title, so "|Parts|" matches a whole tab title and not part of one.
			StringBuilder b = new StringBuilder();
			for (int i = 0; i < tabs.getTabCount(); i++) {
				b.append(tabs.getTitleAt(i)).append('|');
			}
			return b.toString();
		});
		Assertions.assertTrue(titles.contains("|Parts|"), titles);
		Assertions.assertFalse(titles.contains("Notes"), titles);

		// the Default Tab Settings button brings them back
		JDialog reset = openDialog("Appearance Settings", "Settings", "Appearance");
		AppHarness.call(() -> {
			// Default Tab Settings restores both changes: the name Chapters and the visible notes
			// tab.
			button(reset, "Default Tab Settings").doClick();
			return null;
		});
		FileMenuJobsTest.press(reset, "OK");
		Assertions.assertEquals("Chapters", UiTerms.getCapitalizedChapters());
		Assertions.assertTrue(TabValues.getInstance().isVisible("notes"));
	}

	@Test
	void editorAndToolSettingsAreStored() throws Exception {
		JDialog dialog = openDialog("Editor Settings", "Settings", "Tool Settings", "Editor Settings");
		// The editor dialog shows only OK, so no Cancel button may be on screen.
		Assertions.assertFalse(AppHarness.call(() -> button(dialog, "Cancel").isShowing()), "OK only");
		// Read first so the check holds whatever the flag held, since the button only flips it.
		boolean indent = PersistentSettings.getBoolean("INDENT_LINES", Defaults.INDENT_LINES);
		AppHarness.call(() -> {
			AppHarness.find(dialog.getContentPane(), JSpinner.class).setValue(8);
			button(dialog, "Indent Next Line?").doClick();
			return null;
		});
		FileMenuJobsTest.press(dialog, "OK");
		Assertions.assertEquals(8, PersistentSettings.getInt("TAB_WIDTH", Defaults.TAB_WIDTH));
		Assertions.assertEquals(!indent, PersistentSettings.getBoolean("INDENT_LINES", Defaults.INDENT_LINES));

		JCheckBoxMenuItem amPm = (JCheckBoxMenuItem) FileMenuJobsTest.item("Settings", "Tool Settings",
				"Show Times As AM/PM");
		boolean before = amPm.isSelected();
		FileMenuJobsTest.click(amPm);
		// Each click flips the stored AM_PM flag; true is only the default used when nothing is
		// stored.
		Assertions.assertEquals(!before, PersistentSettings.getBoolean("AM_PM", true));

		String key = DialogType.AppearanceDialog.getKeyPrefix();
		// A stored width under the appearance dialog's key prefix stands for a resized screen.
		// After Reset Screen Sizes is answered Yes, the key is gone and the read falls back to -1.
		PersistentSettings.putInt(key + "_width", 640);
		AppHarness.answer = JOptionPane.YES_OPTION;
		FileMenuJobsTest.click(FileMenuJobsTest.item("Settings", "Tool Settings", "Reset Screen Sizes"));
		Assertions.assertEquals(-1, PersistentSettings.getInt(key + "_width", -1));
		Assertions.assertTrue(AppHarness.messages.toString().contains("All screens set to default sizes"));
	}

	@Test
	void autoSaveSettingsAreStoredAndTheTaskMakesASnapshot() throws Exception {
		JDialog dialog = openDialog("Auto-Save and Snapshot Settings", "Settings", "Tool Settings",
				"AutoSave and Snapshots");
		AppHarness.call(() -> {
			AbstractButton autoSave = button(dialog, "Auto-Save?");
			// Turned on only if it is off, since the check box toggles.
			if (!autoSave.isSelected()) {
				autoSave.doClick();
			}
			// The first spinner is in minutes, so 2 is stored as 120 seconds; the second spinner
			// keeps 3 snapshots.
			AppHarness.findAll(dialog.getContentPane(), JSpinner.class).get(0).setValue(2);
			AppHarness.findAll(dialog.getContentPane(), JSpinner.class).get(1).setValue(3);
			return null;
		});
		FileMenuJobsTest.press(dialog, "OK");
		// Leaves 600 ms for the work after the OK press before the stored values and the restart
		// message are read.
		Thread.sleep(600);
		BackupFileManager manager = new BackupFileManager();
		Assertions.assertEquals(120, manager.getIntervalSeconds());
		Assertions.assertEquals(3, manager.getSnapshotCount());
		Assertions.assertTrue(AppHarness.messages.toString().contains("applied when you restart"));

		// the timer's task saves a snapshot of a story changed in this session
		AutoBackup backup = new AutoBackup();
		// The story is registered with the backup object, then changed and rebuilt through
		// StoryHolder.createStory so that it counts as changed in this session.
		backup.addNode(window.getStory());
		AppHarness.call(() -> {
			((ProjectDocument) window.getStory()).getDocument().getOverview().setTitle("Changed");
			StoryHolder.createStory(window.getStory().getRoot());
			return null;
		});
		// off the event thread, as the timer runs it
		new BackupTask(backup).run();
		AppHarness.settle();
		// One run of the task leaves exactly one snapshot of the story copy.
		Assertions.assertEquals(1, manager.findBackups(current).size());
	}

	@Test
	void macPreferencesWindowOpensTheAppearanceSettings() throws Exception {
		// as platform.OSApp's Preferences handler opens it on a Mac
		AppHarness.later(() -> new PreferencesWindow(window).setVisible(true));
		JDialog preferences = FileMenuJobsTest.dialog("Preferences");
		AppHarness.later(() -> button(preferences, "Appearance").doClick());
		JDialog appearance = FileMenuJobsTest.dialog("Appearance Settings");
		// The inner Appearance dialog is closed first, then Preferences.
		FileMenuJobsTest.press(appearance, "Cancel");
		FileMenuJobsTest.press(preferences, "Cancel");
	}
}
