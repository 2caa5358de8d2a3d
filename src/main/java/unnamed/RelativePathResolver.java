package unnamed;

import file.FileUtils;

import java.io.File;
import java.io.IOException;

import message.Messages;

/**
 * Calculates a relative path between two resources.
 *
 * This will only be able to give a relative path if the given location exists within the working directory
 *
 */
public class RelativePathResolver  {

	/**
	 * Returns the path to the xml file relative to the working directory.
	 *
	 * @param filePath String containing the path to the xml file.
	 * @return String containing a relative path.
	 */
	public String getRelativePath(String filePath) {
		// Returned unchanged when canonical paths cannot be resolved.
		String relativePath = ".";

		try {
			File file = new File(filePath);
			File working = new File(getWorkingDirectory());
			String given = file.getCanonicalPath();
			String dir = working.getCanonicalPath();

			// Compares canonical paths. Example: dir "/work" and file "/work/data/s.xml" give
			// "./data/s.xml". If the file is the working directory itself, "." is returned.
			String prefix = dir.endsWith( File.separator ) ? dir : dir + File.separator;
			if(given.equals( dir ) || given.startsWith( prefix )) {
				relativePath = given.equals( dir ) ? "." : "."+ FileUtils.getFileSeparator()+ given.substring( prefix.length() );
			} else {
				// Not enough information for a relative path
				if (CommonUtils.isWindows()) {
					// on the same drive, drop the drive letter
					if (onSameDrive(given, dir)) {
						// Drops the drive prefix. Example: "C:\docs\s.xml" becomes "\docs\s.xml".
						relativePath = given.substring( 2 );
					} else {
						relativePath = given;
					}
				} else {
					relativePath = given;
				}
			}

		} catch (IOException ioe) {
			Messages.showError("Cannot get relative path for '" + filePath + "' " + ioe );
		} finally {
			// Any other failure still yields the path found so far
			return relativePath;
		}
	}

	/**
	 * Returns the directory under which relative locations are resolved.
	 *
	 * @return String containing a directory.
	 */
	public String getWorkingDirectory() {
		return FileUtils.getCurrentDirectory();
	}

	/**
	 * Relative paths are not detected; this always returns false.
	 *
	 * @param filePath path to the file
	 * @return false
	 */
	public boolean isRelativePath( String filePath ) {
		boolean isNotAbsolute = false;
		return isNotAbsolute;
	}

	/**
	 * Checks if two windows path strings are on the same drive.
	 *
	 * @param pathA first path
	 * @param pathB second path
	 * @return true if pathA has a drive letter and both start with the same drive.
	 */
	private boolean onSameDrive(String pathA, String pathB) {
		boolean onSame = false;

		if(	(pathA != null) &&
			(pathB != null) &&
			(pathA.length() > 1) &&
			(pathB.length() > 1) ){
			// Only pathA is checked for a colon. The drives compare case-insensitively, so "C:"
			// matches "c:".
			if (pathA.charAt( 1 ) == ':') {
				String driveA = pathA.substring(0, 2);
				String driveB = pathB.substring(0, 2);
				onSame = driveA.equalsIgnoreCase( driveB );
			}
		}
		return onSame;
	}
}
