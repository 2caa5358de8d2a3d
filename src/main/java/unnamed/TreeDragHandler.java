package unnamed;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * Provides drag operation processing for JTree-based classes.
 */
public class TreeDragHandler
    implements DragGestureListener, DragSourceListener {
    private DragSource dragSource;
    private TreePathTransferable transferable;
    private JTree tree;
    private Element draggedElement;

    /**
     * Creates object and registers self as a drag gesture handler.
     *
     * @param tree corresponding JTree
     */
    public TreeDragHandler(JTree tree, int action) {
        this.tree = tree;
        dragSource = new DragSource();
        // Registers this handler for drags on the tree with the given action.
        dragSource.createDefaultDragGestureRecognizer(this.tree,
            action, this);
    }
    
    /**
     * Start dragging the selection...
     */
    public void dragGestureRecognized(DragGestureEvent dge) {
        // Drags never start on Linux.
        if (CommonUtils.isLinux()) {
            return;
        }

        TreePath path = this.tree.getSelectionPath();

        // The root alone is never dragged, and children of a "collection" element are not
        // draggable. Tree nodes must be Elements.
        if ((path != null) && (path.getPathCount() > 1)) {
            if (((Element) path.getLastPathComponent()).getParentNode()
                                                           .getNodeName()
                                                           .equals("collection")) {
                return;
            }

            this.transferable = new TreePathTransferable(path);
            this.draggedElement = (Element) path.getLastPathComponent();

            // A null cursor lets DragSource choose its default.
            dragSource.startDrag(dge,
                null, this.transferable, this);
        }
    }
    
    /**
     * Drag feedback events are ignored.
     */
    public void dragEnter(DragSourceDragEvent dsde) {
        // ignore
    }
    
    public void dragExit(DragSourceEvent dse) {
        // ignore
    }          

    public void dragOver(DragSourceDragEvent dsde) {
        // ignore
    }
    
    public void dropActionChanged(DragSourceDragEvent dsde) {
        // ignore
    }

    /**
     * The drop side has already moved the node. After a completed move the dragged item is
     * selected and scrolled into view at its new place; a rejected or cancelled drop changes
     * nothing.
     */
    public void dragDropEnd(DragSourceDropEvent dsde) {
        if (dsde.getDropSuccess() && draggedElement != null) {
            EventBus.publish(new ElementDetachedEvent(draggedElement));
        }
        transferable = null;
        draggedElement = null;
    }
}
