package unnamed;

import persistence.PersistentSettings;

/**
 * ********************************************************************************************
 * Set of constants that define paths to shared files like dictionaries, add-ons, help files
 * and web addresses for downloads.
 */
public class AppPaths {
    /**
     * Use only one instance of this object.
     */
    private static AppPaths instance = new AppPaths();
    /**
     * Action registry created once the story is set.
     */
    private static ActionRegistry actionRegistry = null;
    /**
     * The source of all data that this object represents.
     */
    private static Document2 story;
    /**
     * System-specific root path for additional library material.
     */
    private final static String addonsPath = "./addons/";
    /**
     * **************************************************************************************
     *
     * @return Path/File to current dictionary
     */
    public static String getDefaultDictionaryPath() {
        // Reads the DEFAULT_DICTIONARY setting, falling back to the en_US file, for example
        // "./dictionary/en_US.dict" on Unix-like systems.
        return PersistentSettings.get(
            "DEFAULT_DICTIONARY",
            getDefaultDictionaryFile());
    }
    /**
     * **************************************************************************************
     *
     * @return Path/File to dictionary as chosen by the user.
     */
    public static String getUserDictionaryName() {
        // A bare file name with no folder; callers supply the directory.
        return "user.dict";
    }
    /**
     * Sets the story used by the action registry and passes it on to the shared helpers.
     *
     * @param story New source file to draw from.
     */
    public static void setEngine(Document2 story) {
        // The story is stored before being handed to the helpers. An action registry that already
        // exists keeps the story it was built with, since getActionRegistry only creates one while
        // none exists.
        AppPaths.story = story;
        ChapterXmlUtils.setProject(AppPaths.story);
        SceneTitles.setSource(AppPaths.story);
        ElementTypes.setStoryData4(AppPaths.story);
        ChapterXmlUtils.setProject(AppPaths.story);
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension of story files.
     */
    public static String getStoryExtension() {
        // All extensions here include the leading dot, so a base name plus extension needs no
        // separator.
        return ".wnw";
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension of dictionary files.
     */
    public static String getDictionaryExtension() {
        return ".dict";
    }
    /**
     * Gets the complete pathway to the spelling properties in the dictionary folder.
     * @return Path of the spelling properties file.
     */
    public static String getSpellingPropertiesPath() {
        // getDictionaryPath ends with a separator, so this gives
        // "./dictionary/spelling.properties" on Unix-like systems.
        return getDictionaryPath() + "spelling.properties";
    }
    /**
     * ******************************************************************************************
     *
     * @return The one place to access how the help folder is referred to in this system.
     */
    public static String getHelpPath() {
        return getPath("help");
    }

    /**
     *
     * @return Path of the releasable help folder.
     */
    public static String getReleasableHelpPath() {
        return getPath("releasableshelp");
    }

    /**
     * ******************************************************************************************
     *
     * @return The one place to access how the prompts folder is referred to in this system.
     */
    public static String getPromptsPath() {
        return getPath("prompts");
    }
    /**
     * ******************************************************************************************
     *
     * @return The one place to access how the prompts file resource is referred to in this system.
     */
    public static String getPromptsFileName() {
        return ".prompts.xml";
    }
    /**
     * ******************************************************************************************
     *
     * @return The web addon URL where custom prompts sets are stored.
     */
    public static String getPromptsUrl() {
        // These URLs end in a slash so a file name can be appended directly.
        return "http://www.downloads.example/v4/prompts/";
    }
    /**
     * ******************************************************************************************
     *
     * @return The web URL where add-on files are stored.
     */
    public static String getAddonsUrl() {
        return "http://www.downloads.example/v4/addons/";
    }
    /**
     * ******************************************************************************************
     *
     * @return The web URL where background files are stored.
     */
    public static String getBackgroundUrl() {
        return "http://www.downloads.example/v4/background/";
    }
    /**
     * ******************************************************************************************
     *
     * @return The web URL where name files are stored.
     */
    public static String getNamesUrl() {
        return "http://www.downloads.example/v4/names/";
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension to use for Microsoft RTF files.
     */
    public static String getRtfExtension() {
        return ".rtf";
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension to use for Adobe Acrobat files.
     */
    public static String getPdfExtension() {
        return ".pdf";
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension to use for HTML files.
     */
    public static String getHtmlExtension() {
        return ".html";
    }
    /**
     * ******************************************************************************************
     *
     * @return The file extension to use for plain text files.
     */
    public static String getTxtExtension() {
        return ".txt";
    }
    /**
     * **************************************************************************************
     *
     * @return The one place that allows access to all the common application paths.
     */
    public static AppPaths getInstance() {
        // Created eagerly when the class loads; every member is static, so the instance holds no
        // state of its own.
        return instance;
    }
    /**
     * **************************************************************************************
     * Files map word frequency to assist in finding the most popular/rare words or phrases used
     * in a story.
     *
     * @return File name of the word frequency list.
     */
    public static String getWordFrequencyFileName() {
        return "en_word_frequency.txt";
    }
    /**
     * **************************************************************************************
     * This is private to block any instantiation. Instead, it is up to the caller to get a
     * hold of the instance via the static call
     * {@link #getInstance()}.
     */
    private AppPaths() {
    }
    /**
     * *****************************************************************************************
     * Runs before the action registry is created: an unset dictionary setting is stored as the
     * default dictionary file, so the spelling properties name it as the main lexicon.
     */
    private static synchronized void prepareDictionary()
    {
        if (PersistentSettings.get("DEFAULT_DICTIONARY", "").equals("")) {
            PersistentSettings.put("DEFAULT_DICTIONARY", getDefaultDictionaryFile());
        }
    }
    /**
     * *****************************************************************************************
     * Obtains the one and only action registry, creating it once a story is set.
     *
     * @return Singleton registry of the named actions, or null if no story is set yet.
     */
    public static ActionRegistry getActionRegistry() {
        // Created on the first call after a story is set and then reused; before setEngine is
        // called with a story this returns null.
        if ((story != null) && (actionRegistry == null)) {
            AppPaths.prepareDictionary();
            actionRegistry = new ActionRegistry(AppPaths.story);
        }
        return actionRegistry;
    }
    /**
     * **************************************************************************************
     * (Relative) folder from application start for name (xml) files.
     * @return Folder in NW with names.
     */
    public static String getNamesPath() {
        return getPath("names");
    }
    /**
     * **************************************************************************************
     * (Relative) folder from application start for ideas text file.
     * @return Folder in NW with ideas.
     */
    public static String getIdeasPath() {
        return getPath("ideas");
    }
    /**
     * **************************************************************************************
     * @return The relative folder of the thesaurus files.
     */
    public static String getThesaurusPath() {
        return getPath("thesaurus");
    }
    /**
     * **************************************************************************************
     * Internal support method to make consistent, legal anchors to resource folders in a path.
     * @param root Internal key to the folder that defines all paths that begin with this token.
     * @return Relative filesystem, resource path to the requested folder.
     */
    private static String getPath(String root) {
         // Always starts with "." and ends with the platform separator, so callers append file
         // names directly. Example: "names" gives "./names/" on Unix-like systems and ".\names\"
         // on Windows.
         StringBuilder result = new StringBuilder(".");
         result.append(System.getProperty("file.separator"));
         result.append(root);
         result.append(System.getProperty("file.separator"));
        return result.toString();
    }
    /**
     * **************************************************************************************
     * @return File name of the character names file.
     */
    public static String getNamesFileName() {
        return "names.xml";
    }
    /**
     * **************************************************************************************
     * @return The Java virtual machine base folder where addons are stored. These are
     * usually XML files.
     */
    public static String getAddonsDirectory() {
        // The add-ons, time-line, prompts and appearance folder getters all return this same
        // "./addons/" value, written with forward slashes on every platform, unlike getPath.
        return addonsPath;
    }
    /**
     * **************************************************************************************
     * @return User and pre-defined personality traits.
     */
    public static String getPersonalityFileName() {
        return "personality.xml";    }
    /**
     * **************************************************************************************
     * @return The name used for dictionary files.
     */
    public static String getDictFolderName() {
        return "dict";
    }
    /**
     * **************************************************************************************
     * @return Path of the default (en_US) dictionary file.
     */
    public static String getDefaultDictionaryFile() {
        // Example on Unix-like systems: "./dictionary/en_US.dict".
        return getDictionaryPath() + "en_US" + getDictionaryExtension();
    }
    /**
     * **************************************************************************************
     * @return A filesystem-friendly pathway to the dictionary files and where they are
     * typically held.
     */
    public static String getDictionaryPath() {
        return getPath("dictionary");
    }
    /**
     * **************************************************************************************
     * @return The base addons directory.
     */
    public static String getAddonsRoot() {
        return addonsPath;
    }
    /**
     * **************************************************************************************
     * Key name and internal expectation to treat this as the appearance properties file.
     * @return Filesystem-possible relative file resource name.
     */
    public static String getAppearanceFileName() {
        return "appearance.xml";
    }
    /**
     * **************************************************************************************
     * @return The Time-line addons directory.
     */
    public static String getTimelineAddonsDirectory() {
        return addonsPath;
    }
    /**
     * ****************************************************************************************
     * @return The name of the time-line addon file.
     */
    public static String getTimelineFileName() {
        return "character.timeline.xml";
    }
    /**
     * ****************************************************************************************
     * @return The name of the background addon file.
     */
    public static String getBackgroundAddonFileName() {
        return "background.addon.xml";
    }
    /**
     * **************************************************************************************
     * @return The prompts addons directory.
     */
    public static String getPromptsAddonsDirectory() {
        return addonsPath;
    }
    /**
     * **************************************************************************************
     * @return The background directory.
     */
    public static String getBackgroundDirectory() {
        // Hard-coded with forward slashes and outside the add-ons folder.
        return "./background/";
    }
    /**
     * **************************************************************************************
     * @return The folder where user-defined appearance families are added.
     */
    public static String getAppearanceAddonsDirectory() {
        return addonsPath;
    }        
    /**
     * **************************************************************************************
     * @return File name of the normal appearance set.
     */
    public static String getNormalAppearanceFileName() {
        return "normal.appearance.xml";
    }
    /**
     * ****************************************************************************************
     * @return The filename used for ideas of characters, plots, settings and twists.
     */
    public static String getIdeasFileName() {
        return "ideas400.txt";
    }
}
