package unnamed;

/**
 * Event published after a story is saved; AutoBackup then prunes old snapshot files.
 */
public class SaveEvent {

	private final int keepCount;

	/**
	 * @param keepCount number of snapshot files to keep.
	 */
	public SaveEvent(int keepCount) {
		this.keepCount = keepCount;
	}

	/**
	 * @return number of snapshot files to keep.
	 */
	public int getKeepCount() {
		return keepCount;
	}
}
