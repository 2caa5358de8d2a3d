/*
 * Review outcomes, each with a display name and a numeric code from 0 to 4; None has an empty
 * name. fromValue maps a code back to its constant, so codes round-trip through getValue. Any code
 * outside 1 to 4, including 0 and negatives, yields None.
 */
package unnamed;

public enum ReviewStatus {
    None("", 0), Accepted("Accepted", 1), Rejected("Rejected", 2), RewriteRequested("Rewrite Requested",
                                                                                     3),
    Ignored("Ignored", 4);

    /**
     * Both fields are set once, from the constructor, through private setters.
     */
    private String _name = null;
    private int _value = 0;

    ReviewStatus(String name, int value) {
        setName(name);
        setValue(value);
    }

    public static ReviewStatus fromValue(final int value) {
        ReviewStatus status;
        switch (value) {
        case 1:
            status = Accepted;
            break;
        case 2:
            status = Rejected;
            break;
        case 3:
            status = RewriteRequested;
            break;
        case 4:
            status = Ignored;
            break;
        default:
            status = None;
            break;
        }
        return status;
    }

    public String getName() {
        return _name;
    }

    private void setName(String name) {
        this._name = name;
    }

    public int getValue() {
        return _value;
    }

    private void setValue(int value) {
        this._value = value;
    }
}
