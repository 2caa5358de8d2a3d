/*
 * Swing action that opens a name-set export dialog aimed at the names folder, backs it with a
 * NameSetModel table shown in a scroll panel, then reports how many sets were selected.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

public class NameFilesAction extends AbstractAction
{

    public NameFilesAction()
    {
        // The superclass stores this string as the action's name, which buttons and menu items
        // built from the action show.
        super("Name Files");
    }

 public void actionPerformed(ActionEvent e)
 { 
            downloadNameSets(e);    

 }

 /**
  * Shows the download dialog and reports how many name sets were downloaded
  */
 private void downloadNameSets(ActionEvent e)
 {
        String title = "Get New Name Files From Web-Site";

        ExportSelectionPanel dlg = new ExportSelectionPanel(title, DialogType.UpdateNamesDialog);
        dlg.setDisplayName("Name");
        dlg.setOutputFolder(AppPaths.getNamesPath());
       
        NameSetModel table = new NameSetModel();
        ListScrollPanel listPanel = new ListScrollPanel(table);
        dlg.addComponent(listPanel);
        //connect the table to the dialog
        dlg.setTable(table);
        dlg.setVisible(true);
        
        if(dlg.getSelectedCount() > 0)
        {
            int count = dlg.getSelectedCount();
            // Singular only for one: 1 gives "1 Name Set downloaded.", 3 gives "3 Name Sets
            // downloaded."
            String message = count + (count == 1 ? " Name Set" : " Name Sets") + " downloaded.";
            Messages.showInformation(message);
        }
        
  
 }


}
