/*
 * Callback interface with one method, refresh, which takes and returns nothing.
 */
package unnamed;

public interface Refreshable4 {
     void refresh();
}
