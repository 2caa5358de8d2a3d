package unnamed;

import org.w3c.dom.Element;

/**
 * A story reader that also reads a file's root without installing it, and installs a root as the
 * project's story.
 */
public interface StoryLookup extends StoryReader {
	Project getStoryData();

	void put(Element story, String fileName);

	Element loadFromFile(String fileName);
}
