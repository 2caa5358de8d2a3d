package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import utils.Args;

import xmlutils.XmlUtils;

/** Scene wraps a scene XML element with an id, a title and a description.
 */
public class Scene2 implements ElementItem3, Describable
{
    private Element element;
    /**
     * Stays -1 until an element is loaded, which then replaces it with the stored id.
     */
    private long id = -1L;
    private final int defaultStart = -1;
    private final int defaultEnd = -1;
    private String title = null;
    private String description = null;
    private java.awt.Color color = java.awt.Color.WHITE;
    /**
     * Strings naming the characters used in this scene.
     */
    private List tags = new ArrayList();

    public Scene2(long id)
    {
        setElement(SceneTitles.findSceneById(id));
    }

    public int getApproxWordCount()
    {
        // Estimate assuming average word length of six characters.
        // Skip the overhead of counting up words exactly
        return description.length() / 6;
    }

    public int getWordCount()
    {
        String wordCountTitles = "";
        // Titles count toward the word total only when this setting is on.
        if (PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_TITLES", false)) {
            wordCountTitles = getTitle();
        }

        return TextUtils.getWordCount(TextMarkup.plainText(this.getDescription())
                + " " + wordCountTitles);
    }

    /** Create a scene from the given scene element.
     */
    public Scene2(Element xmlScene)
    {
        setElement(xmlScene);
    }

    public Element getElement()
    {
        return element;
    }

    /*
     * Is this an empty shell? Or is there real data associated with the scene
     * that would make getting rid of it a problem?
     */
    public boolean hasContent()
    {
        // A title or description made only of whitespace counts as empty.
        if (this.getTitle().trim().length() > 0) {
            return true;
        }
        if (this.getDescription().trim().length() > 0) {
            return true;
        }
        return false;
    }

    /** Set the XmlElement used by this scene */
    public final void setElement(Element xmlScene)
    {
        this.element = xmlScene;
        // The setters write back to the element, so loading also rewrites the title and
        // description children. The id must be non-negative, and it is checked after reading.
        this.setTitle(XmlUtils.getSingleLineText(this.element, "title"));
        this.setDescription(XmlUtils.getText(this.element, "description"));
        id = XmlUtils.getLong(this.element, "id");
        ElementTypes.requireNonNegative(id);
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String aText)
    {
        title = aText;
        XmlUtils.setText(getElement(), "title", this.title);
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String text)
    {
        description = text;
        XmlUtils.setText(getElement(), "description", this.description);
    }

    public String getSummary2()
    {
        return TextMarkup.expandedText(this.getDescription());
    }

     // Get the unique long id associated with this scene
     
    public long getId()
    {
        return id;
    }

    public void setId(long value)
    {
        // The field and the element are updated together.
        this.id = value;
        XmlUtils.setLong(element, "id", this.id);
    }

    /** Get the start of the book text that the scene corresponds to. 
     Always -1. */
    public int getStartOffset()
    {
        return defaultStart;
    }

    /** Get the end of the book text that corresponds to this scene. 
     Always -1. */
    public int getEndOffset()
    {
        return defaultEnd;
    }

    /** Get the index of this scene in its parent scene folder or -1
     * if not found. */
    public int getIndex()
    {
        int index = -1;
        Chapter2 sequence = this.getParentSequence();
        if (sequence != null) {
            index = sequence.indexOfScene(this);
        }
        return index;
    }

    /* Return the Sequence that this scene is in or null */
    public Chapter2 getParentSequence()
    {
        Chapter2 seq = null;
        // A new Chapter2 wraps the parent on each call.
        Element parent = (Element)this.getElement().getParentNode();
        if (parent != null) {
            seq = new Chapter2(parent);
        }
        return seq;
    }

    
      // Get a String representation of this scene
     
    @Override
    public String toString()
    {
        return getTitle() + TextUtils.NEW_LINE + getDescription();
    }

    public String getShortDescription()
    {
        // Shown 1-based, so index 0 gives "#1". A scene with no parent shows "#0".
        return SectionType.scene.getDisplayName() + " #" +
                (1 + this.getIndex());
    }

    public String getListTitle()
    {
        return this.getTitle();
    }

    public String getEditorText()
    {
        return getTitle() + "\n...@todo add more";
    }

    public javax.swing.Icon getIcon()
    {
        return IconUtils.getResourceIcon("Scenes24");
    }

    public javax.swing.Icon getSmallIcon()
    {
        return IconUtils.getResourceIcon("Scenes16");
    }

    public java.awt.Color getTitleColor()
    {
        return new java.awt.Color(240, 240, 255);
    }

    /**
     * For this item describe the number of words in the description text
     * using label text.
     */
    public String getWordCountLabel()
    {
        return TextUtils.formatNumberString(getWordCount()) + " words";
    }

    public int getChildCount()
    {
        return 0;
    }

    public java.awt.Color getColor()
    {
        return color;
    }

    public void setColor(java.awt.Color color)
    {
        // Don't allow null colors
        Args.checkForNull(color, "Trying to set null Color");
        this.color = color;
    }

    /**
     * A scene summary is its title.
     */
    public String getSummary()
    {
        return getTitle();
    }

    /**
     * Lists the summary, cut to 64 characters.
     */
    public List getSubItems()
    {
        List result = new ArrayList();
        if (this.getSummary().length() > 64) {
            result.add(this.getSummary().substring(0, 64));
        } else {
            result.add(this.getSummary());
        }
        return result;
    }

    public String getTypeName()
    {
        return XmlNodeType.scene.getNodeName();
    }

    /**
     * The list of characters used in this scene.
     */
    public List getCharacters()
    {
        return this.tags;
    }

    /**
     * Sets the list of characters; the list is kept, not copied.
     */
    public void setSubItems(List value)
    {
        this.tags = value;
    }

    /** Get the conflict node in the xml element or create it if missing */
    private Element getConflictElement()
    {
        Element conflict = null;
        // Reading conflict values creates a missing conflict element with start, middle and end
        // all set to 30, which changes the document.
        conflict = XmlUtils.getFirstChild(this.element, "conflict");
        if (conflict == null) {
            conflict = XmlUtils.createElementIfMissing(this.element, "conflict");
            XmlUtils.setInt(conflict, "start", 30);
            XmlUtils.setInt(conflict, "middle", 30);
            XmlUtils.setInt(conflict, "end", 30);
        }
        return conflict;
    }

    public int getConflictStart()
    {
        return getConflictValue("start");
    }

    public int getConflictMiddle()
    {
        return getConflictValue("middle");
    }

    public int getConflictEnd()
    {
        return getConflictValue("end");
    }

    private int getConflictValue(String name)
    {
        int value = 30;
        Element conflict = getConflictElement();
        if (conflict != null) {
            value = XmlUtils.getInt(conflict, name);
        }
        return value;
    }
}
