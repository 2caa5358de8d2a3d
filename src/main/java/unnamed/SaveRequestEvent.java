package unnamed;

/**
 * Event published to ask open editors to save their text into the story.
 */
public class SaveRequestEvent {
}
