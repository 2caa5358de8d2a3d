package unnamed;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Properties;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Writes a story's XML to a file. save, write and writeStory save the story under the given path,
 * which then counts as saved and becomes the story's file name; saveTo writes a numbered snapshot
 * beside the given path instead. Each publishes a SaveEvent so that old snapshots are pruned.
 */
public class FileSaver {

	private static final String ENCODING = "ISO-8859-1";

	private final Document2 document;

	public FileSaver(Document2 document) {
		if (document == null) {
			throw new IllegalArgumentException("Story Data is null");
		}
		this.document = document;
	}

	/**
	 * Save the story root to the file, mark the story saved and take the path as its file name.
	 */
	public void save(String path, Element root) throws IOException {
		writeFile(path, root);
		document.setChecksum(new TextChecksum().checksumElement(root));
		document.setFileName(path);
		publishSaved();
	}

	public void write(String path, Element root) throws IOException {
		save(path, root);
	}

	public void writeStory(String path, Element root) throws IOException {
		save(path, root);
	}

	/**
	 * Write a snapshot of the story: the next numbered backup of the path
	 * (BackupFileManager.getNextBackupPath). The story's file name and saved state stay as they are.
	 */
	public void saveTo(String path, Element root) throws IOException {
		writeFile(new BackupFileManager().getNextBackupPath(path), root);
		publishSaved();
	}

	private void publishSaved() {
		EventBus.publish(new SaveEvent(new BackupFileManager().getSnapshotCount()));
	}

	/**
	 * Serialise the element, indented, as an XML file in ISO-8859-1; characters outside it are
	 * written as character references. The element itself is left as it is.
	 */
	private void writeFile(String path, Element root) throws IOException {
		if (path == null || root == null) {
			throw new IllegalArgumentException("Cannot save '" + path + "': nothing to save");
		}
		Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(path), ENCODING));
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			Properties outFormat = new Properties();
			outFormat.setProperty(OutputKeys.INDENT, "yes");
			outFormat.setProperty(OutputKeys.ENCODING, ENCODING);
			outFormat.setProperty(OutputKeys.MEDIA_TYPE, "text/xml");
			outFormat.setProperty(OutputKeys.METHOD, "xml");
			outFormat.setProperty(OutputKeys.OMIT_XML_DECLARATION, "no");
			transformer.setOutputProperties(outFormat);
			transformer.transform(new DOMSource(withoutIndentation(root)), new StreamResult(writer));
		} catch (TransformerException e) {
			throw new IOException("Cannot write '" + path + "': " + e.getMessage(), e);
		} catch (TransformerFactoryConfigurationError e) {
			throw new IOException("Cannot write '" + path + "': " + e.getMessage(), e);
		} finally {
			writer.close();
		}
	}

	/**
	 * A copy of the element without the whitespace text between child elements, which the
	 * transformer would keep beside its own indentation, adding blank lines on every save.
	 */
	private Element withoutIndentation(Element root) {
		Element copy = (Element) root.cloneNode(true);
		removeIndentation(copy);
		return copy;
	}

	private void removeIndentation(Node node) {
		NodeList children = node.getChildNodes();
		boolean hasElements = false;
		for (int i = 0; i < children.getLength(); i++) {
			if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
				hasElements = true;
			}
		}
		for (int i = children.getLength() - 1; i >= 0; i--) {
			Node child = children.item(i);
			if (child.getNodeType() == Node.ELEMENT_NODE) {
				removeIndentation(child);
			} else if (hasElements && child.getNodeType() == Node.TEXT_NODE
					&& child.getNodeValue().trim().length() == 0) {
				node.removeChild(child);
			}
		}
	}
}
