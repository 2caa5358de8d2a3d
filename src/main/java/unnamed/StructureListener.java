package unnamed;

/**
 * Contract for objects that take an index, nodes and refreshes.
 */
public interface StructureListener {

  /**
   * Sets the index.
   *
   * @param index the index.
   */
  void setIndex(int index);

  /**
   * Adds a node.
   *
   * @param node the node to add.
   */
  void addNode(Document2 node);

  /**
   * Refreshes the listener.
   */
  void refresh();
}
