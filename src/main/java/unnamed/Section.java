package unnamed;

/**
 * A named section of the story, as listed (and renamed) in a section table.
 */
public class Section {

	private String name;

	public Section(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
