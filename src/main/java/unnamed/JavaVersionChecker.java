package unnamed;

public class JavaVersionChecker implements VersionChecker {
 
	public double getJavaVersion() {
		String ver = System.getProperty("java.specification.version");
		// For example, "1.8" gives 1.8 and "17" gives 17.0. A non-numeric property throws
		// NumberFormatException.
		return Double.parseDouble(ver);
	}
	/**
	 * @param version Version to check.
	 * @return <code>true</code> if the given version is at least the required version.
	 */
	public boolean isAtLeast(double version) {
		// Checks only the argument, not the running version.
		return version >= Defaults.REQUIRED_JAVA_VERSION;
	}
	/**
	 * @return <code>true</code> if java version is at least the required version.
	 */
	public boolean isRequiredVersionMet() {
		return (getJavaVersion() >= Defaults.REQUIRED_JAVA_VERSION);
	}
}
