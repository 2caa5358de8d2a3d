package unnamed;

import java.util.List;

/**
 * The personal relationship terms (friend, colleague ...) loaded from a relationship list file,
 * keeping those that fit the person's gender.
 */
public class PersonalRelationshipTypes extends RelationshipList2 {

	/**
	 * Set before load: the terms are filtered by this gender while they load.
	 */
	public void setPersonType(Gender gender) {
		setGender(gender);
	}

	/**
	 * @return the RelationTerm items loaded, or null before load
	 */
	public List getTypes() {
		return getRelationships();
	}
}
