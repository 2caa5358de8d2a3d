package unnamed;

import java.util.GregorianCalendar;

import javax.swing.JPanel;

import org.w3c.dom.Element;

/**
 * Shows and edits a character's dates of birth and death, with the character's age at the story
 * date underneath.
 */
public class LifeDatesPanel extends JPanel {

	private static final long serialVersionUID = 1L;
	private static final String DATE_FORMAT = "dd MMM yyyy";
	private final DatePanel2 bornField;
	private final DatePanel2 diedField;
	private StoryCharacter character = null;

	public LifeDatesPanel() {
		bornField = new DatePanel2("Born", DATE_FORMAT, true);
		diedField = new DatePanel2("Died", DATE_FORMAT, true);
		bornField.setToolTipText("Date of birth");
		diedField.setToolTipText("Date of death");
		setOpaque(false);
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow, fill][grow, fill]", "[]"));
		add(bornField);
		add(diedField);
	}

	/**
	 * Shows the dates of the given character element.
	 */
	public void setElement(Element element) {
		character = new StoryCharacter(element);
		bornField.setStoryDate(character.getDobDate());
		diedField.setStoryDate(character.getDodDate());
		refresh();
	}

	/**
	 * Writes the age at the story date under the date of birth.
	 */
	public void refresh() {
		String text = "";
		Story story = StoryHolder.getStory();
		if (character != null && story != null) {
			text = ageDescription(story.getStoryHeader().getStoryDate(), character.getDobDate(),
					character.getDodDate());
		}
		bornField.setInfoText(text);
	}

	/**
	 * Describes a person's age at a given date, e.g. "Aged 32.", "Aged 5 months.", "Died aged 70."
	 * or "Not born yet.". The result is empty when the date or the date of birth is not set.
	 *
	 * @param when the date the age is wanted for, e.g. the story date.
	 * @param born date of birth.
	 * @param died date of death, may be unset.
	 */
	public String ageDescription(StoryDate when, StoryDate born, StoryDate died) {
		String result = "";
		if (when != null && when.isValid() && born != null && born.isValid()) {
			if (when.isBefore(born)) {
				result = "Not born yet.";
			} else if (died != null && died.isValid() && !when.isBefore(died)) {
				result = "Died aged " + describeAge(monthsBetween(born, died)) + ".";
			} else {
				result = "Aged " + describeAge(monthsBetween(born, when)) + ".";
			}
		}
		return result;
	}

	/**
	 * Whole years, or whole months below one year: 30 gives "2", 5 gives "5 months".
	 */
	private String describeAge(int months) {
		String text;
		if (months >= 12) {
			text = "" + (months / 12);
		} else if (months == 1) {
			text = "1 month";
		} else {
			text = months + " months";
		}
		return text;
	}

	/**
	 * Whole calendar months from one date to a later one; a month counts once its day is reached.
	 */
	private int monthsBetween(StoryDate from, StoryDate to) {
		int months = (signedYear(to) * 12 + to.getMonth()) - (signedYear(from) * 12 + from.getMonth());
		if (to.getDay() < from.getDay()) {
			months--;
		}
		return Math.max(months, 0);
	}

	/**
	 * Years as counted on a line: 1 BC is 0, 2 BC is -1.
	 */
	private int signedYear(StoryDate date) {
		return date.getEra() == GregorianCalendar.BC ? 1 - date.getYear() : date.getYear();
	}
}
