package unnamed;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.netbeans.api.visual.widget.LabelWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;
import org.netbeans.modules.visual.experimental.widget.general.ListWidget;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * A list widget showing the detail lines of a card as labels.
 */
@SuppressWarnings("unchecked")
public class ItemWidget extends ListWidget implements ElementItem3
{
    /** The characters associated to this widget */
    private List entries = null;
    /** The detail lines for the card */
    private List lines = null;
    /** The long id of the widget */
    private long id = -1;
    /** The summary for this card */
    private String summary = null;
    /**
     * The filename of the image to be associated with this card
     * type
     */
    private String imageName = null;
    /** Whether the card is highlighted */
    private boolean highlighted = false;
    /** Whether the card is for a chapter */
    private boolean chapter = false;
    private Element element = null;

    /**
     * Constructs a new instance for the given scene.
     */
    public ItemWidget(Scene scene)
    {
        // Lists start empty rather than null, so getters are usable before any setter runs.
        super(scene);
        setSummary("");
        setLines(new ArrayList());
        setImageName("");
        entries = new ArrayList();
    }

    public String getSummary()
    {
        return summary;
    }

    public List getSubItems()
    {
        return lines;
    }

    public long getId()
    {
        return id;
    }

    public String getTypeName()
    {
        return imageName;
    }

    /**
     * Returns the characters associated with this entry.
     * 
     * @return list of characters associated with this entry.
     */
    public List getCharacters()
    {
        return entries;
    }

    /**
     * Sets the list of characters relevant to this linked entry.
     * The previous list is cleared.
     * 
     * @param entries the list of characters to set
     */
    public void setSubItems(List entries)
    {
        // The old list is cleared before replacement, so passing the list already held empties it,
        // and anyone keeping the old list sees it emptied.
        if(this.entries != null)
            this.entries.clear();
        this.entries = entries;
    }

    /**
     * Sets the summary for this card
     * 
     * @param summary the summary for the card
     */
    public void setSummary(String summary)
    {
        this.summary = summary;
    }

    /**
     * Sets the additional lines for this card
     * 
     * @param lines the collection of lines relevant to the card
     */
    public void setLines(List lines)
    {
        this.lines = lines;
    }

    public void setItemId(long id)
    {
        this.id = id;
    }

    /**
     * Sets the file name for the image to be associated with this card type.
     * As a side effect the image is also updated.
     * 
     * @param name the file name for the image to be associated with this
     *            card type
     */
    public void setImageName(String name)
    {
        // Setting the name also loads and applies the image.
        imageName = name;
        // Apply the new image also
        setImage(IconUtils.getResourceImage(imageName));
    }

    /**
     * Indicates whether or not the card is highlighted.
     * 
     * @return true if this card is highlighted, false otherwise.
     */
    public boolean isHighlighted()
    {
        return highlighted;
    }

    /**
     * Sets whether the card is highlighted.
     * 
     * @param priority true to indicate the card is highlighted
     */
    public void setHighlighted(boolean priority)
    {
        this.highlighted = priority;
    }

    /**
     * Indicates whether or not the card is for a chapter or not.
     * 
     * @return true if this card is for a chapter, false otherwise
     */
    boolean isChapter()
    {
        return chapter;
    }

    /**
     * Sets whether or not the card is for a chapter.
     * 
     * @param condition true if this card is for a chapter, false otherwise
     */
    public void setChapter(boolean condition)
    {
        this.chapter = condition;
    }

    /**
     * Sets the model to be associated with this view.
     * 
     * @param element the model to be associated with this view.
     */
    public void setElement(Element element)
    {
        this.element = element;
    }

    /**
     * Returns the model to be associated with this view.
     * 
     * @return element
     */
    public Element getElement()
    {
        return element;
    }

    /**
     * Fills in the detail lines of the card and adds a label for each
     * of its sub items.
     */
    void render(StoryBoardEditor editor, Card parent, Font f, Color bc)
    {
        // Old labels go first so repeated renders do not stack them; other children stay.
        removeLabels();

        if(parent.getElement() != null)
        {
            // Split the title over two lines
            List list = TextUtils.getFormattedText(XmlUtils.getText(parent.getElement(), "title"), 2,
                    Card.getSizeWidth().doubleValue() - 10,
                    f);
            // Rows 0 and 1 take the two title lines, wrapped to the card width minus 10 (190 for a
            // width of 200); the formatter must return at least two entries.
            parent.setDetail(0, " " + list.get(0));
            parent.setDetail(1, " " + list.get(1));

            Element element = parent.getElement();
            if(ElementTypes.isScene(element))
            {
                if(Card.isCardDetailsShown())
                {
                    // Scene cards show either three summary lines in rows 2 to 5, or reading age
                    // and word count in rows 3 and 4, leaving rows 2 and 5 as they were.
                    if(PersistentSettings.getBoolean("STORYBOARD_SHOW_SCENE_PREVIEW",
                            Defaults.DEFAULT_SHOW_SCENE_PREVIEW))
                    {
                        List lines = TextUtils.getFormattedText(new Scene2(parent.getElement()).getSummary2(),
                                3,
                                Card.getSizeWidth().doubleValue() - 10,
                                f);

                        setPreviewLines(parent, lines);
                    }
                    else
                    {
                        Scene2 scene = new Scene2(element);
                        parent.setDetail(3, " Reading Age " +
                                new FleschKincaidCalculator().calculateEnglishScore(scene.getDescription())
                                + " years");
                        parent.setDetail(4, " " + TextUtils.formatNumberString(scene.getWordCount()) + " words");
                    }
                }
            }
            else if(ElementTypes.isChapter(element))
                if(Card.isCardDetailsShown())
                {
                    // Chapters only have the preview form, shown when card details are on.
                    List lines3 = TextUtils.getFormattedText(new Chapter2(element).getSummary2(),
                            3,
                            Card.getSizeWidth().doubleValue() - 10,
                            f);
                    setPreviewLines(parent, lines3);
                }
        }

        // Each sub item must be a String; it becomes an opaque label in the given font and
        // background.
        for(Iterator i = parent.getSubItems().iterator(); i.hasNext();)
        {
            String c = (String) i.next();
            LabelWidget widget = new LabelWidget(editor, c);
            widget.setFont(f);
            widget.setOpaque(true);
            widget.setBackground(bc);
            addChild(widget);
        }
    }

    /**
     * Shows three preview lines on the card and blanks the line after them.
     * 
     * @param card
     * @param lines
     */
    private void setPreviewLines(Card card, List lines)
    {
        // lines must hold at least three entries.
        card.setDetail(2, " " + lines.get(0));
        card.setDetail(3, " " + lines.get(1));
        card.setDetail(4, " " + lines.get(2));
        card.setDetail(5, " ");
    }

    private void removeLabels()
    {
        List children = getChildren();
        // Walks backward so removing a child does not shift the ones not yet visited.
        for(int i = children.size() - 1; i >= 0; i--)
        {
            Widget widget = (Widget) children.get(i);
            if(widget instanceof LabelWidget)
                removeChild(widget);
        }
    }
}
