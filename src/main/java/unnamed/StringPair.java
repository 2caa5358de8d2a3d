/*
 * Mutable holder for a key string and a value string, either of which may be null since neither
 * setter checks.
 */
package unnamed;

public class StringPair {
    private String key;
    private String value;

    public StringPair(String key, String value) {
        setKey(key);
        setValue(value);
    }

    // -----------------------------------------------------------------------
    public String getKey() {
        return key;
    }
    /**
     * The setters are final because the constructor calls them, so a subclass cannot override them
     * and run before its own fields are set.
     */
    public final void setKey(String key) {
        this.key = key;
    }

    // -----------------------------------------------------------------------
    public String getValue() {
        return value;
    }
    public final void setValue(String value) {
        this.value = value;
    }
}
