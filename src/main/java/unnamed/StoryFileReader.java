package unnamed;

/**
 * Reads an XML data file and keeps its root element.
 */
public class StoryFileReader extends XmlDocument {
	public StoryFileReader(String fileName) {
		super(fileName);
	}
}
