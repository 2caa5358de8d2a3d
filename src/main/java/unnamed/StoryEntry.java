package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Story entry
 */
public class StoryEntry {

    private Element element = null;
    private String title = null;
    private String author = null;
    private String description = null;
    private final String dateFormat = "E dd MMM yyyy";
    private StoryDate storyDate = null;

    /**
     * Construct entry
     *
     * @param element story element
     */
    public StoryEntry(Element element) {
        setElement(element);
    }

    /**
     * @return the element
     */
    public Element getElement() {
        return element;
    }

    /**
     * @param element the element to set
     */
    public void setElement(Element element) {
        // Title, description and author are cached from the element; the setters below update both
        // the cache and the element.
        this.element = element;
        title = XmlUtils.getSingleLineText(this.element, "title");
        description = XmlUtils.getChildText(this.element, "description");
        author = XmlUtils.getChildText(this.element, "author");

        // storyDate always holds an object after this, so setDate can use it without a null check.
        storyDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, "storyDate"));
        // Era 0 is shown with a BC suffix
        if (storyDate.getEra() == 0) {
            storyDate.setFormat(dateFormat + " BC");
        } else {
            storyDate.setFormat(dateFormat);
        }
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title Story title
     */
    public void setTitle(String title) {
        this.title = title;
        XmlUtils.setText(element, "title", this.title);
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
        XmlUtils.setText(element, "description", this.description);
    }

    /**
     * @return author
     */
    public String getAuthor() {
        return author;
    }

    /**
     * @param author Author
     */
    public void setAuthor(String author) {
        this.author = author;
        XmlUtils.setText(element, "author", this.author);
    }

    /**
     * Sets story date
     *
     * @param today new story date
     */
    public void setStoryDate(StoryDate today) {
        // Replaces the cached object and writes it into the storyDate child.
        storyDate = today;
        ElementTypes.setDate(element, storyDate, "storyDate");
    }

    /**
     * Update date only
     *
     * @param date new date
     */
    public void setDate(Date date) {
        // Changes only the date on the existing object, keeping its era and format, then writes it
        // back to the storyDate child.
        storyDate.setDate(date);
        ElementTypes.setDate(element, storyDate, "storyDate");
    }

    /**
     * @return the storyDate
     */
    public StoryDate getStoryDate() {
        return storyDate;
    }
}
