package unnamed;

import java.util.List;

/**
 * The story board as its presenter sees it: a dialog showing chapter cards, each holding its scene
 * cards, which the user rearranges.
 */
public interface ExportDialog {

	void setVisible(boolean visible);

	/**
	 * Shows these chapter cards (Card items whose getCharacters() hold the scene cards).
	 */
	void reloadCards(List items);

	/**
	 * @return the chapter cards as currently arranged on the board
	 */
	List getViewItems();
}
