/*
 * Takes the action command of each event as a word and asks the shared WordFinder2 instance to
 * look it up. The type list is a one-element array holding "ALL", and the third argument is -1.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BroadcastActionListener implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
        // Look up the word in all types
        String word = e.getActionCommand();
        String[] type = {"ALL"};
        WordFinder2.getInstance().findWord(word, type, -1);
    }

    final ThesaurusMenuBuilder2 menuBuilder;

    BroadcastActionListener(ThesaurusMenuBuilder2 thesaurusmenubuilder) {
        super();
        menuBuilder = thesaurusmenubuilder;
    }
}
