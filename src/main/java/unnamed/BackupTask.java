package unnamed;

import java.util.TimerTask;

/**
 * Timer task that writes a backup of the story when it has changed since the program started.
 */
public class BackupTask extends TimerTask {
	private final AutoBackup backup;

	public BackupTask(AutoBackup backup) {
		this.backup = backup;
	}

	@Override
	public void run() {
		if (backup.isNotStale()) {
			backup.save();
		}
	}
}
