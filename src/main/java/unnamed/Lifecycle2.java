package unnamed;

/**
 * An interface into an object that needs to be started and stopped.
 */
public interface Lifecycle2
{
	/**
	 * Start the object.
	 */
	public void start();
	
	/**
	 * Stop the object.
	 */
	public void stop();
}
