package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * This class represents a character's personality. 
 * It contains a set of personality traits.
 *
 *         <traits>
 *            <trait>
 * 
 * The element must be given to this class, from which it can find
 * the personality trait XML elements.
 */
public class Personality
{
    /* XML Element that holds the traits. */
    private Element element = null;

    private List traits;

    public Personality(Element e)
    {
        setElement(e);
    }

    /**
     * Set the personality node of XML. All its trait elements are loaded.
     * Throws an IllegalArgumentException if given null
     */
    public void setElement(Element e)
    {
        // Each call rebuilds the trait list from scratch, so traits from an earlier element are
        // dropped. Traits are read from the trait children under traits.
        if (e == null) {
            throw new IllegalArgumentException(
                "Personality Element is null");
        }
        element = e;

        List traitNodes = XmlUtils.getList(element, "traits", "trait");
        setTraits(new ArrayList());
        for (int i = 0; i < traitNodes.size(); i++) {
            Element sub = (Element)traitNodes.get(i);
            Trait se = new Trait(sub);
            getTraits().add(se);
        }
    }

    public List getTraits()
    {
        return traits;
    }

    public void setTraits(List traits)
    {
        this.traits = traits;
    }

    @Override
    public String toString()
    {

        StringBuffer sb = new StringBuffer();

        //iterate over the Traits
        Iterator it = traits.iterator();
        while (it.hasNext()) {
            sb.append(((Trait)it.next()).toString());
            sb.append(TextUtils.NEW_LINE);
        }
        // The trailing blank line is added only when there is at least one trait. An empty
        // personality gives "".
        if (sb.length() > 0) {
            sb.append(TextUtils.NEW_LINE);
        }
        return sb.toString();
    }
}
