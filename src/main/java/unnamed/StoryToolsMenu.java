/*
 * Builds the "Story Tools" menu for the main window. It is a fixed sequence of items, each created
 * by MenuUtils.getMenuItem from a label, tooltip, action, icon and Ctrl+function-key shortcut,
 * plus a nested Prompts submenu. Some actions come by key from the shared action registry, while
 * others are constructed here around the document or frame. The frame is cast to MainWindow for
 * two items, so the constructor needs a MainWindow there.
 */
package unnamed;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import menu.MenuUtils;

public class StoryToolsMenu extends JMenu {
	
	/**
	 * Kept so that the find and replace dialogs built below receive it.
	 */
	JFrame frame = null;
	
	public StoryToolsMenu(JFrame frame, Document2 document) {
		
		super();
		
		this.frame = frame;
		setText("Story Tools");
		setToolTipText("Story Tools Menu");

		// Items that use registry keys get whatever action the registry holds under that key when
		// this menu is built.
		ActionRegistry actions = AppPaths.getActionRegistry();
				
		JMenuItem menuItem = null;
		
		// Shortcuts run from Ctrl+F1 to Ctrl+F12. Ctrl+F3 is not assigned in this menu, and
		// Ctrl+F6 is assigned only when targets are enabled.
		menuItem = MenuUtils.getMenuItem("Story Word Count",
				"Show word count for all " + UiTerms.getCapitalizedChapters() + " and " +
				SectionType.getCapitalizedDisplayNameForTag(XmlNodeType.scenes.getNodeName()),
				new PromptEditAction(document), 
				IconUtils.getResourceIcon("WordCount"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F1, InputEvent.CTRL_MASK));
		
		this.add(menuItem);
		
		menuItem = MenuUtils.getMenuItem("Story Readability",
				"Show readability of each " + UiTerms.getCapitalizedScene(),
				actions.getAction("StoryReadability"),
				IconUtils.getResourceIcon("Readability"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F2, InputEvent.CTRL_MASK));
		
		add(menuItem);
		
		// The thesaurus action is built with a null argument, unlike the document-based actions
		// around it.
		menuItem = MenuUtils.getMenuItem("Thesaurus",
				"Look up Words",
				new ThesaurusAction(null),
				IconUtils.getResourceIcon("Thesaurus"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F4, InputEvent.CTRL_MASK));
		
		this.add(menuItem);
		
		menuItem = MenuUtils.getMenuItem("Story Board",
				"Arrange " + UiTerms.getCapitalizedChapters() + " and " + UiTerms.getCapitalizedScenes(),
				actions.getAction("StoryBoard"),
				IconUtils.getResourceIcon("StoryBoard"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, InputEvent.CTRL_MASK));
		
		this.add(menuItem);

		// Checked only once, here, so a later change to the setting neither adds nor removes the
		// item in an existing menu.
		if (AppInfo.isTargetsEnabled()) {
		
			menuItem = MenuUtils.getMenuItem("Writing Targets",
					"Daily Time and word count targets",
					actions.getAction("Targets"),
					IconUtils.getResourceIcon("Targets"),
					KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.CTRL_MASK));
			
			add(menuItem);
		
		}

		// If frame is not a MainWindow, this cast throws ClassCastException and the menu is not
		// built.
		menuItem = MenuUtils.getMenuItem("Create Random " + UiTerms.getCapitalizedCharacter(),
				"Create random " + UiTerms.getCharacter(),
				new CreateRandomAction((MainWindow) frame, document),
				IconUtils.getResourceIcon("Random"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F7, InputEvent.CTRL_MASK));
		
		add(menuItem);
		
		menuItem = MenuUtils.getMenuItem("Create " + UiTerms.getCapitalizedCharacter() + " from Add-On",
				"Create " + UiTerms.getCapitalizedCharacter() + " from Add-On",
				new ExportFormat((MainWindow) frame, document),
				IconUtils.getResourceIcon("CharacterAddon"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F8, InputEvent.CTRL_MASK));
		
		this.add(menuItem);
		
		// Both prompt items use F9: Ctrl+F9 uses a prompt set and Ctrl+Shift+F9 opens the editor.
		final JMenu promptsMenu = new JMenu("Prompts");
		promptsMenu.setIcon(IconUtils.getIcon("PromptSet"));
		promptsMenu.setToolTipText("Edit, use and get Prompt Sets");
		
		menuItem = MenuUtils.getMenuItem("Use Prompt Set",
				"Use prompt set",
				new OpenFileAction(),
				IconUtils.getResourceIcon("UsePromptSet"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.CTRL_MASK));
		
		promptsMenu.add(menuItem);
		
		menuItem = MenuUtils.getMenuItem("Edit Prompt Sets",
				"Edit prompt sets",
				new PromptSetEditorAction(),
				IconUtils.getResourceIcon("EditPromptSet"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F9, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK));
		
		promptsMenu.add(menuItem);
		this.add(promptsMenu);
		
		// FindDialog and ReplaceDialog are constructed here, once per menu, rather than each time
		// their item is chosen.
		menuItem = MenuUtils.getMenuItem("Global Find",
				"Find text in story",
				new FindDialog(this.frame, document),
				IconUtils.getResourceIcon("Search"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.CTRL_MASK));
		
		add(menuItem);
		
		menuItem = MenuUtils.getMenuItem("Global Replace",
				"Find and replace text in story",
				new ReplaceDialog(this.frame, document),
				IconUtils.getResourceIcon("Replace"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.CTRL_MASK));
		
		add(menuItem);
		
		
		// Last item; it takes the final shortcut, Ctrl+F12.
		menuItem = MenuUtils.getMenuItem("Word Frequency",
				"Analyse Word Frequency",
				new ShowDialogAction4(document),
				IconUtils.getResourceIcon("TextAnalysis"),
				KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.CTRL_MASK));
		
		add(menuItem);
		
		
	}

	
}
