package unnamed;

/**
 * A value object with an optional index, a title and a description. Subclasses are published on
 * the EventBus to ask an editor to start a new item at the index with this text.
 */
public class TitledItem {

	private final Integer index;
	private final String title;
	private final String description;

	/**
	 * An item at the given index with an empty title and description.
	 */
	public TitledItem(Integer index) {
		this(index, "", "");
	}

	/**
	 * An item without an index.
	 */
	public TitledItem(String title, String description) {
		this(null, title, description);
	}

	public TitledItem(Integer index, String title, String description) {
		this.index = index;
		this.title = title;
		this.description = description;
	}

	/**
	 * @return the index, or null when none was given
	 */
	public Integer getIndex() {
		return index;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}
}
