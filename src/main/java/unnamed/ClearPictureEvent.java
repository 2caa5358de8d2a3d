package unnamed;

/**
 * Event published when a picture panel's picture is cleared.
 */
public class ClearPictureEvent {
}
