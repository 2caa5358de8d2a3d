/*
 * Fixed set of eight timeline event categories; switch statements over the constant map each one
 * to a readable name and to a one-line description, usually with an example.
 */
package unnamed;

/**
 * Event categories for Timeline events
 *
 */

public enum EventCategory {

	ArtsAndLiterature,
	Entertainment,
	Historical,
	Military,
	Political,
	Religious,
	Science,
	Social;


	/** Gets the display name of the category
	 * @return String name
	 */
	public String getName( ) {
		String s = "";

		// Only ArtsAndLiterature differs from its constant's name. The default branch cannot be
		// reached while every constant has a case; if it were reached with assertions off, it
		// would return an empty string.
		switch (this) {
			case ArtsAndLiterature: s = "Arts and Literature"; break;
			case Entertainment: s = "Entertainment"; break;
			case Historical: s = "Historical"; break;
			case Military: s = "Military"; break;
			case Political: s = "Political"; break;
			case Religious: s = "Religious"; break;
			case Science: s = "Science"; break;
			case Social: s = "Social"; break;
			default: assert false; break;
		}

		return s;
	}

	/** Gets the description of the category
	 * @return String description
	 */
	public String getDescription() {
		String s = "";

		// A new constant needs a case here and in getName; otherwise both return empty strings, or
		// trip the assert when assertions are enabled.
		switch (this) {
			case ArtsAndLiterature: s = "An important artistic or literary event. E.g. the start of Cubism."; break;
			case Entertainment: s = "A landmark in entertainment. E.g the invention of television."; break;
			case Historical: s = "An important historical event. E.g. Paul Revere's midnight ride."; break;
			case Military: s = "A war or battle or change in militart technology."; break;
			case Political: s = "An event such as the change of a government."; break;
			case Religious: s = "A religious event. E.g. the election of a new Pope."; break;
			case Science: s = "A scientific breakthrough or change in understanding."; break;
			case Social: s = "A social change or statistic. E.g. the change in poulation in a country."; break;
			default: assert false; break;
		}

		return s;
	}

}
