package unnamed;

/**
 * Checks if required Java version is available.
 * 
 *
 */
public interface VersionChecker {
	/**
	 * For example, 1.8 or 17.0, taken from java.specification.version.
	 */
	double getJavaVersion();
	/**
	 * Checks if the given version meets the required version.
	 * 
	 * @param num Version to check.
	 * @return <code>true</code> if required version was met.
	 */
	boolean isAtLeast(double num);
	/**
	 * Checks if the running Java version meets the required version.
	 * 
	 * @return <code>true</code> if version is current enough.
	 */
	boolean isRequiredVersionMet();
}
