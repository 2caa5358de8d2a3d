package unnamed;

import org.w3c.dom.Element;

/**
 * Finds and loads a story file, giving its root element.
 */
public interface StoryReader {
	Element find(String fileName);
}
