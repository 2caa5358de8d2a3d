/*
 * Callback that handles a single string.
 */
package unnamed;

public interface StringHandler {
    void handle(String s);
}
