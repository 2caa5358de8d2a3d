/*
 * Wraps an XML element as the list node for characters. Existing child elements are wrapped as
 * StoryCharacter items, and new characters are added as child elements and given default values.
 */
package unnamed;

import java.awt.Color;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Represents the top-level tree node holding characters.
 */
public class CharacterSetGroup extends AbstractXmlItemList {
	public CharacterSetGroup(Element ele) {
		this.setElement(ele);
	}


	public String getDisplayName() {
		return "Character Set";
	}


	public String getShortName() {
		return XmlNodeType.characters.getNodeName();
	}


	public String getDescriptionText() {
		return (XmlNodeType.character.getNodeName());
	}


	@Override
	public ElementDisplayable createItem(Element ele) {
		return (new StoryCharacter(ele));
	}


	@Override
	public ElementDisplayable createNewItem() {
		// The child element is named by getDescriptionText, which is the character tag name.
		// ElementTypes.checkCharacter runs on it before it is wrapped.
		Element ele = XmlUtils.createElement(element, getDescriptionText());
		ElementTypes.checkCharacter(ele);
		return (this.createItemFromElement(ele));
	}


	@Override
	public ElementDisplayable createItemFromElement(Element ele) {
		StoryCharacter storyCharacter;
		storyCharacter = new StoryCharacter(ele);
		// Empties the title and description and sets a blue background, a yellow character color
		// and a fresh random id. Any values already on the element are overwritten.
		storyCharacter.setTitle("");
		storyCharacter.setDescription("");
		storyCharacter.setBackgroundIndex(HighlightColor.Blue.getIndex());
		storyCharacter.setCharacterColor(Color.YELLOW);
		storyCharacter.setId(RandomSource.nextId());
		return storyCharacter;
	}


	/**
	 * Selectable only when at least one item exists.
	 */
	public boolean isSelectable() {
		return this.getItemCount() > 0;
	}
}
