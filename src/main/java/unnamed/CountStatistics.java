package unnamed;

/**
 * Basic counts of the contents of a story.
 */
public interface CountStatistics {
    /**
     * Total number of words
     */
    public long getTotalWords();

    /**
     * Total number of text characters
     */
    public long getTotalCharacters();

    /**
     * Total number of Pages
     */
    public long getTotalPages();

    /**
     * Total number of Scenes
     */
    public long getTotalScenes();

    /**
     * Total number of locations
     */
    public long getTotalLocations();

    /**
     * Total number of items
     */
    public long getTotalItems();

    /**
     * Total number of notes
     */
    public long getTotalNotes();

    /**
     * Total number of events
     */
    public long getTotalEvents();
    
    /**
     * Total number of characters
     */
    public long getTotalCharacterCount();
}
