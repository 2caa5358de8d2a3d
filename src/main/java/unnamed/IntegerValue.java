package unnamed;

/**
 * A wrapper for an integer value.
 *
 */
public class IntegerValue extends IndexHolder {

	/**
	 * Creates an IntegerValue with the given value.
	 *
	 * @param value the integer value
	 */
	public IntegerValue(Integer value) {
		// IndexHolder holds and handles the value; this class adds no state of its own.
		super(value);
	}

	/**
	 * Creates an IntegerValue with the given value and sign flag.
	 *
	 * @param value - the value
	 * @param addSignForPositive - sign flag passed to the superclass
	 */
	public IntegerValue(Integer value, boolean addSignForPositive) {
		super(value, addSignForPositive);
	}

}
