/*
 * Sets how many levels the relationship graph shows. Each instance carries one level; when the
 * action fires, that level is written to the owner panel and saved persistently, and then the
 * graph is rebuilt.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class GraphLevelAction implements ActionListener
{
    final int level;
    final RelationshipGraphPanel owner;

    GraphLevelAction(final RelationshipGraphPanel owner, final int level)
    {
        this.owner = owner;
        this.level = level;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        owner.levels = level;
        PersistentSettings.putInt("RELATIONSHIPS_GRAPH_LEVELS", level);
        owner.rebuild();
    }
}
