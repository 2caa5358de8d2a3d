/*
 * Deletes the backup files, called Snapshots, that BackupFileManager holds for the current story's
 * file. With none, it only says so. Otherwise it asks for confirmation using the text from
 * getText, and on result 0 it deletes them and reports the count returned by deleteBackups.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

public class DeleteSnapshotsAction extends AbstractAction {
    private final Document2 story;

    public DeleteSnapshotsAction(Document2 document) {
        this.story = document;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        BackupFileManager bfm = new BackupFileManager();
        int count = bfm.getFileCount(story.getFileName());

        if (count > 0) {
            int result = Dialogs.yesNoDialog(getText(story.getFileName(), count), "Delete Snapshots?", true);

            if (result == 0) {
                int deletedCount = bfm.deleteBackups(story.getFileName());
                    // The singular wording is used only for exactly one deleted file. Zero or
                    // several use the number, for example 3 gives 'Deleted 3 Snapshots.'.
                    Messages.showInformation("Deleted " + (deletedCount == 1 ? " one Snapshot." : "" + deletedCount + " Snapshots."));
            }
        }
        else {
            Messages.showInformation("There are no Snapshots for file \n" + story.getFileName());
        }
    }

    private String getText(String file, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("Do you want to delete all Snapshots of \n'").append(file).append("' ?\n\n");
        // A count of 1 reads 'is 1 Snapshot'; a count of 4 reads 'are 4 Snapshots'.
        sb.append("There ").append(count == 1 ? " is 1 Snapshot" : " are " + count + " Snapshots").append("\n\n");
        sb.append("It is a good idea to make a backup to\nCD or floppy before you delete anything.\n");
        sb.append("All Snapshots end with '.bak'\n\n");
        sb.append("If you select 'Yes' all Snapshots of current story will be deleted.");
        return sb.toString();
    }
}
