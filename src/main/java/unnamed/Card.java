package unnamed;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * Card data with its widget, summary and detail rows.
 * @see unnamed.CardWidget
 */
public class Card implements Comparable, ElementItem3 {
    private long id;
    private List details = new ArrayList<>();
    private String typeName = null;
    private String summary = "";
    private Widget widget = null;
    private boolean sortByY = true;
    private Element element = null;
    private List children = new ArrayList<>();

    /**
     * Get current number of characters per line, which depends on the card size.
     */
    public int getCharsPerLine() {
        // Width is divided by 5.9 when details are shown and by 6.5 when they are not, and the
        // result is truncated. For example, 210 / 5.9 gives 35, and 180 / 6.5 gives 27.
        return isCardDetailsShown() ? (int)(getSizeWidth().doubleValue() / 5.9) :
               (int)(getSizeWidth().doubleValue() / 6.5);
    }

    public void setSortByY(boolean sortByY) {
        this.sortByY = sortByY;
    }

    /**
     * Needs the widget to be set first. Before setWidget, this and getX throw
     * NullPointerException.
     */
    public int getY() {
        return widget.getLocation().y;
    }

    public int getX() {
        return widget.getLocation().x;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Gets the detail rows.
     * @return detail list
     */
    public List getSubItems() {
        return details;
    }

    public long getId() {
        return id;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    public List getCharacters() {
        return children;
    }

    public Widget getWidget() {
        return widget;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    /**
     * Compares cards by their widget position along the current axis.
     * @param other card with which to compare
     * @return zero for equality, -1 if this position is less than the other's, 1 if greater
     */
    public int compareTo(Object other) {
        // Other must be a Card, and both cards need widgets. The axis depends only on this card's
        // sortByY. Cards at the same position compare as 0 even when they differ.
        Card card = (Card) other;
        int ownPos;
        int otherPos;
        if (sortByY) {
            ownPos = widget.getLocation().y;
            otherPos = card.getWidget().getLocation().y;
        } else {
            ownPos = widget.getLocation().x;
            otherPos = card.getWidget().getLocation().x;
        }
        if (ownPos < otherPos) {
            return -1;
        } else if (ownPos > otherPos) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * This replaces the list that getCharacters returns, not the detail rows that getSubItems
     * returns.
     */
    public void setSubItems(List charList) {
        this.children = charList;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setDetails(List details) {
        this.details = details;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setElement(Element element) {
        this.element = element;
    }

    public Element getElement() {
        return element;
    }

    /**
     * Each call returns a new Dimension chosen by the details setting and the platform. Mac
     * heights are a few pixels shorter.
     */
    protected static Dimension getSize() {
        Dimension dimension;
        if (isCardDetailsShown()) {
            if (CommonUtils.isMac()) {
                dimension = new Dimension(210, 117);
            } else {
                dimension = new Dimension(210, 125);
            }
        } else {
            if (CommonUtils.isMac()) {
                dimension = new Dimension(180, 57);
            } else {
                dimension = new Dimension(180, 61);
            }
        }
        return dimension;
    }

    protected static Double getSizeWidth() {
        return getSize().getWidth();
    }

    protected static Double getSizeHeight() {
        return getSize().getHeight();
    }

    public static boolean isCardDetailsShown() {
        // When the setting has never been stored, details count as shown.
        return PersistentSettings.getBoolean("SHOW_CARD_DETAILS", true);
    }

    /**
     * Sets one row of the details.
     * @param index of detail row
     * @param details text of the row
     */
    public void setDetail(int index, String details) {
        // Only existing rows can be replaced, and the list never grows here. An empty list rejects
        // every index.
        if (index < 0 || this.details.size() <= index) {
            throw new IllegalArgumentException("Invalid index when setting details. Value=" +
                                               index + " Allowed range = 0-" +
                                               (this.details.size() - 1));
        }
        this.details.set(index, details);
    }

}
