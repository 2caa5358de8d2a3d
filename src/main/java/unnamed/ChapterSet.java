/*
 * Wraps a chapters XML element as a list of Chapter2 items, using the list machinery inherited
 * from AbstractXmlItemList. Existing child elements become items through createItem. createChapter
 * goes through createNewItem, which makes a new child element, checks it, and gives it a blank
 * title, a blank description and a fresh id. A new item joins the list only when it is passed to
 * addChapter. Several public methods are aliases over the same inherited item count and removal.
 */
package unnamed;

import java.util.List;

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

    @Override
    public ElementDisplayable createNewItem() {
        // The new child is named from getDescriptionText, so it takes the single-chapter node
        // name, not the chapters one.
        Element ne = XmlUtils.createElement(element, getDescriptionText());
        ElementTypes.requireElement(ne);
        return createItemFromElement(ne);
    }

    @Override
    public ElementDisplayable createItemFromElement(Element childElement) {
        // Unlike createItem, this path always overwrites title, description and id, so it suits
        // freshly made elements.
        Chapter2 result = new Chapter2(childElement);
        result.setTitle("");
        result.setDescription("");
        result.setChapterId(RandomSource.nextId());
        return result;
    }

    /**
     * The chapters, as Chapter2 items.
     */
    public List getList() {
        return getItems();
    }

    public int getCount() {
        return getItemCount();
    }

    public int getChapterCount() {
        return getItemCount();
    }

    /**
     * Removes the chapter at the index from the list and from the story.
     */
    public void remove(int index) {
        removeItemAt(index);
    }

    public void removeChapter(int index) {
        removeItemAt(index);
    }

    /**
     * A new blank chapter with a fresh id; it joins the story through addChapter.
     */
    public Chapter2 createChapter() {
        // The cast holds because createNewItem returns the Chapter2 built by
        // createItemFromElement.
        return (Chapter2) createNewItem();
    }

    public void addChapter(Chapter2 chapter) {
        addItem2(chapter);
    }

    public boolean isSelectable() {
        return getItemCount() > 0;
    }
}
