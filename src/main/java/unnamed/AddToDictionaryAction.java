/*
 * Swing action that adds one fixed word to the host and to the session's user lexicon. It then
 * drops the word from the session's misspellings, highlights its occurrences and publishes a
 * WordEvent.
 */
package unnamed;

import com.wintertree.ssce.LexiconUpdateException;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

import org.bushe.swing.event.EventBus;

/**
 * Adds a word to the user lexicon and removes
 * it from the misspellings.
 */
class AddToDictionaryAction extends AbstractAction {

  private String word;
  final SpellCheckController session;

  public AddToDictionaryAction(SpellCheckController session, String label, String word) {
    super(label);
    this.session = session;
    this.word = word;
  }

  public void actionPerformed(ActionEvent e) {
    try {
      // Without a user lexicon nothing is added, not even to the host, and only an error is shown.
      if (session.lexicon == null) {
        Messages.showError("No user dictionary");
        return;
      }
      SpellCheckController.host.addWord(word);
      session.lexicon.addWord(word);
      session.removeMisspelling(word);
      session.highlightAllOccurrences(word);
      EventBus.publish(new WordEvent());
    } catch (LexiconUpdateException e1) {
      Messages.showError("Problem adding '" + word + "' to user dictionary\n\n" + e1);
    }
  }
}
