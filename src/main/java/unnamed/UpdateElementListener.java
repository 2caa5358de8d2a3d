package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Add personal relationship" on a card of the relationships graph: edits a new personal relationship of
 * the card's character and, when the edit is confirmed, adds it and rebuilds the graph.
 */
class UpdateElementListener implements ActionListener {

	final RelationshipMenuProvider owner;
	final StoryCharacter character;

	UpdateElementListener(RelationshipMenuProvider owner, StoryCharacter character) {
		this.owner = owner;
		this.character = character;
	}

	public void actionPerformed(ActionEvent e) {
		RelationshipGraphPanel panel = owner._relationshipGraphPanel;
		// The new element joins the character only once the dialog is confirmed.
		PersonalRelationship relationship = new PersonalRelationship(character.createPersonalRelationshipElement());
		if (panel.editPersonalRelationship(character, relationship)) {
			character.appendPersonalRelationship(relationship.getElement());
			panel.rebuild();
		}
	}
}
