/*
 * Declares the contract for an editor that holds a story date, a calendar date, description text
 * and a format, can be made read-only, and converts to and from a DOM Element.
 */
package unnamed;

import java.util.Date;

import org.w3c.dom.Element;

public interface DocumentEditor {
    void setStoryDate(final StoryDate date);

    StoryDate getStoryDate();

    void setDate(final Date date);

    Date getDate();

    void setDescription(String text);

    String getDescription();

    void loadFromElement(Element e);

    Element toElement();

    String getFormat();

    void setFormat(final String format);

    void setEditable(boolean setting);
}
