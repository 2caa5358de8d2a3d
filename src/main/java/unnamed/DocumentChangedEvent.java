package unnamed;

/**
 * Event published when the story document has been changed as a whole, e.g. by an export.
 */
public class DocumentChangedEvent {
}
