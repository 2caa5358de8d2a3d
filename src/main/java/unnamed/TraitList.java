/*
 * Loads word entries from the trait elements of an XML file and finds one by name regardless of
 * case. loadFromXml must run before getTraits or findTrait, because the list stays null until
 * then.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

// List of traits read from an XML file.
public class TraitList
{
    /* List of loaded traits. */
    private List traits = null;

    /* Loads the traits from the given XML file.
     */
    public void loadFromXml(String templateFile)
    {
        /* Initialize list */
        traits = new ArrayList();

        StoryFileReader sfReader = new StoryFileReader(templateFile);
        Element root = sfReader.getRoot();
        // When no root is read, the list stays empty rather than null.
        if (root != null)
        {
            List traitsList = XmlUtils.getList(root, "traits", "trait");

            for (int i = 0; i < traitsList.size(); i++)
            {
                Element traitNode = (Element) traitsList.get(i);
                traits.add(new WordEntry(traitNode));
            }
        }
    }

    public List getTraits()
    {
        return traits;
    }

    public WordEntry findTrait(String aTrait)
    {
        WordEntry aTraitEntry = null;
        for (int i = 0; i < traits.size(); i++)
        {
            WordEntry item = (WordEntry) traits.get(i);
            // A null search name matches nothing and yields null. Otherwise the first entry whose
            // name matches regardless of case is returned, e.g. "brave" finds "Brave".
            if (aTrait != null)
                if (item.getName().toLowerCase(Locale.ENGLISH).equals(aTrait.toLowerCase(Locale.ENGLISH)))
                {
                    aTraitEntry = item;
                    break;
                }
        }
        return aTraitEntry;
    }
}
