package unnamed;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * A story item with a name, a description and start and end dates, stored in an XML element.
 */

public class StoryItem implements Comparable {
	
	/** The element. */
	protected Element element = null;
	
	/** The name. */
	private String name = null;
	
	/** The description. */
	private String description = null;
	
	/** The start date. */
	private StoryDate startDate = null;
	
	/** The end date. */
	private StoryDate endDate = null;
	
	/** The Constant TAG_DESCRIPTION. */
	private final static String TAG_DESCRIPTION = "description";
	
	/** The Constant TAG_NAME. */
	private final static String TAG_NAME = "name";
	
	/** The Constant TAG_START_DATE. */
	private final static String TAG_START_DATE = "startDate";
	
	/** The Constant TAG_END_DATE. */
	private final static String TAG_END_DATE = "endDate";
	
	/**
	 * Instantiates a story item from its element.
	 */
	public StoryItem(Element element) {
		// Reads name, description and dates from the element; missing date children are added to
		// it.
		setElement(element);
	}
	
	/**
	 * Gets element.
	 * 
	 * @return the element
	 */
	public Element getElement() {
		return element;
	}
	
	/**
	 * Sets the element.
	 * 
	 * @param element the new element
	 */
	public void setElement(Element element) {
		this.element = element;
		// Name and description are cached here, so changes made to the XML elsewhere are not seen
		// until setElement runs again.
		name = XmlUtils.getSingleLineText(this.element, TAG_NAME);
		description = XmlUtils.getSingleLineText(this.element, TAG_DESCRIPTION);
		
		startDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, TAG_START_DATE));
		
		endDate = new StoryDate(XmlUtils.createElementIfMissing(this.element, TAG_END_DATE));
	}
	
	public String getParentName() {
		return getParent().getNameOrUnknown();
	}
	
	public StoryCharacter getParent() {
		// The item must be two levels below a character element; the assert is checked only when
		// assertions are enabled.
		Element parent = (Element) getElement().getParentNode().getParentNode();
		assert ElementTypes.isCharacter(parent);
		
		return new StoryCharacter(parent);
	}
	/**
	 * Checks if the story item is empty.
	 * @return true, if is empty
	 */
	public boolean isEmpty() {
		
		boolean returnValue = true;
		
		// Whitespace-only name and description both count as empty.
		if (getName() != null && getName().trim().length() > 0) {
			returnValue = false;
		} else if (getDescription() != null && getDescription().trim().length() > 0) {
			returnValue = false;
		}
		return returnValue;
	}
	
	/**
	 * Gets the name.
	 * 
	 * @return name
	 */
	public String getName() {
		
		// Never returns null; the stored name is trimmed.
		String description = "";
		
		if (name != null) {
			description = name.trim();
		}
		
		return description;
	}
	
	/**
	 * Sets the name.
	 * 
	 * @param name
	 */
	public void setName(String name) {
		// Stored untrimmed, although getName returns it trimmed.
		this.name = name;
		
		XmlUtils.setText(element,  TAG_NAME,  this.name);
	}
	
	/**
	 * Gets the description.
	 * 
	 * @return description
	 */
	public String getDescription() {

		String description = "";
		
		if (this.description != null) {
			description = this.description.trim();
		}
		
		return description;
	}
	
	/**
	 * Returns the description without the words <b>of</b> or <b>by</b>
	 * 
	 * @return lower case description with <b>of</b> or <b>by</b> removed
	 */
	public String getShortDescription() {
		String description = "";
		
		if (this.description != null) {
			description = this.description.toLowerCase().trim();
		}
		
		// Lowercased and trimmed first, e.g. "Brother of " becomes "brother"; only " of" and " by"
		// with a leading space are removed.
		description = description.replace(" of", "");
		description = description.replace(" by", "");
		
		return description;
	}
	
	/**
	 * Sets the description.
	 * 
	 * @param description
	 */
	public void setDescription(String description) {
		this.description = description;
		
		XmlUtils.setText(element,  TAG_DESCRIPTION,  this.description);
	}
	
	/**
	 * Gets the start date.
	 * 
	 * @return the start date
	 */
	public StoryDate getStartDate() {
		return startDate;
	}
	
	/**
	 * Sets the start date.
	 * 
	 * @param startDate the startDate to set
	 */
	public void setStartDate(StoryDate startDate) {
		this.startDate = startDate;
		ElementTypes.setDate(element, this.startDate, TAG_START_DATE);
	}

	/**
	 * Gets the end date.
	 * 
	 * @return the end date
	 */
	public StoryDate getEndDate() {
		return endDate;
	}
	
	/**
	 * Sets the end date.
	 * 
	 * @param endDate the endDate to set
	 */
	public void setEndDate(StoryDate endDate) {
		this.endDate = endDate;
		
		ElementTypes.setDate(element, this.endDate, TAG_END_DATE);
	}
	
	
	/**
	 * String representing this story item: the description and the name,
	 * followed by the start and end dates when they are set.
	 * @return String representing this story item.
	 */
	@Override
	public String  toString () {
		
		String returnValue = "";
		returnValue = "" + getDescription() + " " + getName();
		
		// A date is added only when both its format and its formatted value are non-blank.
		if (getStartDate().getFormat().trim().length() > 0) {
			if (getStartDate().formatDate().trim().length() > 0) {
				returnValue += " Started: " + getStartDate().formatDate();
			}
		}
		if (getEndDate().getFormat().trim().length() > 0) {
			if (getEndDate().formatDate().trim().length() > 0) {
				returnValue += " Ended: " + getEndDate().formatDate();
			}
		}
		
		return returnValue;

	}
    /**
     * Sorts items with more relationships first, e.g. counts 5 and 2 give -1. An item whose name
     * matches no person compares equal to every other item. A non-StoryItem argument throws
     * ClassCastException.
     */
    public int compareTo( Object o) { 
		int compareResult = 0;

		StoryCharacter thisCharacter = null;
        StoryCharacter thatCharacter = null;
		Element thisItem = null;
		Element thatItem = null;
		
		thisItem = PersonUtils.findPersonByName( getName() );
		thatItem = PersonUtils.findPersonByName( ((StoryItem) o).getName());
		
		// items without a matching person compare as equal
		if (thisItem != null && thatItem != null) {
            thisCharacter = new StoryCharacter( thisItem);
            thatCharacter = new StoryCharacter( thatItem);
            
            int thisCount = thisCharacter.getAllRelationshipElements().size();
            int thatCount = thatCharacter.getAllRelationshipElements().size();
			if (thisCount < thatCount) {
				compareResult = 1;
			} else if (thisCount > thatCount) {
				compareResult = -1;
			}
        } 
		return compareResult;
	}
}
