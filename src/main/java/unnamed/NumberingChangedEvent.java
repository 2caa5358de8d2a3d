package unnamed;

/**
 * Event published when the chapter or scene numbering shown in the tree changes.
 */
public class NumberingChangedEvent {
}
