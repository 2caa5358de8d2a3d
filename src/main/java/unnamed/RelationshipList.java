package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Represents the set of relationships.
 *
 */
public class RelationshipList {
    /**
     * Relationships list.
     */
    private List relationships = null;

    public RelationshipList()
    {
    	
    }
    /**
     * Load list of relationships.
     * 
     * @param filename Relationship XML dictionary.
     */
    public void loadRelationships( String filename )
    {
    	// The list is reset first, so a file with no root leaves it empty, not null.
    	relationships = new ArrayList();

		StoryFileReader sfr = new StoryFileReader(filename);
		Element root = sfr.getRoot();
		if (root != null) {
			
			// Each relationship child of relationships becomes one entry, in file order.
			List list = XmlUtils.getList(root, "relationships", "relationship");
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {

					ThesaurusEntry r = new ThesaurusEntry((Element) list.get(i));
					relationships.add(r);
				}
			}		
		}
    }

    /**
     * @return List of relationships.
     */
    public List getRelationships() {
        // null until loadRelationships has run.
        return relationships;
    }

    /**
     * Returns the corresponding relationship from the canonical set by turning a
     * title or one of its synonyms into the thesaurus entry.
     * 
     * @param relationship Name of relationship. The name can be in
     *   any case.
     * @return <code>null</code> if no entry was found. The entry may be found either
     *   on the name or one of the synonyms.
     */
    public ThesaurusEntry findRelationship(String relationship) {

    	ThesaurusEntry result = null;
    	
    	for (int i = 0; i < relationships.size(); i++) {
    		
    		ThesaurusEntry r = (ThesaurusEntry) relationships.get(i);
    		// Lowercasing with the English locale keeps matching independent of the default
    		// locale's case rules.
    		String data = r.getName().toLowerCase(Locale.ENGLISH);
    		String title = r.getDisplayName().toLowerCase(Locale.ENGLISH);

    		// A null argument never matches, so the result stays null. Name and display name are
    		// tried before synonyms.
    		if (relationship != null && (data.equals(relationship.toLowerCase(Locale.ENGLISH)) || 
    				title.equals(relationship.toLowerCase(Locale.ENGLISH)) ))  {
    			result = r;
    			// Stops at the first entry matched by name or display name.
    			break;
    		} 
    		//if didn't match on name or title, then try synonyms
    		List list = r.getSynonyms();
    		for (int j = 0; j < list.size(); j++) {
    			Element e = (Element) list.get(j);
    			String synonym = e.getTextContent();
    			if (relationship != null && synonym.toLowerCase(Locale.ENGLISH).equals(relationship.toLowerCase(Locale.ENGLISH) ) ) {
    				result = r;
    				// This break leaves only the synonym loop. Scanning continues, and a later
    				// entry that matches replaces this result.
    				break;
    			}
    		}
    	}

        return result;
    }
}
