package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.List;

import message.Messages;

import text.TextUtils;

/**
 * Generates story ideas and titles from the sections of a data file,
 * replacing embedded tags with the selected characters, events and
 * locations.
 */
public class IdeaGenerator implements ValueSource {

    // Story characters.
    private List characters = null;

    // Story events.
    private List events = null;

    // Story locations.
    private List locations = null;

    // Maximum replacements per line when replacing tags.
    private static final int MAX_REPLACEMENTS = 10;

    // Contains text for ideas.
    private String dataFile = null;


    /**
     * Constructs generator with defaults.
     */
    public IdeaGenerator() {
        // The lists start empty rather than null, so rotateLists, hasEnoughItems and
        // getPrimaryGender can call size() and isEmpty() without null checks.
        setCharacters(new ArrayList());
        setEvents(new ArrayList());
        setLocations(new ArrayList());
    }

    /**
     * Verify only that the dataFile is valid.
     */
    public void verifyDataFile() {
        // Every public entry point calls this before reading a section, so a missing file fails
        // with IllegalStateException before any tag is replaced.
        if (!FileUtils.exists(getDataFile())) {
            throw new IllegalStateException(SectionType.ideas.getDisplayName()
            		+ " file '" + getDataFile() + "' does not exist." 
                    + " Call setDataFile() with valid file first.");
        }
    }

    /**
     * @return Randomly generated title (not null).
     */
    public String getSuffix() {
        verifyDataFile();
        final String EOL = TextUtils.NEW_LINE;
        // Rotation comes before picking, so a tag such as <C1> can resolve to a different item
        // from one call to the next. All tags in this one result see the same order.
        rotateLists();
        String text = "";
        // An empty title means no WN_TITLE entry had enough items for its tags. In that case the
        // fallback text is returned without tag replacement or sentence casing.
        String title = pickRandomEntry("WN_TITLE");
        String formattedText = title.length() > 0
            ? TextUtils.getSentenceCase(
                    DataFiles.tidyText(
                        replaceAllTags(title)))
            : "Cannot generate title." + EOL + EOL;

        return formattedText;
    }

    /**
     * @return Idea formatted from the WN_IDEA_ALL section.
     */
    public String getDefaultText() {
        return format("WN_IDEA_ALL");
    }

    /**
     * Formats and returns data from section parameter.
     * 
     * @param section Section name such as WN_IDEA_ALL
     * @return String data from file (not null)
     */
    public String format(final String section) {

        verifyDataFile();
        final String EOL = TextUtils.NEW_LINE;

        // Rotate the lists so that different items are used.
        rotateLists();

        String text = "";
        // Only this entry decides success. WN_PROMPT and WN_ACTION may come back empty, and then
        // they add nothing but their separators.
        String plainText = pickRandomEntry(section);

        // Each part ends with a space and two line ends, so a successful idea is three paragraphs.
        String formattedText = plainText.length() > 0
            ? tidyAndReplaceTags(plainText) + " " + EOL + EOL +
              tidyAndReplaceTags(pickRandomEntry("WN_PROMPT")) + " " + EOL + EOL + 
              tidyAndReplaceTags(pickRandomEntry("WN_ACTION")) + " " + EOL + EOL
            : "Cannot generate idea."
                + " Select other "
                + UiTerms.getCapitalizedCharacters() + " or sections."
          + EOL + EOL;

        return formattedText;

    }

    /**
     * Replaces embedded tags and tidies the result.
     * 
     * @param text Anything.
     * @return text passed to replaceAllTags() and tidyText()
     */
    private String tidyAndReplaceTags(final String text) {
        assert text != null;
        // Tags are replaced before tidying, so the tidy step also covers the inserted values.
        return DataFiles.tidyText(replaceAllTags(text));
    }

    /**
     * @return Actual data file (may not exist).
     */
    public String getDataFile() {
        return dataFile;
    }

    /**
     * Sets data file (it may be a non-existent file).
     */
    public void setDataFile2(String dataFile) {
        this.dataFile = dataFile;
    }


    /**
     * Returns a random line from the section, chosen from the lines
     * whose tags can be filled by the available items.
     * 
     * @return Text from a random line (not null)
     */
    protected String pickRandomEntry(final String section) {
        verifyDataFile();
        String text = "";

        // Pick random entries that match the selected items.
        List list = findMatchingEntries(section);

        // An empty match list leaves the empty string. Callers treat that as "nothing to
        // generate", so nextInt is only reached with a positive size.
        if (!list.isEmpty()) {
            text = (String) list.get(RandomSource.nextInt(list.size()));
        }

        return text;
    }

    /**
     * Replaces all predefined text tags in line.
     * 
     * @param text Some text possibly with embedded tags.
     * @return text with tags replaced with actual text 
     * @throw IllegalStateException if too many replacements made
     */
    protected String replaceAllTags(final String text) {

        String newText = text;

        int replacements = 0;
        // A replacement value, such as a section entry, may contain tags itself. The loop
        // therefore runs until none remain rather than once per original tag.
        while (DataFiles.containsTag(newText)) {

            // Returns '1st tag on line' not null.
            String tag = DataFiles.extractTag(newText);
            newText = replaceTag(newText, tag);

            // Safety check to prevent infinite number of replacements.
            if (++replacements > MAX_REPLACEMENTS) {
                throw new IllegalStateException(
                        "Cannot replace tags");
            }
        }

        return newText;
    }

    /**
     * Replaces a single tag found in text with an actual text value.
     * Tags may be section names, entries from the character, event
     * or location lists, or pronouns of the primary character.
     * 
     * @param tag Tag previously found.
     * @param text Text where tag is found.
     * @return text with tag replaced by actual value, or by "[?]"
     * if no value exists.
     * @throw IllegalStateException if tag not found in text
     */
    protected String replaceTag(final String text, final String tag) {
        final String BLANK = "[?]";

        // Replacement value for tag.
        String replacement = BLANK;
        final String ORIGINAL_TEXT = text;

        // A section name such as WN_DATE.
        String sectionName = tag.substring(1, tag.length() - 1);

        // For a section tag, the name drops the enclosing brackets: "<WN_DATE>" gives "WN_DATE".
        switch (DataFiles.parseTagType(tag)) {
            case multiple:
                // A tag containing 1 or more section names. Usually there
                // will be only 1 but having more means synonyms can be included.  
                replacement = DataFiles.randomTagValue(tag);
                break;

            case character:
                // For example, <C1> reads index 0. An index past the list end leaves
                // "[?]". Entries read from the file are filtered by
                // hasEnoughItems, but values inserted during replacement are not.
                int characterIndex = parseTagIndex(tag);
                if (characterIndex < characters.size()) {
                    replacement = 
                        ((StoryCharacter) characters.get(characterIndex))
                        .getNameOrUnknown();
                }
                break;

            case location:
                replacement = ((ItemRecord) locations.get(parseTagIndex(tag)))
                .getTitle();
                break;

            case event:
                replacement = ((Event)events.get(parseTagIndex(tag)))
                .getTitle();
                break;

            case section:
                replacement = DataFiles.randomSectionEntry(dataFile, sectionName);
                break;

            case hisHersIts:
                // Pronoun depends on selected character.
                replacement = DataFiles.possessivePronoun(getPrimaryGender());
                break;

            case hisHerIts:
                // Pronoun depends on selected character.
                replacement = DataFiles.possessiveAdjective(getPrimaryGender());
                break;

            case heSheIt:
                // Pronoun depends on selected character.
                replacement = DataFiles.subjectPronoun(getPrimaryGender());
                break;

            case himHerIt:
                // Pronoun depends on selected character.
                replacement = DataFiles.objectPronoun(getPrimaryGender());
                break;
 
            // Invalid tags still become "[?]", so the replace loop makes progress instead of
            // finding the same tag again.
            case invalid:
                break;

            default:
                assert false;
                break;
        }

        // Only the first occurrence is replaced. A repeated tag is resolved again on a later pass
        // and may get a different value.
        int index = ORIGINAL_TEXT.indexOf(tag);
        if (index < 0) {
        	throw new IllegalStateException(
        			"Cannot find tag '" + tag + " in '" + text + "'");
        }
        
        String left = text.substring(0, index);
        String right = text.substring(index + tag.length());
        String newText = left + replacement + right;
        return newText;
    }

    /**
     * @return Gender of the primary character. If no characters are
     * selected, returns null.
     */
    private Gender getPrimaryGender() {
        // The first character is the primary one. Because rotateLists reorders the list, pronouns
        // can follow a different character on each call. A null Gender is passed on when no
        // characters are selected.
        return !characters.isEmpty()
            ? ((StoryCharacter)characters.get(0)).getGender()
            : null;
    }

    /**
     * Parses the list index from the specified tag.
     * 
     * @param tag A tag (a name inside pointy brackets) that is known
     * to start with a letter followed by a number.
     * @return Integer stored in the tag - 1.
     */
    private int parseTagIndex(final String tag) {
        int index = 0;
        // This strips "<", the type letter and ">": "<C12>" gives "12" and returns 11. If the
        // number cannot be parsed, an error is shown and 0, the first item, is used.
        String s = tag.substring(2, tag.length() - 1);
        try {
            index = Integer.valueOf(s).intValue() - 1;
        } catch (NumberFormatException e) {
            Messages.showError(
                    "Problem getting number from " + s + " " + e);
        }

        return index;
    }

    // --- Getters & setters ---

    public List getCharacters() {
        return characters;
    }

    public void setCharacters(List characters) {
        this.characters = characters;
    }

    public List getLocations() {
        return locations;
    }

    public void setLocations(List locations) {
        this.locations = locations;
    }

    public List getEvents() {
        return events;
    }

    public void setEvents(List events) {
        this.events = events;
    }

    /**
     * @return Entries of the section whose tags can be filled by the
     * available items.
     */
    public List findMatchingEntries(String section) {
        List list = new ArrayList();

        // Get all entries of the section.
        List all = DataFiles.readSection(getDataFile(), section);

        // This is only an assertion. With assertions off, an empty section simply yields an empty
        // match list.
        assert !all.isEmpty();

        for (int n = 0; n < all.size(); n++) {
            String entry = (String) all.get(n);
            if (hasEnoughItems(entry)) {
                list.add(entry);
            }
        }

        return list;
    }

    /**
     * Moves the first item of each list to the end a random number
     * of times, so that pickRandomEntry() uses different values each
     * time it's called.
     */
    private void rotateLists() {

        // Determine max array size.
        int size = 0;
        if (characters.size() > size) {
            size = characters.size();
        }
        if (events.size() > size) {
            size = events.size();
        }
        if (locations.size() > size) {
            size = locations.size();
        }

        // Lists with two or more items are all rotated the same number of times, bounded by the
        // longest list. Lists with 0 or 1 items are left unchanged. These are the caller's own
        // lists from the setters, so the caller sees the new order.
        if (size > 1) {

            int times = RandomSource.nextInt(size);

            for (int n = 0; n < times; n++) {
                if (characters.size() > 1) {
                    StoryCharacter c = (StoryCharacter)characters.get(0);
                    characters.remove(0);
                    characters.add(c);        
                }
                if (events.size() > 1) {
                    Event e = (Event)events.get(0);
                    events.remove(0);
                    events.add(e);        
                }
                if (locations.size() > 1) {
                    ItemRecord v = (ItemRecord)locations.get(0);
                    locations.remove(0);
                    locations.add(v);        
                }

            }

        }

    }

    /**
     * Determines if there are enough items to match the criteria
     * of selected lists.
     * 
     * @param text Entry from file or String that may contain references
     * to e.g. <C1> etc.
     * @return false if there are more references than there are items
     * available eg it requires 3 characters but only 2 are available.
     * True if enough values for tags.
     */
    private boolean hasEnoughItems(String text) {

        // Highest tag numbers found within text.
        int character = findMaxTagIndex("C", text);
        int event = findMaxTagIndex("E", text);
        int location = findMaxTagIndex("L", text);

        // A text with no <Cn> tag gives 0, which always passes. "<C3>" needs at least 3
        // characters.
        if (character > characters.size()) {
            return false;
        }
        if (event > events.size()) {
            return false;
        }
        if (location > locations.size()) {
            return false;
        }

        return true;
    }

    /**
     * @param tagChar Type of tag such as C for a character..
     * @return Largest value > 0 within text for tagChar.
     * For example, if text contains Tags 'C1' and C2, this method
     * returns 2.
     */
    public int findMaxTagIndex(final String tagChar, String text) {

        // Maximum number of characters etc.
        final int MAX = 12;
        int index = 0;

        // Count backwards checking each number.
        for (int n = MAX; n > 0; n--) {
            // Only numbers 12 down to 1 are checked, so a tag such as <C13> is not counted. "<C1>
            // meets <C3>" returns 3 even though no <C2> appears.
            if (text.indexOf("<" + tagChar + n + ">") >= 0) {
                index = n;
                break;
            }
        }

        return index;
    }

}
