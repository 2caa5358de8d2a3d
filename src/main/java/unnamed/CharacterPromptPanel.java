package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/** 
 * This component is an xml text editor and a popup menu. 
 */
public class CharacterPromptPanel extends JPanel {

	/** The editor. */
	private XmlTextEditor editor;
	
	/** The element. */
	private Element element  = null;
	
	/** The name. */
	private String  _name  = null;
	
	/** The gender. */
	private Gender gender  = null;
	
	/** The prompt menus. */
	private PopupMenuProvider2 promptMenus = null;
	
	/** The menu helper. */
	private PromptSetEditorAction menuHelper = null;
	
	/**
	 * Create the component.
	 */
	public CharacterPromptPanel() {
		createEditor();
		layoutEditor();
		
		// Clears the dirty flag after setup, so building the panel does not count as an edit.
		editor.clearDirty();
	} 
	
	/**
	 * Gets the editor component.
	 * @return the editor component
	 */
	JComponent getEditorComponent() {
		return  editor.getTextPane();
	}
	
	/**
	 * Creates the editor control.
	 */
	private void createEditor() {
		editor = ComponentFactory.newContentPane();
		
		// Null sizes make the editor use computed sizes, while the panel keeps a 100x100 floor.
		this.setMinimumSize(new Dimension(100, 100));
		editor.setMinimumSize(null);
		editor.setPreferredSize(null);
	}
	
	/**
	 * Layout the editor control.
	 */
	private void layoutEditor() {
		setLayout(new BorderLayout());
		add(editor, BorderLayout.CENTER);
	}
	
	/**
	 * Gets the element.
	 *
	 * @return the element
	 */
	public Element  getElement () {
		return  element;
	}
	
	/**
	 * Sets the element.
	 *
	 * @param element the new element
	 */
	public void setElement (Element  element) {
		this.element  = element;
	}
	
	/**
	 * Looks up the XML element and displays it in the editor.
	 * Also sets up popup menu.
	 * @param element To load
	 */
	public void showElement (Element  element) {
		assert ElementTypes.isCharacter (element);
		
		setElement (element);
		
		editor.setElement (element);
		
		// Read from the element's "gender" value as an integer.
		gender = Gender.fromValue(XmlUtils.getInt(element, "gender"));
		
		// Get character _name
		_name = PersonUtils.getPersonName(element, "new character");
		
		// The menu is built again on every call, so its prompt actions take this element's gender
		// and name, and it lists the prompt sets there are now.
		ensureMenu();
		
		promptMenus.populate(element);
	}
	
	/**
	 * Save the text in the editor into the appropriate XML element.
	 */
	public void saveText() {
		Element element  = getElement();
		if (element  != null) {
			// Does nothing until an element is set; loadElement reads the same "description"
			// child.
			XmlUtils.setText(element, "description", editor.getText());
		}
	}
	
	/**
	 * Display contents of the provided XML element in the editor.
	 * @param element To load
	 */
	public void loadElement(Element element) {
		// Unlike showElement, this does not update the gender, the name or the menu.
		setElement(element);
		editor.setElement(element);
		editor.setText(XmlUtils.getChildText(element, "description"));
	}
	
	public void highlightMatch(SearchResult match) {
		EditorPreparer preparer = new EditorPreparer(editor.getTextPane());
		// A negative location means there is no match. The selection covers the target, e.g.
		// location 10 with "cat" selects 10 to 13.
		if (match.getLocation() >= 0) {
			editor.setCaretPosition(0);
			editor.setCaretPosition(match.getLocation());
			editor.select(match.getLocation (), match.getLocation () + match.getTarget().length());
		}
	}
	
	/**
	 * Ensure menu.
	 */
	private void ensureMenu() {
		promptMenus = new CharacterPopupMenu();
		
		JPopupMenu menu = new JPopupMenu();
		promptMenus.attach(menu, editor.getElement());
		
		if (menuHelper == null) {
			menuHelper = new PromptSetEditorAction();
		}
		
		// Only character prompts are offered in this menu.
		menu.add(createPromptMenu(XmlNodeType.character.getNodeName()));
		
		editor.populatePopupMenu(menu);
	}
	
	/**
	 * Creates the prompt menu for element Name: the prompts created will be for this type.
	 * @param nodeName Prompts created will be for this type
	 * 
	 * @return Prompt Menu
	 */
	private JMenu createPromptMenu(String nodeName) {
		JMenu noteMenu = new JMenu();
		noteMenu.setIcon(IconUtils.getResourceIcon("CharacterPrompt"));
		noteMenu.setText("Create " + translate(nodeName) + " details from prompts");
		
		PromptRepository files = new PromptRepository();
		files.setName(nodeName);
		files.setDirectory(AppPaths.getPromptsPath());
		List  labels = files.getItems();

		for (int i = 0; i < labels.size(); ++i) {
			JMenuItem item;

			String itemStr = files.getValue ((String) labels.get(i));

			item = new JMenuItem ( itemStr);
			
			// The file name is appended directly to the prompts path.
			PromptAction promptAction = new PromptAction(AppPaths.getPromptsPath() + labels.get(i));
			promptAction.setGender(gender);
			promptAction.setName (_name);
			item.setAction (promptAction);
			item.setText ( itemStr);
			noteMenu.add(item);
		}
		
		return noteMenu;
	}

	/**
	 * Any other node name gives an empty title, e.g. "Create  details from prompts".
	 */
	private String translate(String nodeName) {
		String title = "";
		if (nodeName.equalsIgnoreCase(XmlNodeType.chapter.getNodeName())) {
			title = UiTerms.getCapitalizedChapter();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.scene.getNodeName())) {
			title = UiTerms.getCapitalizedScene();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.character.getNodeName())) {
			title = UiTerms.getCapitalizedCharacter();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.event.getNodeName())) {
			title = UiTerms.getCapitalizedEvent();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.location.getNodeName())) {
			title = UiTerms.getCapitalizedLocation();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.note.getNodeName())) {
			title = UiTerms.getCapitalizedNote();
		} else if (nodeName.equalsIgnoreCase(XmlNodeType.idea.getNodeName())) {
			title = UiTerms.getCapitalizedIdea();
		}
		return title;
	}
}
