package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Builds the reciprocal of a family relationship from familyRelationships.xml: each relationship
 * there has a name, display name and synonyms, and a reciprocal for each gender (e.g. "father"
 * has the reciprocals "son" and "daughter").
 */
public class TextBuilder {

	private static final String RELATIONSHIP_FILE = "familyRelationships.xml";

	private List relationships = null;

	/**
	 * @param description a relationship, e.g. "mother"; matched on name, display name or synonym,
	 *            ignoring case.
	 * @param gender gender of the person the reciprocal describes.
	 * @return the reciprocal for that gender; both reciprocals joined by "/" when the gender is
	 *         neither male nor female and they differ; the description itself when the
	 *         relationship or its reciprocal is not known.
	 */
	public String combine(String description, Gender gender) {
		Element relationship = findRelationship(description);
		if (relationship == null) {
			return description;
		}

		String male = XmlUtils.getText(relationship, "reciprocal_male").trim();
		String female = XmlUtils.getText(relationship, "reciprocal_female").trim();
		String result;
		if (Gender.Male.equals(gender)) {
			result = male;
		} else if (Gender.Female.equals(gender)) {
			result = female;
		} else if (male.equalsIgnoreCase(female) || female.length() == 0) {
			result = male;
		} else if (male.length() == 0) {
			result = female;
		} else {
			result = male + "/" + female;
		}

		return result.length() > 0 ? result : description;
	}

	private Element findRelationship(String description) {
		if (description == null) {
			return null;
		}
		String wanted = description.trim().toLowerCase(Locale.ENGLISH);

		for (Object item : getRelationships()) {
			Element relationship = (Element) item;
			if (matches(XmlUtils.getText(relationship, "name"), wanted)
					|| matches(XmlUtils.getText(relationship, "display_name"), wanted)) {
				return relationship;
			}
			List synonyms = XmlUtils.getList(relationship, "synonyms", "synonym");
			for (int idx = 0; synonyms != null && idx < synonyms.size(); idx++) {
				if (matches(((Element) synonyms.get(idx)).getTextContent(), wanted)) {
					return relationship;
				}
			}
		}

		return null;
	}

	private boolean matches(String text, String wanted) {
		return text != null && text.trim().toLowerCase(Locale.ENGLISH).equals(wanted);
	}

	/**
	 * The file is read on first use; a file that cannot be read (XmlDocument reports it) gives no
	 * relationships.
	 */
	private List getRelationships() {
		if (relationships == null) {
			relationships = new ArrayList();
			Element root = new XmlDocument(RELATIONSHIP_FILE).getRoot();
			if (root != null) {
				List list = XmlUtils.getList(root, "relationships", "relationship");
				if (list != null) {
					relationships.addAll(list);
				}
			}
		}
		return relationships;
	}
}
