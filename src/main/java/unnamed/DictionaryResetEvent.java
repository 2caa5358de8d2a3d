package unnamed;

/**
 * Event published when the dictionary settings change, so spell checkers reload.
 */
public class DictionaryResetEvent {
}
