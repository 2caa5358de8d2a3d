package unnamed;

import java.util.List;

/**
 * A view that shows items and entries and offers its selected text.
 */
public interface AddonView {
    void setItems(List terms);

    void insertText(String aString);

    void setEntries(List paths);

    void showItem(IndexListener path);

    /**
     * Returns the text currently selected in the view.
     */
    String getSelectedText();
}
