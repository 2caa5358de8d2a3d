package unnamed;

/**
 * Key strings are fixed, so storing and reading a property through the same getter always uses the
 * same key.
 */
public class EditorKeys {
    
    /**
     * Returns a string properties key to store the icon displayed with the action name.
     *
     * @return String key
     */
    public static String getIconKey()
    {
        return "ICON";
    }

    /**
     * Returns a string properties key to store the starting text cursor position
     *
     * @return String key
     */
    public static String getCaretStartKey()
    {
        return "EDITOR_GET_CARET_START";
    }

    /**
     * Returns a string properties key to store the ending text cursor position
     *
     * @return String key
     */
    public static String getCaretEndKey()
    {
        return "EDITOR_GET_CARET_END";
    }
    
}
