package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;
import javax.swing.text.StyledEditorKit;

/**
 * Shared registry of the program's named actions and their key strokes. Story-wide actions are
 * made once; the text actions are made again for each text pane installed, so menus built right
 * after an install act on that pane. Actions fired from a key binding get the pane as the event
 * source.
 */
public class ActionRegistry {

	private final Document2 story;

	private final Map<String, AbstractAction> actions = new HashMap<String, AbstractAction>();

	private final Map<String, KeyStroke> keyStrokes = new HashMap<String, KeyStroke>();

	public ActionRegistry(Document2 story) {
		this.story = story;
		installStoryActions();
		installWebActions();
		installKeyStrokes();
	}

	private void installStoryActions() {
		putAction("StoryReadability", new StoryReadabilityAction(story));
		putAction("StoryBoard", new ExportAction(story));
		putAction("Targets", new OpenNodeAction((SessionStatistics) story));
		putAction("ExportSetup", new ShowDialogAction());
		putAction("ExportRtf", new RtfExportAction(story));
		putAction("ExportPdf", new ExportAction5(story));
		putAction("ExportHtml", new ExportAction2(story));
		putAction("ExportText", new StoryExportAction(story));
	}

	private void installWebActions() {
		putAction("WebSearch", (AbstractAction) new WebSearch().getAction());
		putAction("WebImage", (AbstractAction) new ImageSearchEngine().getAction());
		putAction("WebDictionary", (AbstractAction) new WebDictionary().getAction());
		putAction("WebThesaurus", (AbstractAction) new ThesaurusWebLookup().getAction());
		putAction("WebEncyclopedia", (AbstractAction) new ViewController().getAction());
		putAction("WebQuote", (AbstractAction) new WebLookupItem().getAction());
		putAction("WebRhyme", (AbstractAction) new RhymeLookup().getAction());
	}

	/**
	 * Undo and redo keys are left to the text panel's own key listener.
	 */
	private void installKeyStrokes() {
		putKeyStroke("Bold", KeyStroke.getKeyStroke(KeyEvent.VK_B, InputEvent.CTRL_MASK));
		putKeyStroke("Italic", KeyStroke.getKeyStroke(KeyEvent.VK_I, InputEvent.CTRL_MASK));
		putKeyStroke("Underline", KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_MASK));
		putKeyStroke("Cut", KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK));
		putKeyStroke("Copy", KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK));
		putKeyStroke("Paste", KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK));
		putKeyStroke("SelectAllText", KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_MASK));
		putKeyStroke("Home", KeyStroke.getKeyStroke(KeyEvent.VK_HOME, InputEvent.CTRL_MASK));
		putKeyStroke("End", KeyStroke.getKeyStroke(KeyEvent.VK_END, InputEvent.CTRL_MASK));
		putKeyStroke("Find", KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_MASK));
		putKeyStroke("Replace", KeyStroke.getKeyStroke(KeyEvent.VK_R, InputEvent.CTRL_MASK));
		// The same keys as the Story Tools menu.
		putKeyStroke("StoryReadability", KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK));
		putKeyStroke("StoryBoard", KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK));
		putKeyStroke("Targets", KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK));
	}

	/**
	 * @return the action registered under the name, or null if there is none.
	 */
	public AbstractAction getAction(String name) {
		return actions.get(name);
	}

	/** Same as getAction. */
	public AbstractAction aq(String name) {
		return getAction(name);
	}

	/**
	 * @return the key stroke registered for the name, or null if there is none.
	 */
	public KeyStroke getKeyStroke(String name) {
		return keyStrokes.get(name);
	}

	/** Registers the action under the name, replacing any earlier one. */
	public void putAction(String name, AbstractAction action) {
		actions.put(name, action);
	}

	public void putKeyStroke(String name, KeyStroke keyStroke) {
		keyStrokes.put(name, keyStroke);
	}

	/** The project that the Save action writes. */
	public Project getSaveTarget() {
		return story;
	}

	/**
	 * Clipboard, selection, caret, style and import actions for the pane.
	 */
	public void installEditActions(JTextPane pane) {
		putAction("Cut", new FocusRestoringAction("Cut", new DefaultEditorKit.CutAction(), pane));
		putAction("Copy", new FocusRestoringAction("Copy", new DefaultEditorKit.CopyAction(), pane));
		putAction("Paste", new FocusRestoringAction("Paste", new DefaultEditorKit.PasteAction(), pane));
		putAction("Home", new FocusRestoringAction("Home", pane.getActionMap().get(DefaultEditorKit.beginAction), pane));
		putAction("End", new FocusRestoringAction("End", pane.getActionMap().get(DefaultEditorKit.endAction), pane));
		putAction("Bold", new FocusRestoringAction("Bold", new StyledEditorKit.BoldAction(), pane));
		putAction("Italic", new FocusRestoringAction("Italic", new StyledEditorKit.ItalicAction(), pane));
		putAction("Underline", new FocusRestoringAction("Underline", new StyledEditorKit.UnderlineAction(), pane));
		putAction("SelectAllText", new SelectAllAction(pane));
		putAction("ImportText", new ImportTextAction(pane));
	}

	/** Find and replace within the pane. */
	public void installSearchActions(JTextPane pane) {
		putAction("Find", new OpenDialogAction(pane));
		putAction("Replace", new ShowTextDialogAction(pane));
	}

	/**
	 * Word count, spelling, thesaurus, readability, accents and the link actions for the pane.
	 */
	public void installTextActions(JTextPane pane) {
		putAction("WordCount", new PromptEditAction(pane, story));
		putAction("SpellCheck", new SpellCheckAction(pane));
		putAction("Thesaurus", new ThesaurusAction(pane));
		putAction("Readability", new ReadabilityAction(pane));
		putAction("Accents", new InsertAccentAction(pane));
		putAction("AddHyperLink", new LinkEditor(story, pane));
		putAction("AddFileLink", new InsertFileLinkAction(story, pane));
		putAction("SceneLink", new InsertSceneLinkAction(story, pane, "SceneLink", "Scene"));
		putAction("ChapterLink", new InsertItemLinkAction(story, pane, "ChapterLink", SectionType.chapters, SectionType.chapter, "Chapter"));
		putAction("CharacterLink", new InsertItemLinkAction(story, pane, "CharacterLink", SectionType.characters, SectionType.character, "Character"));
		putAction("EventLink", new InsertItemLinkAction(story, pane, "EventLink", SectionType.events, SectionType.event, "Event"));
		putAction("LocationLink", new InsertItemLinkAction(story, pane, "LocationLink", SectionType.locations, SectionType.location, "Location"));
		putAction("IdeaLink", new InsertItemLinkAction(story, pane, "IdeaLink", SectionType.ideas, SectionType.idea, "Idea"));
		putAction("NoteLink", new InsertItemLinkAction(story, pane, "NoteLink", SectionType.notes, SectionType.note, "Note"));
		putAction("ReferenceLink", new InsertItemLinkAction(story, pane, "ReferenceLink", SectionType.references, SectionType.reference, "Reference"));
	}

	/**
	 * A keymap on top of the component's own, binding each registered key stroke to the action
	 * now registered under the same name.
	 */
	public Keymap createKeymap(JTextComponent component) {
		Keymap keymap = JTextComponent.addKeymap(null, component.getKeymap());
		for (Map.Entry<String, KeyStroke> entry : keyStrokes.entrySet()) {
			AbstractAction action = actions.get(entry.getKey());
			if (action != null && entry.getValue() != null) {
				keymap.addActionForKeyStroke(entry.getValue(), action);
			}
		}
		return keymap;
	}

	/**
	 * Shows the readability of every chapter and scene of the story.
	 */
	private static class StoryReadabilityAction extends AbstractAction {

		private final Document2 story;

		StoryReadabilityAction(Document2 story) {
			this.story = story;
		}

		public void actionPerformed(ActionEvent e) {
			StoryHolder.createStory(story.getRoot());
			StoryReadabilityDialog dialog = new StoryReadabilityDialog();
			dialog.setStory(StoryHolder.getStory());
			dialog.setVisible(true);
		}
	}

	/**
	 * Opens the spelling checker on the pane, or on the text component that fired the action.
	 */
	private static class SpellCheckAction extends AbstractAction {

		private JTextComponent textComponent;

		SpellCheckAction(JTextComponent textComponent) {
			this.textComponent = textComponent;
		}

		public void actionPerformed(ActionEvent e) {
			if (e.getSource() instanceof JTextComponent) {
				textComponent = (JTextComponent) e.getSource();
			}
			SpellCheckDialog dialog = new SpellCheckDialog(textComponent);
			dialog.setVisible(true);
		}
	}
}
