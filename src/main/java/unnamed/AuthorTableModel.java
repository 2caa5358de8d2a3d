package unnamed;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Table of the authors of a reference, one row per "author" child of its "authors" element.
 * Columns 0 to 2 are the Delete, Up and Down commands; columns 3 and 4 the name and initials.
 */
public class AuthorTableModel extends AbstractTableModel {

	private static final long serialVersionUID = 1L;

	private static final String[] COLUMN_NAMES = { "Delete", "Up", "Down", "Name", "Initials" };

	private static final int COLUMN_NAME = 3;
	private static final int COLUMN_INITIALS = 4;

	/** The "authors" element; null while no reference is shown. */
	private Element root = null;

	public void setRoot(Element authorsElement) {
		root = authorsElement;
	}

	private List getAuthors() {
		return XmlUtils.getChildren(root, XmlNodeType.author.getNodeName());
	}

	private Author getAuthor(int row) {
		return new Author((Element) getAuthors().get(row));
	}

	public int getDataSize() {
		return root == null ? 0 : getAuthors().size();
	}

	@Override
	public int getRowCount() {
		return getDataSize();
	}

	@Override
	public int getColumnCount() {
		return COLUMN_NAMES.length;
	}

	@Override
	public String getColumnName(int column) {
		return COLUMN_NAMES[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (column == COLUMN_NAME) {
			return getAuthor(row).getName();
		} else if (column == COLUMN_INITIALS) {
			return getAuthor(row).getInitials();
		}
		return COLUMN_NAMES[column];
	}

	/**
	 * Only the name and initials can be set; null leaves the value as it is.
	 */
	@Override
	public void setValueAt(Object value, int row, int column) {
		if (value == null || row < 0 || row >= getDataSize()) {
			return;
		}
		if (column == COLUMN_NAME) {
			getAuthor(row).setName((String) value);
		} else if (column == COLUMN_INITIALS) {
			getAuthor(row).setInitials((String) value);
		}
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Appends an author with an empty name and initials.
	 */
	public void addAuthor() {
		if (root == null) {
			return;
		}
		Element element = XmlUtils.createElement(root, XmlNodeType.author.getNodeName());
		root.appendChild(element);
		Author author = new Author(element);
		author.setName("");
		author.setInitials("");
		int row = getDataSize() - 1;
		fireTableRowsInserted(row, row);
	}

	public void delete(int row) {
		if (row < 0 || row >= getDataSize()) {
			return;
		}
		root.removeChild((Element) getAuthors().get(row));
		fireTableRowsDeleted(row, row);
	}

	/**
	 * Swaps the author with the one above it.
	 */
	public void moveUp(int row) {
		if (row <= 0 || row >= getDataSize()) {
			return;
		}
		List authors = getAuthors();
		root.insertBefore((Element) authors.get(row), (Element) authors.get(row - 1));
		fireTableRowsUpdated(row - 1, row);
	}

	public void moveDown(int row) {
		if (row < 0 || row + 1 >= getDataSize()) {
			return;
		}
		moveUp(row + 1);
	}
}
