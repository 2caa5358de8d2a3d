/*
 * A data source that can also report the index of a given story.
 */
package unnamed;

public interface IndexLocator extends DataSource{

    public int indexOf(Story story);
}
