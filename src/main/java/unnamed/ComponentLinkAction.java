/*
 * Finds, in a styled document, the start offset of the "component" element that holds a link whose
 * id equals an XML element's "id" value. The search walks each top-level section of the default
 * root and then that section's children. The document field must be assigned before
 * findComponentOffset is called. actionPerformed does nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.AbstractAction;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.DefaultStyledDocument;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ComponentLinkAction extends AbstractAction {
   /**
    * Must be set before findComponentOffset runs; the assertion there checks this only when
    * assertions are enabled.
    */
   DefaultStyledDocument document = null;
   static TreeLabels lookupHelper = new TreeLabels();

   public ComponentLinkAction(String text) {
      super(text);
   }

   /**Returns the start offset of the component whose link has the id of the given element, or -1.*/
   int findComponentOffset(Element element) {
      assert document != null;
      assert element != null;

      javax.swing.text.Element root = document.getDefaultRootElement();

      for (int i = 0; i < root.getElementCount(); i++) {
         // Each top-level child is cast to a branch element, so the root is expected to hold
         // sections rather than leaf runs directly beneath it.
         AbstractDocument.BranchElement currentSection = (AbstractDocument.BranchElement)root.getElement(i);
         for (int j = 0; j < currentSection.getElementCount(); j++) {
            javax.swing.text.Element current = currentSection.getElement(j);
            AttributeSet attributeSet = current.getAttributes();
            if (current.getName().equals("component")) {
               Enumeration names = attributeSet.getAttributeNames();
               while (names.hasMoreElements()) {
                  Object nextElement = names.nextElement();
                  Object value = attributeSet.getAttribute(nextElement);
                  // Every attribute value of the component is tested, whatever its key, so the
                  // first component in document order that carries a matching link wins.
                  if (matchesId(element, value)) {
                     return current.getStartOffset();
                  }
               }
            }
         }
      }
      return -1;
   }

   private boolean matchesId(Element referenceElement, Object attribute) {
      if ((attribute instanceof ElementLink) &&
            ((ElementLink) attribute).getId()==
         XmlUtils.getLong(referenceElement, "id")
         ) {
         return true;
      }
      return false;
   }


   public void actionPerformed(ActionEvent e) {
   }
}
