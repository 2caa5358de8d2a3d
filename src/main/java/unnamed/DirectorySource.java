/*
 * Declares what an item tied to a directory provides: its directory, its name, a list of items and
 * values by tag name.
 */
package unnamed;

import java.util.List;

public interface DirectorySource
{
    String getDirectory();

    String getName2();

    List getItems();

    String getValue(String tagname);

    void setDirectory(String directory);

    void setName(String value);
}
