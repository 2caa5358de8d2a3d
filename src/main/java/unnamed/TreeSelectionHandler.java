/*
 * On every selection change, casts the tree's last selected node to an Element, records it as the
 * tree's selection, and then loads the tree from it.
 */
package unnamed;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import org.w3c.dom.Element;

/**
 * Handle selection events in tree.
 */

class TreeSelectionHandler implements TreeSelectionListener {

	final StoryTree tree;
	
  TreeSelectionHandler(StoryTree t) {
		this.tree = t;
	}

	public void valueChanged(TreeSelectionEvent e) {
		Element n = (Element)tree.getLastSelectedPathComponent();

	  // The value is null when the selection is cleared, and then nothing is updated.
	  if (n == null) return;
		tree.setSelectedElement(n);
		tree.loadFromElement(n);
	}
	
}
