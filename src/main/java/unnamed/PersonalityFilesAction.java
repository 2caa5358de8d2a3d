package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * Downloads some personality files.
 */
public class PersonalityFilesAction extends AbstractAction {

    // =============================================================
    // Methods implementing/overriding Swing classes.
    // =============================================================

    /**
     * Constructor.
     */
    public PersonalityFilesAction(){
        // AbstractAction uses this name as the label of any menu item or button built from the
        // action.
        super("Personality Files");
    }

    /**
     * Show dialog to allow selection of files to download from
     * internet. In: ActionEvent arrives when action's run method is invoked.
     */
    public void actionPerformed( ActionEvent e ) {
        showDownloadDialog(e);
    }

    // =============================================================
    // Other methods.
    // =============================================================

    /**
     * Show dialog to allow selection of files to download from
     * internet. In: ActionEvent arrives when action's run method is invoked.
     */
    private void showDownloadDialog(ActionEvent e ) {
        ExportSelectionPanel panel = 
            new ExportSelectionPanel("Get New Personality Files From Web-Site", 
                DialogType.UpdatePersonalityFilesDialog);
        
        panel.setDisplayName("Personality File");
        panel.setOutputFolder(AppPaths.getAppearanceAddonsDirectory());

        // Files available for download.
        EventTable list = new EventTable(AppPaths.getAddonsUrl(), 
            AppPaths.getPersonalityFileName());
        
        // A scrolling list.
        ListScrollPanel scroller = new ListScrollPanel(list);
        panel.addComponent(scroller);
        panel.setTable(list);

        // The count is read once setVisible returns. Nothing is reported when no file was
        // selected.
        panel.setVisible( true );

        if (panel.getSelectedCount() > 0){
            int count = panel.getSelectedCount();
            // The singular form is used only for a count of exactly 1.
            Messages.showInformation(count + 
                (count == 1 ? " Personality File " :  " Personality Files ")
                + " downloaded.");
        }
    }
}
