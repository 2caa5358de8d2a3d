package unnamed;

import persistence.PersistentSettings;

/**
 * Provides access to language variations, such as the versions of different words.
 */
public class LanguageSpelling 
    {
    /**
     * Every word getter reads the stored preference afresh, so a change made through
     * setLanguagePreference shows on the next call.
     */
    public static final String LANGUAGE_PREFERENCE_KEY = "LANGUAGE_PREFERENCE";
    /**
     * This is also the fallback when no preference is stored.
     */
    public static final int LANGUAGE_AMERICAN = 0; // Default
    public static final int LANGUAGE_BRITISH = 1;

    /**
     * Get the word "color" in the currently chosen language preference, such as
     * British, etc.
     */
    public static String getColor()
        {
        int language = getLanguagePreference();
        
        // A stored code other than 0 or 1 throws IllegalStateException, so this empty string is
        // never returned.
        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "color";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "colour";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }

    /**
     * Get the word "colors" in the currently chosen language preference, such as
     * British, etc.
     */
    public static String colorsWord()
        {
        int language = getLanguagePreference();
        
        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "colors";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "colours";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }
    
    /**
     * Get the word "Color" in the currently chosen language preference, such as
     * British, etc.
     */
    public static String capitalizedColor()
        {
        int language = getLanguagePreference();
        
        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "Color";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "Colour";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }

    /**
     * Get the word "Colors" in the currently chosen language preference, such as
     * British, etc.
     */
    public static String capitalizedColors()
        {
        int language = getLanguagePreference();
        
        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "Colors";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "Colours";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }
    
    public static String organizeWord()
        {
        int language = getLanguagePreference();

        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "organize";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "organise";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }

    /**
     * Get the word "Organize" in the currently chosen language preference, such as
     * British, etc.
     */
    public static String capitalizedOrganize()
        {
        int language = getLanguagePreference();

        String result = "";
        if (language == LANGUAGE_AMERICAN)
            {
            result = "Organize";
            }
        else if (language == LANGUAGE_BRITISH)
            {
            result = "Organise";
            }
        else
            {
            throwInvalidPreference(getLanguagePreference());
            }
        
        return result;
        }

    /**
     * Declared void but always throws, so the callers' empty result never escapes.
     */
    private static void throwInvalidPreference(int language)
        {
        throw new IllegalStateException("Invalid language preference. " + language);
        }

    public static int getLanguagePreference()
        {
        return PersistentSettings.getInt(LANGUAGE_PREFERENCE_KEY, LANGUAGE_AMERICAN);
        }
    
    public static void setLanguagePreference(int languageCode)
        {
        // The code is stored unchecked. A value other than 0 or 1 makes every word getter throw
        // afterwards.
        PersistentSettings.putInt(LANGUAGE_PREFERENCE_KEY, languageCode);
        }

    }
