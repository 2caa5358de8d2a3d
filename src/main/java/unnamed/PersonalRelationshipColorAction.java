/*
 * Lets the user pick the personal-relationship color of the graph, saves it persistently and
 * rebuilds the graph.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class PersonalRelationshipColorAction implements ActionListener
{
    final RelationshipGraphPanel owner;

    PersonalRelationshipColorAction(final RelationshipGraphPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        // The prompt is built from literals, giving "Personal Relationship  Color" with two
        // spaces. The panel's personalColor is offered as the default.
        final Color c = owner.getColorSetting("PERSONAL_RELATIONSHIP_COLOR", "Personal Relationship " + " "
                + "Color", RelationshipGraphPanel.personalColor);
        final String key = "RELATIONSHIPS_GRAPH_PERSONAL_RELATIONSHIP_COLOR";
        PersistentSettings.putColor(key, c);
        owner.rebuild();
    }
}
