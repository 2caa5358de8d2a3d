/*
 * Exports the element held by the ElementAction base to a file through the note context menu, or
 * shows an error and stops when no element is set.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

class ExportElementAction extends ElementAction {
    public ExportElementAction(NoteContextMenu noteContextMenu, ElementHandler elementHandler) {
        super(elementHandler);
        this.noteContextMenu= noteContextMenu;
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        if (getElement() == null) {
            Messages.showError("" + UiTerms.getCapitalizedNote() + " selected!");
            return;
        }   
        // The suggested file name is fixed apart from its extension, which comes from the
        // exporter, so the name matches the format written. The element is wrapped in a NoteItem
        // before it is passed to the context menu.
        String fileName = "exported_note." + exporter.getExtension();
        noteContextMenu.exportNote(fileName, new NoteItem(getElement()), exporter);
    }
    
    final NoteContextMenu noteContextMenu;
}
