package unnamed;

import dialogs.Dialogs;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

/**
 * Holds rows of family relationship information.
 *
 */
public class RelationshipTableModel extends AbstractTableModel {
	
	/**
	 * Rows are familyRelationship elements found with getElementsByTagName, which searches all
	 * descendants in document order.
	 */
	private static final String DESCRIPTION_TAG = "description";
	private static final String NAME_TAG = "name";

	/**
	 * These indexes must match the order of columnNames.
	 */
	public static final int COL_DELETE = 0;         
	public static final int COL_UP = 1;         
	public static final int COL_DOWN = 2;       
	public static final int COL_RELATIONSHIP = 3; 	
	public static final int COL_WHO_WITH = 4;
	public static final int COL_START_DATE = 5;
	public static final int COL_END_DATE = 6;
	
	private static final String RELATIONSHIPS_TAG = "familyRelationships";
	private static final String RELATIONSHIP_TAG = "familyRelationship";

	
	/**
	 * XML element that holds relationships (one <code><familyRelationship></code>
	 * to each).
	 */
	private Element relationshipsElement = null;
	/**
	 * Names of data columns.
	 */
	private final String [] columnNames = {"Delete", "Up", "Down", "Relationship", "Who With", "Start Date", "End Date"};

	/**
	 * Creates a new empty relationship in the relationships element
	 * and issues a change event. The relationship has several defaults:
	 * blank label and blank description. Additionally, the blank start
	 * and end dates are inserted.
	 */
	public void addRelationship() {
		
		Element relationship = XmlUtils.createElement(relationshipsElement, RELATIONSHIP_TAG);
		XmlUtils.setText(relationship, DESCRIPTION_TAG, "");
		XmlUtils.setText(relationship, NAME_TAG, "");

		// The date elements are built from relationshipsElement and then moved under the new
		// relationship.
		Element date = XmlUtils.getDateElement(relationshipsElement, "startDate", "");	
		relationship.appendChild(date);
		date = XmlUtils.getDateElement(relationshipsElement, "endDate", "");	
		relationship.appendChild(date);
		relationshipsElement.appendChild(relationship);
		
		fireTableDataChanged();
	}
	/**
	 * Removes the indicated relationship from the list after confirming with the
	 * user. If the relationship appears to be empty, no confirmation is done.
	 * 
	 * @param row Affected relationship.
	 */
	public void delete(int row) {
	
		boolean doIt = true;
		// Rows with a blank name and description are deleted without asking. Otherwise only YES
		// deletes.
		if (!isRowEmpty(row)) {
			int result = Dialogs.yesNoDialog("Delete this relationship?", "Delete Relationship");
			if (result != JOptionPane.YES_OPTION) {
				doIt = false;
			}
		}
		
		if (doIt) {
			Element relationship = getRelationshipElement(row);
			// The row is removed from its actual parent, which may be a nested element because
			// lookup covers all descendants.
			relationship.getParentNode().removeChild(relationship);
			fireTableDataChanged();
		}
	}
	/**
	 * Swaps the indicated relationship with the element below it.
	 * 
	 * @param row Affected relationship.
	 */
	public void moveDown(int row) {
		
		NodeList list = relationshipsElement.getElementsByTagName(RELATIONSHIP_TAG);
		
		Node child1 = list.item(row);
		Node child2 = list.item(row+1);
		// child1 takes child2's place, then child2 goes before it. For A,B this gives B,A. row+1
		// must be an existing row.
		relationshipsElement.replaceChild(child1, child2);
		
		relationshipsElement.insertBefore(child2, child1);
		fireTableDataChanged();
	}
	/**
	 * Swaps the indicated relationship with the element above it.
	 * 
	 * @param row Affected relationship.
	 */
	public void moveUp(int row) {
		
		NodeList list = relationshipsElement.getElementsByTagName(RELATIONSHIP_TAG);
		
		Node node1 = list.item(row);
		Node node2 = list.item(row-1);
		
		if (node1 == null) {
			Messages.showError("Cannot get value at row " + row);
		} else if (node2 == null) {
			Messages.showError("Cannot get value at row " + (row-1));
		} else {
			// node2 takes node1's place, then node1 goes before it. moveUp(1) on A,B gives B,A.
			// Out-of-range rows show an error instead.
			relationshipsElement.replaceChild(node2, node1);
			relationshipsElement.insertBefore(node1, node2);
			fireTableDataChanged();
		}
	}

	protected Element getRelationshipElement(int row) {
		
		Element result = null;
		
		// Without a relationships element every row is null.
		if (relationshipsElement != null)
			result = (Element) relationshipsElement.getElementsByTagName(RELATIONSHIP_TAG).item(row);

		return result;
	}

	@Override
	public Class getColumnClass(int col) {
		
		// Text columns are strings. Delete, Up and Down render as icons.
		switch (col) { 
		  case COL_RELATIONSHIP:
		  case COL_WHO_WITH:
		  case COL_START_DATE:
		  case COL_END_DATE:
			  return String.class;
		  }

		return Icon.class;
	}
	/**
	 * Gets the number of columns in the table model.
	 */
	public int getColumnCount() {
		return columnNames.length;
	}
	@Override
	public String getColumnName(int col) {
		return columnNames[col];
	}
	protected Element getRelationshipsElement() {
		return relationshipsElement;
	}
	/**
	 * @return Number of rows in the model.
	 */
	public int getDataSize() {
		return getRowCount();
	}
	/**
	 * @return Number of relationships, represented as rows in the table.
	 */
	public int getRowCount() {
		
		int count = 0;
		if (relationshipsElement != null) {
			count = relationshipsElement.getElementsByTagName(RELATIONSHIP_TAG).getLength();
		}
		return  count;
	}
	/**
	 * Gets the value, which is either a label or an icon, depending upon the column.
	 *  
	 * @param row The row to display.
	 * @param column The column to display.
	 */
	public Object getValueAt(int row, int column) {
		
		Object result = null;
		
		if (relationshipsElement != null) {
			Element relationship = getRelationshipElement(row);
			
			switch( column ) {
			case COL_DELETE:
				result = IconUtils.getResourceIcon("Remove");
				break;
			case COL_UP:
				result = IconUtils.getResourceIcon("Up");
				break;
			case COL_DOWN:
				result = IconUtils.getResourceIcon("Down");
				break;
			case COL_RELATIONSHIP:
				result = XmlUtils.getText(relationship, DESCRIPTION_TAG);
				break;
			case COL_WHO_WITH:
				result = XmlUtils.getText(relationship, NAME_TAG);
				break;
				
			case COL_START_DATE:
				// Dates are read from child elements and formatted by StoryDate.
				Element startElement = XmlUtils.getFirstChild(relationship, "startDate" );
				StoryDate start = new StoryDate(startElement);
				result = start.formatDate();		
				break;
			case COL_END_DATE:
				Element endElement = XmlUtils.getFirstChild(relationship, "endDate" );
				StoryDate end = new StoryDate(endElement);
				result = end.formatDate();		
				break;
			default:
				break;
			}
		}
		
		return result;
	}
	/**
	 * Sets the given value on the element that corresponds to row and column and
	 * fires update event.
	 *  
	 *  @param aValue The new value.
	 *  @param row The primary key or row.
	 *  @param column The field to be updated.
	 *  
	 * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
	 */
	@Override
	public void setValueAt(Object aValue, int row, int column) {
	
		switch (column) {	
		
		case COL_RELATIONSHIP:
			// Concatenation turns a null value into text. The other columns require a String or
			// null, or the cast throws.
			XmlUtils.setText(getRelationshipElement(row), DESCRIPTION_TAG, "" +aValue);
			break;
		case COL_WHO_WITH:
			XmlUtils.setText(getRelationshipElement(row), NAME_TAG, (String) aValue);
			break;
		case COL_START_DATE:
			XmlUtils.setText(getRelationshipElement(row), "startDate", (String) aValue);
			break;
		case COL_END_DATE:
			XmlUtils.setText(getRelationshipElement(row), "endDate", (String) aValue);
			break;
		}

		// Fires even for the icon columns, which change nothing.
		fireTableCellUpdated(row, column);
	}
	/**
	 * @return <code>true</code> if row has no values, a relationship description
	 * or who it's with.
	 */
	private boolean isRowEmpty(int row) {
	
		boolean empty = true;
		Element relationship = getRelationshipElement(row);
		// A row counts as empty only if both the name and the description are null or whitespace.
		if (!isBlank(XmlUtils.getText(relationship, NAME_TAG) )) {
			empty = false;
		}
		if (empty) {
			if (!isBlank(XmlUtils.getText(relationship, DESCRIPTION_TAG) )) {
				empty = false;
			}
		}

		return empty;
	}
	/**
	 * @return <code>true</code> if string is blank.
	 */
	private boolean isBlank(String s) {
		
		boolean empty = true;
		if (s != null && s.trim().length() > 0) {
			empty = false;
		}
		
		return empty;
	}
	@Override
	public boolean isCellEditable(int row, int col) {
				// No cell is editable in the table; changes come through setValueAt calls.
				return false;
	}
	/**
	 * Repoints data model at existing set of relationships.
	 * 
	 * @param storyAnalysisElement Element that holds the relationships element.
	 */
	public void setRelationshipsElement(Element storyAnalysisElement) {
		// Only repoints to the existing child; nothing is created.
		relationshipsElement = XmlUtils.getFirstChild(storyAnalysisElement, RELATIONSHIPS_TAG);
		fireTableDataChanged();
	}
    /**
     * Replaces relationship at index with new relationship.
     * 
     * @param index
     * @param newValue
     */
	void replaceRelationship(int index, Element newValue) {
		Node old = relationshipsElement.getElementsByTagName(RELATIONSHIP_TAG).item(index);
		relationshipsElement.replaceChild(newValue, old);
		fireTableDataChanged();
	}
}
