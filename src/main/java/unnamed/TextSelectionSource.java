package unnamed;

import javax.swing.JTextField;

/**
 * The word field of the thesaurus. It shows the word the latest search found, and clicking on
 * selected text looks up exactly that text.
 */
public class TextSelectionSource extends JTextField implements MenuProvider {

	public TextSelectionSource() {
		addMouseListener(new ExactSelectionSearchAdapter(this));
	}

	/**
	 * Shows the word found.
	 */
	public void refresh() {
		String word = WordFinder2.getInstance().getWord();
		if (word != null && !word.equals(getText())) {
			setText(word);
		}
	}
}
