package unnamed;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * The user's tab settings: the name shown for each section (setting "TEXT_" plus the tag name) and
 * whether its tab is shown (setting "VISIBLE_" plus the tag name), as DefaultTabsPanel stores them.
 */
public final class TabValues {

	private static final TabValues instance = new TabValues();

	private TabValues() {
	}

	public static TabValues getInstance() {
		return instance;
	}

	/**
	 * @param tagName section tag, e.g. "chapters".
	 * @return true unless the user has hidden the section's tab.
	 */
	public boolean isVisible(String tagName) {
		return UiTerms.getBoolean("VISIBLE_" + tagName, true);
	}

	/**
	 * @param tagName section or item tag, e.g. "notes".
	 * @param defaultText text to use when the user has set no name.
	 * @return the name the user gave the tag.
	 */
	public static String getTextOrDefault(String tagName, String defaultText) {
		return UiTerms.get("TEXT_" + tagName, defaultText);
	}

	/**
	 * @return the name the user gave the element's tag, or the tag itself.
	 */
	public static String getTextForElement(Element element) {
		return getTextOrDefault(element.getTagName(), element.getTagName());
	}

	/**
	 * Tells the views that tab names or visibility have changed.
	 */
	public static void publishUpdate() {
		EventBus.publish(new TabValuesChanged());
	}
}
