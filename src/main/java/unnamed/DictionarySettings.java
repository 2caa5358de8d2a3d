/*
 * Keeps the spell-checking dictionary path in persistent settings under DEFAULT_DICTIONARY,
 * falling back to the application's default dictionary file. stop asks the user to choose a
 * dictionary file and hands the result to setDefaultDictionary.
 */
package unnamed;

import file.FileUtils;

import java.io.IOException;

import message.Messages;

import persistence.PersistentSettings;

/**
 * Class to handle the configuration of the spell checking dictionary. This class is responsible
 * for setting the dictionary the application will use for spell checking.
 */

public class DictionarySettings implements Lifecycle {

    public void start() {
    }


    public void stop() {
        setDefaultDictionary(FileUtils.getFileName(MainWindow.getInstance(), "New Dictionary", "Dictionary Files", "",
                AppPaths.getDictionaryExtension(), AppPaths.getDictionaryPath(), "Set Dictionary Name"));
    }
    
    public String getDefaultDictionary() {
        return PersistentSettings.get("DEFAULT_DICTIONARY", AppPaths.getDefaultDictionaryFile());
    }


    public void setDefaultDictionary(String dictionary) {
        // A null or empty name leaves the setting unchanged. A name that is not found on disk only
        // shows an error.
        if (dictionary != null && dictionary.length() > 0) {
            if (!FileUtils.exists(dictionary)) {
                Messages.showError("Cannot find dictionary '" + dictionary + "'");
            } else {
                try {
                    // resetOptions may throw an undeclared IOException
                    if (false) {
                        throw (IOException) null;
                    }
                    // The path is stored before resetOptions runs, so it stays saved even if the
                    // reset fails.
                    PersistentSettings.put("DEFAULT_DICTIONARY", dictionary);
                    (new SpellCheckerSettings()).resetOptions();
                    Messages.showInformation("You need to restart " + AppInfo.getAppName() + " for dictionary change to take effect.");
                } catch (IOException io) {
                    Messages.showError("Problem updating spell check properties file " + io);
                }
            }
        }
    }

}
