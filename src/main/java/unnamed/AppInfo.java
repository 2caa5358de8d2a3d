package unnamed;

/**
 * Type, version etc of application.
 */
public class AppInfo {

    /**
     * The flags are distinct powers of two, so they can be combined and tested as bits.
     */
    public static final int FLAG_4 = 4;
    public static final int FLAG_8 = 8;
    public static final int FLAG_16 = 16;
    public static final int FLAG_32 = 32;

    /**
     * The code has four characters: single-digit major, minor and patch, then the build letter.
     * "407d" gives "4.0.7" and "4.0.7d". A part above 9 cannot be written, and a non-digit in the
     * first three characters makes parseInt throw.
     */
    private static final String VERSION_CODE = "407d";   


    /**
     * Application type.
     */
	private static final int TYPE_FULL = FLAG_16;

	/**
	 * @return 1 letter build letter such as B.
	 */
	public static String getBuildLetter(){
		// The code must have at least 4 characters, or charAt(3) throws.
		return "" + VERSION_CODE.charAt(3);	
	}
	
    /**
     * @return Company name.
     */
	public static String getCompanyName() {
		return "Sample Software Ltd";
	}

    /**
     * @return Theme name suitable for dialogs ect.
     */
 	public static String getThemeName(){
		return "Blue Theme";
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature1(){
		return true;
	}

	/**
	 * @return false if this feature is NOT  enabled.
	 */
	public static boolean isRelationshipsGraphEnabled(){
		// GraphTabPanel creates and uses the relationships graph only while this returns true.
		return true;
	}

	/**
	 * @return false if this feature is NOT  enabled.
	 */
	public static boolean isConflictGraphEnabled(){
		return true;
	}


	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature2(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature3(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature4(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature5(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature6(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature7(){
		return true;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature8(){
		return true;
	}

	/**
     * @return true if this is a trial build.
	 */
	public static boolean isTrialBuild(){
		return false;
	}


	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature10(){
		return false;
	}

	/**
	 * @return true if this feature is enabled.
	 */
	public static boolean isFeature11(){
		return false;
	}

	/**
	 * @return true for the full version (getType() is TYPE_FULL); the features below come with it.
	 */
	public static boolean isFullVersion(){
		return getType() == TYPE_FULL;
	}

	/**
	 * @return true if this is a beta build. This is a release build ("d").
	 */
	public static boolean isBetaVersion(){
		return false;
	}

	/**
	 * @return true if the references tab and items are enabled.
	 */
	public static boolean isReferencesEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if story snapshots (restore, delete) are enabled.
	 */
	public static boolean isSnapshotsEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if the add-on downloads menu is enabled.
	 */
	public static boolean isDownloadsEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if writing targets are enabled.
	 */
	public static boolean isTargetsEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if the settings menu has the web menu.
	 */
	public static boolean hasWebMenu(){
		return isWebEnabled();
	}

	/**
	 * @return true if the web tools (dictionary, thesaurus, image search ...) are enabled.
	 */
	public static boolean isWebEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if the editor's web menu is enabled.
	 */
	public static boolean isWebMenuEnabled(){
		return isWebEnabled();
	}

	/**
	 * @return true if links to web pages and files can be added to the text.
	 */
	public static boolean isExternalLinksEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if links in the text are shown as clickable links.
	 */
	public static boolean isLinkingEnabled(){
		return isExternalLinksEnabled();
	}

	/**
	 * @return true if PDF export is offered.
	 */
	public static boolean isPdfAvailable(){
		return isFullVersion();
	}

	/**
	 * @return true if PDF export is offered (same as isPdfAvailable).
	 */
	public static boolean isPdfSupported(){
		return isPdfAvailable();
	}

	/**
	 * @return true if writing sessions are recorded in the writing log.
	 */
	public static boolean isWritingLogEnabled(){
		return isFullVersion();
	}

	/**
	 * @return true if the writing log file may be written (same as isWritingLogEnabled).
	 */
	public static boolean isLoggingEnabled(){
		return isWritingLogEnabled();
	}

    /**
     * @return Version in this format: 0.1.0
     */
    public static String getVersionString(){
        int major = getMajorVersion();
        int minor = getMinorVersion();
        int patch = getPatchVersion();

        // The leading "" makes this string concatenation. Without it, major + "." would still
        // concatenate, but the string form starts explicitly.
        return "" + major + "." + minor + "." + patch;
    }

    /**
     * @return given version code of x.y.z (eg 0.0.1) then returns x.
     */
    public static int getMajorVersion(){
       // The "" + turns the char into a String for parseInt, so '4' gives 4.
       return Integer.parseInt("" + VERSION_CODE.charAt(0));
    }

    /**
     * @return given version code of x.y.z (eg 0.0.1) then returns y.
     */
    public static int getMinorVersion(){
       return Integer.parseInt("" + VERSION_CODE.charAt(1));
    }

    /**
     * @return given version code of x.y.z (eg 0.0.1) then returns z.
     */
    public static int getPatchVersion(){
       return Integer.parseInt("" + VERSION_CODE.charAt(2));
    }


    /**
     * @return Major.minor.patch version plus build letter.
     */
    public static String getFullVersion() {
    	return getVersionString() + getBuildLetter();
	}

    /**
     * @return App title to display on GUI.
     */
	public static String getAppName() {
        return "MiraLio";
	}


	/**
     * @return Product code.
     */
	public static String getProductCode() {
        return "WIN4";
	}

	public static String getURL() {
		return "http://www.sample-software.example";
	}

	/**
     * @return Address as HTML ready for use in dialogs etc.
     */
	public static String getAddressHtml() {
		// Each line after the first is indented by two non-breaking spaces in the HTML.
		return "Sample Software Ltd"
            + "<br>" + "&nbsp;&nbsp;PO Box 1234"  
            + "<br>" + "&nbsp;&nbsp;SAMPLETOWN" 
            + "<br>" + "&nbsp;&nbsp;AB1 2CD" 
            + "<br>" + "&nbsp;&nbsp;Sampleland";
	}

	public static int getType() {
   		// This is FLAG_16, so getType() returns 16.
   		return TYPE_FULL;
   	}

}
