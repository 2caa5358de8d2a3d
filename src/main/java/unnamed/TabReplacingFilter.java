/*
 * A document filter that turns each tab in inserted or replacing text into the configured run of
 * spaces before the edit reaches the document.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Used by text editors to replace tabs with spaces.
 */
public class TabReplacingFilter extends DocumentFilter {

    @Override
    public void replace(DocumentFilter.FilterBypass fp, int offset, int length, String text, AttributeSet a) {
        try {
            // Null text or text without tabs passes through unchanged. For example, "a\tb" becomes
            // "a", the tab spaces, then "b".
            if (text != null && text.contains("\t")) {
                super.replace(fp, offset, length, text.replace("\t", CommonUtils.getTabSpaces()), a);
            } else {
                super.replace(fp, offset, length, text, a);
            }
        } catch (BadLocationException ex) {
            // A bad offset is logged and the edit is dropped.
            Logger.getLogger(TabReplacingFilter.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
}
