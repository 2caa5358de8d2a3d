/*
 * Stores the menu item's selected state as the SHOW_RELATIONSHIP_ICONS setting, then rebuilds the
 * graph panel. The setting is therefore already stored when rebuild runs.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

import persistence.PersistentSettings;

class RelationshipIconsToggleListener implements ActionListener {

    final JMenuItem iconsMenuItem;

    final RelationshipGraphPanel owner;


    RelationshipIconsToggleListener(RelationshipGraphPanel relationshipGraphPanel, JMenuItem iconsMenuItem) {
        owner = relationshipGraphPanel;
        this.iconsMenuItem = iconsMenuItem;
    }


    @Override
    public void actionPerformed(ActionEvent e) {
        PersistentSettings.putBoolean("SHOW_RELATIONSHIP_ICONS", iconsMenuItem.isSelected());
        iconsMenuItem.setSelected(iconsMenuItem.isSelected());
        owner.rebuild();
    }
}
