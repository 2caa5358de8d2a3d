/*
 * Lets the user pick the color for other relationships in the graph, offering the panel's current
 * otherColor. The choice is saved persistently and the graph is rebuilt.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class OtherRelationshipColorAction implements ActionListener
{
    final RelationshipGraphPanel owner;

    OtherRelationshipColorAction(final RelationshipGraphPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // The prompt uses LanguageSpelling for the capitalized color word.
        final String prompt = "Other Relationship  " + LanguageSpelling.capitalizedColor();
        final Color c = owner.getColorSetting("OTHER_RELATIONSHIP_COLOR", prompt, RelationshipGraphPanel.otherColor);
        final String key = "RELATIONSHIPS_GRAPH_OTHER_RELATIONSHIP_COLOR";
        PersistentSettings.putColor(key, c);
        owner.rebuild();
    }
}
