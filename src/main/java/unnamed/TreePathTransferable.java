package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

/**
 * Carries the tree path of an outliner node being dragged.
 */
public class TreePathTransferable implements Transferable {

	/** Flavour of a TreePath dragged within this program. */
	public static final DataFlavor TREE_PATH_FLAVOR = new DataFlavor(TreePath.class, "Tree Path");

	private final Object path;

	public TreePathTransferable(Object path) {
		this.path = path;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { TREE_PATH_FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return TREE_PATH_FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor)) {
			throw new UnsupportedFlavorException(flavor);
		}
		return path;
	}
}
