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
     * Words in the overview
     */
    public long getOverviewWords();

    /**
     * Words in the chapters
     */
    public long getChapterWords();

    /**
     * Words in the scenes
     */
    public long getSceneWords();

    /**
     * Words in the characters
     */
    public long getCharacterWords();

    /**
     * Words in the events
     */
    public long getEventWords();

    /**
     * Words in the locations
     */
    public long getLocationWords();

    /**
     * Words in the notes
     */
    public long getNoteWords();
    
    /**
     * Words in the ideas
     */
    public long getIdeaWords();
}
