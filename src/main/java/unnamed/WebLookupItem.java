package unnamed;

/**
 * Web look-up of quotations containing the selected word or phrase.
 */
public class WebLookupItem extends WebMenuItem {

	private static String _name = "Quote";

	public WebLookupItem() {
		super(_name);
		setMenuAction(new WebLookupHandler(this));
		setDefaultText(_name);
		setDescription(_name + " used for Web look-up.");
		setBaseUrl("http://en.wikiquote.org/w/index.php");
		setQueryPrefix("?search=");
		setQuerySuffix("&fulltext=Search");
		setKey("web_quote");
		setSeparator("+");
	}
}
