package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * Caches the story elements visible in the tree and
 * republishes those still in the document.
 */
public class TreeChangeTracker {

  /**
   * Holds ElementHolder objects. A new list replaces it on every refresh.
   */
  private List items = null;
  private StoryTree tree = null;
  private Element previousElement = null;

  /**
   * @param tree the tree to track
   */
  public TreeChangeTracker(StoryTree tree) {
    super();
    if (tree == null) {
      throw new IllegalArgumentException("Tree is null");
    }
    this.tree = tree;
    resetItems();

  }

  /**
   * Update the items cached in this object from the
   * nodes currently visible in the tree.
   * <p>The elements are stored in the items property.
   */
  public void refresh() {
    // The selection is read before the cache is cleared, so it survives the refresh.
    previousElement = tree.getSelectedElement();
    // keep previously selected element
    resetItems();
    List elements = tree.getVisibleNodes();
    Element element;
    for (int i = 0; i < elements.size(); i++) {
      element = (Element) elements.get(i);
      // Only these element types are cached. Other visible nodes are ignored.
      if (ElementTypes.isChapter(element) ||
          ElementTypes.isScene(element) ||
          ElementTypes.isCharacter(element) ||
          ElementTypes.isEvent(element) ||
          ElementTypes.isLocation(element) ||
          ElementTypes.isNote(element) ||
          ElementTypes.isIdea(element) ||
          ElementTypes.isReference(element) ||
          ElementTypes.isSubmission(element)) {

        ElementHolder wrapper = new ElementHolder(element);
        items.add(wrapper);
      }
    }

  }

  /**
   * Publishes the cached elements still in the document and
   * the previously selected element.
   */
  public void publishChanges() {
    Element element;
    ElementHolder d;
    for (int i = 0; i < items.size(); i++) {
      d = (ElementHolder) items.get(i);
      element = d.getElement();

      // A null parent means the element has been removed from the document, so it is not
      // published.
      if (element.getParentNode() != null) {
        // if element is still in document
        EventBus.publish(new XmlElementItem(element));
      }

    }
    // The previous selection is published at most once and then cleared. If it is detached, it is
    // kept and not published.
    if (previousElement != null) {
      if (previousElement.getParentNode() != null) {
        // if previous element is still in doc
        EventBus.publish(new ElementDetachedEvent(previousElement));
        previousElement = null;
      }
    }

  }

  /**
   * Cached items.
   *
   * @return List containing ElementHolder's
   */
  public List getItems() {
    return items;
  }

  private void resetItems() {
    items = new ArrayList();

  }

}
