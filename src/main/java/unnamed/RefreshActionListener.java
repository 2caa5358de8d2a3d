/*
 * On any action, flags the word-count dialog as changed, saves its include settings, then
 * recomputes its counts, in that order.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshActionListener implements ActionListener {

    final StoryWordCountDialog target;

    RefreshActionListener(StoryWordCountDialog target) {
        this.target = target;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        this.target.changed = true;
        this.target.saveIncludeSettings();
        this.target.updateCounts();
    }
}
