/*
 * Checks each item editor of the running main window. After every edit it compares the story DOM,
 * the outliner's rendered text and, in places, a saved and reloaded file. One window, opened once
 * from a modified sample story, serves all tests, so they share and change its state. Helpers
 * select elements through SelectedElementHolder, type into fields followed by a key release,
 * render every outline node to text, and poll for dialogs. Reads and changes on the UI run through
 * AppHarness.call, and `settle` follows changes before the results are checked.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.text.StyleConstants;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The item editors, from the program's start: each edit shows in the outliner and is kept in the story.
 */
@Timeout(60)
class ItemEditorsTest {

	/**
	 * Shared by every test in the class; the order tests run in decides what state each one finds.
	 */
	static MainWindow window;

	@BeforeAll
	static void open() throws Exception {
		window = AppHarness.start(story());
		AppHarness.settle();
	}

	/** The sample story without its character, whose picture the charts need, and with three submissions. */
	static String story() throws Exception {
		try (InputStream in = ItemEditorsTest.class.getResourceAsStream("/stories/current.wnw")) {
			// ISO-8859-1 maps each byte to exactly one char and back, so the story's bytes pass
			// through the string edits unchanged.
			String xml = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
			// The DOTALL regex is greedy, so it removes everything from the first <character> to
			// the last </character>. Two submissions are added before the closing tag, giving
			// three in all with the one already there.
			return AppHarness.writeStory(xml.replaceAll("(?s)<character>.*</character>", "").replace("</submissions>",
					"<submission><sentTo>Atlas Magazine</sentTo><id>7002</id></submission>\n"
					+ "<submission><sentTo>Coast Review</sentTo><id>7003</id></submission>\n</submissions>"));
		}
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	private static Element root() {
		// Read fresh on each call, so it always reflects the story the window holds at that
		// moment.
		return window.getStory().getRoot();
	}

	private static Element item(String section, int index) {
		// Section names are plural, and dropping the last letter gives the item tag, e.g.
		// "chapters" becomes "chapter". getElementsByTagName lists descendants in document order,
		// and item returns null past the end.
		return (Element) XmlUtils.getFirstChild(root(), section).getElementsByTagName(section.substring(0, section.length() - 1)).item(index);
	}

	/** The text field under the container that shows the text. */
	private static JTextField field(Container container, String text) throws Exception {
		return AppHarness.call(() -> {
			// Only a showing field counts, because fields on hidden tabs or editors can hold the
			// same text. The AssertionError thrown inside call fails the test with the text it
			// looked for.
			for (JTextField field : AppHarness.findAll(container, JTextField.class)) {
				if (field.isShowing() && text.equals(field.getText())) {
					return field;
				}
			}
			throw new AssertionError("no field showing " + text);
		});
	}

	/** Types the text into a title field as a user does: the field changes, then a key is released. */
	private static void type(JTextField field, String text) throws Exception {
		AppHarness.call(() -> {
			field.setText(text);
			// The event goes through dispatchEvent to the field's own listeners. Any ordinary key
			// serves, and VK_A / 'a' is used.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a'));
			return null;
		});
		AppHarness.settle();
	}

	private static String outline() throws Exception {
		// Settled before reading so the tree shows the latest edit.
		JTree tree = AppHarness.find(window.getContentPane(), StoryTree.class);
		AppHarness.settle();
		return AppHarness.call(() -> describe(tree, tree.getModel(), tree.getModel().getRoot()));
	}

	private static String describe(JTree tree, TreeModel model, Object node) {
		// The tree's own renderer is used with row 0, unselected and collapsed, so the text is
		// exactly what the outliner shows. The cast assumes the renderer returns a JLabel.
		Component label = tree.getCellRenderer().getTreeCellRendererComponent(tree, node, false, false, model.isLeaf(node), 0, false);
		// One line per node, parents before children, depth first; tests just search this text for
		// a title.
		StringBuilder b = new StringBuilder(((JLabel) label).getText()).append('\n');
		for (int i = 0; i < model.getChildCount(node); i++) {
			b.append(describe(tree, model, model.getChild(node, i)));
		}
		return b.toString();
	}

	/** Chooses the tab with the title in the first tabbed pane that has it. */
	private static void showTab(Container root, String title) throws Exception {
		AppHarness.call(() -> {
			// The first pane in findAll order that has the title wins, so a title shared by two
			// panes picks the outer one when it is found first.
			for (JTabbedPane tabs : AppHarness.findAll(root, JTabbedPane.class)) {
				if (tabs.indexOfTab(title) >= 0) {
					tabs.setSelectedIndex(tabs.indexOfTab(title));
					return null;
				}
			}
			throw new AssertionError("no tab " + title);
		});
		AppHarness.settle();
	}

	private static void select(Element element) throws Exception {
		AppHarness.call(() -> {
			// Selection goes through the shared holder, as the outliner does, and the editors
			// switch to the element from there.
			SelectedElementHolder.setSelectedElement(element);
			return null;
		});
		AppHarness.settle();
	}

	@Test
	void overviewTitleAuthorAndDescriptionAreEdited() throws Exception {
		StoryEditorPanel panel = AppHarness.find(window.getContentPane(), StoryEditorPanel.class);
		List<ElementTextBox> fields = AppHarness.findAll(panel, ElementTextBox.class);
		// The panel's first two text boxes are taken as title and author, in that order.
		type(fields.get(0), "The Lamp");
		type(fields.get(1), "B. Writer");
		XmlTextEditor editor = AppHarness.find(panel, XmlTextEditor.class);
		AppHarness.call(() -> {
			editor.getTextPane().setText("A lamp goes out.");
			// The focus listeners are called directly rather than moving real focus; the
			// description reaches the story only when focus is lost.
			for (FocusListener listener : editor.getTextPane().getFocusListeners()) {
				listener.focusLost(new FocusEvent(editor.getTextPane(), FocusEvent.FOCUS_LOST));
			}
			return null;
		});
		Element overview = XmlUtils.getFirstChild(root(), "overview");
		Assertions.assertEquals("The Lamp", XmlUtils.getText(overview, "title"));
		Assertions.assertEquals("B. Writer", XmlUtils.getText(overview, "author"));
		Assertions.assertEquals("A lamp goes out.", XmlUtils.getText(overview, "description"));
		Assertions.assertTrue(outline().contains("The Lamp"), outline());

		// Saving to a temporary file and parsing it back checks that the edits survive writing,
		// not just the DOM in memory.
		String saved = new File(Files.createTempDirectory("saved").toFile(), "saved.wnw").getPath();
		new FileSaver(window.getStory()).save(saved, root());
		Element reloaded = XmlUtils.getFirstChild(new XmlDocument(saved).getRoot(), "overview");
		Assertions.assertEquals("The Lamp", XmlUtils.getText(reloaded, "title"));
		Assertions.assertEquals("A lamp goes out.", XmlUtils.getText(reloaded, "description"));

		// OK in the story date's dialog leaves the Overview tab shown, and the Chapters tab's Scene Editor.
		JTabbedPane chapterTabs = AppHarness.find(AppHarness.showTabs(window, "Chapters", "Scene Editor"), JTabbedPane.class);
		// The Chapters tab's Scene Editor is chosen first, so the check after OK can show that the
		// date dialog did not move it.
		AppHarness.showTabs(window, "Overview");
		// The first button in the date panel opens the DatePicker dialog; it is queued so this
		// thread can wait for the dialog.
		AppHarness.later(AppHarness.find(AppHarness.find(panel, DatePanel2.class), JButton.class)::doClick);
		HelpDialog dialog = (HelpDialog) AppHarness.dialogWith(DatePicker.class);
		AppHarness.call(() -> {
			dialog.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
		// The first tabbed pane found is the main one, and the name of its selected component
		// identifies the Overview tab.
		Assertions.assertEquals("overviewsTab", AppHarness.find(window.getContentPane(), JTabbedPane.class).getSelectedComponent().getName());
		Assertions.assertEquals("Scene Editor", AppHarness.call(() -> chapterTabs.getTitleAt(chapterTabs.getSelectedIndex())));
	}

	@Test
	void chapterAndSceneAreEditedWithScenePreview() throws Exception {
		ChapterEditor chapters = AppHarness.find(window.getContentPane(), ChapterEditor.class);
		SceneEditorPanel scenes = AppHarness.find(chapters, SceneEditorPanel.class);
		// From the start a scene is shown, and it must belong to the chapter the chapter editor
		// shows.
		Element shown = AppHarness.call(() -> scenes.getSelectedElement());
		Assertions.assertNotNull(shown, "a scene is shown from the start");
		Assertions.assertEquals(AppHarness.call(() -> chapters.getSelectedElement()), shown.getParentNode());
		select(item("chapters", 0));
		// "Arrival" is the first chapter's title in the sample story; the field is found by that
		// text.
		type(field(chapters, "Arrival"), "Landfall");
		Assertions.assertEquals("Landfall", XmlUtils.getText(item("chapters", 0), "title"));
		Assertions.assertTrue(outline().contains("Landfall"), outline());

		// The second scene in document order, titled "The tower" in the sample story.
		Element tower = (Element) root().getElementsByTagName("scene").item(1);
		select(tower);
		showTab(window.getContentPane(), "Scene Editor");
		type(field(scenes, "The tower"), "The lamp room");
		Assertions.assertEquals("The lamp room", XmlUtils.getText(tower, "title"));
		Assertions.assertTrue(outline().contains("The lamp room"), outline());
		String labels = AppHarness.call(() -> {
			StringBuilder b = new StringBuilder();
			for (JLabel label : AppHarness.findAll(scenes, JLabel.class)) {
				b.append(label.getText()).append('|');
			}
			return b.toString();
		});
		// The preview shows the end of the previous scene's text, and a placeholder where there is
		// no next scene.
		Assertions.assertTrue(labels.contains("[End of Previous Scene] ...Waves slap the hull as the boat turns back."), labels);
		Assertions.assertTrue(labels.contains("[No Next Scene] ..."), labels);

		XmlTextEditor sceneText = AppHarness.find(scenes, XmlTextEditor.class);
		Assertions.assertTrue(AppHarness.call(() -> previewShowing(scenes)), "preview shown");
		// togglePreview answers the state after the click, so false here means the preview was
		// hidden.
		Assertions.assertFalse(togglePreview(sceneText, scenes), "preview hidden");
		// shown again on another scene, it previews that scene's neighbours
		select((Element) root().getElementsByTagName("scene").item(0));
		Assertions.assertTrue(togglePreview(sceneText, scenes), "preview shown again");
		String shownAgain = AppHarness.call(() -> AppHarness.findAll(scenes, JLabel.class).toString());
		Assertions.assertTrue(shownAgain.contains("[No Previous Scene]"), shownAgain);
	}

	/** Clicks Show Scene Preview in the scene's Options menu; answers whether the preview shows. */
	private static boolean togglePreview(XmlTextEditor sceneText, Container scenes) throws Exception {
		// Every matching menu item is clicked. The state is read in the same call, before settle.
		boolean shown = AppHarness.call(() -> {
			for (Component item : sceneText.getControls().getOptionsMenu().getComponents()) {
				if (item instanceof JCheckBoxMenuItem && "Show Scene Preview".equals(((JCheckBoxMenuItem) item).getText())) {
					((JCheckBoxMenuItem) item).doClick();
				}
			}
			return previewShowing(scenes);
		});
		AppHarness.settle();
		return shown;
	}

	@Test
	void locationNoteAndIdeaAreEdited() throws Exception {
		// The two arrays run in step: the editor at index i edits the first item of the section at
		// index i.
		Class<?>[] editors = {LocationEditor.class, NoteEditor.class, IdeaEditor.class};
		String[] sections = {"locations", "notes", "ideas"};
		for (int i = 0; i < editors.length; i++) {
			select(item(sections[i], 0));
			Container editor = (Container) AppHarness.find(window.getContentPane(), editors[i]);
			// The field is found by the item's current title, so this works whatever the sample
			// story names it.
			type(field(editor, XmlUtils.getText(item(sections[i], 0), "title")), "Renamed " + sections[i]);
			Assertions.assertEquals("Renamed " + sections[i], XmlUtils.getText(item(sections[i], 0), "title"));
			Assertions.assertTrue(outline().contains("Renamed " + sections[i]), outline());
		}
	}

	@Test
	void textIsStyledAndMovedThroughTheEditActions() throws Exception {
		StoryEditorPanel panel = AppHarness.find(window.getContentPane(), StoryEditorPanel.class);
		XmlTextEditor editor = AppHarness.find(panel, XmlTextEditor.class);
		JTextPane pane = editor.getTextPane();
		// Selects "one" (offsets 0 to 3) and checks offset 1, a character inside the selection,
		// for the bold attribute.
		boolean bold = AppHarness.call(() -> {
			pane.setText("one two");
			pane.select(0, 3);
			editor.getActions().getAction("Bold").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "Bold"));
			return StyleConstants.isBold(pane.getStyledDocument().getCharacterElement(1).getAttributes());
		});
		Assertions.assertTrue(bold);
		int end = AppHarness.call(() -> {
			editor.getActions().getAction("End").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "End"));
			return pane.getCaretPosition();
		});
		// 7 is the length of "one two", so End puts the caret after the last character.
		Assertions.assertEquals(7, end);
		String selected = AppHarness.call(() -> {
			editor.getActions().getAction("SelectAllText").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "SelectAllText"));
			return pane.getSelectedText();
		});
		Assertions.assertEquals("one two", selected);
	}

	@Test
	void linkToAnItemIsInsertedAndExpanded() throws Exception {
		StoryEditorPanel panel = AppHarness.find(window.getContentPane(), StoryEditorPanel.class);
		XmlTextEditor editor = AppHarness.find(panel, XmlTextEditor.class);
		JTextPane pane = editor.getTextPane();
		AppHarness.call(() -> {
			pane.setText("See ");
			// Caret at 4, just after "See ", is where the link will be inserted.
			pane.setCaretPosition(4);
			return null;
		});
		// Queued because the action opens a dialog; this thread then polls for it.
		AppHarness.later(() -> editor.getActions().getAction("NoteLink")
				.actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "NoteLink")));
		LinkSelectorDialog chooser = null;
		// Polls up to 50 times at 100 ms, about five seconds, for a showing dialog that holds the
		// link selector. If several match, the last one found wins.
		for (int tries = 0; tries < 50 && chooser == null; tries++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					chooser = AppHarness.find(((JDialog) w).getContentPane(), LinkSelectorDialog.class);
				}
			}
		}
		Assertions.assertNotNull(chooser, "link chooser shown");
		// A final copy so the lambda below can use it; chooser itself is reassigned in the loop.
		LinkSelectorDialog dialog = chooser;
		AppHarness.call(() -> {
			AppHarness.find(dialog, JList.class).setSelectedIndex(0);
			dialog.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
		// The link is an embedded component, so it is read from the component attribute of the
		// character at offset 4.
		ElementLink link = AppHarness.call(() -> (ElementLink) StyleConstants.getComponent(pane.getStyledDocument().getCharacterElement(4).getAttributes()));
		Assertions.assertNotNull(link, () -> "link inserted in " + editor.getText() + AppHarness.messages);
		Assertions.assertEquals("<NOTE>5001</NOTE>", link.getLinkText());

		String text = AppHarness.call(() -> {
			LinkPopupMenu menu = new LinkPopupMenu((javax.swing.text.DefaultStyledDocument) pane.getStyledDocument(), link.getElement());
			((HyperlinkPane) menu.getComponent(2)).doClick();
			return pane.getText();
		});
		Assertions.assertEquals("See [Text from link::" + XmlUtils.getText(link.getElement(), "title") + "]", text);

		AppHarness.call(() -> {
			((HyperlinkPane) new LinkPopupMenu(new javax.swing.text.DefaultStyledDocument(), link.getElement()).getComponent(0)).doClick();
			return null;
		});
		AppHarness.settle();
		JTabbedPane tabs = AppHarness.find(window.getContentPane(), JTabbedPane.class);
		Assertions.assertEquals("Notes", AppHarness.call(() -> tabs.getTitleAt(tabs.getSelectedIndex())));
		Assertions.assertNotNull(field(AppHarness.find(window.getContentPane(), NoteEditor.class), XmlUtils.getText(link.getElement(), "title")));
	}

	private static boolean previewShowing(Container scenes) {
		for (JLabel label : AppHarness.findAll(scenes, JLabel.class)) {
			// "Previous Scene]" matches both "[End of Previous Scene]" and "[No Previous Scene]",
			// so either form means the preview is on. Only a showing label counts.
			if (label.getText().contains("Previous Scene]") && label.isShowing()) {
				return true;
			}
		}
		return false;
	}

	/** Gives the key press to the pane's key listeners, as the keyboard does while the pane has focus. */
	private static void press(JTextPane pane, int key, int modifiers) {
		// The listeners are called directly rather than through dispatch, so only key listeners
		// see the press and no input-map bindings run.
		KeyEvent event = new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, key, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener listener : pane.getKeyListeners()) {
			listener.keyPressed(event);
		}
	}

	/** Waits for a showing dialog holding a component of the type, or one of the type itself. */
	private static <T> T waitForDialog(Class<T> type) throws Exception {
		// About five seconds of polling. A dialog that is itself of the type is returned before
		// its contents are searched.
		for (int tries = 0; tries < 50; tries++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					if (type.isInstance(w)) {
						return type.cast(w);
					}
					T found = AppHarness.find(((JDialog) w).getContentPane(), type);
					if (found != null) {
						return found;
					}
				}
			}
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	@Test
	void referenceIsAddedWithAuthorsAndCitationPreview() throws Exception {
		// Selecting the references section element itself shows the reference panel with its add
		// button.
		select(XmlUtils.getFirstChild(root(), "references"));
		ReferencePanel panel = AppHarness.find(window.getContentPane(), ReferencePanel.class);
		AppHarness.call(() -> {
			((JButton) AppHarness.find(panel, ItemSelector.class).addButton).doClick();
			return null;
		});
		AppHarness.settle();
		// After the add, the first reference element in the story is the new one.
		Element reference = item("references", 0);
		Assertions.assertNotNull(reference, "reference added");
		// Collected before typing; the final assertion needs at least three text fields on the
		// panel.
		List<JTextField> fields = AppHarness.call(() -> AppHarness.findAll(panel, JTextField.class));
		// The new reference's title starts empty, so it is the first showing field with empty
		// text.
		type(field(panel, ""), "Hard Times");
		JTable table = AppHarness.find(panel, JTable.class);
		AppHarness.call(() -> {
			// onAddAuthor adds an author row; selecting its column 3 then opens the author dialog,
			// queued so this thread can wait for it.
			AppHarness.find(panel, AuthorsPanel.class).onAddAuthor(null);
			return null;
		});
		AppHarness.later(() -> table.changeSelection(0, 3, false, false));
		AuthorEditorDialog author = waitForDialog(AuthorEditorDialog.class);
		AppHarness.call(() -> {
			List<JTextField> names = AppHarness.findAll(author.getContentPane(), JTextField.class);
			// Entered lower case; the preview shows "Dickens", so the last name is capitalised
			// when the citation is built.
			names.get(0).setText("dickens");
			names.get(1).setText("C.");
			author.getRootPane().getDefaultButton().doClick();
			return null;
		});
		AppHarness.settle();
		Assertions.assertEquals("Hard Times", XmlUtils.getText(reference, "title"));
		String preview = AppHarness.call(() -> AppHarness.find(panel, JTextArea.class).getText());
		// The citation format traced here: last name, comma, first name, period, then title and
		// period, with a trailing space.
		Assertions.assertEquals("Dickens, C. Hard Times. ", preview);
		Assertions.assertTrue(outline().contains("Hard Times"), outline());
		Assertions.assertTrue(fields.size() >= 3);
	}

	@Test
	void submissionIsTrackedAndKeepsWhereItWasSent() throws Exception {
		// The first submission is the one in the sample story, sent to "Harbour Press" with an
		// amount of 12.50.
		Element submission = item("submissions", 0);
		select(submission);
		Assertions.assertEquals("Harbour Press", XmlUtils.getText(submission, "sentTo"));
		Assertions.assertTrue(outline().contains("Harbour Press"), outline());
		SubmissionPanel panel = AppHarness.find(window.getContentPane(), SubmissionPanel.class);
		type(field(panel, "12.50"), "20.00");
		AppHarness.call(() -> {
			for (JComboBox<?> box : AppHarness.findAll(panel, JComboBox.class)) {
				// The status box is recognised as the one with five entries and "Accepted" at
				// index 1.
				if (box.getItemCount() == 5 && "Accepted".equals(box.getItemAt(1))) {
					box.setSelectedIndex(1);
				}
			}
			return null;
		});
		Assertions.assertEquals("20.00", XmlUtils.getText(submission, "amountDue"));
		Assertions.assertEquals(ReviewStatus.Accepted, new Submission(submission).getResult());

		// Sent To typed, then left by choosing another submission, stays with its submission.
		select(item("submissions", 2));
		AppHarness.call(() -> {
			JTextPane sentTo = AppHarness.find(panel, XmlTextEditor.class).getTextPane();
			sentTo.setCaretPosition(sentTo.getDocument().getLength());
			sentTo.replaceSelection(" Quarterly");
			return null;
		});
		// Stepping through the three and back leaves each with its own Sent To, in the outliner and the saved story.
		for (int i : new int[] {1, 2, 1, 0, 2, 0}) {
			select(item("submissions", i));
		}
		String saved = new File(Files.createTempDirectory("saved").toFile(), "saved.wnw").getPath();
		new FileSaver(window.getStory()).save(saved, root());
		Element reloaded = XmlUtils.getFirstChild(new XmlDocument(saved).getRoot(), "submissions");
		// Only the third differs from story()'s text; the first two must keep theirs through all
		// the switching.
		String[] sentTo = {"Harbour Press", "Atlas Magazine", "Coast Review Quarterly"};
		for (int i = 0; i < sentTo.length; i++) {
			Assertions.assertEquals(sentTo[i], XmlUtils.getText((Element) XmlUtils.getChildren(reloaded, "submission").get(i), "sentTo"));
			Assertions.assertTrue(outline().contains(sentTo[i]), outline());
		}
	}

	@Test
	void fullScreenEditorChangesTheCurrentText() throws Exception {
		// The second chapter, with its Chapter Details tab, so the full-screen editor opens on the
		// chapter description.
		Element chapter = item("chapters", 1);
		select(chapter);
		ChapterEditor chapters = AppHarness.find(window.getContentPane(), ChapterEditor.class);
		showTab(chapters, "Chapter Details");
		XmlTextEditor editor = AppHarness.find(chapters, XmlTextEditor.class);
		// Queued because the full-screen dialog is opened by the click; this thread waits for it.
		AppHarness.later(() -> editor.getControls().getFullScreenButton().doClick());
		StoryEditorDialog dialog = waitForDialog(StoryEditorDialog.class);
		AppHarness.call(() -> {
			AppHarness.find(dialog.getContentPane(), XmlTextEditor.class).getTextPane().setText("A woman on the rocks, alive.");
			// Closing the window, not pressing a button, is what must copy the text back to both
			// the chapter and the editor.
			dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			return null;
		});
		AppHarness.settle();
		Assertions.assertEquals("A woman on the rocks, alive.", XmlUtils.getText(chapter, "description"));
		Assertions.assertEquals("A woman on the rocks, alive.", AppHarness.call(() -> editor.getText()));
	}

	@Test
	void undoRedoPasteAndImportAtTheCursor() throws Exception {
		StoryEditorPanel panel = AppHarness.find(window.getContentPane(), StoryEditorPanel.class);
		XmlTextEditor editor = AppHarness.find(panel, XmlTextEditor.class);
		JTextPane pane = editor.getTextPane();
		ActionRegistry actions = editor.getActions();
		String afterUndo = AppHarness.call(() -> {
			editor.setText("Calm sea.");
			// "Calm sea." becomes "Calm grey sea."; one Ctrl+Z must undo only this insert and
			// leave the text set just before.
			pane.getDocument().insertString(4, " grey", null);
			press(pane, KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK);
			return pane.getText();
		});
		Assertions.assertEquals("Calm sea.", afterUndo);
		String afterRedo = AppHarness.call(() -> {
			press(pane, KeyEvent.VK_Y, KeyEvent.CTRL_DOWN_MASK);
			return pane.getText();
		});
		Assertions.assertEquals("Calm grey sea.", afterRedo);
		String afterPaste = AppHarness.call(() -> {
			// Cuts "Calm" from "Calm grey sea.", leaving " grey sea."; End moves to offset 10, and
			// Paste appends, giving " grey sea.Calm".
			pane.select(0, 4);
			actions.getAction("Cut").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "Cut"));
			actions.getAction("End").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "End"));
			actions.getAction("Paste").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "Paste"));
			return pane.getText();
		});
		Assertions.assertEquals(" grey sea.Calm", afterPaste);

		// A temporary file holding "Gulls." is imported with the caret at 0, so the text must
		// start with it.
		File text = new File(Files.createTempDirectory("import").toFile(), "gulls.txt");
		Files.write(text.toPath(), "Gulls.".getBytes(StandardCharsets.ISO_8859_1));
		AppHarness.call(() -> {
			pane.setCaretPosition(0);
			return null;
		});
		AppHarness.later(() -> actions.getAction("ImportText").actionPerformed(new ActionEvent(pane, ActionEvent.ACTION_PERFORMED, "ImportText")));
		// The file chooser is found inside the dialog the import opens, and approving it imports
		// the chosen file.
		JFileChooser chooser = waitForDialog(JFileChooser.class);
		AppHarness.call(() -> {
			chooser.setSelectedFile(text);
			chooser.approveSelection();
			return null;
		});
		AppHarness.settle();
		Assertions.assertTrue(AppHarness.call(() -> pane.getText()).startsWith("Gulls."), pane.getText());
	}
}
