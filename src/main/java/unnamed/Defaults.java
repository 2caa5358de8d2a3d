/*
 * Holds default values shared across the program: a long run of numbered DEFAULT_SETTING fields,
 * some settings-key strings, and named defaults that restate or reuse those values under readable
 * names. Most fields are public static final, but several groups are public static without final,
 * and any code can reassign them at runtime. Alongside the constants sit a lookup of the stored
 * default date through PersistentSettings and three tests that sort an element into structural,
 * inline or citation kinds using ElementTypes checks.
 */
package unnamed;

import java.awt.Color;
import java.util.Calendar;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * A class to store common constants used throughout this program
 */
public final class
        Defaults
{
    /**
    Settings key of the default date
     */
    
    public static final String DEFAULT_DATE_KEY = "DEFAULT_DATE";

    /**
     * Returns the default date stored in the persistent settings
     *
     * @return   The default date as a java Calendar object
     */
    public static Calendar getDefaultDate()
    {
        // The settings value goes straight to the caller with nothing cached, so every call reads
        // PersistentSettings again, and whatever it returns, null included, reaches the caller.
        Calendar cal = PersistentSettings.getCalendar( Defaults.DEFAULT_DATE_KEY );
        // We explcitly do NOT test for 'cal == null'
        return cal;
    }


        
    
    /**
     *  Default font name across the application
     */
    private static final String DEFAULT_FONT = "Courier New";
    /**
     * The final boolean, int and String fields are compile-time constants, so Java copies their
     * values into each class that reads them. After changing one, every class that uses it must be
     * recompiled, or it keeps the old value.
     */
    public static final boolean DEFAULT_SETTING_1 = true;
    public static final boolean DEFAULT_SETTING_2 = true;
    public static final boolean DEFAULT_SETTING_3 = false;
    public static final int DEFAULT_SETTING_4 = 5;
    public static final int DEFAULT_SETTING_5 = 2;
    public static final boolean DEFAULT_SETTING_6 = false;
    public static final boolean DEFAULT_SETTING_7 = false;
    public static final boolean DEFAULT_SETTING_8 = true;
    public static final boolean DEFAULT_SETTING_9 = false;
    public static final boolean DEFAULT_SETTING_10 = true;
    public static final boolean DEFAULT_SETTING_11 = false;
    public static final boolean DEFAULT_SETTING_12 = false;

    /**
     *  Default page size
     */
    public static final String PAGE_SIZE = "LETTER";


    /**
     * DEFAULT_SETTING_13 to 18 are plain ints with no unit given here. Fields 14, 15 and 16 share
     * one value but are separate, so changing one leaves the others as they are.
     */
    public static final int DEFAULT_SETTING_13 = 2160;

    public static final int DEFAULT_SETTING_14 = 1440;

    public static final int DEFAULT_SETTING_15 = 1440;

    public static final int DEFAULT_SETTING_16 = 1440;


    public static final int DEFAULT_SETTING_17 = 12240;

    public static final int DEFAULT_SETTING_18 = 15840;
    public static final boolean DEFAULT_SETTING_19 = true;
    public static final boolean DEFAULT_SETTING_20 = false;
    public static final boolean DEFAULT_SETTING_21 = false;

    public static final boolean DEFAULT_SETTING_22 = false;
    public static final boolean DEFAULT_SETTING_23 = false;
    public static final boolean DEFAULT_SETTING_24 = true;
    public static final int DEFAULT_SETTING_25 = 12;

    /**
     * This is one of five fields (26, 31, 36, 41 and 46) taken from the private DEFAULT_FONT, so
     * editing DEFAULT_FONT changes all five at once. Outside code can reach the font name only
     * through these fields.
     */
    public static final String DEFAULT_SETTING_26 = DEFAULT_FONT;
    public static final boolean DEFAULT_SETTING_27 = false;
    public static final boolean DEFAULT_SETTING_28 = false;
    public static final boolean DEFAULT_SETTING_29 = true;

    public static final int DEFAULT_SETTING_30 = 12;
    public static final String DEFAULT_SETTING_31 = DEFAULT_FONT;
    public static final boolean DEFAULT_SETTING_32 = false;
    public static final boolean DEFAULT_SETTING_33 = false;
    public static final boolean DEFAULT_SETTING_34 = false;

    public static final int DEFAULT_SETTING_35 = 12;

    public static final String DEFAULT_SETTING_36 = DEFAULT_FONT;
    public static final boolean DEFAULT_SETTING_37 = false;
    public static final boolean DEFAULT_SETTING_38 = false;
    public static final boolean DEFAULT_SETTING_39 = false;

    public static final int DEFAULT_SETTING_40 = 10;

    public static final String DEFAULT_SETTING_41 = DEFAULT_FONT;
    public static final boolean DEFAULT_SETTING_42 = false;
    public static final boolean DEFAULT_SETTING_43 = false;
    public static final boolean DEFAULT_SETTING_44 = false;

    public static final int DEFAULT_SETTING_45 = 10;
    public static final String DEFAULT_SETTING_46 = DEFAULT_FONT;
    public static final boolean DEFAULT_SETTING_47 = true;
    public static final boolean DEFAULT_SETTING_48 = true;
    public static final boolean DEFAULT_SETTING_49 = true;
    public static final boolean DEFAULT_SETTING_50 = true;
    public static final boolean DEFAULT_SETTING_51 = false;

    public static final boolean DEFAULT_SETTING_52 = false;
    public static final boolean DEFAULT_SETTING_53 = false;
    public static final boolean DEFAULT_SETTING_54 = false;
    public static final boolean DEFAULT_SETTING_55 = false;
    public static final boolean DEFAULT_SETTING_56 = false;
    public static final boolean DEFAULT_SETTING_57 = false;
    public static final boolean DEFAULT_SETTING_58 = false;
    public static final boolean DEFAULT_SETTING_59 = true;
    public static final boolean DEFAULT_SETTING_60 = true;
    public static final boolean DEFAULT_SETTING_61 = true;
    public static final boolean DEFAULT_SETTING_62 = true;
    public static final boolean DEFAULT_SETTING_63 = false;
    public static final boolean DEFAULT_SETTING_64 = false;
    public static final boolean DEFAULT_SETTING_65 = true;
    public static final boolean DEFAULT_SETTING_66 = true;
    public static final boolean DEFAULT_SETTING_67 = true;
    public static final boolean DEFAULT_SETTING_68 = true;
    public static final boolean DEFAULT_SETTING_69 = true;
    public static final boolean DEFAULT_SETTING_70 = true;
    public static final boolean DEFAULT_SETTING_71 = true;
    public static final boolean DEFAULT_SETTING_72 = true;
    public static final boolean DEFAULT_SETTING_73 = false;
    public static final boolean DEFAULT_SETTING_74 = false;
    public static final boolean DEFAULT_SETTING_75 = true;
    public static final boolean DEFAULT_SETTING_76 = false;
    public static final boolean DEFAULT_SETTING_77 = true;
    public static final boolean DEFAULT_SETTING_78 = true;
    /**
     * Unlike the fields above, 79 and 80 are not final. Any code can assign them, and readers see
     * the current value rather than an inlined copy.
     */
    public static boolean DEFAULT_SETTING_79 = false;
    public static boolean DEFAULT_SETTING_80 = false;
    /**
     *  Content of default plain 'end of story' marker
     */
    public static final String DEFAULT_SETTING_81 = "--The End--";
    /**
     * These are final Strings, so like the other constants they are copied into the classes that
     * read them.
     */
    public static final String DEFAULT_SETTING_82 = "***";
    public static final String DEFAULT_SETTING_83 = "---";
    public static final boolean DEFAULT_SETTING_84 = false;
    public static final boolean DEFAULT_SETTING_85 = true;
    public static final boolean DEFAULT_SETTING_86 = false;
    public static final boolean DEFAULT_SETTING_87 = true;
    public static final boolean DEFAULT_SETTING_88 = false;
    public static final boolean DEFAULT_SETTING_89 = false;
    public static final boolean DEFAULT_SETTING_90 = false;
    public static final boolean DEFAULT_SETTING_91 = false;
    public static final boolean DEFAULT_SETTING_92 = true;
    public static final boolean DEFAULT_SETTING_93 = false;
    public static final boolean DEFAULT_SETTING_94 = true;
    public static final boolean DEFAULT_SETTING_95 = false;
    public static final boolean DEFAULT_SETTING_96 = false;
    public static final boolean DEFAULT_SETTING_97 = false;
    public static final boolean DEFAULT_SETTING_98 = false;
    public static final boolean DEFAULT_SETTING_99 = true;
    public static final boolean DEFAULT_SETTING_100 = false;
    public static final boolean DEFAULT_SETTING_101 = true;
    public static final boolean DEFAULT_SETTING_102 = false;
    public static final boolean DEFAULT_SETTING_103 = false;
    public static final boolean DEFAULT_SETTING_104 = false;
    public static final boolean DEFAULT_SETTING_105 = false;
    public static final boolean DEFAULT_SETTING_106 = true;
    public static final boolean DEFAULT_SETTING_107 = false;
    public static final boolean DEFAULT_SETTING_108 = false;
    public static final boolean DEFAULT_SETTING_109 = true;
    public static final boolean DEFAULT_SETTING_110 = false;
    public static final boolean DEFAULT_SETTING_111 = false;
    public static final boolean DEFAULT_SETTING_112 = true;
    public static final boolean DEFAULT_SETTING_113 = false;
    public static final boolean DEFAULT_SETTING_114 = false;
    public static final boolean DEFAULT_SETTING_115 = false;
    public static final boolean DEFAULT_SETTING_116 = true;
    public static final boolean DEFAULT_SETTING_117 = true;
    public static final boolean DEFAULT_SETTING_118 = false;
    public static final boolean DEFAULT_SETTING_119 = false;
    public static final boolean DEFAULT_SETTING_120 = false;
    public static final boolean DEFAULT_SETTING_121 = true;
    public static final boolean DEFAULT_SETTING_122 = false;
    public static final boolean DEFAULT_SETTING_123 = true;
    public static final boolean DEFAULT_SETTING_124 = true;
    public static final boolean DEFAULT_SETTING_125 = false;
    /**
     * From here through 156 the fields are not final, so the value written here is only their
     * starting value when the class loads; later assignments from anywhere replace it.
     */
    public static boolean DEFAULT_SETTING_126 = false;
    public static boolean DEFAULT_SETTING_127 = true;
    public static boolean DEFAULT_SETTING_128 = true;
    public static boolean DEFAULT_SETTING_129 = true;
    public static boolean DEFAULT_SETTING_130 = false;
    public static boolean DEFAULT_SETTING_131 = true;
    public static boolean DEFAULT_SETTING_132 = true;
    public static boolean DEFAULT_SETTING_133 = true;
    public static boolean DEFAULT_SETTING_134 = false;
    public static boolean DEFAULT_SETTING_135 = false;
    public static boolean DEFAULT_SETTING_136 = true;
    /**
     * This is the only double among the numbered settings, and since it is not final it may hold
     * something other than 1.5 after other code assigns it.
     */
    public static double DEFAULT_SETTING_137 = 1.5;
    public static boolean DEFAULT_SETTING_138 = false;
    public static boolean DEFAULT_SETTING_139 = false;
    public static boolean DEFAULT_SETTING_140 = true;
    public static boolean DEFAULT_SETTING_141 = false;

    public static boolean DEFAULT_SETTING_142 = true;
    public static boolean DEFAULT_SETTING_143 = true;
    public static boolean DEFAULT_SETTING_144 = true;
    public static boolean DEFAULT_SETTING_145 = true;
    public static boolean DEFAULT_SETTING_146 = true;
    public static boolean DEFAULT_SETTING_147 = true;
    public static boolean DEFAULT_SETTING_148 = true;
    public static boolean DEFAULT_SETTING_149 = true;
    public static boolean DEFAULT_SETTING_150 = true;
    public static boolean DEFAULT_SETTING_151 = true;
    public static boolean DEFAULT_SETTING_152 = true;
    public static boolean DEFAULT_SETTING_153 = true;
    public static boolean DEFAULT_SETTING_154 = true;
    public static boolean DEFAULT_SETTING_155 = true;
    public static boolean DEFAULT_SETTING_156 = true;
    /**
     * A settings-key name, kept as a constant so every lookup of the key uses the same spelling.
     */
    public static final String DEFAULT_DICTIONARY_KEY = "DEFAULT_DICTIONARY";
    /**
     * Color.brighter divides every nonzero channel by 0.7 and caps it at 255, while zero channels
     * stay zero. Yellow is (255, 255, 0), so both calls give (255, 255, 0) again, and green (0,
     * 255, 0) on the next line likewise comes back unchanged.
     */
    public static final Color DEFAULT_SETTING_157 = Color.YELLOW.brighter().brighter();
    public static final Color DEFAULT_SETTING_158 = Color.GREEN.brighter().brighter();
    /**
     * These are three separate white fields; DEFAULT_BACKGROUND_COLOR below is taken from 159
     * alone.
     */
    public static final Color DEFAULT_SETTING_159 = Color.WHITE;
    public static final Color DEFAULT_SETTING_160 = Color.WHITE;
    public static final Color DEFAULT_SETTING_161 = Color.WHITE;
    public final static String CONFLICT_GRAPH_BACKGROUND_COLOR_KEY = "CONFLICT_GRAPH_BACKGROUND_COLOR";
    /**
     * The named Color defaults further down copy this field and fields 157 to 159. Static fields
     * are set in textual order and Color fields are not compile-time constants, so those copies
     * must stay below their sources.
     */
    public final static Color DEFAULT_SETTING_162 = Color.WHITE;
    public final static String EVENT_GRAPH_BACKGROUND_COLOR_KEY = "EVENT_GRAPH_BACKGROUND_COLOR";
    /**
     * Unlike the upper-case keys around it, this key is in camel case, so use the constant instead
     * of retyping the string.
     */
    public final static String IDENTIFYING_COLOR_KEY = "identifyingColor";
    public final static String RECENT_COLOR_KEY = "RECENT_COLOR";
    public final static String WORD_COUNT_INCLUDE_KEY = "WORD_COUNT_INCLUDE";
    /**
     * This holds the same number as WORDS_PER_PAGE below, but the two are independent: this one is
     * not final, and assigning it leaves WORDS_PER_PAGE at 250.
     */
    public static int DEFAULT_SETTING_163 = 250;
    public static boolean DEFAULT_SETTING_164 = true;
    public static boolean DEFAULT_SETTING_165 = false;
    /**
     * This has the same value as TAB_WIDTH below but is separate and not final, so changing one
     * does not change the other.
     */
    public static int DEFAULT_SETTING_166 = 4;
    public static boolean DEFAULT_SETTING_167 = false;
    public static boolean DEFAULT_SETTING_168 = false;

    /**
     * Java needed to run: the classes are compiled for Java 17, so older versions cannot load
     * them. The text form is for messages.
     */
    public static final String MINIMUM_JAVA_VERSION = "17";
    /**
     * The int literal 17 is widened to 17.0. This numeric form and MINIMUM_JAVA_VERSION are
     * separate fields, so raising the requirement means editing both.
     */
    public static final double REQUIRED_JAVA_VERSION = 17;

    /**
     * Named defaults, one per settings key (the key is given in each comment). Callers of the same
     * key use the same constant, so they cannot disagree.
     */
    // CONFLICT_GRAPH_BACKGROUND_COLOR
    public static final Color CONFLICT_GRAPH_BACKGROUND = DEFAULT_SETTING_162;
    // STORY_BOARD_DIALOG_BACKGROUND, and STORY_BOARD_DIALOG_CARD_COLOR (cards use the background
    // colour until one is chosen)
    public static final Color DEFAULT_BACKGROUND_COLOR = DEFAULT_SETTING_159;
    // STORY_BOARD_DIALOG_<chapter term>_TITLE_BACKGROUND
    public static final Color DEFAULT_CHAPTER_TITLE_COLOR = DEFAULT_SETTING_157;
    // STORY_BOARD_DIALOG_<scene term>_TITLE_BACKGROUND
    public static final Color DEFAULT_SCENE_TITLE_COLOR = DEFAULT_SETTING_158;
    // STORYBOARD_SHOW_SCENE_PREVIEW
    public static final boolean DEFAULT_SHOW_SCENE_PREVIEW = true;
    // identifyingColor of an element that has none yet; the same yellow as StoryCharacter's default
    public static final Color IDENTIFYING_COLOR = Color.YELLOW;
    // SHOW_ID_COLOR
    public static final boolean SHOW_ID_COLOR_DEFAULT = true;
    // FAT_CARET
    public static final boolean FAT_CARET = false;
    // INDENT_LINES
    public static final boolean INDENT_LINES = false;
    // TAB_WIDTH (spaces per tab)
    public static final int TAB_WIDTH = 4;
    /**
     * Both names hold 4. Both are compile-time constants, so callers receive the number itself and
     * only pick up a change to TAB_WIDTH when recompiled.
     */
    public static final int TAB_WIDTH_DEFAULT = TAB_WIDTH;
    // WORDS_PER_PAGE (the standard manuscript figure)
    public static final int WORDS_PER_PAGE = 250;
    // THESAURUS_SHOW_DETAIL
    public static final boolean SHOW_DETAIL_DEFAULT = true;
    // SHOW_STORY_SAVED_DIALOG
    public static final boolean SHOW_STORY_SAVED_DIALOG_DEFAULT = true;
    // SHOW_EXPORT_SETUP
    public static final boolean SHOW_EXPORT_SETUP_DEFAULT = true;
    /**
     * A second name for SHOW_EXPORT_SETUP_DEFAULT, so it is true.
     */
    public static final boolean Ok = SHOW_EXPORT_SETUP_DEFAULT;
    // OUTPUT_CHAPTER_TITLE
    public static final boolean OUTPUT_CHAPTER_TITLE = true;
    // OUTPUT_SCENE_TITLE
    public static final boolean OUTPUT_SCENE_TITLE = false;
    /**
     * A second name for OUTPUT_SCENE_TITLE, so it is false, the opposite of OUTPUT_CHAPTER_TITLE.
     */
    public static final boolean SHOW_SCENE_TITLE = OUTPUT_SCENE_TITLE;
    // OUTPUT_TOC
    public static final boolean OUTPUT_TOC = false;
    // OUTPUT_NEW_PAGE_AFTER_EACH_CHAPTER, _LAST_CHAPTER, _EACH_SCENE, _LAST_SCENE
    public static final boolean NEW_PAGE_AFTER_EACH_CHAPTER = true;
    /**
     * Of the four page-break flags, only NEW_PAGE_AFTER_EACH_CHAPTER is true.
     */
    public static final boolean NEW_PAGE_AFTER_LAST_CHAPTER = false;
    public static final boolean NEW_PAGE_AFTER_EACH_SCENE = false;
    public static final boolean NEW_PAGE_AFTER_LAST_SCENE = false;
    // END_CHAPTER_MARKER_SHOW, END_SCENE_MARKER_SHOW
    public static final boolean END_CHAPTER_MARKER_SHOW = true;
    public static final boolean END_SCENE_MARKER_SHOW = true;
    // PROMPT_NEEDS_RESPONSE, also the response-required flag of a new prompt
    public static final boolean PROMPT_NEEDS_RESPONSE_DEFAULT = true;
    /**
     * This is tied to PROMPT_NEEDS_RESPONSE_DEFAULT, so editing that value changes both.
     */
    public static final boolean RESPONSE_REQUIRED = PROMPT_NEEDS_RESPONSE_DEFAULT;
    // USE_PROMPT_TEXT, USE_RESPONSE_TEXT
    public static final boolean USE_PROMPT_TEXT = true;
    public static final boolean USE_RESPONSE_TEXT = true;
    // TREE_SHOW_CHAPTER_NUMBERS, TREE_SHOW_SCENE_NUMBERS
    public static final boolean SHOW_CHAPTER_NUMBERS = true;
    public static final boolean SHOW_SCENE_NUMBERS = true;
    // VISIBLE_<section>: every tab is shown until the user hides it
    public static final boolean VISIBLE_OVERVIEWS = true;
    public static final boolean VISIBLE_CHAPTERS = true;
    public static final boolean VISIBLE_SCENES = true;
    public static final boolean VISIBLE_CHARACTERS = true;
    public static final boolean VISIBLE_EVENTS = true;
    public static final boolean VISIBLE_NOTES = true;
    public static final boolean VISIBLE_IDEAS = true;
    public static final boolean VISIBLE_LOCATIONS = true;
    public static final boolean VISIBLE_REFERENCES = true;
    public static final boolean VISIBLE_SUBMISSIONS = true;
    public static final boolean VISIBLE_CHARTS = true;

    /**
     * Name of the blank template file
     */
    public static String getBlankTemplateName()
    {
        // This is a bare file name with no directory, so callers must supply the location.
        return "blank.wnw";
    }

    public static int getDefaultLimit()
    {
        // Returns a fixed 100 on every call; the value is not read from the settings.
        return 100;
    }
    
    /**
     * Runs nine ElementTypes checks in turn and returns true on the first match. The else-if order
     * only changes how many checks run, never the result, and an element that fails all nine gives
     * false. Overview elements are not checked here; isCitationElement handles them.
     */
    public static boolean isStructuralElement(Element element)
    {
        boolean result = false;

        if (ElementTypes.isChapter(element))
        {
            result = true;
        }

        else if (ElementTypes.isScene(element))
        {
            result = true;
        }

        else if (ElementTypes.isEvent(element))
        {
            result = true;
        }

        else if (ElementTypes.isCharacter(element))
        {
            result = true;
        }

        else if (ElementTypes.isNote(element))
        {
            result = true;
        }

        else if (ElementTypes.isIdea(element))
        {
            result = true;
        }

        else if (ElementTypes.isLocation(element))
        {
            result = true;
        }

        else if (ElementTypes.isReference(element))
        {
            result = true;
        }

        else if (ElementTypes.isSubmission(element))
        {
            result = true;
        }
    
        return result;
    }

    /**
     * Follows the same pattern with six plural-named checks. There is no isSubmissions check, so a
     * submissions element gives false here.
     */
    public static boolean isInlineElement(Element element)
    {
        boolean result = false;

        if (ElementTypes.isEvents(element))
        {
            result = true;
        }

        else if (ElementTypes.isCharacters(element))
        {
            result = true;
        }

        else if (ElementTypes.isNotes(element))
        {
            result = true;
        }

        else if (ElementTypes.isIdeas(element))
        {
            result = true;
        }

        else if (ElementTypes.isLocations(element))
        {
            result = true;
        }

        else if (ElementTypes.isReferences(element))
        {
            result = true;
        }

        return result;        
    }

    /**
     * Returns true only for elements that pass ElementTypes.isOverview, and false for all others.
     */
    public static boolean isCitationElement(Element element)
    {
        boolean result = false;

        if (ElementTypes.isOverview(element))
        {
            result = true;
        }

        return result;
    }
}
