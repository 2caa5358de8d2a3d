package unnamed;

/**
 * A point of a readability scale named by a school grade or a well-known text, e.g. "Moby Dick" at
 * a Flesch score of 67.
 */
public class GradeLevel extends ScaleEntry {

	public GradeLevel(String label, int value) {
		super(label, value);
	}
}
