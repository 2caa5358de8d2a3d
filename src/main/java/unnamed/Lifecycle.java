package unnamed;

/**
 * An object that is started and stopped.
 */
public interface Lifecycle {

	public void start();

	public void stop();
}
