package unnamed;

/**
 * A titled value object that can carry an integer ID
 */
public class IdentifiedValue extends TitledItem {
    /**
     * Constructor
     */
    public IdentifiedValue(Integer id) {
        // All constructors pass their arguments to TitledItem unchanged.
        super(id);
    }

    /**
     * Constructor
     */
    public IdentifiedValue(String title, String description) {
        super(title, description);
    }

    /**
     * Constructor
     */
    public IdentifiedValue(Integer id, String title, String description) {
        super(id, title, description);
    }
}
