/*
 * Popup-menu action that exports the currently selected element as an event, writing it through
 * the owner menu to a file named after the exporter's extension.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

class ExportAction3 extends ElementAction
{

  /**
   * EventPopupMenu reference.
   */
  final EventPopupMenu owner;

  
  /**
   * Create the action.
   * @param owner EventPopupMenu
   * @param handler ElementHandler
   */
  public ExportAction3(EventPopupMenu owner, ElementHandler handler)
  {
    super(handler);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // With no selected element, the action reports an error and exports nothing.
    if (getElement() == null)
      {
        Messages.showError("No " + UiTerms.getCapitalizedEvent() + " selected!");
        return;
      }
      
    // For an extension of "xml" the name is "exported_event.xml".
    String s = "exported_event." + exporter.getExtension();
    owner.exportTo(s, new Event(getElement()), exporter);
  }
}
