package unnamed;

/**
 * Something told when a name (or visibility flag) stored under a key is changed, and that can be
 * reset to its defaults: what a TabNamePanel passes its edits on to.
 */
public interface RenameableItem extends Defaultable {

	/**
	 * @param key the settings key of the changed name
	 * @param newName the new name, or "true"/"false" for a visibility key
	 */
	void rename(String key, String newName);
}
