package unnamed;

/**
 * Event published when a tab of the main window is selected.
 */
public class TabSelectedEvent {
}
