package unnamed;

/**
 * Event published just before the story is written to its file.
 */
public class ProjectEvent {
}
