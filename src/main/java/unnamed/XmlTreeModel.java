/*
 * Presents a DOM element tree to Swing as a tree model in which only element children accepted by
 * the renderer's isVisible count, so child indexes, child counts and leaf status skip text nodes
 * and hidden elements. getChild, getChildCount and getIndexOfChild share that visible-child
 * numbering, and the edit methods build on it. moveBefore and moveAfter first take the moved
 * element out with removeChildById, then find the reference's index among the remaining visible
 * children and reinsert through insertChildAt or appendChild. All edits change the DOM in place.
 */
package unnamed;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

public class XmlTreeModel implements TreeModel {

  private static final String PARENT_TAG = "parent";

  /**
   * Every traversal calls isVisible on this filter, so it must be non-null before any child, count
   * or move method runs.
   */
  private ElementRenderer nodeFilter = null;
  private Element root = null;


  public XmlTreeModel(Element root
                    , ElementRenderer nodeFilter) {
    this.root = root;
    this.nodeFilter = nodeFilter;
  }

  public void addTreeModelListener(TreeModelListener listener) {
  }

  public void removeTreeModelListener(TreeModelListener listener) {
  }

  public void valueForPathChanged(TreePath path
                                , Object newValue) {
    Object previousValue = null;
    ((Element)newValue).getParentNode();
  }


  public void moveBefore(Element movedLesson
                       , Element beforeThisLesson) {
    checkNotNull(movedLesson, "moved");
    checkNotNull(beforeThisLesson, ArgumentNames.referenceName());
    // Moving an element relative to itself is a no-op; otherwise the removal would take out the
    // reference too and its index lookup would return -1.
    if (!movedLesson.equals(beforeThisLesson)) {
      Element parentReference = (Element)beforeThisLesson.getParentNode();
      assert parentReference != null;
      removeChildById(parentReference
                    , movedLesson);
      // Because the index is read after removal, inserting at it puts the moved element directly
      // before the reference, e.g. visible A,B,C,D moving D before B: removal leaves A,B,C, B is
      // at 1, insertion before child 1 gives A,D,B,C.
      int referenceLessonIndex = getIndexOfChild(parentReference
                                                , beforeThisLesson);
      assert referenceLessonIndex >= 0;
      insertChildAt(parentReference
                  , movedLesson
                  , referenceLessonIndex);
    }
  }


  public void moveAfter(Element movedRef
                      , Element afterRef) {
    checkNotNull(movedRef, "moved");
    checkNotNull(afterRef, ArgumentNames.referenceName());
    if (!movedRef.equals(afterRef)) {
      Element parentReference = (Element)afterRef.getParentNode();
      assert parentReference != null;
      // Here the index is read after removal, so it is the reference's position among the
      // remaining visible children.
      removeChildById(parentReference, movedRef);
      int afterRefIndex = getIndexOfChild(parentReference
                                         , afterRef);
      assert afterRefIndex >= 0;
      // If afterRefIndex is the last visible child then the moved
      // node is appended to the end of the parent.
      if (afterRefIndex+1 < countVisibleChildren(parentReference)) {
        insertChildAt(parentReference
                    , movedRef
                    , afterRefIndex+1);
      } else {
      	parentReference.appendChild(movedRef);
      }
    }
  }


  /**
   * Same count as getChildCount, but rejects a null parent; insertChildAt, moveAfter and isLeaf
   * rely on it.
   */
  private int countVisibleChildren(Element parentReference) {
    checkNotNull(parentReference, "parent");
    NodeList children = parentReference.getChildNodes();
    // Count the number of relevant children.
    int result = 0;
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        Element currentRef = (Element)children.item(i);
        if (nodeFilter.isVisible(currentRef)) {
          result++;
        }
      }
    }
    return result;
  }


  /**
   * The match is by id alone, not tag name, and only visible element children are compared; the
   * first match is removed and the loop stops, so a parent with no match is left unchanged.
   */
  public void removeChildById(Element parentRef
                            , Element refToDelete) {
    checkNotNull(parentRef, "parent");
    checkNotNull(refToDelete, "child");
    long refToDeleteId = (XmlUtils.getLong(refToDelete, "id"));
    // Remove refToDelete from its parentReference.
    /*
      - Get nodelist from parent
      - Find child element with same id and delete it
    */
    NodeList children = parentRef.getChildNodes();
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        Element currentRef = (Element)children.item(i);
        if (nodeFilter.isVisible(currentRef)) {
          long currentId = XmlUtils.getLong((Element)children.item(i), "id");
          if (currentId == refToDeleteId) {
            parentRef.removeChild(children.item(i));
            break;
          }
        }
      }
    }
  }


  public void insertChildAt(Element parentRef
                          , Element reference
                          , int index) {
    checkNotNull(parentRef, "parent");
    checkNotNull(reference, "newChild");
    Element currentChild = null;
    // Add it into new position
    /*
      - Count the number of visible children
      - If count <= 0 then append the reference
      - Else insert the reference before
        the visible child at index
    */
    if (countVisibleChildren(parentRef) > 0) {
      // The index is a visible-child position, so the new node lands before that visible element
      // even when hidden or text nodes sit between; moveAfter appends itself rather than pass an
      // index equal to the visible count.
      currentChild = (Element)getChild(parentRef, index);
      assert currentChild != null;
      parentRef.insertBefore(reference, currentChild);
    } else {
      parentRef.appendChild(reference);
    }
  }


  public void addChild(Element parentRef
                     , Element reference) {
    checkNotNull(parentRef, "parent");
    checkNotNull(reference, "newChild");
    parentRef.appendChild(reference);
  }


  /**
   * Text nodes and hidden elements are skipped, e.g. children text, A visible, B hidden, C
   * visible: index 1 returns C; a negative or too large index returns null.
   */
  public Object getChild(Object parent
                       , int index) {
    checkNotNull(parent, "parent");
    Element parentRef = (Element)parent;
    Element result = null;
    /*
      - Count visible nodes starting with the first child
      - Return the visible child whose position equals index
    */
    NodeList children = parentRef.getChildNodes();
    // Count the number of relevant children.
    int visibleNodeCount = 0;
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        Element currentRef = (Element)children.item(i);
        if (nodeFilter.isVisible(currentRef)) {
          if (visibleNodeCount == index) {
            result = currentRef;
            break;
          }
          visibleNodeCount++;
        }
      }
    }
    return result;
  }

  public int getChildCount(Object parent) {
    checkNotNull(parent, "parent");
    Element parentRef = (Element)parent;
    NodeList children = parentRef.getChildNodes();
    // Count the number of relevant children.
    int result = 0;
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        Element currentRef = (Element)children.item(i);
        if (nodeFilter.isVisible(currentRef)) {

          result++;
        }
      }
    }
    return result;
  }

  /**
   * All visible siblings are counted; the child is matched by tag name and "id". Returns -1
   * when none matches.
   */
  public int getIndexOfChild(Object parent, Object child) {
    checkNotNull(parent, "parent");
    checkNotNull(child, "child");
    int result = -1;
    Element parentRef = (Element)parent;
    long childId = XmlUtils.getLong((Element)child, "id");
    NodeList children = parentRef.getChildNodes();
    int visibleNodeCount = 0;
    for (int i = 0; i < children.getLength(); i++) {
      if (children.item(i) instanceof Element) {
        if (nodeFilter.isVisible((Element)children.item(i))) {
          if ((children.item(i).getNodeName()).equals(((Element) child).getNodeName())) {
            long currentId = XmlUtils.getLong((Element)children.item(i), "id");
            if (currentId == childId) {
              result = visibleNodeCount;
              break;
            }
          }
          // The counter advances for every visible element, whatever its tag, so the result is a
          // position in the same numbering getChild uses.
          visibleNodeCount++;
        }
      }
    }
    return result;
  }

  public Object getRoot() {
    return root;
  }

  /**
   * Non-Element nodes and hidden elements are always leaves; a visible element is a leaf only when
   * it has no visible children.
   */
  public boolean isLeaf(Object node) {
    boolean result = true;
    Element nodeRef = null;
    if (node instanceof Element) {
      nodeRef = (Element)node;
      if (nodeFilter.isVisible(nodeRef)) {
        result = 
                countVisibleChildren(nodeRef) > 0 ? false : true;
      }
    }
    return result;
  }

  /**
   * Fails fast with IllegalArgumentException naming the argument, before any cast or DOM call can
   * fail on null.
   */
  private void checkNotNull(Object child
                          , String nameOfChild) {
    if (child == null) {
      throw new IllegalArgumentException(
        "In WinTreeModel " + nameOfChild + " is null");
    }
  }

}
