package unnamed;

/**
 * Told by the thesaurus when a search has found words, to show the new results.
 */
public interface MenuProvider {

	public void refresh();
}
