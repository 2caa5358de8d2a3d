/*
 * Action listener that ignores the event itself and calls clearHistory on the
 * ThesaurusMenuBuilder2 it was built with.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolbarRefreshListener implements ActionListener {

    final ThesaurusMenuBuilder2 menuBuilder;

    ToolbarRefreshListener(ThesaurusMenuBuilder2 thesaurusmenubuilder) {
        menuBuilder = thesaurusmenubuilder;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        menuBuilder.clearHistory();
    }
}
