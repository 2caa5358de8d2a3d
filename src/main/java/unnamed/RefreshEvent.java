package unnamed;

/**
 * Event published after the story has been written to its file.
 */
public class RefreshEvent {
}
