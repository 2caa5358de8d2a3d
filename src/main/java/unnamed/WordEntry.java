/*
 * Holds one word's name, adjective, adverb, synonyms and antonyms, all read once from an XML
 * element when the object is built. The setters change only the fields and never write to the
 * element. lookupAntonym resolves the first antonym's text through a TraitList.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * A word entry read from an XML element.
 */
public class WordEntry {
    private Element element = null;
    private String _name = null;
    private String adjective = null;
    private String adverb = null;
    private List synonyms = null;
    private List antonyms = null;

    /**
     * Creates a new WordEntry object.
     */
    public WordEntry(Element element) {
        // The element is stored first, because every read below goes through this.element.
        this.element = element;
        setName(XmlUtils.getText(this.element, "name"));
        setAdjective(XmlUtils.getText(this.element, "adjective"));
        setAdverb(XmlUtils.getText(this.element, "adverb"));
        // Synonyms and antonyms come from their group elements. lookupAntonym casts antonym
        // entries to Element.
        synonyms = XmlUtils.getList(this.element, "synonyms",
                "synonym");
        antonyms = XmlUtils.getList(this.element, "antonyms",
                "antonym");
    }


    public Element getElement() {
        return element;
    }


    public void setElement(Element element) {
        // Replacing the element does not re-read the fields, which keep the values read at
        // construction.
        this.element = element;
    }


    public String getName() {
        return _name;
    }


    public void setName(String string) {
        _name = string;
    }


    public String getAdjective() {
        return adjective;
    }


    public void setAdjective(String adjective) {
        this.adjective = adjective;
    }


    public String getAdverb() {
        return adverb;
    }


    public void setAdverb(String adverb) {
        this.adverb = adverb;
    }


    public List getSynonyms() {
        return synonyms;
    }


    public void setSynonyms(List synonyms) {
        this.synonyms = synonyms;
    }


    public List getAntonyms() {
        return antonyms;
    }


    public void setAntonyms(List antonyms) {
        this.antonyms = antonyms;
    }


    boolean hasAntonyms() {
        // antonyms must be non-null here, so a setter given null makes this call throw.
        return !antonyms.isEmpty();
    }


    /**
     * Looks up the entry for the first antonym, if any.
     */
    WordEntry lookupAntonym(TraitList traitList) {
        WordEntry entry = null;

        if (hasAntonyms()) {
            // Only the first antonym's text is looked up; with no antonyms the result stays null.
            entry = traitList.findTrait(((Element) antonyms.get(
                            0)).getTextContent());
        }

        return entry;
    }
}
