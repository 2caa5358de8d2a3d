package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Add other relationship" on a card of the relationships graph: edits a new other relationship of
 * the card's character and, when the edit is confirmed, adds it and rebuilds the graph.
 */
class AddElementListener implements ActionListener {

	final RelationshipMenuProvider owner;
	final StoryCharacter character;

	AddElementListener(RelationshipMenuProvider owner, StoryCharacter character) {
		this.owner = owner;
		this.character = character;
	}

	public void actionPerformed(ActionEvent e) {
		RelationshipGraphPanel panel = owner._relationshipGraphPanel;
		// The new element joins the character only once the dialog is confirmed.
		OtherRelationship relationship = new OtherRelationship(character.createOtherRelationshipElement());
		if (panel.editOtherRelationship(character, relationship)) {
			character.appendOtherRelationship(relationship.getElement());
			panel.rebuild();
		}
	}
}
