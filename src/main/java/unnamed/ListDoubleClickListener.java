/*
 * Handles mouse clicks on the synonym list. Any click with a selection copies the selected string
 * into the picker's replacement. A double click (count above 1) also closes the picker. Clicks
 * with no selection (index -1) do nothing.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ListDoubleClickListener extends MouseAdapter {
        final SynonymPopupList picker;

        ListDoubleClickListener(SynonymPopupList pick) {
        	super();
            picker = pick;
        }

        public void mouseClicked(MouseEvent e) {
            // update replacement word text
        	if (picker.list.getSelectedIndex() >= 0) {
                picker.updateReplacement((String) picker.list.getSelectedValue());
                // exit if this is a double click
                if (e.getClickCount() > 1)
                    picker.exit();
            }
        }
    }
