package unnamed;

import java.util.List;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * One relationship term of a relationship list file: name, display name and synonyms, plus the
 * genders (genders/gender elements) the term applies to.
 */
public class RelationTerm extends ThesaurusEntry implements RelationshipEntry {

	private final List genders;

	public RelationTerm(Element element) {
		super(element);
		genders = XmlUtils.getList(element, "genders", "gender");
	}

	/**
	 * @return the gender elements; their text is a Gender name
	 */
	public List getGenders() {
		return genders;
	}
}
