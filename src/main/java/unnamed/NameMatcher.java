package unnamed;

import java.util.HashSet;
import java.util.List;

/**
 * Interface of rules for matching parts of a person's name to a name
 * 
 */
public interface NameMatcher {
    
    /**
     * Implementations define how parts of a person's name match.
     */
    public int indexOfName(String nameToFind, String textToSearch);
    
    /**
     * The set and the returned list are raw collections.
     */
    public List filterByKeyword(HashSet keywordFilter, String keywordToFind);
}
