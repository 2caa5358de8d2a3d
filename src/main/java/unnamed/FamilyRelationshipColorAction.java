/*
 * Lets the user pick the family-relationship color of the relationship graph. The owner panel asks
 * for a color, offering its current familyColor, and the choice is saved persistently before the
 * graph is rebuilt.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

class FamilyRelationshipColorAction implements ActionListener
{
    final RelationshipGraphPanel owner;

    FamilyRelationshipColorAction(final RelationshipGraphPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        final String prompt = "Family Relationship  "
                + LanguageSpelling.capitalizedColor();
        final Color c = owner.getColorSetting("FAMILY_RELATIONSHIP_COLOR", prompt, RelationshipGraphPanel.familyColor);
        final String key = "RELATIONSHIPS_GRAPH_FAMILY_RELATIONSHIP_COLOR";
        PersistentSettings.putColor(key, c);
        owner.rebuild();
    }
}
