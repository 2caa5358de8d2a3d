package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.bushe.swing.event.EventBus;

public class ShowDialogAction2 extends AbstractAction {

    public void actionPerformed(ActionEvent e) {
        // Save some values before backup dialog shown
        BackupFileManager backupFileManager = new BackupFileManager();
        // Read before the dialog and compared right after setVisible returns. A save event
        // carrying the new value is published only if it changed.
        int oldBackupCount = backupFileManager.getSnapshotCount();

        // Show dialog
        AutoSaveDialog autoSaveDialog = new AutoSaveDialog();
        autoSaveDialog.setVisible(true);

        // If backup count change then force a save event
        if (oldBackupCount != backupFileManager.getSnapshotCount()) {
            EventBus.publish(new SaveEvent(backupFileManager.getSnapshotCount()));
        }
    }
         
}
