/*
 * Stores a strength value from 0 to 100 on a story item, keeping an int copy and an XML "value"
 * entry in step through setValue.
 */
package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class StrengthValue extends StoryItem {
    private static final int minValue=0;
    private static final int maxValue=100;
    private static final int midValue=50;

    /**
     * Field initialisers run after the superclass constructor, so this reads the "value" from
     * whatever element the superclass holds at that point.
     */
    private int _value=XmlUtils.getInt(element, "value");

    public  StrengthValue(Element element) {
      super(element);
    }

    /**
     * @return the value
     */
    public int getValue() {
        return _value;
    }

    /**
     * An item is empty only if the superclass reports it empty and the value is still the midpoint
     * of 50. For example, a value of 70 makes the item non-empty.
     */
    @Override
    public boolean isEmpty() {
        boolean empty=super.isEmpty();
        if (empty) {
            empty=this.getValue()==midValue;
        }
        return empty;
    }

    /**
     * @param value the value to set
     */
    public void setValue(int value) {
        // The bounds are inclusive: 0 and 100 are accepted, while 101 throws an exception and
        // leaves both the field and the XML unchanged.
        if (value<minValue || value>maxValue)
            throw new IllegalArgumentException("Value is outside range at '" + value + "'. Should be between " + minValue + " and " + maxValue);
        this._value = value;
        XmlUtils.setInt(element,"value",value);
    }

    @Override
    public String toString() {
        return super.toString() + " Value (0=low " + maxValue + "=high)=" + this.getValue();
    }

}
