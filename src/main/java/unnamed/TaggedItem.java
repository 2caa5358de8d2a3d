package unnamed;

/**
 * Marks a story item that wraps a tagged XML element of the story (e.g. Chapter2).
 */
public interface TaggedItem {
}
