package unnamed;

/**
 * Provides custom translations from one string to another.
 * Provides one API to translate between keys
 * and data. For example key "name" may map to "Name".
 */
public interface KeyTranslator {
    
    
    /**
     * Maps a key to its other form, e.g. name to Name.
     */
    public String translate(String key);
    
}
