/*
 * Derives numbered backup paths for a file, lists, counts or deletes its existing backups through
 * BackupFileFinder, and keeps the auto-save snapshot count and interval in PersistentSettings. The
 * next backup number is one above the highest number BackupFileFinder reports, so each call to
 * getNextBackupPath rescans the backups.
 */
package unnamed;

import file.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.List;

import persistence.PersistentSettings;

public class BackupFileManager implements SynonymSource {

	private static final int DEFAULT_AUTO_SAVE_INTERVAL = 0;
	private static final int DEFAULT_AUTO_SAVE_COUNT = 20;

	public BackupFileManager() {
	}

	/**
	 * Example: "notes.xml" with no parent directory and a highest backup of 41 gives user.dir +
	 * separator + "notes.xml.00000042.bak". A name that trims to empty returns "" before any
	 * lookup.
	 */
	public String getNextBackupPath( String fileName ) {
		if (fileName == null) {
			throw new IllegalArgumentException("File name is null");
		}

		String name = fileName.trim();

		if (name.equals("")) {
			return name;
		}

		File f = new File(name);

		String path = "";
		if(f.getParent() != null) {
			path = f.getParent()+ System.getProperty("file.separator")+f.getName();
		}
		else {
			path = System.getProperty("user.dir") +System.getProperty("file.separator")+ f.getName();
		}

		path += "." +getPaddedBackupNumber(name);
		return path+".bak";
	}

	private String getPaddedBackupNumber(String xmlPath) {
		// Left-pads to eight digits; a number of nine or more digits is kept whole, not cut.
		String num = "" + (1 +getLatestRevision(xmlPath));
		while (num.length() < 8)
			num = "0" +num;

		return num;
	}

	private int getLatestRevision( String xmlPath ) {
		int num = 0;
		if ((xmlPath == null) || xmlPath.equals(""))
			return num;

		BackupFileFinder finder = new BackupFileFinder(xmlPath);
		return finder.findHighestBackupNumber();
	}

	/**
	 * Returns 0 for a null or empty path without scanning; unlike findBackups, a blank but
	 * non-empty path is not rejected.
	 */
	public int getFileCount(String xmlPath) {
		int count = 0;
		if ((xmlPath == null) || xmlPath.equals(""))
			return count;

		BackupFileFinder finder = new BackupFileFinder(xmlPath);
		count = finder.listBackups().size();
		return count;
	}

	public List findBackups(String fileName) {
		if (fileName == null || fileName.trim().length() == 0)
			throw new IllegalArgumentException("Filename '" + fileName +"' is invalid");

		BackupFileFinder finder = new BackupFileFinder(fileName);
		// Sorted so the oldest come first: the numbers are zero-padded to the same width.
		List backups = finder.listBackups();
		Collections.sort(backups);
		return backups;
	}

	/**
	 * Counts only the backups that FileUtils.deleteFile reports as deleted, so a failed delete
	 * lowers the result without stopping the loop.
	 */
	public int deleteBackups(String fileName) {
		int count = 0;
		if (fileName == null || fileName.trim().length() == 0)
			throw new IllegalArgumentException("Filename '" + fileName +"' is invalid");

		for (String backup:(List<String>) findBackups(fileName)) {
			if (FileUtils.deleteFile(backup))
				count ++;
		}
		return count;
	}

	String intToString(int num) {
		if (num < 0)
			throw new IllegalArgumentException();

		return Integer.toString(num);
	}

	/**
	 * Negative counts are rejected before anything is stored; getSnapshotCount falls back to 20
	 * while nothing is stored.
	 */
	public void setSnapshotCount( int count ) {
		if ( count < 0) {
			throw new IllegalArgumentException("Number of Snapshots to keep is "+ count);
		}

		PersistentSettings.putInt("AUTO_SAVE_COUNT", count);
	}

	public int getSnapshotCount() {
		return PersistentSettings.getInt("AUTO_SAVE_COUNT", DEFAULT_AUTO_SAVE_COUNT);
	}

	public void setIntervalSeconds( int seconds) {
		if ( seconds < 0) {
			throw new IllegalArgumentException("Auto save interval is " + seconds);
		}

		PersistentSettings.putInt("AUTO_SAVE_INTERVAL", seconds);
	}

	public int getIntervalSeconds() {
		return PersistentSettings.getInt("AUTO_SAVE_INTERVAL", DEFAULT_AUTO_SAVE_INTERVAL);
	}
}
