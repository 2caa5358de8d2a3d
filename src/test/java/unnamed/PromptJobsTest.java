/*
 * Drives the prompt features of a main window opened once on the sample story: using a prompt set,
 * building character details from prompts, the prompt set editor, and a note from a background
 * add-on. Dialogs are found by the text of one of their buttons, and the tests set
 * AppHarness.input and answer before actions that ask the user, while the harness records each
 * message text in AppHarness.messages. Replies are checked through the system clipboard, and
 * prompt set files written under the prompts folder of the working directory are deleted in
 * finally blocks.
 */
package unnamed;

import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import xmlutils.XmlUtils;

/**
 * Prompt jobs from the program's start: working through a prompt set and copying the replies,
 * creating a character's details from prompts, editing prompt sets; and a note from a background
 * add-on, refused on this unregistered copy and run from behind the licence check.
 */
@Timeout(60)
class PromptJobsTest {

	private static MainWindow window;

	@BeforeAll
	static void start() throws Exception {
		// Opens a copy of the same sample story the start test uses.
		window = AppHarness.start(MainWindowStartTest.story());
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	/** Types the reply to the prompt panel at the position in the viewer. */
	private static void reply(JDialog viewer, int prompt, String text) throws Exception {
		AppHarness.call(() -> {
			// prompt is a zero-based index into the viewer's PromptPanels in component order; the
			// reply goes into the panel's first text area.
			PromptPanel panel = AppHarness.findAll(viewer.getContentPane(), PromptPanel.class).get(prompt);
			AppHarness.find(panel, JTextArea.class).setText(text);
			return null;
		});
	}

	private static String clipboard() throws Exception {
		return AppHarness.call(() -> (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	void promptSetIsWorkedThroughAndChangedRepliesCopied() throws Exception {
		AppHarness.clickMenu(window, "Story Tools", "Prompts", "Use Prompt Set");
		JDialog picker = AppHarness.dialogWith("Use");
		AppHarness.call(() -> {
			// Selects the set by its shown value; false means the list is not scrolled to it.
			AppHarness.find(picker.getContentPane(), JList.class).setSelectedValue("Building Scenes", false);
			return null;
		});
		AppHarness.press(picker, "Use");
		JDialog viewer = AppHarness.dialogWith("Add Changed Replies To Story");
		// The Building Scenes set shows four prompts, so index 2 below is the third.
		Assertions.assertEquals(4, AppHarness.call(() -> AppHarness.findAll(viewer.getContentPane(), PromptPanel.class).size()));
		reply(viewer, 2, "The obstacle is a gale.");
		AppHarness.press(viewer, "Add Changed Replies To Story");

		String copied = clipboard();
		// The third prompt's text, ending in way?, is followed by a blank line and its reply,
		// while text from an unchanged prompt such as At the end stays out of the copy.
		Assertions.assertTrue(copied.contains("way?\n\nThe obstacle is a gale."), copied);
		Assertions.assertFalse(copied.contains("At the end"), copied);
		// The program told the writer how to add the copied replies, and the harness recorded that
		// message.
		Assertions.assertTrue(AppHarness.messages.stream().anyMatch(m -> m.startsWith("To add your replies to the story")),
				AppHarness.messages.toString());
	}

	@Test
	void characterDetailsAreCreatedFromPromptsAndPastedIn() throws Exception {
		Container characters = AppHarness.showTabs(window, "Characters");
		JMenuItem basics = AppHarness.optionsItem(characters, "Character Basics");
		// optionsItem gives null when the Options menu has no such item, which this assertion
		// reports.
		Assertions.assertNotNull(basics, "character Options > Create Character details from prompts");
		// Clicked later because the item opens the prompt viewer, which dialogWith then waits for.
		AppHarness.later(basics::doClick);
		JDialog viewer = AppHarness.dialogWith("Add All Replies To Story");
		String first = AppHarness.call(() -> AppHarness.find(viewer.getContentPane(), PromptPanel.class).getPrompt().getText());
		// The first prompt already names the sample's character, Tom.
		Assertions.assertEquals("What does Tom want more than anything?", first);
		reply(viewer, 0, "Tom wants the light kept burning.");
		AppHarness.press(viewer, "Add All Replies To Story");
		Assertions.assertTrue(clipboard().contains("Tom wants the light kept burning."));

		// as the message says: place the caret in the character's text and paste
		CharacterPromptPanel description = AppHarness.find(characters, CharacterPromptPanel.class);
		AppHarness.call(() -> {
			JTextComponent text = (JTextComponent) description.getEditorComponent();
			// The caret goes to the end, so the pasted reply follows the existing description.
			text.setCaretPosition(text.getDocument().getLength());
			text.paste();
			return null;
		});
		// Moves to another tab before reading, so the description is read after its editor has
		// been left.
		AppHarness.showTabs(window, "Overview");
		String saved = AppHarness.call(() -> XmlUtils.getText(description.getElement(), "description"));
		// The sample's own description stays in front, with the pasted reply after it.
		Assertions.assertTrue(saved.startsWith("Quiet, careful, alone."), saved);
		Assertions.assertTrue(saved.contains("Tom wants the light kept burning."), saved);
	}

	/** Runs the item of the prompt set editor's Menu button, with the path of menu texts. */
	private static void editorMenu(JDialog editor, String... path) throws Exception {
		JButton menu = (JButton) AppHarness.button(editor.getContentPane(), "Menu");
		JMenuItem item = AppHarness.call(() -> {
			// A plain press with no popup-trigger flag is enough for the Menu button to show its
			// popup, which is hidden at once so only its items are walked by the path of texts.
			menu.dispatchEvent(new MouseEvent(menu, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
			JPopupMenu popup = AppHarness.shownPopup();
			popup.setVisible(false);
			return AppHarness.menuItemAt(popup, path);
		});
		Assertions.assertNotNull(item, String.join(" > ", path));
		// Clicked later because items such as New and Save As ask for input or show messages.
		AppHarness.later(item::doClick);
		AppHarness.settle();
	}

	/** Waits for the program's message box with the text, answered by the harness. */
	private static void waitForMessage(String text) throws Exception {
		// Up to 50 settle rounds; messages must contain the exact text.
		for (int i = 0; i < 50 && !AppHarness.messages.contains(text); i++) {
			AppHarness.settle();
		}
		Assertions.assertTrue(AppHarness.messages.contains(text), AppHarness.messages.toString());
		AppHarness.settle();
	}

	@Test
	void promptSetsAreCreatedEditedTestedSavedAndDeleted() throws Exception {
		// Scene sets are saved as title.scene.prompts.xml in a prompts folder relative to the
		// working directory.
		File created = new File("prompts/Harbour Scenes.scene.prompts.xml");
		File copy = new File("prompts/Harbour Copy.scene.prompts.xml");
		AppHarness.clickMenu(window, "Story Tools", "Prompts", "Edit Prompt Sets");
		JDialog editor = AppHarness.dialogWith("Add New Prompt");
		try {
			// The title the harness gives when the program asks for the new set's name.
			AppHarness.input = "Harbour Scenes";
			editorMenu(editor, "New", "Scene Prompts");
			waitForMessage("'Harbour Scenes' saved.");
			Assertions.assertTrue(created.isFile());
			Assertions.assertTrue(AppHarness.call(editor::getTitle).endsWith(created.getPath()), AppHarness.call(editor::getTitle));

			AppHarness.press(editor, "Add New Prompt");
			JTable table = AppHarness.find(editor.getContentPane(), JTable.class);
			Assertions.assertEquals(1, AppHarness.call(table::getRowCount));
			// Selecting the text cell opens the prompt dialog, so it is queued.
			AppHarness.later(() -> table.changeSelection(0, PromptTableModel.COLUMN_TEXT, false, false));
			JDialog prompt = AppHarness.dialogWith("Test This Prompt");
			AppHarness.call(() -> {
				List<JTextArea> areas = AppHarness.findAll(prompt.getContentPane(), JTextArea.class);
				// The tester replaces <name> with the test value Ann, so the prompt reads What
				// does Ann see from the lamp?
				areas.get(0).setText("What does <name> see from the lamp?");
				areas.get(1).setText("<name> sees ");
				AppHarness.find(prompt.getContentPane(), JTextField.class).setText("Ann");
				return null;
			});
			AppHarness.press(prompt, "Test This Prompt");
			JDialog tester = FileMenuJobsTest.dialog("Prompt Tester");
			String shown = AppHarness.call(() -> AppHarness.findAll(tester.getContentPane(), JTextArea.class).get(0).getText());
			Assertions.assertEquals("What does Ann see from the lamp?", shown);
			AppHarness.press(tester, "OK");
			AppHarness.press(prompt, "OK");
			// The table keeps the template with <name>, not the tested text.
			Assertions.assertEquals("What does <name> see from the lamp?", AppHarness.call(() -> table.getValueAt(0, PromptTableModel.COLUMN_TEXT)));

			editorMenu(editor, "Save");
			waitForMessage("'Harbour Scenes' saved.");
			PromptSet saved = new PromptSet(created.getPath());
			Assertions.assertEquals("Harbour Scenes", saved.getTitle());
			// The file stores the angle brackets as entities, so the raw text holds &lt;name&gt;.
			Assertions.assertTrue(new String(java.nio.file.Files.readAllBytes(created.toPath()), StandardCharsets.ISO_8859_1)
					.contains("What does &lt;name&gt; see from the lamp?"));

			AppHarness.input = "Harbour Copy";
			editorMenu(editor, "Save As");
			waitForMessage("'Harbour Copy' saved.");
			Assertions.assertEquals(1, new PromptSet(copy.getPath()).getPrompts().size());

			editorMenu(editor, "Open", "Scene Prompts", "Harbour Scenes");
			Assertions.assertTrue(AppHarness.call(editor::getTitle).endsWith(created.getPath()), AppHarness.call(editor::getTitle));

			// YES confirms the delete; finally puts the answer back to NO.
			AppHarness.answer = JOptionPane.YES_OPTION;
			editorMenu(editor, "Delete", "Scene Prompts", "Harbour Scenes");
			// Deleting the set that is loaded makes the editor load the first set instead.
			waitForMessage("Currently loaded prompt set deleted so loading first set");
			Assertions.assertFalse(created.exists());
		} finally {
			// Resetting input and answer keeps later tests from getting these replies; File.delete
			// returns false without failing for a file already gone.
			AppHarness.input = null;
			AppHarness.answer = JOptionPane.NO_OPTION;
			AppHarness.press(editor, "OK");
			created.delete();
			copy.delete();
		}
	}

	@Test
	void promptSetWithAnAmpersandInItsTitleIsCreated() throws Exception {
		File created = new File("prompts/Bed & Breakfast.scene.prompts.xml");
		AppHarness.clickMenu(window, "Story Tools", "Prompts", "Edit Prompt Sets");
		JDialog editor = AppHarness.dialogWith("Add New Prompt");
		try {
			// The ampersand goes into the file name unchanged and, as the title read back shows,
			// survives the saved XML.
			AppHarness.input = "Bed & Breakfast";
			editorMenu(editor, "New", "Scene Prompts");
			waitForMessage("'Bed & Breakfast' saved.");
			Assertions.assertEquals("Bed & Breakfast", new PromptSet(created.getPath()).getTitle());
		} finally {
			AppHarness.input = null;
			AppHarness.press(editor, "OK");
			created.delete();
		}
	}

	@Test
	void noteFromAddOnIsRefusedUnregisteredAndRunsBehindTheCheck() throws Exception {
		Container notes = AppHarness.showTabs(window, "Notes");
		JMenuItem fromAddOn = AppHarness.optionsItem(notes, "Note from Add-On");
		AppHarness.later(fromAddOn::doClick);
		// This copy is unregistered, so the Options item only shows the refusal.
		waitForMessage("Only " + TextConstants.editionName + " writers can use the add-ons");

		// Behind the licence check, as the note Options item runs it on a registered copy.
		XmlTextEditor editor = AppHarness.find(notes, XmlTextEditor.class);
		// The dialog and presenter are built here, as the registered path would build them, with a
		// new BackgroundAddonManager.
		CreateFromAddOnDialog dialog = AppHarness.call(CreateFromAddOnDialog::new);
		NoteAddonPresenter presenter = AppHarness.call(() -> new NoteAddonPresenter(new BackgroundAddonManager(), dialog));
		// Shown later; once the dialog closes with OK, the presenter's selected text replaces the
		// note's text.
		AppHarness.later(() -> {
			dialog.setVisible(true);
			if (dialog.isAccepted()) {
				editor.setTextAndUpdate(presenter.getSelectedText());
			}
		});
		JDialog shown = FileMenuJobsTest.dialog("Note from Add-On");
		// The add-on list starts on Victorian London.
		Assertions.assertEquals("Victorian London", AppHarness.call(dialog.addOnCombo::getSelectedItem));
		AppHarness.call(() -> {
			dialog.selectAllButton.doClick();
			return null;
		});
		AppHarness.press(shown, "OK");
		String note = AppHarness.call(() -> XmlUtils.getText(editor.getElement(), "description"));
		// The note holds a header naming the add-on, followed by the texts of all selected
		// entries.
		Assertions.assertTrue(note.contains("Note text created from addon: Victorian London"), note);
		Assertions.assertTrue(note.contains("Gas lamps lit the main streets; side streets stayed dark and foggy."), note);
		Assertions.assertTrue(note.contains("Check the tide tables."), note);
	}
}
