package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

import javax.swing.tree.TreePath;

import org.w3c.dom.Element;

/**
 * Drop side of dragging in the outliner: a node dropped on another node of the same kind is moved
 * before or after it (after when dropped on the lower half of its row); a scene dropped on a
 * chapter is moved into that chapter.
 */
class TreeInputHandler extends DropTargetAdapter {

	final StoryTree tree;

	TreeInputHandler(StoryTree tree) {
		this.tree = tree;
		new DropTarget(tree, DnDConstants.ACTION_MOVE, this, true);
	}

	public void drop(DropTargetDropEvent event) {
		Element node = null;
		TreePath target = null;
		try {
			if (event.isDataFlavorSupported(TreePathTransferable.TREE_PATH_FLAVOR)) {
				TreePath dragged = (TreePath) event.getTransferable().getTransferData(TreePathTransferable.TREE_PATH_FLAVOR);
				node = (Element) dragged.getLastPathComponent();
				target = tree.getClosestPathForLocation(event.getLocation().x, event.getLocation().y);
			}
		} catch (UnsupportedFlavorException e) {
			node = null;
		} catch (IOException e) {
			node = null;
		}

		if (node != null && target != null && canDrop(node, (Element) target.getLastPathComponent())) {
			event.acceptDrop(DnDConstants.ACTION_MOVE);
			Point point = event.getLocation();
			Rectangle bounds = tree.getPathBounds(target);
			boolean after = bounds != null && point.y > bounds.y + bounds.height / 2;
			tree.moveNode(node, (Element) target.getLastPathComponent(), after);
			event.dropComplete(true);
		} else {
			event.rejectDrop();
		}
	}

	/**
	 * Only items of one kind change places, and a scene may also go into a chapter.
	 */
	private boolean canDrop(Element node, Element reference) {
		boolean sameKind = node.getNodeName().equals(reference.getNodeName())
				&& node.getParentNode() != null && reference.getParentNode() != null;
		boolean sceneToChapter = ElementTypes.isScene(node) && ElementTypes.isChapter(reference);
		return !node.equals(reference) && (sameKind || sceneToChapter);
	}
}
