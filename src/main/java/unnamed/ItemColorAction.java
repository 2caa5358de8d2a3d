/*
 * Lets the user pick the item color of the relationship graph and saves it persistently, offering
 * defaultItemColor as the default.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class ItemColorAction implements ActionListener
{
    final RelationshipGraphPanel owner;

    ItemColorAction(final RelationshipGraphPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        final String name = "Item " + LanguageSpelling.capitalizedColor();
        final Color c = owner.getColorSetting("ITEM_COLOR", name, RelationshipGraphPanel.defaultItemColor);
        final String key = "RELATIONSHIPS_GRAPH_ITEM_COLOR";
        PersistentSettings.putColor(key, c);
        owner.refreshRoot();
        // itemColor is a static field, so the new color is shared by all graph panels. It is set
        // after refreshRoot and before rebuild.
        RelationshipGraphPanel.itemColor = c;
        owner.rebuild();
    }
}
