/*
 * Table model that reads and edits a character's personality traits directly in the XML. Each row
 * is a "trait" element found under the "traits" element: column 3 shows its name text, column 4
 * its numeric value, and columns 0 to 2 show delete, up and down icons. No data is cached; every
 * row count and cell read queries the DOM again. setPersonality must run first to bind a
 * character; addTrait, delete, moveUp and moveDown then change the XML and fire table events so
 * that views refresh.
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
 * Table model for the traits and traits ratings by individual character.
 * 
 */
public class TraitTableModel extends AbstractTableModel {

    /** Table column number of button to delete selected row. */
    public static final int DELETE_COLUMN = 0;

    /** Table column number of button to move selected row up. */
    public static final int UP_COLUMN = 1;

    /** Table column number of button to move selected row down. */
    public static final int DOWN_COLUMN = 2;

    /** Table column number of name cell. */
    public static final int NAME_COLUMN = 3;

    /** Table column number of value cell. */
    public static final int VALUE_COLUMN = 4;
    
    private static final String TRAIT_TAG = "trait";
    private static final String NAME_TAG = "name";
    private static final String VALUE_TAG = "value";
    
    /**
     * Container of the "trait" elements; it is null when the character has no personality or no
     * traits yet, and the row count and cell reads then treat it as zero rows.
     */
    private Element traitsElement = null;

    /**
     * Parent under which addTrait creates the "traits" element when it is missing; addTrait needs
     * it to be non-null.
     */
    private Element personalityElement = null;
    
    /**
     * The header order matches the column constants, from index 0 Delete through index 4 Value.
     */
    private String[] columnNames = { "Delete",
        "Up", "Down", "Name", "Value" };

    /**
     * Adds a new trait, named by the user, to the underlying story character XML.
     * 
     */
    public void addTrait() {
        // The dialog receives the personality element; its result is read straight after
        // setVisible, so the dialog must block until it closes.
        final TraitSelectorDialog dialog = new TraitSelectorDialog(personalityElement);
        dialog.setVisible(true);
        if (dialog.isAccepted()) {
            final String newName = dialog.getSelectedText();
            // Empty or whitespace-only names are ignored and nothing changes.
            if (newName != null
                && newName.trim().length() > 0) {
                // The traits container is created lazily on the first trait, so a character that
                // has a personality but no traits can still gain one.
                if (traitsElement == null) {
                    traitsElement = personalityElement.getOwnerDocument().createElement("traits");
                    personalityElement.appendChild(traitsElement);
                }
                final Element newTrait = XmlUtils.createElement(traitsElement, TRAIT_TAG);
                // New traits start with the value 50 and the chosen name, and appendChild leaves
                // them as the last child, so they show as the final row.
                XmlUtils.setText(newTrait, VALUE_TAG, "50");
                XmlUtils.setText(newTrait, NAME_TAG, newName);
                traitsElement.appendChild(newTrait);
                fireTableDataChanged();
            }
        }
    }

    /**
     * Delete named row.
     * 
     * @param traitNum
     *            Row to delete.
     */
    public void delete(final int traitNum) {
        boolean delete = true;
        // Blank rows are removed without asking; a row with name or initials text is removed only
        // if the dialog returns 0.
        if (!isRowBlank(traitNum)
                && Dialogs.yesNoDialog("Delete this non-blank row?",
                        "Delete Trait") != 0) {
            // Trait is not empty and deletion was not confirmed
            delete = false;
        }
        if (delete) {
            final Element nodeToDelete = getTraitElement(traitNum);
            // The node is removed from its actual parent, so removal works wherever the trait sits
            // below traitsElement.
            nodeToDelete.getParentNode().removeChild(nodeToDelete);
            fireTableDataChanged();
        }
    }

    /**
     * Moves selected trait down in list.
     * 
     * @param traitNum
     *            Row to move down.
     */
    public void moveDown(final int traitNum) {
        // NodeList.item returns null past either end, so moving the last row down reports an error
        // instead of throwing.
        final NodeList locsNodeList = traitsElement.getElementsByTagName(TRAIT_TAG);
        final Node target = locsNodeList.item(traitNum);
        final Node downOne = locsNodeList.item(traitNum + 1);
        if (target == null) {
            Messages.showError("Cannot get value at row " + traitNum);
        } else if (downOne == null) {
            Messages.showError("Cannot get value at row " + (traitNum + 1));
        } else {
            // replaceChild puts target in downOne's place and detaches downOne, then insertBefore
            // puts downOne ahead of it: with A, B, C and row 0 this gives A, C and then B, A, C.
            // Both nodes must be direct children of traitsElement.
            traitsElement.replaceChild(target, downOne);
            traitsElement.insertBefore(downOne, target);
            fireTableDataChanged();
        }
    }

    /**
     * Swap selected trait up in list.
     * 
     * @param traitNum
     *            Row number to be moved up
     */
    public void moveUp(final int traitNum) {
        final NodeList locsNodeList = traitsElement.getElementsByTagName(TRAIT_TAG);
        final Node target = locsNodeList.item(traitNum);
        // At row 0 this asks for item(-1), which is null, so moving the top row up reports an
        // error for row -1.
        final Node upOne = locsNodeList.item(traitNum - 1);
        if (target == null) {
            Messages.showError("Cannot get value at row " + traitNum);
        } else if (upOne == null) {
            Messages.showError("Cannot get value at row " + (traitNum - 1));
        } else {
            // Mirrors moveDown: with A, B, C and row 1, replacing B by A gives A, C, and inserting
            // B before A gives B, A, C.
            traitsElement.replaceChild(upOne, target);
            traitsElement.insertBefore(target, upOne);
            fireTableDataChanged();
        }
    }

    /**
     * Returns null when no traits element exists or the index is out of range.
     */
    private Element getTraitElement(final int rowIndex) {
        Element traitElement = null;
        if (traitsElement != null) {
            traitElement = (Element) traitsElement.getElementsByTagName(
                    TRAIT_TAG).item(rowIndex);
        }
        return traitElement;
    }

    @Override
    public Class getColumnClass(final int c) {
        Class result = null;
        // Columns 3 and 4 hold text and numbers; every other index, including 0 to 2, is reported
        // as an icon so the table draws the button images.
        switch (c) {
        case NAME_COLUMN:
            result = String.class;
            break;
        case VALUE_COLUMN:
            result = Integer.class;
            break;
        default:
            result = Icon.class;
            break;
        }
        return result;
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public String getColumnName(final int columnIndex) {
        return columnNames[columnIndex];
    }

    /**
     * @return character's traits element.
     */
    protected Element getTraitsElement() {
        return traitsElement;
    }

    /**
     * Gets size of traits element.
     * 
     * @return Number of nodes in the traits element.
     */
    public int getDataSize() {
        // Counts every "trait" descendant, not only direct children; getRowCount computes the same
        // number.
        return (traitsElement == null) ? 0
                : traitsElement.getElementsByTagName(TRAIT_TAG).getLength();
    }

    public int getRowCount() {
        return (traitsElement != null) ? traitsElement.getElementsByTagName(
                TRAIT_TAG).getLength() : 0;
    }

    public Object getValueAt(final int rowIndex, final int columnIndex) {
        Object result = null;
        // Out-of-range rows or columns, or a missing traits element, give null rather than an
        // exception.
        if (traitsElement != null && isValidRow(rowIndex)
                && isValidColumn(columnIndex)) {
            final Element trait = (Element) traitsElement.getElementsByTagName(
                    TRAIT_TAG).item(rowIndex);
            switch (columnIndex) {
            case NAME_COLUMN:
                result = XmlUtils.getText(trait, NAME_TAG);
                break;
            case VALUE_COLUMN:
                // The value text is parsed into an Integer on every read, matching the Integer
                // class that getColumnClass reports.
                result = Integer.valueOf(
                        XmlUtils.getText(trait, VALUE_TAG));
                break;
            case DELETE_COLUMN:
                result = IconUtils.getResourceIcon("Remove");
                break;
            case DOWN_COLUMN:
                result = IconUtils.getResourceIcon("Down");
                break;
            case UP_COLUMN:
                result = IconUtils.getResourceIcon("Up");
                break;
            default:
                break;
            }
        }
        return result;
    }

    private boolean isRowBlank(final int traitNum) {
        boolean isBlank = true;
        final Element trait = getTraitElement(traitNum);
        // A row counts as blank only when both its name and its "initials" text are blank; the
        // initials are checked only when the name is blank.
        final String name = XmlUtils.getText(trait, NAME_TAG);
        if (!isBlank(name)) {
            isBlank = false;
        }
        if (isBlank) {
            final String initials = XmlUtils.getText(trait, "initials");
            if (!isBlank(initials)) {
                isBlank = false;
            }
        }
        return isBlank;
    }
    
    private boolean isBlank(final String str) {
        boolean blank = true;
        // Null, empty and whitespace-only strings all count as blank.
        if (str != null && str.trim().length() > 0) {
            blank = false;
        }
        return blank;
    }

    @Override
    public boolean isCellEditable(final int rowIndex, final int columnIndex) {
        // No cell is editable, so the table itself never calls setValueAt; edits must come through
        // direct calls.
        return false;
    }

    /**
     * @param character
     *            character element holding the personal traits
     */
    public void setPersonality(final Element character) {
        personalityElement = XmlUtils.getFirstChild(character, "personality");
        // traitsElement is reset first, so a character without a personality shows no rows instead
        // of the previous character's traits.
        traitsElement = null;
        if (personalityElement != null) {
            traitsElement = XmlUtils.getFirstChild(personalityElement, "traits");
        }
        // A full data change is fired so that views drop the old rows.
        fireTableDataChanged();
    }
    
    /**
     * @return personality
     */
    public Element getPersonality() {
        return personalityElement;
    }

    @Override
    public void setValueAt(final Object value, final int rowIndex,
            final int columnIndex) {
        Element target = null;
        switch (columnIndex) {
        case NAME_COLUMN:
            target = getTraitElement(rowIndex);
            XmlUtils.setText(target, NAME_TAG, (String) value);
            break;
        case VALUE_COLUMN:
            target = getTraitElement(rowIndex);
            // The value is turned into text by string concatenation, so an Integer 70 is written
            // as "70".
            XmlUtils.setText(target, VALUE_TAG, "" + value);
            break;
        default:
            break;
        }
        // The update event fires for every column, including icon columns that this method
        // ignores.
        fireTableCellUpdated(rowIndex, columnIndex);
    }

    private boolean isValidRow(final int row) {
        // Bounds follow the live DOM count: with 4 traits, rows 0 to 3 are valid.
        return (row >= 0) && (row < getDataSize());
    }

    private boolean isValidColumn(final int column) {
        return (column >= 0) && (column < getColumnCount());
    }
}
