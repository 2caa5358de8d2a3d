package unnamed;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import logging.Logger;

import text.TextUtils;

/**
 * Information about the backup file.
 */
public class BackupFileInfo implements Comparable {

	private long size = 0L;

	private String lastModified = "";

	private int count = 0;

	private String name = "";

	BackupFileInfo(String filename) {
		final File file = new File(filename);
		setName(file.getName());
		setSize(file.length());
		setCount(parseBackupNumber(filename));
		setLastModified(formatLastModified(file));
	}

	/**
	 * Formats presentation of last modified date.
	 * @param file non-null backup file
	 * @return text presentation of date
	 */
	private String formatLastModified(File file) {
		final Date date = new Date(file.lastModified());
		// Locale.ENGLISH keeps the day abbreviation in English whatever the default locale is.
		return new SimpleDateFormat("E HH:mm:ss yyyy-MM-dd", Locale.ENGLISH).format(date);
	}

	/**
	 * Get count from the text after the last dot, before the ".bak" extension.
	 * @param filename name of file
	 * @return 0 if no count in file name, -1 if the count cannot be parsed.
	 */
	private int parseBackupNumber(String filename) {
		// For example "story.bak" gives 0, "story.3.bak" gives 3 and "story.old.bak" gives -1. A
		// name without ".bak" gives 0.
		int retval = 0;
		final String BAK = ".bak";
		if (filename.endsWith(BAK)) {
			String name = filename.substring(0, filename.length() - BAK.length());
			final char DOT = '.';
			// get last dot position
			int index = name.lastIndexOf(DOT);
			if (index >= 0) {
				String countText = name.substring(index + 1);
				try {
					retval = Integer.valueOf(countText);
				} catch (NumberFormatException e) {
					Logger.logMessage("Problem converting '" + countText + "' to integer " + e);
					retval = -1;
				}
			}
		}
		return retval;
	}

	/** return formatted size string. */
	public String getSize() {
		return TextUtils.formatNumberString(size) + " bytes";
	}

	public void setSize(long s) {
		size = s;
	}

	public String getLastModified() {
		return lastModified;
	}

	public void setLastModified(String formattedString) {
		lastModified = formattedString;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int c) {
		count = c;
	}

	public String getName() {
		return name;
	}

	public void setName(String name2) {
		name = name2;
	}

	/**
	 * @return <pre>
	 * this.count < o.count MEANS return +1;
	 * this.count > o.count MEANS return -1;
	 * this.count == o.count MEANS return 0;
	 * </pre>
	 */
	public int compareTo(Object o) {
		// Throws ClassCastException for anything that is not a BackupFileInfo.
		BackupFileInfo info2 = (BackupFileInfo) o;
		// The order is reversed, so sorting puts the highest count first.
		if (info2.getCount() > getCount()) {
			return +1;
		} else if (info2.getCount() < getCount()) {
			return -1;
		}
		return 0;
	}

	@Override
	public String toString() {
		return "Last edited " + getLastModified() + " Size=" + getSize();
	}
}
