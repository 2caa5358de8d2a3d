package unnamed;

/**
 * Event published when the tab names or their visibility change.
 */
public class TabValuesChanged {
}
