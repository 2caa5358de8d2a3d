package unnamed;

/**
 * Where the thesaurus and the word list it searches for patterns are kept.
 */
public class DictionaryManager {

	private DictionaryManager() {
	}

	public static String getThesaurusPath() {
		return AppPaths.getThesaurusPath();
	}

	public static String getDefaultDictionaryFile() {
		return AppPaths.getDefaultDictionaryPath();
	}
}
