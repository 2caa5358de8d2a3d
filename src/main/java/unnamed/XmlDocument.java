/*
 * Parses XML into a DOM document and keeps only its root element, which getRoot returns. The file
 * constructor parses with namespaces and DTD validation, sending parser errors to an
 * XmlErrorHandler; the reader constructor parses without validation, with external entities and
 * DTD loading turned off; the third takes an already parsed document. Parse, read and
 * configuration failures are shown through Messages and leave the root null, so callers of getRoot
 * must handle null.
 */
package unnamed;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import message.Messages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Implements an XML document file.
 * <p>
 * Parses the document and keeps its root element.
 * </P>
 */
public class XmlDocument implements RootElementProvider {
	private Element root = null;
	String fileName = null;

	public XmlDocument(final String aFileName) {
		super();
		fileName = aFileName;
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

			factory.setNamespaceAware(true);
			factory.setValidating(true);
			// external general entities are not resolved; the DTD is still read for validation
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);

			final DocumentBuilder builder = factory.newDocumentBuilder();
			// The handler gets this document, so it can refer to the file being parsed.
			builder.setErrorHandler(new XmlErrorHandler(this));

			// The name is prefixed with "file:" and passed as a system id, which also gives the
			// parser a base for the DTD reference.
			final Document document = builder.parse(new InputSource("file:" + aFileName));
			root = document.getDocumentElement();
		} catch (SAXException saxex) {
			Messages.showError("SAXException Cannot process " + aFileName + " " + saxex);
		} catch (IOException ioex) {
			Messages.showError("IOException Cannot process " + aFileName + " " + ioex);
		} catch (ParserConfigurationException pcex) {
			Messages.showError("ParserConfigurationExceptionException Cannot process " + aFileName + " " + pcex);
		}
	}

	/**
	 * fileName stays null for documents parsed from a reader.
	 */
	public XmlDocument(final StringReader aBuffer) {
		try {
			final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// keep external entities and DTDs out of parsed data
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// A feature the parser does not support throws ParserConfigurationException, which is
			// caught below and leaves the root null.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			final DocumentBuilder builder = factory.newDocumentBuilder();
			final Document document = builder.parse(new InputSource(aBuffer));
			root = document.getDocumentElement();
		} catch (SAXException saxex) {
			Messages.showError("SAXException Cannot process data " + saxex);
		} catch (IOException ioex) {
			Messages.showError("IOException Cannot process data " + ioex);
		} catch (ParserConfigurationException pcex) {
			Messages.showError("ParserConfigurationExceptionException Cannot process data " + pcex);
		}
	}

	/**
	 * Takes the root straight from the given document; no parsing or error reporting happens here.
	 */
	public XmlDocument(final Document aDoc) {
		root = aDoc.getDocumentElement();
	}

	@Override
	public Element getRoot() {
		return root;
	}
}
