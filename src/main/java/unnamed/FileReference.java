package unnamed;

/**
 * Event published when a picture panel is given a new picture file.
 */
public class FileReference {

	private final String path;

	/**
	 * @param path the picture file's path.
	 */
	public FileReference(String path) {
		this.path = path;
	}

	/**
	 * @return the picture file's path.
	 */
	public String getPath() {
		return path;
	}
}
