package unnamed;

/**
 * Web encyclopedia look-up of the selected word or phrase.
 */
public class ViewController extends WebMenuItem {

	private static String _name = "Encyclopedia";

	public ViewController() {
		super(_name);
		setMenuAction(new ForwardingAction(this));
		setDefaultText(_name);
		setDescription(_name + " used for Web look-up.");
		setBaseUrl("http://en.wikipedia.org/w/index.php");
		setQueryPrefix("?search=");
		setQuerySuffix("&fulltext=Search");
		setKey("web_encyclopedia");
		setSeparator("+");
	}

	/** Called by the item's action. */
	void runAction() {
		performAction();
	}
}
