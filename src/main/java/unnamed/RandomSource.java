package unnamed;

import java.util.Random;

/**
 * Shared source of random numbers: indexes for random picks, and new ids for story items.
 * <p>Ids are positive and below 2^53, so they stay exact when an XPath lookup compares them as
 * numbers (ElementTypes.findById); 0 is never given, since it means "none".
 */
public final class RandomSource {

	private static final long ID_LIMIT = 1L << 53;

	private static final Random random = new Random();

	private RandomSource() {
	}

	/**
	 * @return a random number from 0 up to, not including, bound
	 */
	public static int nextInt(int bound) {
		return random.nextInt(bound);
	}

	/**
	 * @return a new id for a story item
	 */
	public static long nextId() {
		long id = 0;
		while (id == 0) {
			id = (random.nextLong() >>> 11) % ID_LIMIT;
		}
		return id;
	}

	public static long newId() {
		return nextId();
	}

	/**
	 * @return a random non-negative number, usable as an id
	 */
	public static long nextLong() {
		return nextId();
	}
}
