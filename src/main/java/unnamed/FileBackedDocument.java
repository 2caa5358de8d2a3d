package unnamed;

import org.w3c.dom.Element;

/**
 * An XML document read from a named file.
 */
public interface FileBackedDocument extends RootElementProvider {
	String getFileName();

	void setFileName(String fileName);

	Element getRoot();
}
