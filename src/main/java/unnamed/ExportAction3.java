package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

class ExportAction3 extends ElementAction
{

  /**
   * EventPopupMenu reference.
   */
  final EventPopupMenu exporter5;

  
  /**
   * Create the action.
   * @param x EventPopupMenu
   * @param w ElementHandler
   */
  public ExportAction3(EventPopupMenu x, ElementHandler w)
  {
    super(w);
    this.exporter5 = x;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // With no element selected, nothing is exported and an error is shown.
    if (getElement() == null)
      {
        Messages.showError("No " + UiTerms.getCapitalizedEvent() + " selected!");
        return;
      }
      
    // For example, an extension of "pdf" gives the file name "exported_event.pdf".
    String s = "exported_event." + exporter.getExtension();
    exporter5.exportTo(s, new Event(getElement()), exporter);
  }
}
