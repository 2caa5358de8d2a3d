/*
 * A TitledItem with no behaviour of its own. Each constructor passes an id, a default title and
 * description, or all three straight to the superclass.
 */
package unnamed;

public class ValueEntry extends TitledItem {

    public ValueEntry(Integer identification) {
        super(identification);
    }

    public ValueEntry(String defaultTitle, String defaultDescription) {
        super(defaultTitle, defaultDescription);
    }

    public ValueEntry(Integer identification, String defaultTitle, String defaultDescription) {
        super(identification, defaultTitle, defaultDescription);
    }
}
