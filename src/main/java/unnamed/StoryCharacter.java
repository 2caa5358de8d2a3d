/*
 * Wraps an XML DOM element that describes one story character. Each setter updates both a Java
 * field and the matching child of the element, so the element remains the stored form of the
 * character. setElement, which the constructor calls, reads the name fields, the description and
 * the id, then makes sure the relationship, date, icon and personality children exist and wraps
 * them in container objects. The icon is a gender image, recolored with the character color and
 * overlaid on a background square chosen by the background index. Per-instance fields record what
 * the current icon was built from, while static fields hold a single recolored image shared by all
 * characters.
 */
package unnamed;

import file.FileUtils;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.Icon;

import lombok.Getter;

import message.Messages;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/*
 * Describes a story character.
 */
public class StoryCharacter implements ElementDisplayable {

    /**
     * Name of the child element that holds characterColor, backgroundIndex, fileName and source.
     */
    private static final String ICON_TAG = "icon";
    /**
     * Used by setCharacterColor whenever it receives null.
     */
    private static final Color defaultColor = Color.YELLOW;
    private String title = null;

    /**
     * getIcon uses the custom image file only when source equals SOURCE_CUSTOM and that file
     * exists; any other value gives the built gender icon.
     */
    public static final int SOURCE_DEFAULT = 0;
    public static final int SOURCE_CUSTOM = 1;

    private String usualName = null;
    private String firstName = null;
    private String lastName = null;
    private String middleName = null;
    private String description = null;

    /**
     * Read from the element's "id" value and written back by setId.
     */
    private long characterId;
    private Gender gender = null;
    private FamilyRelationshipList familyRelationships = null;
    private PersonalRelationships personalRelationships = null;
    private OtherRelationships otherRelationships = null;
    private StoryDate dobDate = null;
    private StoryDate dodDate = null;

    /**
     * -- GETTER --
     * Returns the personality traits of this character.
     *
     */
    @Getter
    private Personality personality = null;
    private Color characterColor = null;
    /**
     * Stays -1 only until createIconElement reads backgroundIndex from the icon child.
     */
    private int backgroundIndex = -1;
    private String fileName = null;
    private int source = SOURCE_DEFAULT;

    /**
     * -- GETTER --
     * Returns the XML element from which this object is built.
     *
     */
    @Getter
    private Element element = null;
    /**
     * The last icon built by buildIcon; loadIcon keeps returning it until shouldRefreshIcon
     * reports a change.
     */
    private Icon icon = null;

    // Fields to detect changes of state
    private Color iconCharacterColor = null;
    /**
     * Background color the current icon was built with, first set from the stored index in
     * createIconElement.
     */
    private Color iconBackgroundColor = null;
    private Gender iconGender = null;
    /**
     * Last size this character's icon was checked at. It starts as null and initialize does not
     * set it, so the first loadIcon call always rebuilds once.
     */
    private String iconSize = null;

    // Cached data shared by all characters.
    private static Icon cachedIcon = null;
    /**
     * One cache entry shared by every character, so alternating between characters with different
     * colors or genders rebuilds the recolored icon each time.
     */
    private static String cachedKey = null;
    /**
     * Color and size that the shared recolored image was made with; buildIcon compares them with
     * the current character's values before reusing that image.
     */
    private static Color cachedColor = null;
    private static String cachedSize = null;

    /**
     * Gets the default character color.
     *
     * @return Yellow.
     */
    public static Color getDefaultColor() { return defaultColor; }

    /**
     * Returns the color for this character's background index.
     *
     * @return The background color.
     */
    public Color getBackgroundColor() {
        // Maps the stored index through HighlightColor, so a color change is detected by comparing
        // colors rather than indexes.
        return HighlightColor.toColor(getBackgroundIndex());
    }

    /**
     * Creates a character.
     *
     * @param element XML element used to define the character.
     */
    public StoryCharacter(Element element) { initialize(element); }

    /**
     * setElement must run first, because buildIcon reads gender, character color and background
     * index from fields that setElement fills.
     */
    private void initialize(Element element) {
        setElement(element);

        // Set the default icon.
        String size = PersistentSettings.get("ICON_SIZE", "24");
        // The size comes from the ICON_SIZE setting as a string, defaulting to "24".
        icon = buildIcon(size);
    }

    public String getTitle() { return title; }

    // Methods to add common relationships
    public void addFamilyRelationshipTo(StoryCharacter character, String description) {
        // Records the other character by its display name, so an unnamed character is stored as
        // "?".
        addFamilyRelationship(character.getNameOrUnknown(), description);
    }

    public void addFamilyRelationship(String characterName, String description) {

        // The new element starts with an empty description, name, startDate and endDate before the
        // values are set on the wrapper.
        Element element = createFamilyRelationshipElement();

        FamilyRelationship relationship = new FamilyRelationship(element);
        relationship.setDescription(description);
        relationship.setName(characterName);
        addFamilyRelationshipItem(relationship);
    }

    /**
     * Matches name and description case-insensitively after trimming; for example " Anna " and
     * "Sister" match a stored "anna" and "sister".
     */
    public boolean hasFamilyRelationship(String characterName, String description) {

        boolean result = false;

        // Check to see if this relationship already exists.
        FamilyRelationshipList relationships = getFamilyRelationships();
        // Locale.ENGLISH keeps the lowercasing the same whatever the default locale is.
        String name = characterName.trim().toLowerCase(Locale.ENGLISH);

        String desc = description.trim().toLowerCase(Locale.ENGLISH);

        // The container returns an untyped list, so it is cast here to iterate FamilyRelationship
        // entries.
        for (FamilyRelationship relationship : (List<FamilyRelationship>) relationships.getRelationships()) {
            String relationshipName = relationship.getName().trim().toLowerCase(Locale.ENGLISH);

            if (relationshipName.equals(name)) {
                String description1 = relationship.getDescription().trim().toLowerCase(Locale.ENGLISH);

                if (description1.equals(desc)) {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    // e.g. hasRelationshipFrom("Character A", "son of") will return true if this character is the son of "Character A".
    public boolean hasRelationshipFrom(String characterName, String description) {

        boolean result = false;
        description = description == null ? "" : description.toLowerCase().trim();

        // Ignore " of" and a leading "a " when comparing descriptions.
        description = description.replace(" of", "");
        if (description.startsWith("a ")) description = description.substring(2);

        characterName = characterName.toLowerCase().trim();

          {
            // An empty description or name returns false without scanning the list.
            if (description.length() > 0 && characterName.length() > 0) {
                for (int i = 0; i < familyRelationships.getCount(); i++) {
                    FamilyRelationship relationship = familyRelationships.getRelationship(i);
                    String description2 = relationship.getDescription().toLowerCase().trim();

                    description2 = description2.replace(" of", "");
                    if (description2.startsWith("a ")) description2 = description2.substring(2);

                    if (description2.equals(description)) {
                        String name2 = relationship.getName();
                        name2 = name2.toLowerCase().trim();

                        if (name2.equals(characterName)) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Like the other name setters, it writes both the field and the element's "title" text, so the
     * DOM stays in step with the field.
     */
    public void setTitle(String _title) {
        title = _title;
        XmlUtils.setText(element, "title", title);
    }

    public String getUsualName() { return usualName; }

    public void setUsualName(String _usualName) {
        usualName = _usualName;
        XmlUtils.setText(element, "usualName", usualName);
    }

    public String getFirstName() { return firstName; }

    public void setFirstName(String _firstName) {
        firstName = _firstName;
        XmlUtils.setText(element, "firstName", firstName);
    }

    public String getLastName() { return lastName; }

    public void setLastName(String _lastName) {
        lastName = _lastName;
        XmlUtils.setText(element, "lastName", lastName);
    }

    public String getMiddleName() { return middleName; }

    public void setMiddleName(String _middleName) {
        middleName = _middleName;
        XmlUtils.setText(element, "middleName", middleName);
    }

    /**
     * Re-reads every field from the given element and adds any missing containers to it.
     * Relationship children must exist before the relationship setters run, since those look up
     * the current child and replace it. The name fields are trimmed; the description is not.
     */
    public void setElement(Element element) {

        this.element = element;
        title = XmlUtils.getText(this.element, "title").trim();
        usualName = XmlUtils.getText(this.element, "usualName").trim();
        firstName = XmlUtils.getText(this.element, "firstName").trim();
        middleName = XmlUtils.getText(this.element, "middleName").trim();
        lastName = XmlUtils.getText(this.element, "lastName").trim();

        description = XmlUtils.getChildText(element, "description");
        characterId = XmlUtils.getLong(this.element, "id");

        createRelationshipElements();
        createDateElements();

        loadGender();
        createIconElement();
        createPersonalityElement();
    }

    private void createRelationshipElements() {
        // The child is created if missing so that setFamilyRelationships finds a
        // "familyRelationships" child to replace.
        Element element = XmlUtils.createElementIfMissing(this.element, "familyRelationships");

        setFamilyRelationships(new FamilyRelationshipList(element));

        element = XmlUtils.createElementIfMissing(this.element, "personalRelationships");

        setPersonalRelationships(new PersonalRelationships(element));

        element = XmlUtils.createElementIfMissing(this.element, "otherRelationships");

        setOtherRelationships(new OtherRelationships(element));

    }

    private void createPersonalityElement() {
        // Appending a node that is already in the tree moves it, so the personality child always
        // ends up last among the element's children.
        Element personalityElement = XmlUtils.createElementIfMissing(element, "personality");
        element.appendChild(personalityElement);

        Element traitsElement = XmlUtils.createElementIfMissing(personalityElement, "traits");
        personalityElement.appendChild(traitsElement);

        personality = new Personality(personalityElement);
    }

    /**
     * Reads color, index, file name and source from the icon child and writes them back through
     * the setters. It also records the color and background that shouldRefreshIcon later compares
     * against.
     */
    private void createIconElement() {
        Element iconElement = XmlUtils.createElementIfMissing(element, ICON_TAG);
        // A missing color gives yellow through setCharacterColor.
        setCharacterColor(XmlUtils.getColor(iconElement, "characterColor"));
        iconCharacterColor = getCharacterColor();

        setBackgroundIndex(XmlUtils.getInt(iconElement, "backgroundIndex"));
        iconBackgroundColor = getBackgroundColor();

        setFileName(XmlUtils.getText(iconElement, "fileName"));
        setSource(XmlUtils.getInt(iconElement, "source"));
        element.appendChild(iconElement);
    }

    private void loadGender() {
        // Stores the gender read from its int code and makes it the baseline for icon change
        // detection.
        gender = Gender.fromInt(XmlUtils.getInt(element, "gender"));
        iconGender = gender;
    }

    private void createDateElements() {
        // Both dates are wrapped in StoryDate objects over children that are created if missing.
        Element dobElement = XmlUtils.createElementIfMissing(element, "dobDate");
        dobDate = new StoryDate(dobElement);

        Element dodElement = XmlUtils.createElementIfMissing(element, "dodDate");
        dodDate = new StoryDate(dodElement);
    }

    /**
     * Builds a sentence from whichever dates have non-empty text, starting with a capital. For
     * example, with the pronoun "he" and a birth date of "1900" only, it gives "He was born
     * 1900.". With neither date it gives "".
     */
    public String getLifeSummary() {
        String str = "";

        String birth = getDobDate().toString();
        String death = getDodDate().toString();
        if (birth.length() > 0 && death.length() > 0) {
            str = getPronoun() + " was born " + birth + " and died " + death + ".";
            str = TextUtils.upperCaseStart(str);
        } else if (birth.length() > 0) {
            str = getPronoun() + " was born " + birth + ".";
            str = TextUtils.upperCaseStart(str);
        } else if (death.length() > 0) {
            str = getPronoun() + " died " + death + ".";
            str = TextUtils.upperCaseStart(str);
        }

        str = str.trim();
        return str;
    }

    /**
     * Returns the description.
     *
     * @return The description.
     */
    public String getDescription() { return this.description; }

    /**
     * Sets the description.
     *
     * @param s The new description.
     */
    public void setDescription(final String s) {
        description = s;
        XmlUtils.setText(element, "description", description);
    }

    /**
     * Returns the character-id.
     *
     * @return The character-id.
     */
    public long getId() { return characterId; }

    /**
     * Sets a new character-id.
     *
     * @param id The new character-id.
     */
    public void setId(final long id) {
        characterId = id;
        XmlUtils.setLong(element, "id", characterId);
    }

    /**
     * Returns the family relationships container.
     *
     * @return The family relationships of the character.
     */
    public FamilyRelationshipList getFamilyRelationships() {  return familyRelationships; }

    /**
     * Returns the other relationships of the character.
     *
     * @return The other relationships of the character.
     */
    public OtherRelationships getOtherRelationships() { return otherRelationships; }

    /**
     * Sets the family relationships container.
     *
     * @param proposal The new family relationships container.
     */
    public void setFamilyRelationships(final FamilyRelationshipList proposal) {

        // Swaps the proposal's element in for the current familyRelationships child, so that child
        // must already exist in this element.
        familyRelationships = proposal;
        Element current = XmlUtils.getFirstChild(element, "familyRelationships");
        Element element = familyRelationships.getElement();
        this.element.replaceChild(element, current);
    }

    public PersonalRelationships getPersonalRelationships() { return personalRelationships; }

    /**
     * Sets the personal relationships container.
     *
     * @param proposal The new personal relationships container.
     */
    public void setPersonalRelationships(final PersonalRelationships proposal) {

        // Same replacement as the family setter, applied to the personalRelationships child.
        personalRelationships = proposal;
        Element current = XmlUtils.getFirstChild(element, "personalRelationships");
        Element el = personalRelationships.getElement();
        element.replaceChild(el, current);
    }

    public void setOtherRelationships(final OtherRelationships proposal) {

        // Same replacement, applied to the otherRelationships child.
        otherRelationships = proposal;
        Element current = XmlUtils.getFirstChild(element, "otherRelationships");
        Element el = otherRelationships.getElement();
        element.replaceChild(el, current);
    }

    public Gender getGender() { return gender; }

    public void setGender(Gender _gender) {
        gender = _gender;
        // The gender is stored as its int code, so a null gender would throw here.
        XmlUtils.setInt(element, "gender", gender.getInt());
    }

    /**
     * Returns the story color for this character.
     *
     * @return The story color for this character.
     */
    public Color getCharacterColor() { return characterColor; }

    public int getBackgroundIndex() { return backgroundIndex; }

    public String getFileName() { return fileName; }

    public void setFileName(String _fileName) {
        fileName = _fileName;
        // Creates the icon child if missing so there is a place to write fileName.
        XmlUtils.createElementIfMissing(element, "icon");
        XmlUtils.setText(XmlUtils.getFirstChild(element, "icon"), "fileName", fileName);
    }

    /**
     * A custom file is used only when it exists and source is SOURCE_CUSTOM. An empty size then
     * means the ICON_SIZE setting (default 24); otherwise the string is parsed, so "32" gives a 32
     * by 32 scale and non-numeric text throws NumberFormatException.
     */
    public Icon getIcon(String size) {
        Icon output;

        if (FileUtils.exists(getFileName()) && getSource() == SOURCE_CUSTOM) {
            int iSize;

            if (size.equals("")) {
                iSize = PersistentSettings.getInt("ICON_SIZE", 24);
            } else {
                iSize = Integer.parseInt(size);
            }

            // The custom icon is read and scaled from the file on every call rather than kept in
            // the icon field.
            output = createIcon(iSize);
        } else {
            output = loadIcon(size);
        }

        return output;
    }

    /**
     * Returns null when the file is missing; otherwise the icon is scaled to a square of iconSize
     * by iconSize.
     */
    public Icon createIcon(int iconSize) {
        Icon output = null;

        if (FileUtils.exists(getFileName())) {
            output = IconUtils.getFileIcon(getFileName());
            output = IconUtils.scaleIcon(output, iconSize, iconSize);
        }

        return output;
    }

    public Icon loadIcon(String size) {
        boolean rebuild = shouldRefreshIcon(size);
        if (rebuild) { icon = buildIcon(size); }
        return icon;
    }

    /**
     * Checks gender, then character color, then background color, then size, and stops at the
     * first difference, updating only that baseline. For example, if the color changes and the
     * size goes from "24" to "32", the first call rebuilds and records the color; the next "32"
     * call still sees an old iconSize and rebuilds again.
     */
    private boolean shouldRefreshIcon(String size) {
        boolean output = false;

        if (icon == null) {
            output = true;
        }
        else if (iconGender != null && iconGender.getInt() == getGender().getInt()) {
            if (iconCharacterColor != null && getCharacterColor().equals(iconCharacterColor)) {
                if (iconBackgroundColor != null && getBackgroundColor().equals(iconBackgroundColor)) {
                    // iconSize belongs to this character, so only its own last size counts as
                    // current here.
                    if (iconSize == null || !size.equals(iconSize)) {
                        output = true;
                        iconSize = size;
                    }
                }
                else {
                    output = true;
                    iconBackgroundColor = getBackgroundColor();
                }
            }
            else {
                output = true;
                iconCharacterColor = getCharacterColor();
            }
        }
        else {
            // Also reached when iconGender is null, which forces a rebuild.
            output = true;
            iconGender = getGender();
        }

        return output;
    }

    /**
     * Picks the image key from gender plus size; for example Female at "24" gives "Female24", and
     * any gender other than Male or Female uses "Neutral". The shared image is recolored again
     * unless the previous build matched key, color and size. The result is laid over the "Square"
     * background for the highlight name and size.
     */
    public Icon buildIcon(String size) {

        String s = "";

        switch (getGender()) {
            case Male: {
                s = "Male";
                break;
            }
            case Female: {
                s = "Female";
                break;
            }
            default: {
                s = "Neutral";
                break;
            }
        }

        s = s + size;

        Icon cachedGenderIcon = cachedIcon;
        Color inputColor = getCharacterColor();

        // The check compares against whichever character built the shared image last, not against
        // this character.
        if (cachedGenderIcon == null || !s.equals(cachedKey) || !inputColor.equals(cachedColor) || !size.equals(cachedSize)) {
            cachedGenderIcon = IconUtils.recolorIcon(s, getCharacterColor());
        }

        // The shared cache is overwritten on every call, whether or not the image was rebuilt.
        cachedIcon = cachedGenderIcon;
        cachedKey = s;
        cachedColor = inputColor;
        cachedSize = size;

        Icon genderIcon = cachedGenderIcon;
        HighlightColor highlightColor = HighlightColor.fromIndex(getBackgroundIndex());

        String s2 = "Square" + highlightColor.getName();
        s2 = s2 + size;

        Icon background = IconUtils.getResourceIcon(s2);
        Icon output = null;

        // If either the background or the gender image is missing, the method shows an error and
        // returns null.
        if (background == null || genderIcon == null) {
            Messages.showError("Could not create character icon");
        } else { output = IconUtils.overlayIcon(background, genderIcon); }

        return output;
    }

    /**
     * Passes the ICON_SIZE setting as a string, defaulting to "24".
     */
    public Icon getIcon() { return getIcon("" + PersistentSettings.get("ICON_SIZE", "24")); }

    public String getNameOrUnknown() { return getNameOr("?"); }

    /**
     * Uses usualName if it is valid. Otherwise it uses first plus last name, with the title put
     * before the last name only when there is no first name, then the middle name, and finally the
     * given fallback. For example, title "Dr" with last name "Smith" gives "Dr Smith", and a
     * character with no names gives the fallback.
     */
    public String getNameOr(String name) {
        String combo = "";

        String output;

        if (TextUtils.valid(getUsualName())) {
            output = getUsualName();
        } else {
            if (TextUtils.valid(getFirstName())) {
                combo += getFirstName() + " ";
            }

            if (TextUtils.valid(getLastName())) {
                // The title is used only alongside a last name and only when no first name was
                // added.
                if (combo.trim().equals("") && getTitle().length() > 0) {
                    combo = getTitle() + " ";
                }

                combo += getLastName();
            }

            combo = combo.trim();
            if (combo.equals("")) combo = getMiddleName();
            if (combo.equals("")) combo = getUsualName();
            output = combo;
        }

        // A null or blank result falls back to the caller's name.
        if (output == null || output.trim().equals("")) output = name;
        output = output.trim();

        return output;
    }

    public void setCharacterColor(Color color) {
        // A null color sets yellow in memory but leaves the element's stored color unchanged.
        if (color == null) {
            characterColor = getDefaultColor();
        } else {
            characterColor = color;
            XmlUtils.setColor(XmlUtils.getFirstChild(element, ICON_TAG), "characterColor", characterColor);
        }
    }

    public void setBackgroundIndex(int _backgroundIndex) {
        backgroundIndex = _backgroundIndex;
        // This writes into the icon child, which createIconElement makes sure exists.
        XmlUtils.setInt(XmlUtils.getFirstChild(element, ICON_TAG), "backgroundIndex", backgroundIndex);
    }

    public StoryDate getDobDate() { return dobDate; }

    public void setDobDate(StoryDate newDate) {
        dobDate = newDate;
        // ElementTypes writes the date into the "dobDate" part of the element as well as the
        // field.
        ElementTypes.setDate(element, dobDate, "dobDate");
    }

    public StoryDate getDodDate() { return dodDate; }

    public void setDodDate(StoryDate newDate) {

        dodDate = newDate;
        ElementTypes.setDate(element, dodDate, "dodDate");
    }

    public int getSource() { return source; }

    public void setSource(int iInt) {
        source = iInt;
        // Stored in the icon child beside fileName.
        XmlUtils.setInt(XmlUtils.getFirstChild(element, ICON_TAG), "source", source);
    }

    @Override
    public String getDisplayName() { return XmlNodeType.character.getNodeName(); }

    @Override
    public String getShortName() { return XmlNodeType.character.getNodeName(); }

    @Override
    public String getDescriptionText() { return ""; }

    /**
     * True when any name field, the title or the description is non-blank, when either date has a
     * non-blank format, or when the gender is not Unknown.
     */
    @Override
    public boolean isSelectable() {

        boolean result = false;

        if (getTitle().trim().length() > 0) { result = true; }
        else if (getDescription().trim().length() > 0) { result = true; }
        else if (getFirstName().trim().length() > 0) { result = true; }
        else if (getMiddleName().trim().length() > 0) { result = true; }
        else if (getLastName().trim().length() > 0) { result = true; }
        else if (getUsualName().trim().length() > 0) { result = true; }
        else if (getDobDate().getFormat().trim().length() > 0) { result = true; }
        else if (getDodDate().getFormat().trim().length() > 0) { result = true; }
        else if (!getGender().equals(Gender.Unknown)) { result = true; }

        return result;
    }

    /**
     * Sums the entry counts of the three containers.
     */
    public int getRelationshipCount() {
        int total = 0;

        total += getFamilyCount();
        total += getPersonalCount();
        total += getOtherCount();

        return total;
    }

    /**
     * Sums the containers' active relationship counts rather than their total counts.
     */
    public int getRelationshipDepth() {
        int total = 0;
        total += getFamilyDepth();
        total += getPersonalDepth();
        total += getOtherDepth();

        return total;
    }

    private int getOtherCount() { return getOtherRelationships().getCount(); }

    private int getOtherDepth() { return getOtherRelationships().countActiveRelationships(); }

    private int getPersonalCount() { return getPersonalRelationships().getCount(); }

    private int getPersonalDepth() { return getPersonalRelationships().countActiveRelationships(); }

    private int getFamilyCount() { return getFamilyRelationships().getCount(); }

    private int getFamilyDepth() { return getFamilyRelationships().countActiveRelationships(); }

    /**
     * Builds a new untyped list in the order family, personal, other.
     */
    public List getAllRelationships() {

        List output = new ArrayList();
        output.addAll(familyRelationships.getRelationships());
        output.addAll(personalRelationships.getRelationships());
        output.addAll(otherRelationships.getRelationships());
        return output;
    }

    /**
     * Holds only active entries, in the same family, personal, other order.
     */
    public List getAllRelationshipElements() {

        List output = new ArrayList();
        output.addAll(familyRelationships.getActiveRelationships());
        output.addAll(personalRelationships.getActiveRelationships());
        output.addAll(otherRelationships.getActiveRelationships());
        return output;
    }

    /**
     * Dispatches on the runtime type, checking PersonalRelationship first. Any other type shows an
     * error and is not stored.
     */
    public void addRelationship(StoryItem relationship)  {
        if (relationship instanceof PersonalRelationship) {
            personalRelationships.addRelationship(relationship);
        } else if (relationship instanceof FamilyRelationship) {
            familyRelationships.addRelationship((FamilyRelationship) relationship);
        } else if (relationship instanceof OtherRelationship) {
            otherRelationships.addRelationship(relationship);
        } else {
            Messages.showError("Unknown type of relationship.");
        }
    }

    /**
     * Starts personal relationships with a "value" of 50, on top of the shared empty fields.
     */
    public Element createPersonalRelationshipElement() {
        Element relationship = XmlUtils.createElement(personalRelationships.getElement(),
                "personalRelationship");
        initRelationshipElement(relationship);
        XmlUtils.setInt(relationship, "value", 50);
        return relationship;
    }

    public Element createFamilyRelationshipElement() {
        Element element = XmlUtils.createElement(familyRelationships.getElement(),
                "familyRelationship");
        initRelationshipElement(element);
        return element;
    }

    public Element createOtherRelationshipElement() {
        Element element = XmlUtils.createElement(otherRelationships.getElement(),
                "otherRelationship");
        initRelationshipElement(element);
        return element;
    }

    /**
     * Only adds the node to the container's DOM element.
     */
    public void appendPersonalRelationship(Element element) {
        personalRelationships.getElement().appendChild(element);
    }

    public void appendFamilyRelationship(Element element) {

        // A null element is rejected with IllegalArgumentException before any DOM change.
        if(element == null) {
            throw new IllegalArgumentException("Relationship Element is null");
        }

        familyRelationships.getElement().appendChild(element);
    }

    /**
     * Registers the wrapper with the container and then appends its element under
     * familyRelationships, so both the list and the DOM receive it.
     */
    public void addFamilyRelationshipItem(FamilyRelationship relationship)  {

        if(relationship == null) {
            throw new IllegalArgumentException("FamilyRelationship is null");
        }

        familyRelationships.addRelationship(relationship);
        familyRelationships.getElement().appendChild(relationship.getElement());
    }

    public void appendOtherRelationship(Element element) {
        otherRelationships.getElement().appendChild(element);
    }

    /**
     * Gives every new relationship an empty description and name plus empty startDate and endDate
     * children.
     */
    private void initRelationshipElement(Element relationship) {
        XmlUtils.setText(relationship, "description", "");
        XmlUtils.setText(relationship, "name", "");
        relationship.appendChild(
                XmlUtils.getDateElement(relationship, "startDate", ""));
        relationship.appendChild(
                XmlUtils.getDateElement(relationship, "endDate", ""));
    }

    /**
     * Replaces the field only; the element's personality child is left as it is.
     */
    public void setPersonality(Personality _personality) { personality = _personality; }

    /**
     * Joins title, first, middle and last names, adding usualName in quotes and brackets unless it
     * equals the rest. For example "Dr", "John", "Smith" with usualName "Jack" gives "Dr John
     * Smith ('Jack')".
     */
    public String getFullName() {

        String output = "";

        if (TextUtils.valid(title)) {
            output += title.trim() + " ";
        }

        if (TextUtils.valid(firstName)) {
            output += firstName.trim() + " ";
        }

        if (TextUtils.valid(middleName)) {
            output += middleName.trim() + " ";
        }

        if (TextUtils.valid(lastName)) {
            output += lastName.trim() + " ";
        }

        if (TextUtils.valid(usualName)) {
            if (!output.trim().equals(usualName)) {
                output += "('" + usualName.trim() + "') ";
            }
        }

        return output.trim();
    }

    public String getPronoun() { return getGender().getPronoun(); }

    /**
     * Counts only the title, description and name fields; unlike isSelectable it ignores dates and
     * gender, so a character with only a gender set is selectable but not valid.
     */
    public boolean isValid() {
        boolean output = false;

        {
            if (getTitle().trim().length() > 0) { output = true; }
            else if (getDescription().trim().length() > 0) { output = true; }
            else if (getFirstName().trim().length() > 0) { output = true; }
            else if (getMiddleName().trim().length() > 0) { output = true; }
            else if (getLastName().trim().length() > 0) { output = true; }
            else if (getUsualName().trim().length() > 0) { output = true; }
        }

        return output;
    }

    public String getPossessive() { return getGender().getPossessive(); }

    /**
     * Returns "?" when the character has no usable name.
     */
    public String toString() {
        return getNameOrUnknown();
    }

}
