package unnamed;

/**
 * Enables clients to refresh data.
 */
public interface Refreshable3 {

    /**
     * Reloads the implementer's data. What that involves is left to each implementer.
     */
    void refresh();
}
