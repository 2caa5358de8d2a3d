/*
 * Reads a word entry from its XML element once, at construction: the name, the display name, the
 * reciprocal, and the synonym and antonym lists gathered from their wrapper elements. The setters
 * only change the fields and never write back to the element.
 */
package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

public class WordEntry2 implements DisplayNamed {
    private Element element = null;
    private String _name = null;
    private String displayName = null;
    private String reciprocal = null;
    private List synonyms = null;
    private List antonyms = null;

    public WordEntry2(Element el) {
        element = el;
        setName(XmlUtils.getText(getElement(), "name"));
        setDisplayName(XmlUtils.getText(getElement(), "display_name"));
        setReciprocal(XmlUtils.getText(getElement(), "reciprocal"));
        setSynonyms(XmlUtils.getList(getElement(), "synonyms", "synonym"));
        setAntonyms(XmlUtils.getList(getElement(), "antonyms", "antonym"));
    }

    void setName(String s) {
        _name = s;
    }

    void setReciprocal(String value) {
        reciprocal = value;
    }

    public String getReciprocal() {
        // Only the reciprocal is normalised, with null turned into an empty string; the other
        // getters return their fields unchanged.
        return reciprocal == null ? "" : reciprocal;
    }

    public Element getElement() {
        return element;
    }

    public String getName() {
        return _name;
    }

    public List getSynonyms() {
        return synonyms;
    }

    public List getAntonyms() {
        return antonyms;
    }

    public void setSynonyms(List list) {
        synonyms = list;
    }

    public void setAntonyms(List list) {
        antonyms = list;
    }

    public String getDisplayName() {
        return displayName;
    }

    private void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
