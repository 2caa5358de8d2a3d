package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.util.TimerTask;

import javax.swing.SwingUtilities;

import logging.Logger;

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
		try {
			// The shown editor writes the text being typed into the story first, as Save does.
			SwingUtilities.invokeAndWait(() -> ((MainWindow) MainWindow.getInstance()).refreshActiveTab());
		} catch (InterruptedException | InvocationTargetException e) {
			Logger.logMessage("Problem saving. " + e);
		}
		if (backup.isNotStale()) {
			backup.save();
		}
	}
}
