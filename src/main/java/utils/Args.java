package utils;

/**
 * Argument checks that throw IllegalArgumentException when a method is called with a bad value.
 */
public final class Args {

	private Args() {
	}

	/**
	 * @throws IllegalArgumentException with message if value is null.
	 */
	public static void checkArgument(Object value, String message) {
		checkForNull(value, message);
	}

	/**
	 * @throws IllegalArgumentException if value is null.
	 */
	public static void checkForNull(Object value) {
		checkForNull(value, "Argument is null");
	}

	/**
	 * @throws IllegalArgumentException with message if value is null.
	 */
	public static void checkForNull(Object value, String message) {
		if (value == null) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * @throws IllegalArgumentException unless min <= value <= max.
	 */
	public static void checkInRange(int value, int min, int max) {
		if (value < min || value > max) {
			throw new IllegalArgumentException("Value " + value + " is outside " + min + " to " + max);
		}
	}
}
