package unnamed;

/**
 * Names of arguments, for the messages of argument checks.
 */
public final class ArgumentNames {

	private ArgumentNames() {
	}

	/**
	 * @return name of the reference element argument of a move.
	 */
	public static String referenceName() {
		return "reference";
	}
}
