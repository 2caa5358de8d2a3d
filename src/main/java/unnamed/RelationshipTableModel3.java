/*
 * Presents the personalRelationship children of a personalRelationships element as an eight-column
 * table. The first three columns are icons for deleting and reordering; the rest are description,
 * name, start date, end date and a strength label. load chooses the root, and every row lookup
 * queries root.getElementsByTagName again, so rows always reflect the live DOM. Mutators change
 * the DOM directly and then fire change events. Until a root is set, the row count is zero and
 * getValueAt returns null.
 */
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
 * Table model for the personal relationships stored under an element.
 */
public class RelationshipTableModel3 extends AbstractTableModel {

  /**
   * These indexes must stay in step with the order of columnNames and with the cases in
   * getColumnClass, getValueAt and setValueAt.
   */
  public static final int COLUMN_DELETE = 0;
  public static final int COLUMN_UP = 1;
  public static final int COLUMN_DOWN = 2;
  public static final int COLUMN_RELATIONSHIP = 3;
  public static final int COLUMN_WHO_WITH = 4;
  public static final int COLUMN_START_DATE = 5;
  public static final int COLUMN_END_DATE = 6;
  public static final int COLUMN_VALUE = 7;
  private static final String ROOT_TAG = "personalRelationships";
  private static final String ITEM_TAG = "personalRelationship";
  private Element root = null;
  private final String[] columnNames =
      {"Delete", "Up", "Down",
        "Relationship", "Who With", "Start Date", "End Date", "Value"};
  private static final String DESCRIPTION_TAG = "description";
  private static final String NAME_TAG = "name";
  private static final String VALUE_TAG = "value";
  /**
   * New rows start with this strength. isRowBlank treats this value as untouched, and 50 falls in
   * describeStrength's Average band.
   */
  public static final int DEFAULT_VALUE = 50;

  public RelationshipTableModel3() {
  }

  public Element createRelationship() {
    // The new element is not attached to anything. addRelationship appends it to root; other
    // callers of this public method must attach it themselves.
    Element result = XmlUtils.createElement(root, ITEM_TAG);
    XmlUtils.setText(result, DESCRIPTION_TAG, "");
    XmlUtils.setText(result, NAME_TAG, "");
    XmlUtils.setInt(result, VALUE_TAG, DEFAULT_VALUE);

    // The date children are named startDate and endDate, the names getValueAt later finds with
    // getFirstChild.
    Element startElement = XmlUtils.getDateElement(root, "startDate", "");
    result.appendChild(startElement);

    Element endElement = XmlUtils.getDateElement(root, "endDate", "");
    result.appendChild(endElement);

    return result;
  }

  public void addRelationship() {
    Element element = createRelationship();
    root.appendChild(element);
    fireTableDataChanged();
  }

  public void delete(int row) {
    boolean isDeleteConfirmed = true;
    // Rows with blank name and description and a value of 50 are removed without asking. Any other
    // row is removed only if the dialog returns 0, the first option.
    if (!isRowBlank(row)) {
      isDeleteConfirmed =
          Dialogs.yesNoDialog("Delete this Relationship?", "Delete Relationship") == 0;
    }
    if (isDeleteConfirmed) {
      Element element = getRelationship(row);
      // getElementsByTagName matches descendants at any depth, so removal goes through the
      // element's own parent and does not assume root is the parent.
      element.getParentNode().removeChild(element);
      fireTableDataChanged();
    }
  }

  public void moveDown(int modelIndex) {

    NodeList list = root.getElementsByTagName(ITEM_TAG);
    Node element1 = list.item(modelIndex);
    Node element2 = list.item(modelIndex + 1);

    // Replacing element2 with element1 moves element1 into element2's place and detaches element2.
    // Inserting element2 before element1 then restores it. Example: rows A,B,C with modelIndex 0
    // become B,A,C.
    root.replaceChild(element1, element2);
    root.insertBefore(element2, element1);
    fireTableDataChanged();
  }

  public void moveUp(int modelIndex) {

    NodeList list = root.getElementsByTagName(ITEM_TAG);
    Node element1 = list.item(modelIndex);
    Node element2 = list.item(modelIndex - 1);
    // NodeList.item returns null for an index outside the list, such as -1 when moving the first
    // row up. Each case is reported and the DOM is left unchanged.
    if (element1 == null) {
      Messages.showError("Cannot get value at row " + modelIndex);
    } else if (element2 == null) {
      Messages.showError("Cannot get value at row " + (modelIndex - 1));
    } else {

      // Example: rows A,B,C with modelIndex 1 become B,A,C. A takes B's place, then B is inserted
      // before A.
      root.replaceChild(element2, element1);
      root.insertBefore(element1, element2);
      fireTableDataChanged();
    }
  }

  protected Element getRelationship(int index) {
    Element result = null;

    if (root != null) {
      NodeList list = root.getElementsByTagName(ITEM_TAG);
      // item also returns null for an index past the end, so callers can get null here as well as
      // when root is unset.
      result = (Element) list.item(index);
    }

    return result;
  }

  @Override
  public Class getColumnClass(int column) {

    switch (column) {
      case COLUMN_RELATIONSHIP:
      case COLUMN_WHO_WITH:
      case COLUMN_START_DATE:
      case COLUMN_END_DATE:
      case COLUMN_VALUE:
        return String.class;
      default:
        return Icon.class;
    }

  }

  @Override
  public int getColumnCount() {
    return this.columnNames.length;
  }

  @Override
  public String getColumnName(int column) {
    return this.columnNames[column];
  }

  protected Element getRoot() {
    return root;
  }

  public int getDataSize() {
    // Gives the same count as getRowCount.
    return root == null ? 0 : root.getElementsByTagName(ITEM_TAG)
        .getLength();
  }

  @Override
  public int getRowCount() {
    return root != null ? root.getElementsByTagName(ITEM_TAG)
        .getLength() : 0;
  }

  @Override
  public Object getValueAt(int row, int column) {
    Object result = null;

    if (root != null) {
      Element element = getRelationship(row);
      Element dateElement = null;

      switch (column) {
        case COLUMN_DELETE:
          // The icon columns ignore the row and return the same icon for every row.
          result = IconUtils.getResourceIcon("Remove");
          break;

        case COLUMN_UP:

          result = IconUtils.getResourceIcon("Up");
          break;

        case COLUMN_DOWN:

          result = IconUtils.getResourceIcon("Down");
          break;

        case COLUMN_RELATIONSHIP:
          result = XmlUtils.getText(element, DESCRIPTION_TAG);
          break;

        case COLUMN_WHO_WITH:
          result = XmlUtils.getText(element, NAME_TAG);
          break;

        case COLUMN_START_DATE:
          dateElement = XmlUtils.getFirstChild(element, "startDate");
          result = new StoryDate(dateElement).formatDate();
          break;

        case COLUMN_END_DATE:
          dateElement = XmlUtils.getFirstChild(element, "endDate");
          result = new StoryDate(dateElement).formatDate();
          break;

        case COLUMN_VALUE:
          result = describeStrength(element);
          break;

      }

    }

    return result;
  }

  /**
   * Bands: below 25 Very Weak, 25 to 39 Weak, 40 to 59 Average, 60 to 79 Strong, 80 and up Very
   * Strong. For example, 50 gives Average and 72 gives Strong. Text that is not a number,
   * including missing text, also gives Average.
   */
  private String describeStrength(Element element) {
    String text = XmlUtils.getText(element, VALUE_TAG);
    String result;
    try {
      int value = Integer.valueOf(text);
      if (value < 25) {
        result = "Very Weak";
      } else if (value < 40) {
        result = "Weak";
      } else if (value < 60) {
        result = "Average";
      } else if (value < 80) {
        result = "Strong";
      } else {
        result = "Very Strong";
      }
    } catch (NumberFormatException ex) {
      result = "Average";
    }
    return result;
  }

  /**
   * Stops checking at the first non-blank field. A row is blank only when both name and
   * description are null or whitespace and the value equals DEFAULT_VALUE.
   */
  private boolean isRowBlank(int row) {
    boolean result = true;
    Element element = getRelationship(row);

    if (!isBlankText(XmlUtils.getText(element, NAME_TAG))) {
      result = false;
    }
    if (result) {
      if (!isBlankText(XmlUtils.getText(element, DESCRIPTION_TAG))) {
        result = false;
      }
    }
    if (result) {
      if (XmlUtils.getInt(element, VALUE_TAG) != DEFAULT_VALUE) {
        result = false;
      }
    }
    return result;
  }

  /**
   * Null counts as blank, and so does text that is only whitespace.
   */
  private boolean isBlankText(String text) {
    boolean result = true;
    if (text != null) {
      if (text.trim().length() > 0) {
        result = false;
      }
    }
    return result;
  }

  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex) {
    boolean result = false;
    return result;

  }

  public void load(Element element) {
    // Rows are read lazily from this root, so switching roots only needs a full data-changed
    // event.
    root = XmlUtils.getFirstChild(element, ROOT_TAG);
    fireTableDataChanged();
  }

  @Override
  public void setValueAt(Object object, int row, int column) {

    switch (column) {
      case COLUMN_RELATIONSHIP:
        // Any object is accepted here by string concatenation, so null is stored as the text
        // "null". The other columns cast the value and expect a String.
        XmlUtils.setText(getRelationship(row), DESCRIPTION_TAG, object + "");
        break;

      case COLUMN_WHO_WITH:
        XmlUtils.setText(getRelationship(row), NAME_TAG, (String) object);
        break;

      case COLUMN_START_DATE:
        XmlUtils.setText(getRelationship(row), "startDate", (String) object);
        break;

      case COLUMN_END_DATE:
        XmlUtils.setText(getRelationship(row), "endDate", (String) object);
        break;

      case COLUMN_VALUE:
        XmlUtils.setText(getRelationship(row), VALUE_TAG, (String) object);
        break;

    }

    // Fired for every column, including the icon columns that the switch ignores.
    fireTableCellUpdated(row, column);
  }

  /**
   * Puts the given element in place of the row at index, so row order is kept.
   */
  void replaceRelationship(int index, Element element) {
    Node target = null;

    NodeList list = root.getElementsByTagName(ITEM_TAG);
    target = list.item(index);
    root.replaceChild(element, target);
    fireTableDataChanged();
  }

}
