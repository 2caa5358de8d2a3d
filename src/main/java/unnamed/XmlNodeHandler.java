package unnamed;

import org.w3c.dom.Element;

/**
 * Implementations load their state from a DOM element whose name matches getNodeName().
 */
public interface XmlNodeHandler {
   public void loadFromXml(Element currentNode);

   /**Returns the name of the node this handler reads.*/
   public String getNodeName();
}
