package unnamed;

import java.util.List;

/**
 * Lists the backup files kept for a story and says how many of them to keep.
 */
public interface SynonymSource {
	/**
	 * @return number of backups to keep
	 */
	int getSnapshotCount();

	/**
	 * @return paths of the backups of the given file, oldest first
	 */
	List findBackups(String fileName);
}
