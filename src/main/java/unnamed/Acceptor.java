package unnamed;

/**
 * Accepts an object handed to it.
 */
public interface Acceptor {
    /**
     * Implementers decide how to handle the given object
     */
    void accept(Object child_Or_Parent);
}
