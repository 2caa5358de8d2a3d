package unnamed;

import java.util.StringTokenizer;

/**
 * A thesaurus entry for an adverb, with the pointer types adverbs have.
 */
public class AdverbDictionary extends BaseWord {

	private static SymbolEntry[] entries = new SymbolEntry[] {
			new SymbolEntry(3, "!", "antonym", "antonym", "Word with opposite meaning"),
			new SymbolEntry(3, "\\", "source adjective", "pertainym", "Adjective the adverb is derived from")
	};

	public AdverbDictionary(String word) {
		super(word, 3);
	}

	/**
	 * A copy of the adverb pointer types; the entries are shared.
	 */
	public static SymbolEntry[] getEntries() {
		return entries.clone();
	}

	@Override
	public String getPointerCategory(String s) {
		return findExtra(entries, s);
	}

	@Override
	public String getPointerName(String s) {
		return findText(entries, s);
	}

	@Override
	public String getPointerDescription(String s) {
		return findDescription(entries, s);
	}

	@Override
	public String getTypeString() {
		return "adverb";
	}

	/**
	 * Adverbs carry no extra fields.
	 */
	@Override
	public void parseExtra(StringTokenizer st) {
	}
}
