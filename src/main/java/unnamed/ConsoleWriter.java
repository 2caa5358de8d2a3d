package unnamed;

/**
 * Console output hook; currently discards the text.
 * 
 *
 */
public class ConsoleWriter {
	
	/**
	 * Accepts any message, null included, and produces no output.
	 */
	public void print(String message) {
	}
}
