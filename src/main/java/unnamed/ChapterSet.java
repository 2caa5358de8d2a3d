package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ChapterSet extends AbstractXmlItemList {
    public ChapterSet(Element element) {
        super();
        setElement(element);
    }

    public String getDisplayName() {
        return "Chapter Set";
    }

    public String getShortName() {
        return XmlNodeType.chapters.getNodeName();
    }

    public String getDescriptionText() {
        return XmlNodeType.chapter.getNodeName();
    }

    @Override
    public ElementDisplayable createItem(Element childElement) {
        return new Chapter2(childElement);
    }

    /**
     * The new child element's tag is the chapter node name from getDescriptionText.
     */
    @Override
    public ElementDisplayable createNewItem() {
        Element ne = XmlUtils.createElement(element, getDescriptionText());
        ElementTypes.requireElement(ne);
        return createItemFromElement(ne);
    }

    /**
     * Unlike createItem, this blanks the title and description and gives the chapter a fresh id.
     */
    @Override
    public ElementDisplayable createItemFromElement(Element childElement) {
        Chapter2 result = new Chapter2(childElement);
        result.setTitle("");
        result.setDescription("");
        result.setChapterId(RandomSource.nextId());
        return result;
    }

    /**
     * Selectable only while the set holds at least one chapter.
     */
    public boolean isSelectable() {
        return getItemCount() > 0;
    }
}
