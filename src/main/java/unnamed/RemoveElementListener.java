package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Add family relationship" on a card of the relationships graph: edits a new family relationship of
 * the card's character and, when the edit is confirmed, adds it and rebuilds the graph.
 */
class RemoveElementListener implements ActionListener {

	final RelationshipMenuProvider owner;
	final StoryCharacter character;

	RemoveElementListener(RelationshipMenuProvider owner, StoryCharacter character) {
		this.owner = owner;
		this.character = character;
	}

	public void actionPerformed(ActionEvent e) {
		RelationshipGraphPanel panel = owner._relationshipGraphPanel;
		// The new element joins the character only once the dialog is confirmed.
		FamilyRelationship relationship = new FamilyRelationship(character.createFamilyRelationshipElement());
		if (panel.editFamilyRelationship(character, relationship)) {
			character.appendFamilyRelationship(relationship.getElement());
			panel.rebuild();
		}
	}
}
