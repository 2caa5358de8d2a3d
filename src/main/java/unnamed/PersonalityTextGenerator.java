package unnamed;

import file.FileUtils;

import java.util.ArrayList;
import java.util.List;

import text.TextUtils;

import utils.Args;

/**
 * Creates personality text using addon data files
 */
public class PersonalityTextGenerator implements NamedEntity {

    private String dataFile = null;
    private String section = null;
    private Gender gender = null;
    private String _name = null;
    /**
     * Caps the total tag replacements in one expand() call across all tags, not per tag; the 31st
     * replacement throws.
     */
    private final int MAX_TAG_REPLACEMENTS = 30;
    private static final String[] ASSOCIATE_WORDS = {
        "colleague",
        "co-worker",
        "friend",
        "family member",
        "relative",
        "partner"
    };
    private static final String[] COMPARATIVE_WORDS = {
        "extremely",
        "exceptionally",
        "moderately",
        "quite",
        "very"
    };
    /**
     * One of these is appended after a famous example taken from the section's _FAMOUS entries.
     */
    private final String[] FAMOUS_PHRASES = {
        "is a famous example of this type",
        "is a typical example of this",
        "is typical",
        "matches this pattern",
        "is like this",
        "is similar to this",
        "is one well-known example of this type.",
        "has these characteristics"
    };

    //--------------------------
    // Setup code
    //--------------------------

    /**
     * The data file for generating content
     */
    public void setSummary(String fileLocation) {
        // Throws before assigning, so a null or missing path leaves the previous data file in
        // place.
        checkDataFile(fileLocation);
        dataFile = fileLocation;
    }

    /**
     * Pick a random personality section from the current data file
     */
    public void resetDefaults() {
        // Needs the data file set first; the PERSONALITY entries are the names of the sections to
        // choose from.
        List<String> availableRoleNames = DataFiles.readXmlSection(dataFile, "PERSONALITY");
        assert !availableRoleNames.isEmpty();
        section = availableRoleNames.get(RandomSource.nextInt(availableRoleNames.size()));
        assert section != null;
    }

    /**
     * Set the personality section to use
     */
    @Override
    public void setAlias(String name) {
        // Checked against the current data file, so set the file first; on failure the section
        // stays unchanged.
        if (sectionExists(name)) {
            this.section = name;
        } else {
            throw new IllegalArgumentException("Section '" + name + "' in file '" + dataFile + "' is not valid");
        }
    }

    @Override
    public String getSubject() {
        return section;
    }

    /**
     * Gets the addon name of the current data file
     */
    public String getKind() {
        // ADDON_NAME is expected to hold exactly one entry; only the first is used.
        List<String> type = DataFiles.readXmlSection(dataFile, "ADDON_NAME");
        assert type.size() == 1;
        String characterType = type.get(0);
        type.clear();
        return characterType;
    }

    /**
     * Generate the text for a random data file and a random section
     */
    public String getPossessive() {
        // Gender and name must be set first. Each call picks a new random file and section,
        // replacing any chosen by setSummary() or setAlias().
        Args.checkForNull(gender, "Call setGender() first.");
        Args.checkForNull(_name, "Call setName() first.");

        // Must run before resetDefaults(), which reads its section names from the file chosen
        // here.
        clearOverrides();
        resetDefaults();
        String possessive = getTitle();
        assert section != null;
        assert dataFile != null;
        assert possessive != null;

        return possessive;
    }

    /**
     * Reset the data file to a random data file
     */
    public void clearOverrides() {
        // The matched names are appended to the addons directory path, so they are used as names
        // relative to that directory.
        String[] addonDataFiles = FileUtils.getMatchingFiles(AppPaths.getAddonsDirectory(), AppPaths.getPersonalityFileName());
        assert addonDataFiles.length > 0;
        dataFile = AppPaths.getAddonsDirectory() + randomOf(addonDataFiles);
        assert dataFile != null;
    }

    //---------------------
    // Generating methods
    //---------------------
    /**
     * Build the complete text for the current data file and section
     */
    public String getTitle() {

        checkSection(section);

        String title =
                "Created with the "
                + getKind()
                + " personality data using the "
                + UiTerms.getCapitalizedCharacter()
                + " type '"
                + formatSectionName(section)
                + "'. "
                + TextUtils.NEW_LINE
                + TextUtils.NEW_LINE;

        // Pick four to seven random text objects, skipping duplicates
        int numberOfTextObjects = 4 + RandomSource.nextInt(4);
        List<String> textElements = new ArrayList<String>();
        for (int i = 0; i < numberOfTextObjects; i++) {
            String oneText = randomSpecificText();
            // Duplicates are dropped, so fewer than the picked number may remain. If the _SPECIFIC
            // section is empty, every pick is "" and only one element is left.
            if (!textElements.contains(oneText)) {
                textElements.add(oneText);
            }
        }

        boolean nameUsed = false;

        // Expand the text objects, if needed
        // The first text names the character, the second one refers back with a pronoun
        for (int i = 0; i < textElements.size(); i++) {
            String text = textElements.get(i);
            // Only the first text gets the name. When no name is set, nameUsed stays false and the
            // second text is left as it is.
            if (i == 0 && _name != null) {
                text = text.replace("<PRONOUN>", _name);
                nameUsed = true;
            } else if (i == 1 && nameUsed) {
                text = text.replace("<PRONOUN>", "<HESHEIT>");
            }

            text = expand(text);

            // Add the new text object to the title
            String newText = DataFiles.tidyText(text);
            // Each text is followed by a space, so the paragraph ends with a trailing space before
            // the line breaks.
            title = title + newText + " ";
        }
        textElements.clear();

        // Ending
        title = title + TextUtils.NEW_LINE + TextUtils.NEW_LINE;

        // An empty result, meaning no _FAMOUS entries, leaves out the closing paragraph.
        String famous = getPronoun();
        if (famous != null && famous.length() > 0) {
            title = title + famous + TextUtils.NEW_LINE + TextUtils.NEW_LINE;
        }
        return title;
    }

    /**
     * Get the main content text for the generator
     */
    @Override
    public String getSummary() {
        // Returns one random entry of the section itself, unlike getTitle() which draws from
        // _SPECIFIC.
        checkSection(section);
        List<String> summaries = DataFiles.readXmlSection(dataFile, section);
        assert !summaries.isEmpty();
        String summary = summaries.get(RandomSource.nextInt(summaries.size()));
        summaries.clear();
        return summary;
    }

    @Override
    public void refreshView() {
        // Clears all four fields; the data file, section, gender and name must be set again before
        // generating.
        dataFile = null;
        section = null;
        gender = null;
        _name = null;
    }

    private void checkSection(String section) {
        Args.checkForNull(section, "Call setRandomSection() or setSection(section) first!");
    }

    //--------------------------
    // Text Methods
    //--------------------------
    /**
     * Get a random associated phrase such as 'partner' or 'friend'
     */
    private String randomAssociateWord() {
        return randomOf(ASSOCIATE_WORDS);
    }

    /**
     * Get a random comparative word such as 'extremely' or 'quite'
     */
    private String randomComparativeWord() {
        return randomOf(COMPARATIVE_WORDS);
    }

    /**
     * Get a random famous example from the '_FAMOUS' section of the data file,
     * or an empty string if there is none
     */
    public String getPronoun() {
        String famous = "";
        checkSection(section);
        // A missing or empty _FAMOUS section gives "".
        List<String> famousList = DataFiles.readXmlSection(dataFile, section + "_FAMOUS");
        if (!famousList.isEmpty()) {
            String text = famousList.get(RandomSource.nextInt(famousList.size())).trim();
            famous = DataFiles.fixArticles(DataFiles.tidyText(text + " " + randomOf(FAMOUS_PHRASES)));
        }
        return famous;
    }

    /**
     * Replaces one tag occurrence per pass until no tag is left. More than 30 tags in a single
     * text throws even without any self-referencing tag. The message shows the text as passed in.
     */
    public String expand(String text) {
        String inputText = text;

        int i = 0;
        while (DataFiles.containsTag(inputText)) {
            String tag = DataFiles.extractTag(inputText);
            inputText = replaceTag(inputText, tag);

            // This protects against an endless loop caused by a tag replacement
            // containing the same tag.
            i++;
            if (i > MAX_TAG_REPLACEMENTS) {
                throw new IllegalStateException("Cannot replace tag '" + tag + "' in text '" + text + "'");
            }
        }

        return inputText;
    }

    /**
     * Get a random text from the '_SPECIFIC' section of the data file
     */
    private String randomSpecificText() {
        checkSection(section);
        // Returns "" when the _SPECIFIC section has no entries.
        String result = "";
        List<String> specifics = DataFiles.readXmlSection(dataFile, section + "_SPECIFIC");
        if (!specifics.isEmpty()) {
            result = specifics.get(RandomSource.nextInt(specifics.size()));
            specifics.clear();
        }
        return result;
    }

    /**
     * Unlike getTitle(), this does not put the name in place of <PRONOUN> first.
     */
    public String getObjectForm() {
        String text = randomSpecificText();
        text = DataFiles.tidyText(expand(text));
        return text;
    }

    private void checkDataFile(String fileLocation) {
        if (fileLocation == null) {
            throw new IllegalStateException("Data file is null");
        }

        if (!FileUtils.exists(fileLocation)) {
            throw new IllegalStateException("Data file '" + fileLocation + "' is not valid");
        }
    }

    /**
     * A section with no entries counts as missing.
     */
    private boolean sectionExists(String characterTypeName) {
        return !DataFiles.readXmlSection(dataFile, characterTypeName).isEmpty();
    }

    public Gender getGender() {
        return gender;
    }

    public void setGender2(Gender gender) {
        this.gender = gender;
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    //-----------------------
    // Helper methods
    //-----------------------   
    /**
     * Replace specially tagged sections of text
     */
    protected String replaceTag(String text, String tagName) {
        String replaceWord = text;

        // Unknown and invalid tags are replaced by this marker, so the tag still leaves the text
        // and expand() keeps making progress.
        String tagText = "[?]";
        switch (Tag.fromText(tagName)) {
            case hisHerIts:
                tagText = DataFiles.possessiveAdjective(gender);
                break;
            case hisHersIts:
                tagText = DataFiles.possessivePronoun(gender);
                break;
            case heSheIt:
                tagText = DataFiles.subjectPronoun(gender);
                break;
            case himHerIt:
                tagText = DataFiles.objectPronoun(gender);
                break;
            case pronoun:
                tagText = randomPronoun();
                break;
            case associate:
                tagText = randomAssociateWord();
                break;
            case comparative:
                tagText = randomComparativeWord();
                break;
            case multiple:
                tagText = DataFiles.randomTagValue(tagName);
                break;
            case unknown:
                break;
            case invalid:
                break;
            default:
                assert false;
                break;
        }

        // Only the first occurrence is replaced, so repeated random tags get a fresh value on each
        // pass. Throws if the tag is not found.
        int tagIndex = replaceWord.indexOf(tagName);
        if (tagIndex >= 0) {
            return text.substring(0, tagIndex) + tagText + text.substring(tagIndex + tagName.length());
        } else {
            throw new IllegalStateException("Cannot find tag '" + tagName + " in '" + text + "'");
        }
    }

    /**
     * Get a random element from the given array
     */
    private String randomOf(String[] array) {
        // The array must not be empty.
        return array[RandomSource.nextInt(array.length)];
    }

    /**
     * Format a section name for display on-screen
     */
    private String formatSectionName(String section) {
        assert section != null;
        // Underscores become spaces, e.g. "SHY_TYPE" becomes "SHY TYPE".
        return section.replace("_", " ");
    }

    /**
     * Get a random pronoun for this character
     */
    private String randomPronoun() {
        String pronoun;
        // If nextInt(1000) yields 0 to 999, 799 of 1000 draws take the pronoun and 201 take the
        // name. The name is used only when it is not empty.
        if (RandomSource.nextInt(1000) > 200) {
            pronoun = DataFiles.subjectPronoun(gender);
        } else {
            if (_name != null && _name.length() > 0) {
                pronoun = _name;
            } else {
                pronoun = DataFiles.subjectPronoun(gender);
            }
        }

        return pronoun;
    }
}
