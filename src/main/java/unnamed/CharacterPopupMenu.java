package unnamed;

import java.io.FileNotFoundException;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import message.Messages;

import org.w3c.dom.Element;

import utils.Args;

public class CharacterPopupMenu extends ExportMenuProvider implements PopupMenuProvider2 {

	private static final String ELEMENT_NAME = "character";
	private ExportCharacterAction primaryAction = null;
	private ExportCharacterAction secondaryAction = null;
	private ExportCharacterAction tertiaryAction = null;
	private ExportCharacterAction quaternaryAction = null;

	/**
	 * Build the popup menu.
	 */
	public JPopupMenu createPopupMenu() {
		return new JPopupMenu();
	}

	/**
	 * Set the character of the right mouse clicks.
	 * 
	 * @param argElement to set as the source for this action.
	 * 
	 * @throws IllegalArgumentException if 
	 * * passed null, or
	 * * the wrong type of element was used to populate the menu.
	 */
	public void populate(final Element argElement) {
		Args.checkForNull(argElement, "Character Element is null");
		if (!ElementTypes.isCharacter(argElement))
			throw new IllegalArgumentException("Element should be '" + ELEMENT_NAME + "' but is '" + argElement.getNodeName() + "'");

		this.setElement(argElement);
		this.primaryAction.setElement(argElement);
		this.secondaryAction.setElement(argElement);
		this.tertiaryAction.setElement(argElement);
		this.quaternaryAction.setElement(argElement);
	}

	/**
	 * Populates the component with the menu items relevant to this node.
	 * 
	 * @param popup to add the items to.
	 * @param ele the character element the items act on.
	 * 
	 * @throws IllegalArgumentException if the element is not of the right type for this implementation.
	 */
	public void attach(final JComponent popup, final Element ele) {
		if (!ElementTypes.isCharacter(ele))
			throw new IllegalArgumentException("Can only create the Character menu options using a 'Character' Element");

		buildMenu(popup, ele);
	}

	/**
	 * Create the menu items with the options relevant to this select element.
	 * 
	 * @param popup
	 */
	private void buildMenu(final JComponent popup, final Element ele) {

		final JMenuItem edit = createNameItem(ele);
		popup.add(edit);

		final JMenuItem family = createRelationshipItem((Element) ele.getParentNode().getParentNode());
		popup.add(family);

		popup.add(createExportMenu());
	}

	/**
	 * Create a menu item to update the family relationships.
	 * 
	 * @param characterElementToDefine
	 * @return Menu item with everything set on it ready to add to the popup.
	 */
	private JMenuItem createRelationshipItem(final Element characterElementToDefine) {
		final JMenuItem familyItem = new JMenuItem(new RelationshipAction(characterElementToDefine));
		familyItem.setText("Update Family Relationships");
		familyItem.setIcon(IconUtils.getResourceIcon("UpdateRelationship"));
		familyItem.setToolTipText("E.g. If 'A' is brother of 'B' and 'B' is female, then adds 'B' is sister of A'");
		return familyItem;
	}

	/**
	 * Create a menu item to create a name.
	 * 
	 * @return Menu item with everything set on it ready to add to the popup.
	 */
	private JMenuItem createNameItem(final Element ele) {
		final EditDetailsAction action = new EditDetailsAction(ele);

		final JMenuItem edit = new JMenuItem(action);
		edit.setText("Create Name");
		edit.setIcon(IconUtils.getResourceIcon("Name"));
		return edit;
	}

	private JMenu createExportMenu() {
		return super.createExportMenu(
				primaryAction = new ExportCharacterAction(this, new RtfExporter(StoryHolder.getStory())),
				secondaryAction = new ExportCharacterAction(this, new PdfExporter(StoryHolder.getStory())),
				tertiaryAction = new ExportCharacterAction(this, new HtmlExporter(StoryHolder.getStory())),
				quaternaryAction = new ExportCharacterAction(this, new TextExporter(StoryHolder.getStory())),				
				UiTerms.getCapitalizedCharacter());
	}

	final void exportToFile(String fileName, StoryCharacter character, ElementHandler handler) {
		String fn = buildDocumentTitle(fileName, character.getNameOrUnknown());

		try {
			handler.handleText(fn);
			handler.refresh();
			handler.apply(character);
			handler.save();
			handler.close2();
		} catch (FileNotFoundException fnfe) {
			Messages.showError(buildErrorText(fnfe, "Cannot export " + UiTerms.getCapitalizedCharacter() + " to file '" + fn + "' "));
		}
	}

}
