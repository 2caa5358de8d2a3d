package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JComboBox;

import org.w3c.dom.Element;

/**
 * Fills the combo boxes of the relationship editors: relationship terms by display name, and the
 * names of the story's characters.
 */
public class ComboBoxHelper {

	/** The relationship terms last loaded, in combo order. */
	private List items = new ArrayList();

	/**
	 * Replaces the combo's entries with the display names of the given terms.
	 *
	 * @param combo the combo box to fill.
	 * @param terms DisplayNamed relationship terms.
	 */
	public void loadItems(JComboBox combo, List terms) {
		items = (terms == null) ? new ArrayList() : terms;
		combo.removeAllItems();
		for (int i = 0; i < items.size(); i++) {
			combo.addItem(((DisplayNamed) items.get(i)).getDisplayName());
		}
	}

	/**
	 * Replaces the combo's entries with the names of the story's characters that have details.
	 */
	public void loadCharacterNames(JComboBox combo, Project project) {
		combo.removeAllItems();
		Story story = project.getStory();
		for (int i = 0; i < story.getCharacterCount(); i++) {
			StoryCharacter character = story.getCharacter(i);
			if (character.isValid()) {
				combo.addItem(character.getNameOrUnknown());
			}
		}
	}

	/**
	 * Selects the entry equal to the text, ignoring case; text that is no entry is shown as typed
	 * text of the (editable) combo.
	 */
	public void selectItem(JComboBox combo, String text) {
		String value = (text == null) ? "" : text.trim();
		int found = -1;
		for (int i = 0; i < combo.getItemCount() && found < 0; i++) {
			if (String.valueOf(combo.getItemAt(i)).trim().equalsIgnoreCase(value)) {
				found = i;
			}
		}
		if (found >= 0) {
			combo.setSelectedIndex(found);
		} else {
			combo.setSelectedItem(value);
		}
	}

	/**
	 * Turns a relationship as typed or chosen into the form stored in the story: the display name
	 * of the loaded term it names (by name, display name or synonym, ignoring case), otherwise the
	 * trimmed text. For example "pal" gives "Friend of" when that term lists the synonym "pal".
	 */
	public String toStoredValue(String text) {
		String value = (text == null) ? "" : text.trim();
		String wanted = value.toLowerCase(Locale.ENGLISH);
		for (int i = 0; i < items.size() && wanted.length() > 0; i++) {
			Object item = items.get(i);
			if (item instanceof ThesaurusEntry && matches((ThesaurusEntry) item, wanted)) {
				return ((ThesaurusEntry) item).getDisplayName().trim();
			}
		}
		return value;
	}

	private boolean matches(ThesaurusEntry entry, String wanted) {
		boolean result = wanted.equals(entry.getName().trim().toLowerCase(Locale.ENGLISH))
				|| wanted.equals(entry.getDisplayName().trim().toLowerCase(Locale.ENGLISH));
		List synonyms = entry.getSynonyms();
		for (int i = 0; !result && synonyms != null && i < synonyms.size(); i++) {
			String synonym = ((Element) synonyms.get(i)).getTextContent();
			result = wanted.equals(synonym.trim().toLowerCase(Locale.ENGLISH));
		}
		return result;
	}
}
