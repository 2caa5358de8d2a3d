/*
 * Sets up a web look-up menu item named from _name, with a DictionaryLookup handler, a base URL,
 * and a query prefix and suffix placed around the search terms, which are joined with "+".
 */
package unnamed;

/**
 * Web search for dictionary term.
 *
 */
@SuppressWarnings("serial")
public class WebDictionary extends WebMenuItem {

	private static String _name = "Dictionary";

	public WebDictionary() {
		super(_name);

		setHandler(new DictionaryLookup(this));
		setDefaultText(_name);
		setDescription(_name + " used for Web look-up.");
		setDefaultText(_name);
		setDescription(_name + " used for Web look-up.");
		setBaseUrl("http://en.wiktionary.org/w/index.php");
		setQueryPrefix("?title=Special%3ASearch&search=");
		setQuerySuffix("&fulltext=Search");
		setKey("web_dictionary");
		setName(_name);
		setSeparator("+");
	}

}
