package unnamed;

/**
 * Event published when the story board background colour or image changes.
 */
public class BackgroundChangedEvent {
}
