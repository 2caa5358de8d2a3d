package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The web look-up menu items by name, in the order they were first made. A newer item of a name
 * replaces the older one.
 */
public final class WebMenuRegistry {

	private static final Map<String, WebMenuItem> items = new LinkedHashMap<String, WebMenuItem>();

	private WebMenuRegistry() {
	}

	public static synchronized void register(String name, WebMenuItem item) {
		items.put(name, item);
	}

	/**
	 * @return the item of that name, or null if none was made.
	 */
	public static synchronized WebMenuItem getItem(String name) {
		return items.get(name);
	}

	public static synchronized List<String> getNames() {
		return new ArrayList<String>(items.keySet());
	}
}
