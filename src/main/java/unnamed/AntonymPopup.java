package unnamed;

/**
 * A submenu listing the antonyms of the word at the caret; a word picked replaces it in the text.
 */
public class AntonymPopup extends SynonymPopupList {

	public AntonymPopup(int rows, String word) {
		super(rows, word);
	}
}
