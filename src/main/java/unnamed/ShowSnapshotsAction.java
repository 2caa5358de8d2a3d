/*
 * Opens the snapshot window for a document when the backup manager counts at least one snapshot
 * for its file name. Otherwise it explains how to turn snapshots on.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import message.Messages;

/**
 * Handle showing all file auto save snapshots.
 */
public class ShowSnapshotsAction extends AbstractAction {

    private final Document2 document;
    private final JFrame parentFrame;

    public ShowSnapshotsAction(JFrame parentFrame, Document2 document) {
        this.document = document;
        this.parentFrame = parentFrame;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        BackupFileManager backupFileManager = new BackupFileManager();
        // The count is looked up by the document's file name.
        int count = backupFileManager.getFileCount(document.getFileName());
        if (count > 0) {
            // The document must also be a ProjectDocument for this cast to succeed.
            new StoryFrame(parentFrame, (ProjectDocument) document).setVisible(true);
        } else {
            // The two messages differ only in the menu path, which follows each platform's
            // settings menu naming.
            if (CommonUtils.isMac()) {
                Messages.showInformation("There are no Snapshots for file \n" + document.getFileName() + "\n\n"
                        + "To create Snapshots when you save go to\nPreferences Menu -> Tools -> AutoSave and Snapshots");
            } else {
                Messages.showInformation("There are no Snapshots for file \n" + document.getFileName() + "\n\n"
                        + "To create Snapshots when you save go to\nSettings -> Tool Settings -> AutoSave and Snapshots");
            }
        }
    }
}
