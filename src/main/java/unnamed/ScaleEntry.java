package unnamed;

/**
 * One point of a readability scale: a value and the words that describe text scoring it.
 */
public class ScaleEntry {

	final String label;
	final double value;

	public ScaleEntry(String label, double value) {
		this.label = label;
		this.value = value;
	}
}
