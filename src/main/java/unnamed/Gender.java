package unnamed;

import java.util.Locale;

/**
 * Gender of a character or person.
 * <p>Stored as an int in the story's {@code <gender>} element: 0 = Unknown, 1 = Male,
 * 2 = Female, 3 = Neuter. 0 is what a missing or blank element reads as, so a character
 * without a stored gender is Unknown; any other number also gives Unknown.
 */
public enum Gender {
	Unknown(0, "he or she", "his or her"),
	Male(1, "he", "his"),
	Female(2, "she", "her"),
	Neuter(3, "it", "its");

	private final int value;
	private final String pronoun;
	private final String possessive;

	private Gender(int value, String pronoun, String possessive) {
		this.value = value;
		this.pronoun = pronoun;
		this.possessive = possessive;
	}

	/**
	 * The gender stored under the given number; Unknown for a number not listed.
	 */
	public static Gender fromInt(int value) {
		for (Gender gender : values()) {
			if (gender.value == value) {
				return gender;
			}
		}
		return Unknown;
	}

	public static Gender fromValue(int value) {
		return fromInt(value);
	}

	/**
	 * The gender with the given name in any case, e.g. "male"; Unknown for null or any other text.
	 */
	public static Gender parse(String name) {
		if (name != null) {
			String text = name.trim().toLowerCase(Locale.ENGLISH);
			for (Gender gender : values()) {
				if (gender.name().toLowerCase(Locale.ENGLISH).equals(text)) {
					return gender;
				}
			}
		}
		return Unknown;
	}

	public int getInt() {
		return value;
	}

	public String getName() {
		return name();
	}

	/**
	 * Subject pronoun in lower case: he, she, it, or "he or she".
	 */
	public String getPronoun() {
		return pronoun;
	}

	/**
	 * Possessive in lower case: his, her, its, or "his or her".
	 */
	public String getPossessive() {
		return possessive;
	}

	public boolean isMale() {
		return this == Male;
	}

	public boolean isFemale() {
		return this == Female;
	}
}
