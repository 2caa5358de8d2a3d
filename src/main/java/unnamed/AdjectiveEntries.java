package unnamed;

import java.util.StringTokenizer;

/**
 * A thesaurus entry for an adjective, with the pointer types adjectives have.
 */
public class AdjectiveEntries extends BaseWord {

	private static SymbolEntry[] pointerTypes = new SymbolEntry[] {
			new SymbolEntry(2, "!", "antonym", "antonym", "Word with opposite meaning"),
			new SymbolEntry(2, "&", "similar word", "synonym", "Adjective with a similar meaning"),
			new SymbolEntry(2, "<", "participle", "participle", "Participle of a verb"),
			new SymbolEntry(2, "\\", "pertainym", "pertainym", "Noun the adjective pertains to"),
			new SymbolEntry(2, "=", "attribute", "attribute", "Attribute"),
			new SymbolEntry(2, "^", "also see", "also see", ""),
			new SymbolEntry(2, "+", "related form", "related", "Derivationally related form")
	};

	public AdjectiveEntries(String word) {
		super(word, 2);
	}

	/**
	 * A copy of the adjective pointer types; the entries are shared.
	 */
	public static SymbolEntry[] getPointerTypes() {
		return pointerTypes.clone();
	}

	@Override
	public String getPointerCategory(String s) {
		return findExtra(pointerTypes, s);
	}

	@Override
	public String getPointerName(String s) {
		return findText(pointerTypes, s);
	}

	@Override
	public String getPointerDescription(String s) {
		return findDescription(pointerTypes, s);
	}

	@Override
	public String getTypeString() {
		return "adjective";
	}

	/**
	 * Adjectives carry no extra fields.
	 */
	@Override
	public void parseExtra(StringTokenizer st) {
	}
}
