package unnamed;

import java.util.List;

import org.w3c.dom.Element;

/**
 * Collects entries from a story: set the story root first, then ask for the entries.
 */
public interface RootContainer {

	void setRoot(Element root);

	List getEntries();
}
