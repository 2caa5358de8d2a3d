/*
 * Checks two things about prompt sets. A set opened in PromptSetPanel, given one more prompt and
 * saved under a new name, must read back with the same title and one more prompt. A character
 * prompt's text and response start must take the name and gender set on it. The panel test works
 * on a temporary copy that it picks through the LAST_PROMPT_SET_FILE setting, and a Swing timer
 * closes message boxes until the finally block stops it.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import persistence.PersistentSettings;

/**
 * A prompt set edited in the prompt set editor is saved and read back with its prompts, and the
 * prompts are written for the character they are shown for.
 */
class PromptSetTest {

	/**
	 * Product code passed to PersistentSettings.init, with this class, for the settings these
	 * tests use.
	 */
	private static final String PRODUCT_CODE = "PromptSetTest";

	@TempDir
	File folder;

	@AfterAll
	static void clearSettings() throws BackingStoreException {
		// Clears the keys but keeps the node PersistentSettings holds, for the tests that follow.
		PersistentSettings.removeAll();
		Preferences.userNodeForPackage(PromptSetTest.class).flush();
	}

	/**
	 * Closes the "saved" message box the editor shows when a display is present.
	 */
	private static Timer dismissMessages() {
		// Polls every 100 ms on the event thread. A dialog counts as a message box only when the
		// first component of its content pane is a JOptionPane, so other dialogs stay open.
		Timer timer = new Timer(100, e -> {
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing()
						&& ((JDialog) window).getContentPane().getComponentCount() > 0
						&& ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					window.dispose();
				}
			}
		});
		timer.start();
		return timer;
	}

	@Test
	@Timeout(60)
	void savedSetIsReadBackWithTheAddedPrompt() throws Exception {
		File original = new File("prompts/Building Scenes.scene.prompts.xml");
		File copy = new File(folder, "Building Scenes.scene.prompts.xml");
		// Works on a copy in the temporary folder, so saving never touches the shipped prompt
		// file; the prompt count is taken before any edit.
		Files.copy(original.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
		int prompts = new PromptSet(copy.getPath()).getPrompts().size();

		PersistentSettings.init(PromptSetTest.class, PRODUCT_CODE);
		PersistentSettings.removeAll();
		// Points the panel at the copy before the panel is built, which the currentFile assertion
		// then checks.
		PersistentSettings.put("LAST_PROMPT_SET_FILE", copy.getPath());
		Timer dismisser = dismissMessages();
		try {
			PromptSetPanel panel = new PromptSetPanel();
			Assertions.assertEquals(copy.getPath(), panel.currentFile);
			panel.onAddPrompt(null);
			File saved = new File(folder, "Saved.scene.prompts.xml");
			panel.saveFile(saved.getPath());

			PromptSet reloaded = new PromptSet(saved.getPath());
			// The title stays "Building Scenes" though the file is now named Saved, so the title
			// comes from the file's content, not its name.
			Assertions.assertEquals("Building Scenes", reloaded.getTitle());
			Assertions.assertEquals(prompts + 1, reloaded.getPrompts().size());
			Assertions.assertTrue(panel.loadXml(saved.getPath()));
			Assertions.assertEquals("Scene", panel.getPromptSetType(saved.getPath()));
		} finally {
			// Stopped on the event thread, where the timer's actions run.
			EventQueue.invokeAndWait(dismisser::stop);
		}
	}

	@Test
	void promptsAreWrittenForTheCharacter() {
		PromptSet set = new PromptSet("prompts/Character Basics.character.prompts.xml");
		Prompt second = (Prompt) set.getPrompts().get(1);
		// The second prompt (index 1) is filled in for a female character named Ann; both the
		// question and the response start then use that name.
		second.setName("Ann");
		second.setGender(Gender.Female);
		Assertions.assertEquals("What is Ann afraid of, and why does she hide it?", second.getText());
		Assertions.assertEquals("Ann is afraid of", second.getResponseStart().trim());
		Assertions.assertTrue(second.isResponseRequired());
	}
}
