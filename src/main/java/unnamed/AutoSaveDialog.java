/*
 * Shows the auto-save settings in a dialog: the constructor loads the stored values from a
 * BackupFileManager into an AutoSavePanel, and OK writes the panel's values back.
 */
package unnamed;

import java.awt.BorderLayout;

import message.Messages;

/**
 * The Dialog that displays the Auto-Save and Snapshot
 * settings.
 * 
 */
public class AutoSaveDialog extends BaseDialog {

	private AutoSavePanel autoSavePanel;

	public AutoSaveDialog() {
		super("Auto-Save and Snapshot Settings", DialogType.AutoSaveDialog);

		// createControls must run first, because init writes the stored count and interval into
		// the panel it creates.
		createControls();
		init();
		hideCancelButton();
	}

	private void createControls() {

		autoSavePanel = new AutoSavePanel();
		setLayout(new BorderLayout());
		add(autoSavePanel, BorderLayout.CENTER);

	}

	@Override
	public boolean onOk() {
		BackupFileManager bfm = new BackupFileManager();
		// The stored interval is read before the new one is saved, so the restart notice appears
		// only when the value changes.
		if (bfm.getIntervalSeconds() != autoSavePanel.getIntervalSeconds()){
			Messages.showInformation("The change to the auto-save interval will be applied when you restart the program.");
		}
		bfm.setSnapshotCount(autoSavePanel.getCount());
		bfm.setIntervalSeconds(autoSavePanel.getIntervalSeconds());
		
		
		super.onOk();
		return false;
	}

	private void init() {
		BackupFileManager bfm = new BackupFileManager();
		this.autoSavePanel.setCount(bfm.getSnapshotCount());
		this.autoSavePanel.setIntervalSeconds(bfm.getIntervalSeconds());

	}
}
