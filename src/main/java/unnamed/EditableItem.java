/*
 * Contract for items that can be renamed and described in place, and that are given the table and
 * scroll panel showing them.
 */
package unnamed;

public interface EditableItem {
    boolean isEditable();

    int getIndex();

    void setName(String s);

    void setDescription(String s);

    void setTable(ThemedTable table);

    void setScrollPane(ListScrollPanel listScrollPanel);
}
