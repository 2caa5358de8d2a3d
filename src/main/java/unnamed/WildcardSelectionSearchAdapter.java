package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Responds to a text selection by searching for the text with a wild-card.
 *
 */

class WildcardSelectionSearchAdapter extends MouseAdapter {

	final ThesaurusPane textComponent;


	WildcardSelectionSearchAdapter(final ThesaurusPane textComponent) {
		super();
		this.textComponent = textComponent;
	}


	@Override
	public void mouseClicked(MouseEvent e) {

		final String searchText = this.textComponent.getSelectedText();

		// Does nothing without a non-empty selection.
		if (searchText != null && searchText.length() > 0) {
			// The "*" suffix makes this a wild-card search, unlike the empty suffix of the exact
			// adapter.
			WordFinder2.getInstance().findWord(searchText, new String[]{"*"}, -1);
		}

	}

}
