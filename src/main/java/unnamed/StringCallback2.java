package unnamed;

/**
 * A callback that receives one String.
 */
public interface StringCallback2 {
	/**
	 * Invoked with a String.
	 *
	 * @param text value passed to this Callback
	 */
	public void accept(String text);
}
