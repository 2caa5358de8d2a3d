package unnamed;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import message.Messages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * This class creates the elements that
 * are needed for a fresh (blank) document to save data.
 * @see javax.xml.parsers.DocumentBuilderFactory
 * @see javax.xml.parsers.DocumentBuilder
 * @see org.w3c.dom.Document
 * @see org.w3c.dom.Element
 * 
 * @see SectionType
 */
public class BlankStoryFactory implements tk {

  /**
   * Create a blank story element.
   *
   * @return the story element of a new blank document.
   */
  @Override
  public Element createBlankStory() {
    // Returns null if no document builder could be made. The error is shown through Messages.
    Element root = createRootElement("story");
    populateStory(root);
    return root;
  }

  /**
   * Add the version element and the empty major sections to the root.
   * 
   * @param root is the element to fill with sub elements.
   */
  private void populateStory(Element root) {
    // The version goes first. Sections then follow in call order, because each one is appended to
    // the root.
    Element version = XmlUtils.createElement(root, "version");
    version.setTextContent(AppInfo.getFullVersion());
    root.appendChild(version);
    addSection(root, SectionType.overview.getTagName());
    addSection(root, SectionType.chapters.getTagName());
    addSection(root, SectionType.characters.getTagName());
    addSection(root, SectionType.events.getTagName());
    addSection(root, SectionType.locations.getTagName());
    addSection(root, SectionType.notes.getTagName());
    addSection(root, SectionType.ideas.getTagName());
    addSection(root, SectionType.references.getTagName());
    addSection(root, SectionType.submissions.getTagName());
  }

  /**
   * Add an empty element.
   */
  private void addSection(Element script, String name) {
    Element section = XmlUtils.createElement(script, name);
    script.appendChild(section);
  }

    /**
     * Create root element.
     *
     * @param rootElementName is the name of root element.
     * @return the root element object.
     */
  private Element createRootElement(String rootElementName) {
    Element root = null;
    DocumentBuilderFactory factory = null;
    try {
      // Get Document
      factory = DocumentBuilderFactory.newInstance();
      DocumentBuilder builder = factory.newDocumentBuilder();
      Document doc = builder.newDocument();
      root = doc.createElement(rootElementName);
      // The root must be appended to its document to become the document element.
      doc.appendChild(root);
    } catch (ParserConfigurationException e) {
      // FactoryConfigurationError is an Error, not an Exception, so it has its own catch.
      reportError(e);
    } catch (FactoryConfigurationError e) {
      reportError(e);
    }
    return root;
  }

  private static final void reportError(Throwable ex) {
    Messages.showError("Cannot create blank Element " + ex);
  }
}
