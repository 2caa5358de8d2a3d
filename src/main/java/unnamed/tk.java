package unnamed;

import org.w3c.dom.Element;

/**
 * Makes the root element of a new, empty story.
 */
public interface tk {
	Element createBlankStory();
}
