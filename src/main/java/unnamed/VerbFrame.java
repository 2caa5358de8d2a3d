package unnamed;

/**
 * A verb frame with its frame number and word number, both parsed from
 * hexadecimal text.
 */
public class VerbFrame {

	private int wordNumber = 0;
	private int frameNumber = 0;

	/**
	 * Create a verb frame object.
	 *
	 * @param f
	 * @param w
	 */
	public VerbFrame(String f, String w) {
		// Both values are base 16, so "1A" gives 26. Null or non-hex text throws
		// NumberFormatException.
		wordNumber = Integer.parseInt(w, 16);
		frameNumber = Integer.parseInt(f, 16);
	}

	/**
	 * List the verb frame details.
	 *
	 */
	@Override
	public String toString() {
		String s = "Verb Frame" + "\n";

		// Prints the numbers in decimal.
		s += "Frame Number=" + frameNumber + "\n";
		s += "Word Number=" + wordNumber + "\n";
		s += "\n";

		return s;
	}
}
