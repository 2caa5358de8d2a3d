package unnamed;

import org.w3c.dom.Element;

/**
 * Parses an XML file, such as a prompt set, and gives its root element.
 */
class RootParser {

	/**
	 * @return the root element, or null when the file cannot be parsed (the reason is shown to the
	 *         user).
	 */
	Element parseRoot(String fileName) {
		return new XmlDocument(fileName).getRoot();
	}
}
