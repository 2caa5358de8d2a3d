package unnamed;

import org.w3c.dom.Element;

/**
 * A story document with a file name and an XML root.
 */
public interface StoryFile {
    /**
     * Set the story document file name
     *
     * @param name story document file name
     */
    void setFileName(String name);

    /**
     * Return the story document file name
     */
    String getFileName();

    /**
     * Return the XmlDoc root
     */
    Element getRoot();
}
