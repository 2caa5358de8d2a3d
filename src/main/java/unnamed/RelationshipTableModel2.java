package unnamed;

import dialogs.Dialogs;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

/**
 * Relationship (other)table model.
 *
 */
@SuppressWarnings("serial")
public class RelationshipTableModel2 extends AbstractTableModel {
	/**
	 * Column containing a 'Delete' button
	 */
	public static final int COLUMN_DELETE = 0;
	/**
	 * Column containing an 'Up arrow' button
	 */
	public static final int COLUMN_UP = 1;
	/**
	 * Column containing a 'Down arrow' button
	 */
	public static final int COLUMN_DOWN = 2;
	/**
	 * Column containing a description of the relationship
	 */
	public static final int COLUMN_RELATIONSHIP = 3;
	/**
	 * Column containing who/what with
	 */
	public static final int COLUMN_WHO_WITH = 4;
	/**
	 * Column containing start date for this relationship
	 */
	public static final int COLUMN_START_DATE = 5;
	/**
	 * Column containing end date for this relationship
	 */
	public static final int COLUMN_END_DATE = 6;

	/**
	 * XML layout: an otherRelationships container holding otherRelationship children, each with
	 * description, name, startDate and endDate.
	 */
	private static final String TAG_RELATIONSHIPS = "otherRelationships";
	private static final String TAG_RELATIONSHIP = "otherRelationship";
	private static final String TAG_DESCRIPTION = "description";
	private static final String TAG_NAME = "name";

	/**
	 * Parent of otherRelationship elements.
	 */
	private Element relationshipsElement = null;

	/**
	 * Table column heading names
	 */
	private final String[] columnNames = { "Delete", "Up", "Down", "Relationship", "Who/What With", "Start Date", "End Date" };

	/**
	 * Add a new other relationship to the container element.
	 */
	public void addRelationship() {
		// Requires the container found by setRelationships, so this fails if none was found. The
		// new row is appended last, with empty text and empty dates.
		Element relationship = XmlUtils.createElement(relationshipsElement, TAG_RELATIONSHIP);
		XmlUtils.setText(relationship, TAG_DESCRIPTION, "");
		XmlUtils.setText(relationship, TAG_NAME, "");

		relationship.appendChild(XmlUtils.getDateElement(relationshipsElement, "startDate", ""));
		relationship.appendChild(XmlUtils.getDateElement(relationshipsElement, "endDate", ""));
		relationshipsElement.appendChild(relationship);

		// Force a refresh of the table
		fireTableDataChanged();
	}

	/**
	 * Delete specified relationship
	 *
	 * @param row
	 *            Relationship row in model
	 */
	public void delete(int row) {

		boolean delete = true;

		// A row whose name and description are both blank is deleted without asking. Any other row
		// needs a yes answer, which the dialog returns as 0.
		if (!isEmptyRelationship(row)) {
			delete = Dialogs.yesNoDialog("Delete this relationship?", "Delete Relationship") == 0;
		}

		if (delete) {
			Element relationshipElement = getRelationshipElement(row);
			relationshipElement.getParentNode().removeChild(relationshipElement);
			fireTableDataChanged();
		}
	}

	/**
	 * Move this relationship down one row in the model.
	 *
	 * @param row
	 *            Row representing the current location of the relationship.
	 */
	public void moveDown(int row) {
		// getElementsByTagName searches all descendants in document order. Row indexes here match
		// getRowCount and getRelationshipElement, which count the same way.
		NodeList relationships = relationshipsElement.getElementsByTagName(TAG_RELATIONSHIP);

		// Get the current entry and the next in the list
		Node current = relationships.item(row);
		// The row must not be the last one, since a following entry is needed.
		Node next = relationships.item(row + 1);

		// Swap the values.
		relationshipsElement.replaceChild(current, next);
		relationshipsElement.insertBefore(next, current);

		fireTableDataChanged();
	}

	/**
	 * Move this relationship up one row in the model.
	 *
	 * @param row
	 *            Row representing the current location of the relationship.
	 */
	public void moveUp(int row) {
		NodeList relationships = relationshipsElement.getElementsByTagName(TAG_RELATIONSHIP);

		Node current = relationships.item(row);
		// For row 0, item(-1) returns null, so the error branch shows a message and nothing moves.
		Node previous = relationships.item(row - 1);

		if (current == null) {
			Messages.showError("Cannot get value at row " + row);

		} else if (previous == null) {
			Messages.showError("Cannot get value at row " + (row - 1));
		} else {
			// previous takes current's place, then current is inserted ahead of it, swapping the
			// two.
			relationshipsElement.replaceChild(previous, current);
			relationshipsElement.insertBefore(current, previous);

			fireTableDataChanged();
		}
	}

	/**
	 * @param relationshipRow
	 * @return the relationship element at the given row, or null
	 */
	protected Element getRelationshipElement(int relationshipRow) {
		Element otherRelationshipElement = null;

		if (relationshipsElement != null) {
			NodeList list = relationshipsElement.getElementsByTagName(TAG_RELATIONSHIP);

			// NodeList.item returns null for an index out of range, so the result is null.
			otherRelationshipElement = (Element) list.item(relationshipRow);
		}

		return otherRelationshipElement;
	}

	/**
	 * Return table column class
	 */
	@SuppressWarnings("unchecked")
	@Override
	public Class getColumnClass(int col) {
		Class result;

		// Columns 3 to 6 hold text. The button columns 0 to 2, and any other index, report Icon.
		switch (col) {
		case COLUMN_RELATIONSHIP:
		case COLUMN_WHO_WITH:
		case COLUMN_START_DATE:
		case COLUMN_END_DATE:
			result = String.class;
			break;

		default:
			result = Icon.class;
			break;
		}

		return result;
	}

	/**
	 * @return Number of columns in model
	 */
	@Override
	public int getColumnCount() {
		return columnNames.length;
	}

	/**
	 * @return name of specified column
	 */
	@Override
	public String getColumnName(int col) {
		return columnNames[col];

	}

	/**
	 * @return the other relationships element
	 */
	protected Element getRelationshipsElement() {
		return relationshipsElement;
	}

	/**
	 * @return number of data rows
	 */
	public int getDataSize() {
		return getRowCount();
	}

	/**
	 * @return number of rows in table model
	 */
	public int getRowCount() {
		// 0 until setRelationships has found a container.
		return relationshipsElement != null ? relationshipsElement.getElementsByTagName(TAG_RELATIONSHIP).getLength() : 0;
	}

	/**
	 * Get the specified value
	 *
	 * @param row
	 * @param col
	 * @return value represented in the model
	 */
	@Override
	public Object getValueAt(int row, int col) {
		Object value = null;

		if (relationshipsElement != null) {
			Element otherRelationship = getRelationshipElement(row);

			switch (col) {
			case COLUMN_DELETE:
				// The button columns return icons whatever the row.
				value = IconUtils.getResourceIcon("Remove");
				break;

			case COLUMN_UP:
				value = IconUtils.getResourceIcon("Up");
				break;

			case COLUMN_DOWN:
				value = IconUtils.getResourceIcon("Down");
				break;

			case COLUMN_RELATIONSHIP:
				value = XmlUtils.getText(otherRelationship, TAG_DESCRIPTION);
				break;

			case COLUMN_WHO_WITH:
				value = XmlUtils.getText(otherRelationship, TAG_NAME);
				break;

			case COLUMN_START_DATE: {
				Element startDate = XmlUtils.getFirstChild(otherRelationship, "startDate");
				value = new StoryDate(startDate).formatDate();
				break;
			}
			case COLUMN_END_DATE: {
				Element endDate = XmlUtils.getFirstChild(otherRelationship, "endDate");
				value = new StoryDate(endDate).formatDate();
				break;
			}
			}
		}

		return value;
	}

	/**
	 * Save the value at specified cell
	 *
	 * @param value
	 * @param row
	 * @param col
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {

		switch (col) {
		case COLUMN_RELATIONSHIP:
			// "" + value turns a null into the text "null". The other columns cast, so they need a
			// String or null.
			XmlUtils.setText(getRelationshipElement(row), TAG_DESCRIPTION, "" + value);
			break;

		case COLUMN_WHO_WITH:

			XmlUtils.setText(getRelationshipElement(row), TAG_NAME, (String) value);
			break;

		case COLUMN_START_DATE:
			XmlUtils.setText(getRelationshipElement(row), "startDate", (String) value);
			break;

		case COLUMN_END_DATE:
			XmlUtils.setText(getRelationshipElement(row), "endDate", (String) value);
			break;

		}
		// Cells are never editable through the table, so only direct calls arrive here.
		fireTableCellUpdated(row, col);

	}

	/**
	 * @param row
	 * @return true if the relationship has neither name nor description
	 */
	private boolean isEmptyRelationship(int row) {
		boolean empty = true;

		Element relationshipElement = getRelationshipElement(row);
		if (!isBlank(XmlUtils.getText(relationshipElement, TAG_NAME))) {
			empty = false;
		}

		if (empty && !isBlank(XmlUtils.getText(relationshipElement, TAG_DESCRIPTION))) {
			empty = false;
		}

		return empty;
	}

	/**
	 * @param text
	 * @return true if the text is null or only whitespace
	 */
	private boolean isBlank(String text) {
		boolean blank = true;

		// Whitespace-only text counts as blank, as does null.
		if (text != null && text.trim().length() > 0) {
			blank = false;
		}

		return blank;
	}

	/**
	 * @return False
	 */
	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;

	}

	/**
	 * Given a pre-existing set of relationships, add them to the list.
	 *
	 * @param relationships
	 */
	public void setRelationships(Element relationships) {
		// Takes the parent of the container. When it has no otherRelationships child, the model
		// becomes empty.
		relationshipsElement = XmlUtils.getFirstChild(relationships, TAG_RELATIONSHIPS);
		fireTableDataChanged();
	}

	/**
	 * @param row
	 * @param relationshipElement
	 */
	void replaceRelationship(final int row, Element relationshipElement) {
		NodeList relationships = relationshipsElement.getElementsByTagName(TAG_RELATIONSHIP);

		// Get the current entry in the list
		Node current = relationships.item(row);
		relationshipsElement.replaceChild(relationshipElement, current);
		fireTableDataChanged();
	}
}
