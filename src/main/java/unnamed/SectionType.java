package unnamed;

import java.util.Locale;

import text.TextUtils;

/**
 * Display names are looked up by tag name, with the built-in name as fallback.
 */
public enum SectionType {

    /**
     * Each constant pairs a built-in display name with its XmlNodeType tag. overviews and overview
     * both show "Overview", and charts show as "Graphs".
     */
    story("Story", XmlNodeType.story.getNodeName()),
    overviews("Overview", XmlNodeType.overviews.getNodeName()),
    overview("Overview", XmlNodeType.overview.getNodeName()),
    chapters("Chapters", XmlNodeType.chapters.getNodeName()),
    chapter("Chapter", XmlNodeType.chapter.getNodeName()),
    scenes("Scenes", XmlNodeType.scenes.getNodeName()),
    scene("Scene", XmlNodeType.scene.getNodeName()),
    characters("Characters", XmlNodeType.characters.getNodeName()),
    character("Character", XmlNodeType.character.getNodeName()),
    events("Events", XmlNodeType.events.getNodeName()),
    event("Event", XmlNodeType.event.getNodeName()),
    locations("Locations", XmlNodeType.locations.getNodeName()),
    location("Location", XmlNodeType.location.getNodeName()),
    notes("Notes", XmlNodeType.notes.getNodeName()),
    note("Note", XmlNodeType.note.getNodeName()),
    ideas("Ideas", XmlNodeType.ideas.getNodeName()),
    idea("Idea", XmlNodeType.idea.getNodeName()),
    charts("Graphs", XmlNodeType.charts.getNodeName()),
    chart("Graph", XmlNodeType.chart.getNodeName()),
    references("References", XmlNodeType.references.getNodeName()),
    reference("Reference", XmlNodeType.reference.getNodeName()),
    submissions("Submissions", XmlNodeType.submissions.getNodeName()),
    submission("Submission", XmlNodeType.submission.getNodeName()),
    /**
     * unknown uses "unknown" as both its name and its tag, so the tag "unknown" resolves.
     */
    unknown("unknown", "unknown"),;

    private String displayName = null;

    private String tagName = null;


    /**
     * A null tag gives "". Otherwise the tag is lowercased with the English locale and trimmed, so
     * " Scene " matches "scene". When several constants share a tag, the last one wins.
     */
    public static String getDisplayNameForTag(String tagName) {
        if (tagName == null) {
            return "";
        }
        String result = null;
        SectionType[] values = SectionType.values();
        String normalizedTagName = tagName.toLowerCase(Locale.ENGLISH).trim();

        for (SectionType sectionType : values) {
            if (normalizedTagName.equals(sectionType.tagName)) {
                result = sectionType.getDisplayName();
            }
        }

        if (result == null) {
            // An unmatched tag is an error, not an empty result.
            throw new IllegalArgumentException("Unknown tagName " + tagName);
        }

        return result;
    }


    public static String getCapitalizedDisplayNameForTag(String tagName) {
        return TextUtils.upperCaseStart(getDisplayNameForTag(tagName));
    }


    private SectionType(String displayName, String tagName) {
        this.tagName = tagName;
        this.displayName = displayName;
    }


    /**
     * Gets the display name stored under "TEXT_" plus the tag name, falling back to the built-in name.
     *
     * @return The display name.
     */
    public String getDisplayName() {
        // The lookup key is "TEXT_" plus the tag, so tag "x" reads "TEXT_x". The field is the
        // fallback.
        return UiTerms.get("TEXT_" + tagName, displayName);
    }

    public String getCapitalizedDisplayName(){
        return TextUtils.upperCaseStart(UiTerms.get("TEXT_" + tagName, displayName));
    }


    /**
     * Gets the XML tag name.
     *
     * @return The tag name.
     */
    public String getTagName() {
        return tagName;
    }


    /**
     * Sets the display name and stores it under "TEXT_" plus the tag name.
     */
    public void setDisplayName(String displayName) {
        // The name is stored under "TEXT_" plus the tag name, the key getDisplayName reads. The
        // field is shared by every user of this constant.
        this.displayName = displayName;
        UiTerms.put("TEXT_" + tagName, this.displayName);
    }
}
