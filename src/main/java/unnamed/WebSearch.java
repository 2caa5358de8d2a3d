/*
 * Sets up a look-up menu item called Search, whose action is a WebLookupHandler tied to it, with a
 * base address and query parts.
 */
package unnamed;

/**
 * Web search for the selected word or phrase.
 */
public class WebSearch extends WebMenuItem {

	/**
	 * One value serves as the item's name, default text and description.
	 */
	private static String _name = "Search";

	public WebSearch() {
		super(_name);
		setMenuAction(new WebLookupHandler(this));
		setDefaultText(_name);
		setDescription(_name + " used for Web look-up.");
		setBaseUrl("http://www.google.com/search");
		setQueryPrefix("?q=");
		setQuerySuffix("");
		setKey("web_search");
		setSeparator("+");
	}
}
