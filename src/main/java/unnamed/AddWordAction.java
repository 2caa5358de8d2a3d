/*
 * Menu action that adds one word to the spell session's temporary lexicon. It then re-highlights
 * that word's occurrences through the owning controller and publishes a WordEvent on the EventBus.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

import org.bushe.swing.event.EventBus;

class AddWordAction extends AbstractAction {

	private String word;
	final SpellCheckController owner;


	public AddWordAction(SpellCheckController owner, String label, String word) {
		super(label);
		this.owner = owner;
		this.word = word;

	}

	/**
	 * Add word to dictionary.
	 *
	 * @param evt
	 */
	public void actionPerformed(ActionEvent evt) {
		try {
			SpellCheckController.spellSession.getTempLexicon().addWord(word);
		} catch (Exception e) {
			// A failed add is only reported to the user; the highlighting and the event below
			// still run.
			Messages.showError("Can't add " + word + ": " + e);
		}

		owner.highlightAllOccurrences(word);

		// Announce that a word was added.
		EventBus.publish(new WordEvent());
	}
}
