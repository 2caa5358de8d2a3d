package unnamed;

import org.w3c.dom.Element;

/** Singleton that holds current story.
 * 
 *
 */

public class StoryHolder
{
    /** Current story.
     * 
     */
    private static Story story = null;
    
    /** Private constructor prevents instantiation from other classes
     * 
     */
    private StoryHolder(){}

    /**
     * Replaces any current story. A null element is rejected before the old story is dropped.
     */
    public static void createStory(Element node)
    {
        if (node == null)
            throw new IllegalArgumentException("Element is null!");
        story = new Story(node);
    }

    /** Gets the current story.
     * 
     */
    public static Story getStory()
    {
        if (story == null)
            throw new IllegalArgumentException("Story is null. Call createStory() first!");
        return story;
    }
}
