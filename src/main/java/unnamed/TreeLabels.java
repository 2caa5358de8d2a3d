/*
 * Turns XML story elements into what the story tree shows: a label, a description, an icon and a
 * visibility flag. getTitle picks the label by node name, using fixed section headings, person
 * names, submission recipients or numbered chapter and scene titles, and otherwise falls back to
 * getElementTitle. getIcon loads a resource icon named by getElementTypeName. For characters, and
 * for structural elements that have an identifying colour, it paints a bordered marker in that
 * colour into a copy of the icon's pixels. Visibility comes from a static map that is filled once
 * from persistent settings and shared by every instance until resetVisibilityCache clears it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import logging.Logger;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * Supplies labels, icons and visibility of story elements shown in the tree.
 */
public class TreeLabels implements ElementRenderer {

    /**
     * Tag of the root element. The root is always visible, is labelled "Story" and uses the
     * "Story" icon name.
     */
    private final static String STORY_TAG = "story";

    /**
     * Maps element names to visibility and is shared by all instances; null means the map has not
     * been loaded yet.
     */
    private static Map visibilityCache = null;

    /**
     * With tree icons turned off, every element maps to the "Blank16" icon name.
     */
    private String getIconName(Element element) {
        return isShowTreeIcons() ? getElementTypeName(element) : "Blank16"; // NON-NLS
    }

    /**
     * Reads the SHOW_TREE_ICONS setting on each call, passing true as the default.
     */
    private boolean isShowTreeIcons() {
        return PersistentSettings.getBoolean("SHOW_TREE_ICONS", true);
    }

    /**
     * Labels a submission by its sentTo text, or by its title when sentTo is missing or blank.
     */
    private String getSubmissionLabel(Element element) {
        String name = XmlUtils.getChildText(element, "sentTo");

        if (!(name == null || name.trim().equals(""))) //$NON-NLS-1$
        {
            // "\r\n" is replaced first, so a CRLF pair becomes one separator instead of two; for
            // example "A\r\nB" becomes "A, B". The joined text then goes through
            // TextMarkup.expandedText.
            name = TextMarkup.expandedText(name.replace("\r\n", ", ").replace("\n\r", ", ").replace("\n", ", ").replace("\r", ", "));

            // The text is cut to at most 40 characters after expansion, so the limit applies to
            // the expanded text.
            if (name.length() > 40) {
                name = name.substring(0, 40);
            }

        } else {
            name = getElementTitle(element);
        }

        return name;
    }

    /**
     * Returns "" for a null element and "Story" for the story root. Otherwise it returns the title
     * child's text, or the node name when getChildText gives null. A title made only of whitespace
     * becomes "".
     */
    public static String getElementTitle(Element element) {
        String title = ""; //$NON-NLS-1$

        if (element != null) {
            title = XmlUtils.getChildText(element, "title"); //$NON-NLS-1$

            if (title == null) {
                title = element.getNodeName();
            }

            if (element.getTagName().equals(STORY_TAG)) {
                title = "Story";
            } else if (title.trim().equals("")) {
                title = "";
            }
        }

        return title;
    }

    /**
     * Chooses the label by node name. Section containers get fixed capitalised terms from UiTerms,
     * and characters go through PersonUtils with the element title as fallback. Any label that is
     * still blank becomes "?", and the result passes through TextUtils.upperCaseStart.
     */
    public String getTitle(Element element) {
        String name;

        if (element.getNodeName().equals(XmlNodeType.character.getNodeName())) {

            name = PersonUtils.getPersonName(element, getElementTitle(element));

        } else if (element.getNodeName().equals(XmlNodeType.submission.getNodeName())) {

            name = getSubmissionLabel(element);

        } else if (element.getNodeName().equals(XmlNodeType.characters.getNodeName())) {

            name = UiTerms.getCapitalizedCharacters();

        } else if (element.getNodeName().equals(XmlNodeType.chapters.getNodeName())) {

            name = UiTerms.getCapitalizedChapters();

        } else if (element.getNodeName().equals(XmlNodeType.events.getNodeName())) {

            name = UiTerms.getCapitalizedEvents();

        } else if (element.getNodeName().equals(XmlNodeType.scenes.getNodeName())) {

            name = UiTerms.getCapitalizedScenes();


        } else if (element.getNodeName().equals(XmlNodeType.scene.getNodeName())) {

            // Scene and chapter labels use XmlUtils.getText instead of getElementTitle, so the
            // story-root and node-name fallbacks do not apply here.
            name = XmlUtils.getText(element, "title");

            if (name.trim().equals("")) {

                name = "";
            }

            if (PersistentSettings.getBoolean("TREE_SHOW_SCENE_NUMBERS", Defaults.SHOW_SCENE_NUMBERS)) {

                // Left-to-right evaluation adds the 1 before the strings are joined, so index 0
                // with title "Arrival" gives "1: Arrival". Numbering is added only while
                // TREE_SHOW_SCENE_NUMBERS is on.
                name = new Scene2(element).getIndex() + 1 + ": " + name;
            }

        } else if (element.getNodeName().equals(XmlNodeType.chapter.getNodeName())) {

            name = XmlUtils.getText(element, "title");

            if (name.trim().equals("")) {

                name = "";
            }

            if (PersistentSettings.getBoolean("TREE_SHOW_CHAPTER_NUMBERS", Defaults.SHOW_CHAPTER_NUMBERS)) {

                // Same numbering as for scenes, controlled by TREE_SHOW_CHAPTER_NUMBERS.
                name = new Chapter2(element).getIndex() + 1 + ": " + name;
            }

        } else if (element.getNodeName().equals(XmlNodeType.locations.getNodeName())) {

            name = UiTerms.getCapitalizedLocations();

        } else if (element.getNodeName().equals(XmlNodeType.notes.getNodeName())) {

            name = UiTerms.getCapitalizedNotes();

        } else if (element.getNodeName().equals(XmlNodeType.ideas.getNodeName())) {

            name = UiTerms.getCapitalizedIdeas();

        } else if (element.getNodeName().equals(XmlNodeType.references.getNodeName())) {

            name = UiTerms.getCapitalizedReferences();

        } else if (element.getNodeName().equals(XmlNodeType.submissions.getNodeName())) {

            name = UiTerms.getCapitalizedSubmissions();

        } else {

            name = getElementTitle(element);
        }

        // Catches blanks from every branch, including a chapter or scene title shown without
        // numbering.
        if (name.trim().equals("")) {

            name = "?";
        }

        return TextUtils.upperCaseStart(name);
    }

    /**
     * Appends "s" to the full label from getTitle, numbering included.
     */
    public String getDescription(Element element) {
        return getTitle(element) + "s";
    }

    /**
     * Maps a tag name to an icon base name by comparing it with the SectionType tags; unmatched
     * tags give "StoryElement". Both getIconName and getNotes use this mapping.
     */
    public static String getElementTypeName(Element element) {
        String suffix;

        if (element.getNodeName().equals(STORY_TAG)) {
            suffix = "Story";
        } else if (element.getNodeName().equals(SectionType.overview.getTagName())) {
            suffix = "Overview";
        } else if (element.getNodeName().equals(SectionType.chapters.getTagName())) {
            suffix = "Chapters";
        } else if (element.getNodeName().equals(SectionType.chapter.getTagName())) {
            suffix = "Chapter";
        } else if (element.getNodeName().equals(SectionType.scenes.getTagName())) {
            suffix = "Scenes";
        } else if (element.getNodeName().equals(SectionType.scene.getTagName())) {
            suffix = "Scene";
        } else if (element.getNodeName().equals(SectionType.events.getTagName())) {
            suffix = "Events";
        } else if (element.getNodeName().equals(SectionType.event.getTagName())) {
            suffix = "Event";
        } else if (element.getNodeName().equals(SectionType.characters.getTagName())) {
            suffix = "Characters";
        } else if (element.getNodeName().equals(SectionType.character.getTagName())) {
            suffix = "Character";
        } else if (element.getNodeName().equals(SectionType.ideas.getTagName())) {
            suffix = "Ideas";
        } else if (element.getNodeName().equals(SectionType.idea.getTagName())) {
            suffix = "Idea";
        } else if (element.getNodeName().equals(SectionType.locations.getTagName())) {
            suffix = "Locations";
        } else if (element.getNodeName().equals(SectionType.location.getTagName())) {
            suffix = "Location";
        } else if (element.getNodeName().equals(SectionType.notes.getTagName())) {
            suffix = "Notes";
        } else if (element.getNodeName().equals(SectionType.note.getTagName())) {
            suffix = "Note";
        } else if (element.getNodeName().equals(SectionType.references.getTagName())) {
            suffix = "References";
        } else if (element.getNodeName().equals(SectionType.reference.getTagName())) {
            suffix = "Reference";
        } else if (element.getNodeName().equals(SectionType.submissions.getTagName())) {
            suffix = "Submissions";
        } else if (element.getNodeName().equals(SectionType.submission.getTagName())) {
            suffix = "Submission";
        } else {
            suffix = "StoryElement";
        }

        return suffix;
    }

    /**
     * Characters take their own icon path. Structural elements with an identifyingColor get a
     * tinted copy of their type icon, and all other elements get the plain resource icon named by
     * getIconName. The result is null when tinting is interrupted.
     */
    public Icon getIcon(Element element) {
        Icon i = null;

        if (element.getNodeName().equals(SectionType.character.getTagName())) {

            i = getCharacterIcon(element);

        } else if (Defaults.isStructuralElement(element) && getColor(element) != null) {

            i = getColouredIcon(element);

        } else {

            i = IconUtils.getResourceIcon(getIconName(element));
        }

        return i;
    }

    /**
     * Colour comes from the identifyingColor child through XmlUtils; null is treated as no colour
     * throughout.
     */
    public Color getColor(Element element) {
        return XmlUtils.getColor(element,
                        "identifyingColor"); //$NON-NLS-1$
    }

    /**
     * The story root is always visible. References and their container are hidden unless
     * AppInfo.isFullVersion is true, and all other names are looked up in the cached settings.
     */
    public boolean isVisible(Element element) {
        boolean visible = false;
        String name = element.getNodeName();

        if (name.equals(STORY_TAG)) {
            visible = true;

        } else if ((AppInfo.isFullVersion() == false) && (ElementTypes.isReference(element) || ElementTypes.isReferences(element))) {
            visible = false;

        } else {
            visible = isVisibleType(name);
        }

        return visible;
    }

    /**
     * Drops the shared map so the next visibility check re-reads every setting; settings changed
     * after loading have no effect until this is called.
     */
    public static void resetVisibilityCache() {
        visibilityCache = null;
    }

    /**
     * Loads the map on first use; names absent from it count as invisible.
     */
    private boolean isVisibleType(String elementName) {
        boolean visible = false;

        if (visibilityCache == null) {
            loadVisibilityCache();
        }

        if (visibilityCache.containsKey(elementName)) {
            visible = (Boolean) visibilityCache.get(elementName);
        }

        return visible;
    }

    /**
     * Each container and item type has its own setting key, and both use the container's default.
     * Scene is the exception: scenes and scene both read VISIBLE_SCENES.
     */
    private void loadVisibilityCache() {
        visibilityCache = new HashMap();

        visibilityCache.put(XmlNodeType.overviews.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_OVERVIEWS", Defaults.VISIBLE_OVERVIEWS));

        visibilityCache.put(XmlNodeType.overview.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_OVERVIEW", Defaults.VISIBLE_OVERVIEWS));

        visibilityCache.put(XmlNodeType.chapters.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_CHAPTERS", Defaults.VISIBLE_CHAPTERS));

        visibilityCache.put(XmlNodeType.chapter.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_CHAPTER", Defaults.VISIBLE_CHAPTERS));

        visibilityCache.put(XmlNodeType.scenes.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_SCENES", Defaults.VISIBLE_SCENES));

        visibilityCache.put(XmlNodeType.scene.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_SCENES", Defaults.VISIBLE_SCENES));

        visibilityCache.put(XmlNodeType.characters.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_CHARACTERS", Defaults.VISIBLE_CHARACTERS));

        visibilityCache.put(XmlNodeType.character.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_CHARACTER", Defaults.VISIBLE_CHARACTERS));

        visibilityCache.put(XmlNodeType.events.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_EVENTS", Defaults.VISIBLE_EVENTS));

        visibilityCache.put(XmlNodeType.event.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_EVENT", Defaults.VISIBLE_EVENTS));

        visibilityCache.put(XmlNodeType.notes.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_NOTES", Defaults.VISIBLE_NOTES));

        visibilityCache.put(XmlNodeType.note.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_NOTE", Defaults.VISIBLE_NOTES));

        visibilityCache.put(XmlNodeType.ideas.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_IDEAS", Defaults.VISIBLE_IDEAS));

        visibilityCache.put(XmlNodeType.idea.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_IDEA", Defaults.VISIBLE_IDEAS));

        visibilityCache.put(XmlNodeType.locations.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_LOCATIONS", Defaults.VISIBLE_LOCATIONS));

        visibilityCache.put(XmlNodeType.location.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_LOCATION", Defaults.VISIBLE_LOCATIONS));

        visibilityCache.put(XmlNodeType.references.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_REFERENCES", Defaults.VISIBLE_REFERENCES));

        visibilityCache.put(XmlNodeType.reference.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_REFERENCE", Defaults.VISIBLE_REFERENCES));

        visibilityCache.put(XmlNodeType.submissions.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_SUBMISSIONS", Defaults.VISIBLE_SUBMISSIONS));

        visibilityCache.put(XmlNodeType.submission.getNodeName(),
                        PersistentSettings.getBoolean("VISIBLE_SUBMISSION", Defaults.VISIBLE_SUBMISSIONS));
    }

    /**
     * Without a colour, the character's own icon is used, or Blank16 when tree icons are off. With
     * a colour and icons on, the character's icon is tinted. With icons off, the tint goes onto
     * the icon named by getIconName, which is then Blank16.
     */
    private Icon getCharacterIcon(Element element) {
        StoryCharacter character = new StoryCharacter(element);
        Icon icon = null;

        Color colour = getColor(element);

        if (colour == null) {
            icon = isShowTreeIcons() ? (ImageIcon) character.getIcon() : IconUtils.getIcon("Blank16"); // NON-NLS

        } else if (isShowTreeIcons()) {
            icon = tintImage((ImageIcon) character.getIcon(),
                            colour);

        } else {
            if (Defaults.isStructuralElement(element) && getColor(element) != null) {
                getColouredIcon(element);
            }

            icon = tintIcon(getIconName(element), colour);
        }

        return icon;
    }

    /**
     * Tints the type icon from getIconName with the element's colour.
     */
    private Icon getColouredIcon(Element element) {
        return tintIcon(getIconName(element), getColor(element));
    }

    /**
     * Copies the icon's pixels, paints a mask into the copy and builds a new image, leaving the
     * source icon unchanged. Height is taken equal to width, so the icon is treated as square.
     */
    private Icon tintImage(ImageIcon imgIcon, Color target) {
        Image image = imgIcon.getImage();
        final int w = imgIcon.getIconWidth();
        final int h = w;
        int[] p = new int[w * h];
        int[][] mask;

        // Grabs the pixels as default-model ARGB ints, row by row with scan width w.
        PixelGrabber pg = new PixelGrabber(image, 0, 0, w, h, p, 0, w);

        try {
            pg.grabPixels();
        } catch (InterruptedException e) {
            Logger.logMessage("Problem getting pixels" + e); // NON-NLS

            return null;
        }

        // Larger icons get larger masks (rows by columns): width 16 or less uses 11 by 11, up to
        // 24 uses 13 by 11, up to 32 uses 16 by 12, and anything wider uses 22 by 12.
        if (w <= 16) {
            mask = maskSmall;
        } else if (w <= 24) {
            mask = maskMedium;
        } else if (w <= 32) {
            mask = maskLarge;
        } else {
            mask = maskXLarge;
        }

        final int black = Color.BLACK.getRGB();
        final int yellow = Color.YELLOW.getRGB();
        final int change = target.getRGB();
        // Mask height is its row count and mask width is the length of its first row.
        final int maskHeight = mask.length;
        final int maskWidth = mask[0].length;
        // l is the offset of the first pixel in row h minus maskHeight. With w 16 and the 11 by 11
        // mask, l = 256 - 176 = 80 and s = 69, which is row 4, column 5. The mask then covers rows
        // 4 to 14 and columns 5 to 15, one row above the bottom edge and flush with the right
        // edge.
        final int l = p.length - maskHeight * w;
        // pixel offset at which the mask is painted, towards the lower right of the icon
        int s = l - maskWidth;
        int k;

        // Mask value 1 paints the target colour, 2 paints black and 3 paints yellow, while 0
        // leaves the original pixel. Offset k = r * w + c is counted from the mask's top-left
        // pixel at s.
        for (int c = 0; c < maskWidth; c++) {
            for (int r = 0; r < maskHeight; r++) {
                int i = mask[r][c];
                k = r * w + c;

                if (i == 1) {
                    p[s + k] = change;
                } else if (i == 2) {
                    p[s + k] = black;
                } else if (i == 3) {
                    p[s + k] = yellow;
                }
            }
        }

        // A throwaway JButton serves only as the Component whose createImage turns the pixel array
        // into an Image.
        JButton obs = new JButton();
        image = obs.createImage(new MemoryImageSource(w, h, p, 0, w));

        return new ImageIcon(image);
    }

    /**
     * Loads the named icon from the system class path through IconUtils.getIconPath, then tints
     * it.
     */
    private Icon tintIcon(String name, Color target) {
        String iconFilename = IconUtils.getIconPath(name);

        Icon icon = new ImageIcon(ClassLoader.getSystemResource(iconFilename));

        return tintImage((ImageIcon) icon, target);
    }

    /**
     * Returns the same type name used for icons, so an element whose tag matches
     * SectionType.chapter gives "Chapter".
     */
    public String getNotes(Element element) {
        return getElementTypeName(element);
    }

    /**
     * An 11 by 11 right-pointing pentagon: a flat left edge, with the filled area widening to a
     * point in the middle row.
     */
    private final static int[][] maskSmall =
                    {
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0}};

    /**
     * 13 rows by 11 columns; the same pentagon with a longer point.
     */
    private final static int[][] maskMedium =
                    {
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0}};

    /**
     * 16 rows by 12 columns; its two middle rows are equal, which gives a blunt point.
     */
    private final static int[][] maskLarge =
                    {
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 2, 2, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 3, 3, 3, 3, 0, 0, 0, 0, 0, 0, 0}};

    /**
     * 22 rows by 12 columns; the top and bottom also taper to single pixels, making a
     * right-pointing triangle rather than a pentagon.
     */
    private final static int[][] maskXLarge =
                    {
                                    {3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 2, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 1, 2, 3},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 1, 2, 3, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 1, 2, 3, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 1, 2, 3, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 1, 2, 3, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 1, 2, 3, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 1, 2, 3, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 1, 2, 3, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 2, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0},
                                    {3, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};
}
