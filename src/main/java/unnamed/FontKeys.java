/*
 * String keys for seven font categories: control, tree, system, menu, user, window-title and sub
 * text. Each value equals its constant's name without the _KEY suffix.
 */
package unnamed;

/**
 * Categories of font entries to work with in the application.
 */
public class FontKeys
    {
    public static final String SCREEN_FONT_CONTROL_TEXT_KEY = "SCREEN_FONT_CONTROL_TEXT";
    public static final String TREE_FONT_CONTROL_TEXT_KEY = "TREE_FONT_CONTROL_TEXT";
    public static final String SCREEN_FONT_SYSTEM_TEXT_KEY = "SCREEN_FONT_SYSTEM_TEXT";
    public static final String SCREEN_FONT_MENU_TEXT_KEY = "SCREEN_FONT_MENU_TEXT";
    public static final String SCREEN_FONT_USER_TEXT_KEY = "SCREEN_FONT_USER_TEXT";
    public static final String SCREEN_FONT_WINDOW_TITLE_TEXT_KEY = "SCREEN_FONT_WINDOW_TITLE_TEXT";
    public static final String SCREEN_FONT_SUB_TEXT_KEY = "SCREEN_FONT_SUB_TEXT";
    }
