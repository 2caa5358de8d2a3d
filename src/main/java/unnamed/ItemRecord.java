package unnamed;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * A wrapper around an item element in an XML document.
 */
public class ItemRecord implements Describable, ElementDisplayable {
    private Element element = null;
    private String title = null;
    private String description = null;
    private long id = 0;

    /**
     * Creates a new ItemRecord object.
     *
     * @param e XML document item element
     */
    public ItemRecord(Element e) {
        setElement(e);
    }

    /**
     * returns the underlying XML document element.
     */
    public Element getElement() {
        return element;
    }

    /**
     * returns true if the title or description is not blank.
     */
    public boolean isValid() {
        boolean valid = false;

        // A title or description that is whitespace only counts as blank. The title is checked
        // first, and either field being non-blank is enough.
        if (getTitle().trim().length() > 0) {
            valid = true;
        } else if (getDescription().trim().length() > 0) {
            valid = true;
        }

        return valid;
    }

    /**
     * sets wrapped XML element and updates class fields.
     */
    public void setElement(Element element) {
        // Title, description and id are read once into fields. Getters return these copies, so
        // later direct edits to the element show only after this is called again.
        this.element = element;
        title = XmlUtils.getSingleLineText(this.element, "title");
        description = XmlUtils.getChildText(this.element, "description");
        id = XmlUtils.getLong(this.element, "id");
        // The id read from the element must pass the non-negative check.
        ElementTypes.requireNonNegative(id);
    }

    public String getTitle() {
        return title;
    }

    /**
     * sets document location title.
     *
     * @param title new title
     */
    public void setTitle(String title) {
        this.title = title;
        // Setters update both the field and the element's child text.
        XmlUtils.setText(this.element, "title", this.title);
    }

    public String getDescription() {
        return description;
    }

    /**
     * sets document location description.
     */
    public void setDescription(String description) {
        this.description = description;
        XmlUtils.setText(this.element, "description", this.description);
    }

    /**
     * returns the item id.
     */
    public long getId() {
        return id;
    }

    /**
     * sets the item id.
     */
    public void setId(long id) {
        this.id = id;
        XmlUtils.setLong(this.element, "id", this.id);
    }

    public String getDisplayName() {
        // The display name and short name are both the location node name.
        return XmlNodeType.location.getNodeName();
    }

    /**
     * returns object name.
     */
    public String getShortName() {
        return XmlNodeType.location.getNodeName();
    }


    /**
     * returns an empty description text.
     */
    public String getDescriptionText() {
        return "";
    }

    /**
     * returns true if the title or description is not blank.
     */
    public boolean isSelectable() {
        boolean selectable = false;

        if (getTitle().trim().length() > 0) {
            selectable = true;
        } else if (getDescription().trim().length() > 0) {
            selectable = true;
        }

        return selectable;
    }

    public String getSummary2() {
        return TextMarkup.expandedText(getDescription());
    }
    @Override
    public String toString(){
        // Title, a blank line, then description.
        return getTitle() + TextUtils.NEW_LINE +
            TextUtils.NEW_LINE + getDescription();
    }
}
