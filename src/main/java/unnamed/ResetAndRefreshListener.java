/*
 * Action listener that resets the relationship graph panel's settings and then rebuilds the panel
 * with them.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetAndRefreshListener implements ActionListener {

    final RelationshipGraphPanel owner;


    ResetAndRefreshListener(RelationshipGraphPanel relationshipGraphPanel) {
        owner = relationshipGraphPanel;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        owner.resetSettings();
        owner.rebuild();
    }
}
