package unnamed;

/**
 * Event published when the scene preview setting changes.
 */
public class RefreshEvent2 {
}
