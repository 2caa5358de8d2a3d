package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

//CLOVER:OFF

/**
 * Exports the selected idea to a file with the exporter's extension.
 */
class ExportIdeaAction extends ElementAction {

  final IdeaMenuHandler owner;

  public ExportIdeaAction(IdeaMenuHandler owner, ElementHandler handler) {
    super(handler);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent ae) {
    // With no element selected, only an error is shown.
    if (getElement() == null) {
      Messages.showError("No " + UiTerms.getCapitalizedIdea() + " selected!");
    } else {
      // The suggested file name is always "exported_idea" plus the exporter's extension.
      String name = "exported_idea." + exporter.getExtension();
      owner.exportItem(name, new Idea(getElement()), exporter);
    }
  }
}
//CLOVER:ON
