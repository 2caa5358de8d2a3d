/*
 * Builds a small clickable icon label that stands for one XML story element, such as a chapter,
 * scene or character. The constructor reads the element's "id" value and picks an icon from the
 * element's type name. It sets a tooltip from the title or name that a wrapper matching the
 * element's tag supplies, then attaches a mouse adapter to handle clicks. The document, element,
 * id and stamp it keeps are exposed through package-level getters.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.text.DefaultStyledDocument;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class ElementLink extends JLabel
{
    DefaultStyledDocument document = null;
    Element element = null;
    /**
     * Set from RandomSource.nextId() for each link, while id comes from the element, so two links
     * to the same element can still differ by stamp.
     */
    private long stamp   = -1;
    private long id      = -1;
    private String linkText  = "";

    long getStamp()
    {
        return stamp;
    }

    long getId()
    {
        return id;
    }

    Element getElement()
    {
        return element;
    }

    private String getTagName()
    {
        // The English locale keeps the upper-casing independent of the default locale, for example
        // of Turkish dotless-i rules.
        return element.getNodeName().toUpperCase(Locale.ENGLISH);
    }

    public String getLinkText()
    {
        return linkText;
    }

    public ElementLink(Element element, 
                       DefaultStyledDocument document)
    {
        assert document != null;

        this.document = document;

        String roleDescription = "Link To '";

        stamp        = RandomSource.nextId();
        this.element = element;
        id           = XmlUtils.getLong(this.element, "id");
        // For example, an element named chapter with id 42 gives "<CHAPTER>42</CHAPTER>".
        linkText     = "<" + getTagName() + ">" + id + "</" + getTagName() + ">";

        // Lower-cased to compare with the section types' tag names. The first matching branch
        // picks the wrapper that supplies the tooltip title, and an unmatched tag gets "Link To
        // '?".
        String type = element.getNodeName().toLowerCase(Locale.ENGLISH);
        // The icon resource name is the element's type name with "16" appended.
        setIcon(IconUtils.getResourceIcon(TreeLabels.getElementTypeName(element) + "16"));

        if (type.equals(SectionType.chapter.getTagName()))
        {
            setToolTipText(roleDescription + new Chapter2(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.scene.getTagName()))
        {
            setToolTipText(roleDescription + new Scene2(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.character.getTagName()))
        {
            // Characters show their name, or an empty string when there is none, instead of a
            // title.
            setToolTipText(roleDescription + new StoryCharacter(element).getNameOr("") + "'");
        }
        else if (type.equals(SectionType.event.getTagName()))
        {
            setToolTipText(roleDescription + new Event(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.location.getTagName()))
        {
            setToolTipText(roleDescription + new ItemRecord(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.idea.getTagName()))
        {
            setToolTipText(roleDescription + new Idea(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.note.getTagName()))
        {
            setToolTipText(roleDescription + new NoteItem(element).getTitle() + "'");
        }
        else if (type.equals(SectionType.reference.getTagName()))
        {
            setToolTipText(roleDescription + new ContributorRecord(element).getTitle() + "'");
        }
        else
        {
            setToolTipText(roleDescription + "?");
        }

        // A single space as text, with the preferred size equal to the icon's size, keeps the
        // label icon-sized. getIcon() must not be null here, or the next line throws.
        setText(" ");
        setPreferredSize(new Dimension(getIcon().getIconWidth(), getIcon().getIconHeight()));

        
        setHorizontalAlignment(SwingConstants.CENTER);
        setVerticalAlignment(SwingConstants.CENTER);

        setAlignmentY(3.0F);
        setCursor(new Cursor(Cursor.HAND_CURSOR));
        // Clicks are handled by a PromptPopupMouseAdapter that is given this link.
        addMouseListener(new PromptPopupMouseAdapter(this));
    }

}
