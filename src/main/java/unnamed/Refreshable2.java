package unnamed;

/**
 * Something that can be told to refresh itself.
 */
public interface Refreshable2
{
    /**
     * Takes no arguments; the implementer decides what to reload.
     */
    void refresh();
}
