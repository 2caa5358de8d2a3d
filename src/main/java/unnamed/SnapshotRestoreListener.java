/*
 * Restores a story from a snapshot chosen in a table. When the selection settles on a row, it asks
 * for confirmation. If the user agrees, it loads the snapshot file from the story's folder into
 * the frame's story data and saves that data over the current story file. It then records the file
 * as the recent and current story and hides the frame.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import message.Messages;

import persistence.PersistentSettings;

public class SnapshotRestoreListener implements ListSelectionListener 
{
    JTable table=null;
    SnapshotTableModel snapshots=null;
    final StoryFrame frame;

    SnapshotRestoreListener(StoryFrame frame,JTable table, SnapshotTableModel snapshots) {
        this.frame=frame;
        this.table = table;
        this.snapshots = snapshots;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Intermediate selection events are skipped, so a single click or drag opens only one
        // confirmation.
        if (e.getValueIsAdjusting()==false) {
            int selectedRow = table.getSelectedRow();
            // A row index of -1 means the selection was cleared, and nothing is asked.
            if (selectedRow >= 0) {
                BackupFileInfo snapshot = snapshots.getSnapshot(selectedRow);
                int response = Dialogs.yesNoDialog
                        ("Do you really want to restore the current story from the selected Snapshot?\n\n" + snapshot + " ?",
                        "Restore From Selected Snapshot",true);
                if (response==JOptionPane.YES_OPTION) {
                    restoreSnapshot(snapshot);
                    frame.setVisible(false);
                }
            }
        }
    }

    /**
     * Looks for the snapshot in the same folder as the current story file. When the story path has
     * no parent folder, the current directory is used instead.
     */
    private String snapshotPath(BackupFileInfo selected)
    {
        String currentFolder=new File(frame.currentFile).getParent();
        if (currentFolder==null)
            currentFolder=FileUtils.getCurrentDirectory();
        assert currentFolder!=null;
        return currentFolder + FileUtils.getFileSeparator() + selected.getName(); // Rebuild original filename
    }

    /**
     * The snapshot is loaded first and then saved under the current file name, so its content
     * replaces the current story on disk. An IOException from either step is reported as a save
     * problem, and the steps after it are skipped.
     */
    private void restoreSnapshot(BackupFileInfo selected) {
        try {
            new OpenStoryAction(frame.frame,frame._storyData).loadStory(snapshotPath(selected),frame._storyData);
            new FileSaver(frame._storyData).save(frame.currentFile, frame._storyData.getRoot()); // Make the restored file the current title
            frame._storyData.setFileName(frame.currentFile);
            CommonUtils.addRecentFile(frame.currentFile);
            PersistentSettings.put("CURRENT_STORY", frame.currentFile); // Get filename correct
        }
        catch(IOException exp) {
            Messages.showError ("Problem saving Snapshot as '" + frame.currentFile + "' " + exp);
        }
    }

}
