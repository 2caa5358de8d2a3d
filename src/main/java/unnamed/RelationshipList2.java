/*
 * Holds relationship terms read from an XML file and looks them up by word. load parses the file
 * and keeps only the terms whose genders fit the gender set beforehand, so setGender must come
 * before load for filtering to apply. findRelationship matches a word, ignoring case, against term
 * names, display names and synonyms. displayNameFor maps a term name back to its display name.
 * load must run before either lookup, because the list is null until then.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class RelationshipList2
{
    /**
     * Null means no gender filter, so every term is kept on load.
     */
    private Gender gender = null;
    private List relationships = null;

    public void load(String defaultRelationshipList)
    {
        // Each load replaces the list, so a reload drops earlier terms instead of adding to them.
        relationships = new ArrayList();

        XmlDocument file = new XmlDocument(defaultRelationshipList);
        Element root = file.getRoot();

        // If the file gives no root, the list stays empty.
        if (root != null)
        {
            loadRelationships(root);
        }
    }

    public List getRelationships()
    {
        return relationships;
    }

    public RelationTerm findRelationship(String word)
    {
        RelationTerm result = null;

        for (int index = 0; index < relationships.size(); index++)
        {
            RelationTerm hasRelation = (RelationTerm) relationships.get(index);

            String name = hasRelation.getName().toLowerCase(Locale.ENGLISH);
            String displayName = hasRelation.getDisplayName().toLowerCase(Locale.ENGLISH);

            // Both sides are lower-cased with the English locale. A null word never matches, but
            // the scan still runs over every term.
            if ((word != null) && (name.equals(word.toLowerCase(Locale.ENGLISH)) || displayName.equals(word.toLowerCase(Locale.ENGLISH))))
            {
                result = hasRelation;
                break;
            }
            else
            {
                // look for synonyms
                List synonyms = hasRelation.getSynonyms();

                for (int synonymsIndex = 0; synonymsIndex < synonyms.size(); synonymsIndex++)
                {
                    // Synonyms are held as elements, and only their text content is compared.
                    Element attribute = (Element) synonyms.get(synonymsIndex);

                    String synonym = attribute.getTextContent();

                    if ((word != null) && synonym.toLowerCase(Locale.ENGLISH).equals(word.toLowerCase(Locale.ENGLISH)))
                    {
                        result = hasRelation;
                        // This break leaves only the synonym loop, and the outer scan goes on, so
                        // a later term that matches by name, display name or synonym replaces this
                        // result. For example, if term 1 lists "mum" as a synonym and term 3 is
                        // named "mum", term 3 is returned.
                        break;
                    }
                }

            }
        }

        return result;
    }

    public String displayNameFor(String name)
    {
        String result = "";

        // A null, empty or blank name gives "" without scanning.
        if ((name != null) && (name.trim().length() > 0))
        {
            // Both the query and each term name are trimmed and lower-cased, so " Mother" matches
            // a term named "mother". The display name is returned as stored.
            String test = name.trim().toLowerCase(Locale.ENGLISH);
            Iterator iter = relationships.iterator();

            while (iter.hasNext())
            {
                RelationTerm term = (RelationTerm) iter.next();

                if (test.equals(term.getName().trim().toLowerCase(Locale.ENGLISH)))
                {
                    result = term.getDisplayName();
                    break;
                }
            }
        }

        return result;
    }

    private void loadRelationships(Element root)
    {
        // Reads the relationship children under a relationships element of the root. A null list
        // leaves the list empty.
        List relationshipList = XmlUtils.getList(root, "relationships", "relationship");

        if (relationshipList != null)
        {
            for (int index = 0; index < relationshipList.size(); index++)
            {
                RelationTerm term = new RelationTerm((Element) relationshipList.get(index));

                // Filters on the gender as it stands at load time; changing the gender later does
                // not filter the list again.
                if (matchesGender(term, gender))
                {
                    relationships.add(term);
                }
            }
        }
    }

    /**
     * Keeps a term when the filter gender is null, Neuter or Unknown. Otherwise it keeps the term
     * if any of its gender entries equals the filter or is itself Unknown or Neuter. For example,
     * with any other filter gender, a term listing only Neuter is kept, and a term with no gender
     * entries is dropped.
     */
    private boolean matchesGender(RelationTerm term,
                                  Gender g)
    {
        boolean result = false;

        if (term == null)
        {
            result = false;
        }
        else if ((g == null) || g.equals(Gender.Neuter) || g.equals(Gender.Unknown))
        {
            result = true;
        }
        else
        {
            List termGenders = term.getGenders();

            for (int index = 0; index < termGenders.size(); index++)
            {
                Element genderRef = (Element) termGenders.get(index);

                // Gender.parse must not return null here, because equals is called on its result.
                Gender gref = Gender.parse(genderRef.getTextContent());
                if (gref.equals(g) || gref.equals(Gender.Unknown) || gref.equals(Gender.Neuter))
                {
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    public Gender getGender()
    {
        return gender;
    }

    public void setGender(Gender gender)
    {
        this.gender = gender;
    }
}
