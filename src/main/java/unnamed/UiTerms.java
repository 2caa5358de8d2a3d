/*
 * Static lookup of user-adjustable display words for the program's item types, held in
 * PersistentSettings. Each getter pairs a lower-case key with an English default, and each
 * capitalised variant upper-cases the first letter through TextUtils. Every key is upper-cased
 * with Locale.ENGLISH before use, so "text_scene" and "TEXT_SCENE" reach the same setting, and the
 * key does not change with the default locale. A stored value that is blank falls back to the
 * default.
 */
package unnamed;

import java.util.Locale;

import persistence.PersistentSettings;

import text.TextUtils;

public final class UiTerms
{
    /**
     * The class offers only static methods, so there are no instances.
     */
    private UiTerms()
    {
        // Do nothing
    }

    public static String getOverview()
    {
        return get("text_overview", "overview");
    }

    public static String getCapitalizedOverview()
    {
        return TextUtils.upperCaseStart(get("text_overview", "overview"));
    }

    public static String getOverviews()
    {
        return get("text_overviews", "overview");
    }

    public static String getCapitalizedOverviews()
    {
        return TextUtils.upperCaseStart(get("text_overviews", "overview"));
    }

    /**
     * The chart terms fall back to "graph" and "graphs".
     */
    public static String getChart()
    {
        return get("text_chart", "graph");
    }

    public static String getCapitalizedChart()
    {
        return TextUtils.upperCaseStart(get("text_chart", "graph"));
    }

    public static String getCharts()
    {
        return get("text_charts", "graphs");
    }

    public static String getCapitalizedCharts()
    {
        return TextUtils.upperCaseStart(get("text_charts", "graphs"));
    }

    public static String getChapter()
    {
        return get("text_chapter", "chapter");
    }

    public static String getCapitalizedChapter()
    {
        return TextUtils.upperCaseStart(get("text_chapter", "chapter"));
    }

    public static String getChapters()
    {
        return get("text_chapters", "chapters");
    }

    public static String getCapitalizedChapters()
    {
        return TextUtils.upperCaseStart(get("text_chapters", "chapters"));
    }

    public static String getScene()
    {
        return get("text_scene", "scene");
    }

    public static String getCapitalizedScene()
    {
        return TextUtils.upperCaseStart(get("text_scene", "scene"));
    }

    public static String getScenes()
    {
        return get("text_scenes", "scenes");
    }

    public static String getCapitalizedScenes()
    {
        return TextUtils.upperCaseStart(get("text_scenes", "scenes"));
    }

    public static String getCharacter()
    {
        return get("text_character", "character");
    }

    public static String getCapitalizedCharacter()
    {
        return TextUtils.upperCaseStart(get("text_character", "character"));
    }

    public static String getCharacters()
    {
        return get("text_characters", "characters");
    }

    public static String getCapitalizedCharacters()
    {
        return TextUtils.upperCaseStart(get("text_characters", "characters"));
    }

    public static String getEvent()
    {
        return get("text_event", "event");
    }

    public static String getCapitalizedEvent()
    {
        return TextUtils.upperCaseStart(get("text_event", "event"));
    }

    public static String getEvents()
    {
        return get("text_events", "events");
    }

    public static String getCapitalizedEvents()
    {
        return TextUtils.upperCaseStart(get("text_events", "events"));
    }

    public static String getLocation()
    {
        return get("text_location", "location");
    }

    public static String getCapitalizedLocation()
    {
        return TextUtils.upperCaseStart(get("text_location", "location"));
    }

    public static String getLocations()
    {
        return get("text_locations", "locations");
    }

    public static String getCapitalizedLocations()
    {
        return TextUtils.upperCaseStart(get("text_locations", "locations"));
    }

    public static String getIdea()
    {
        return get("text_idea", "idea");
    }

    public static String getCapitalizedIdea()
    {
        return TextUtils.upperCaseStart(get("text_idea", "idea"));
    }

    public static String getIdeas()
    {
        return get("text_ideas", "ideas");
    }

    public static String getCapitalizedIdeas()
    {
        return TextUtils.upperCaseStart(get("text_ideas", "ideas"));
    }

    public static String getSubmission()
    {
        return get("text_submission", "submission");
    }

    public static String getCapitalizedSubmission()
    {
        return TextUtils.upperCaseStart(get("text_submission", "submission"));
    }

    public static String getSubmissions()
    {
        return get("text_submissions", "submissions");
    }

    public static String getCapitalizedSubmissions()
    {
        return TextUtils.upperCaseStart(get("text_submissions", "submissions"));
    }

    public static String getReference()
    {
        return get("text_reference", "reference");
    }

    public static String getCapitalizedReference()
    {
        return TextUtils.upperCaseStart(get("text_reference", "reference"));
    }

    public static String getReferences()
    {
        return get("text_references", "references");
    }

    public static String getCapitalizedReferences()
    {
        return TextUtils.upperCaseStart(get("text_references", "references"));
    }

    public static String getNote()
    {
        return get("text_note", "note");
    }

    public static String getCapitalizedNote()
    {
        return TextUtils.upperCaseStart(get("text_note", "note"));
    }

    public static String getNotes()
    {
        return get("text_notes", "notes");
    }

    public static String getCapitalizedNotes()
    {
        return TextUtils.upperCaseStart(get("text_notes", "notes"));
    }

    public static void put(String key, String value)
    {
        // The key is upper-cased here too, so put("text_scene", value) is read back by getScene.
        PersistentSettings.put(key.toUpperCase(Locale.ENGLISH), value);
    }

    public static String get(String key)
    {
        // With an empty default, an unset or blank key yields the empty string.
        return get(key.toUpperCase(Locale.ENGLISH), "");
    }

    public static boolean getBoolean(String key, boolean defaultValue)
    {
        // Boolean settings use the same key upper-casing but have no blank fallback.
        return PersistentSettings.getBoolean(key.toUpperCase(Locale.ENGLISH), defaultValue);
    }

    public static void putBoolean(String key, boolean value)
    {
        PersistentSettings.putBoolean(key.toUpperCase(Locale.ENGLISH), value);
    }

    public static String getCapitalized(String key)
    {
        // Capitalises the first letter of whatever get returns, which may be the empty string.
        return TextUtils.upperCaseStart(get(key));
    }

    /**
     * Looks up the upper-cased key, and replaces a value made only of whitespace with the default;
     * for example, "  " stored under text_scene gives "scene".
     */
    public static String get(String key, String defaultValue)
    {
        String value = PersistentSettings.get(key.toUpperCase(Locale.ENGLISH), defaultValue);
        if (value.trim().length() == 0)
            value = defaultValue;
        return value;
    }
}
