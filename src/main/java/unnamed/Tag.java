package unnamed;

import java.util.Locale;

/**
 * The kinds of tag in generated personality text, e.g. "&lt;HESHEIT&gt;" or "&lt;a|b|c&gt;".
 */
public enum Tag {
	hisHerIts("<HISHERITS>"),
	hisHersIts("<HISHERSITS>"),
	heSheIt("<HESHEIT>"),
	himHerIt("<HIMHERIT>"),
	pronoun("<PRONOUN>"),
	associate("<ASSOCIATE>"),
	comparative("<COMPARATIVE>"),
	multiple(null),
	unknown(null),
	invalid(null);

	private final String text;

	private Tag(String text) {
		this.text = text;
	}

	/**
	 * Matching ignores case. Text not of the form "&lt;...&gt;" is invalid, as is "&lt;|&gt;"; a
	 * tag holding '|' is a multiple (random choice) tag; any other tag is unknown.
	 *
	 * @param tagText the tag including its angle brackets.
	 * @return the kind of tag.
	 */
	public static Tag fromText(String tagText) {
		if (tagText == null) {
			return invalid;
		}
		String upper = tagText.toUpperCase(Locale.ENGLISH);
		if (upper.length() < 3 || upper.charAt(0) != '<' || !upper.endsWith(">") || upper.equals("<|>")) {
			return invalid;
		}
		if (upper.contains("|")) {
			return multiple;
		}
		for (Tag tag : values()) {
			if (upper.equals(tag.text)) {
				return tag;
			}
		}
		return unknown;
	}
}
