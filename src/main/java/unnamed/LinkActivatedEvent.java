package unnamed;

/**
 * Event published when a link in the text is clicked.
 */
public class LinkActivatedEvent {
}
