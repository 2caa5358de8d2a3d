/*
 * Exports the selected character element to a file named "exported_character." plus the exporter's
 * extension, through the popup menu's export routine. With no element selected it shows an error
 * instead.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

class ExportCharacterAction extends ElementAction {
   final CharacterPopupMenu exportHandler;

   public ExportCharacterAction(CharacterPopupMenu exportHandler, ElementHandler exporter) {
      super(exporter);
      this.exportHandler = exportHandler;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      if (getElement() == null) {
         Messages.showError("No " + SectionType.getCapitalizedDisplayNameForTag("character") + " selected!");
      } else {
         String fileNameWithExtension = "exported_character." + exporter.getExtension();
         exportHandler.exportToFile(fileNameWithExtension, new StoryCharacter(getElement()), exporter);
      }
   }
}
