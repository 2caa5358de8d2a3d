package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Responds to a text selection by searching for the whole of the
 * selected text.
 *
 */

class ExactSelectionSearchAdapter extends MouseAdapter {

	final TextSelectionSource textComponent;


	ExactSelectionSearchAdapter(final TextSelectionSource textComponent) {
		super();
		this.textComponent = textComponent;
	}


	@Override
	public void mouseClicked(MouseEvent e) {

		final String searchText = this.textComponent.getSelectedText();

		// Does nothing when there is no selection or the selection is empty.
		if (searchText != null && searchText.length() > 0) {
			// The single empty suffix is what makes this an exact search, unlike the "*" of the
			// wild-card adapter.
			WordFinder2.getInstance().findWord(searchText, new String[] {""},-1);
		}

	}

}
