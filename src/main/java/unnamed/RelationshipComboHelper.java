package unnamed;

import java.util.List;

import javax.swing.JComboBox;

/**
 * Fills the combo boxes of the other relationships editor: the relationship terms, the story's
 * characters, or one stored value.
 */
public class RelationshipComboHelper extends ComboBoxHelper {

	/**
	 * Shows the stored value, selecting the entry that equals it.
	 */
	public void populate(JComboBox combo, String value) {
		selectItem(combo, value);
	}

	/**
	 * Fills the combo with the display names of the relationship terms.
	 */
	public void populate(JComboBox combo, List terms) {
		loadItems(combo, terms);
	}

	/**
	 * Fills the combo with the names of the story's characters.
	 */
	public void populate(JComboBox combo, Document2 document) {
		loadCharacterNames(combo, document);
	}

	/**
	 * @return the description stored for the relationship as typed or chosen.
	 */
	public String toDescription(String text) {
		return toStoredValue(text);
	}
}
