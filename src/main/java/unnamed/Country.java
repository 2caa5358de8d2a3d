package unnamed;

/**
 * The countries that can be chosen.
 *
 */
public enum Country {
	/**
	 * Declaration order fixes ordinal() and the order of values(); None is the choice for no
	 * country.
	 */
	Canada,
	Holland,
	England,
	France,
	Germany,
	Italy,
	Scotland,
	Spain,
	UK,
	USA,
	Wales,
	None
}
