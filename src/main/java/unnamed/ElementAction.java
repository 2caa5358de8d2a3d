package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.w3c.dom.Element;

/**
 * Action holding an exporter and the XML element being exported
 */
public class ElementAction extends AbstractAction
   {
   // Exporter used
   protected ElementHandler exporter = null;
   
   // XML element being exported
   private Element element = null;
   
   /**
    * Creates an action that will use the supplied exporter
    * @param exporter exporter object to be used
    */
   public ElementAction (final ElementHandler exporter)
      {
      // The element stays null until setElement is called.
      this.exporter = exporter;
      }
   
   /**
    * @return Returns the element.
    */
   public Element getElement()
      {
      return element;
      }
   
   /**
    * @param element The element to set.
    */
   public void setElement(Element element)
      {
      this.element = element;
      }
   

   /**
    * Triggering this action has no effect. It only holds the exporter and the element.
    */
   @Override
   public void actionPerformed (ActionEvent e)
      {
      // Blank
      }
   }
