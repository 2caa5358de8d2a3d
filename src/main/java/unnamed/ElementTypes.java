package unnamed;

import java.util.List;

import message.Messages;

import org.apache.commons.jxpath.JXPathContext;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Test for Element type.
 */
public final class ElementTypes {

	/**
	 * Story data
	 */
	private static Document2 storyData = null;

	/**
	 * Test whether this object is Root instance.
	 * @param element
	 * @return
	 */
	public static boolean isRoot(Element element) {
		// Each isX test is null-safe and compares the node name exactly against the matching
		// ElementNames entry.
		return element != null && element.getNodeName().equals(XmlNodeType.root.getNodeName());
	}

	/**
	 * Test whether this object is Overview instance.
	 * @param element
	 * @return
	 */
	public static boolean isOverview(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.overview.getNodeName());
	}

	/**
	 * Test whether this object is Overviews instance.
	 * @param element
	 * @return
	 */
	public static boolean isOverviews(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.overviews.getNodeName());
	}

	/**
	 * Test whether this object is Scene instance.
	 * @param element
	 * @return
	 */
	public static boolean isScene(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.scene.getNodeName());
	}

	/**
	 * Test whether this object is Chapter instance.
	 * @param element
	 * @return
	 */
	public static boolean isChapter(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.chapter.getNodeName());
	}

	/**
	 * Test whether this object is Chapters instance.
	 * @param element
	 * @return
	 */
	public static boolean isChapters(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.chapters.getNodeName());
	}

	/**
	 * Test whether this object is Character instance.
	 * @param element
	 * @return
	 */
	public static boolean isCharacter(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.character.getNodeName());
	}

	/**
	 * Test whether this object is Characters instance.
	 * @param element
	 * @return
	 */
	public static boolean isCharacters(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.characters.getNodeName());
	}

	/**
	 * Test whether this object is Location instance.
	 * @param element
	 * @return
	 */
	public static boolean isLocation(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.location.getNodeName());
	}

	/**
	 * Test whether this object is Locations instance.
	 * @param element
	 * @return
	 */
	public static boolean isLocations(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.locations.getNodeName());
	}

	/**
	 * Test whether this object is Event instance.
	 * @param element
	 * @return
	 */
	public static boolean isEvent(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.event.getNodeName());
	}

	/**
	 * Test whether this object is Events instance.
	 * @param element
	 * @return
	 */
	public static boolean isEvents(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.events.getNodeName());
	}

	/**
	 * Test whether this object is Note instance.
	 * @param element
	 * @return
	 */
	public static boolean isNote(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.note.getNodeName());
	}

	/**
	 * Test whether this object is Notes instance.
	 * @param element
	 * @return
	 */
	public static boolean isNotes(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.notes.getNodeName());
	}

	/**
	 * Test whether this object is Idea instance.
	 * @param element
	 * @return
	 */
	public static boolean isIdea(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.idea.getNodeName());
	}

	/**
	 * Test whether this object is Ideas instance.
	 * @param element
	 * @return
	 */
	public static boolean isIdeas(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.ideas.getNodeName());
	}

	/**
	 * Test whether this object is Submission instance.
	 * @param element
	 * @return
	 */
	public static boolean isSubmission(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.submission.getNodeName());
	}

	/**
	 * Test whether this object is Submissions instance.
	 * @param element
	 * @return
	 */
	public static boolean isSubmissions(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.submissions.getNodeName());
	}

	/**
	 * Test whether this object is Reference instance.
	 * @param element
	 * @return
	 */
	public static boolean isReference(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.reference.getNodeName());
	}

	/**
	 * Test whether this object is References instance.
	 * @param element
	 * @return
	 */
	public static boolean isReferences(Element element) {
		return element != null && element.getNodeName().equals(XmlNodeType.references.getNodeName());
	}

	/**
	 * @param parentReferenceElement
	 * @return the first overview child element, or null
	 */
	public static Element getOverview(Element parentReferenceElement) {
		// Only the first overview child is returned, or null when there is none.
		return XmlUtils.getFirstChild(parentReferenceElement, XmlNodeType.overview.getNodeName());
	}

	/**
	 * Don't allow this class to be instantiated.
	 */
	private ElementTypes() {

	}

	/**
	 * Validates the argument.
	 *
	 * @param element to be tested.
	 */
	public static void requireElement(Element element) {
		if (element == null) {
			throw new IllegalArgumentException("Element is null");
		}
	}

	/**
	 * Validates that the element is a character element.
	 *
	 * @param element to be tested.
	 */
	public static void checkCharacter(Element element) {
		if (!isCharacter(element)) {
			throw new IllegalArgumentException("Element is not a character");
		}
	}

	/**
	 * Validates that the text value is not null
	 * @param value
	 *
	 */
	public static void requireText(String value) {
		if (value == null) {
			throw new IllegalArgumentException("Text is null");
		}
	}

	/**
	 * Validates that the value is not negative
	 * @param value
	 *
	 */
	public static void requireNonNegative(long value) {
		if (value < 0) {
			throw new IllegalArgumentException("Text is null");
		}
	}

	/**
	 * Validates the existence of the text element
	 * @param tagName
	 *
	 */
	public static void requireChild(Element element, String tagName) {
		requireElement(element);
		requireText(tagName);
		// Throws IllegalArgumentException when the element is null, the tag is null, or no child
		// with that tag exists.
		requireElement(XmlUtils.getFirstChild(element, tagName));
	}

	/**
	 * Set the date element from the given date object.
	 *
	 * @param date
	 *
	 */
	public static void setDate(Element parentElement, StoryDate date, String dateTag) {
		Element element = XmlUtils.getFirstChild(parentElement, dateTag);
		if (date != null && element != null) {
			XmlUtils.setInt(element, "era", date.getEra());
			// setEra replaces the number just written with the text BC or AD. An era other than 0
			// or 1 throws here, after that number was already written.
			setEra(element, date.getEra());
			XmlUtils.setInt(element, "second", date.getSecond());
			XmlUtils.setInt(element, "minute", date.getMinute());
			XmlUtils.setInt(element, "hour", date.getHour());
			XmlUtils.setInt(element, "day", date.getDay());
			XmlUtils.setInt(element, "month", date.getMonth());
			XmlUtils.setInt(element, "year", date.getYear());
			XmlUtils.setText(element, "format", date.getFormat());
		} else if (element != null) {
			// With no date given, the fields reset to AD, time 0:0:0, day 1, month 0, year 0 and
			// an empty format.
			setEra(element, 1);
			XmlUtils.setInt(element, "second", 0);
			XmlUtils.setInt(element, "minute", 0);
			XmlUtils.setInt(element, "hour", 0);
			XmlUtils.setInt(element, "day", 1);
			XmlUtils.setInt(element, "month", 0);
			XmlUtils.setInt(element, "year", 0);
			XmlUtils.setText(element, "format", "");
		} else {
			// When the date child is missing, nothing is written and only an error is shown.
			Messages.showError("Cannot find Date information for '" + dateTag + "'");
		}
	}

	/**
	 * Set the Era field.
	 * <p>This field is precise: only 1 or 0 are permitted.
	 *
	 * @param era
	 *            Era code: {0 = "BC", 1 ="AD"}
	 */
	public static void setEra(Element element, int era) {
		// Only 0 and 1 are accepted. Any other value throws before anything is written.
		switch (era) {
		case 0:
			XmlUtils.setText(element, "era", "BC");
			break;

		case 1:
			XmlUtils.setText(element, "era", "AD");
			break;

		default:
			throw new IllegalArgumentException("Era=" + era + " and this is not a permitted value.");
		}
	}

	/**
	 * Get a StoryDate instance for one of the various parent elements.
	 * @param dateTag to identify the parent element
	 * @return
	 */
	public static StoryDate getDate(Element parentElement, String dateTag) {
		Element element = XmlUtils.getFirstChild(parentElement, dateTag);
		// Returns null when the parent has no child with this tag.
		return element != null ? new StoryDate(element): null;

	}

	/**
	 * Share the current StoryData object with this object.
	 *
	 * @param storyData StoryData object.
	 */
	public static void setStoryData4(Document2 storyData) {
		// Static state shared by every caller. getCharacters and getEvents need it set first.
		ElementTypes.storyData = storyData;
	}

	/**
	 * Get a List of Character elements.
	 * @return
	 */
	public static List getCharacters() {
		requireStoryData();
		return XmlUtils.getList(storyData.getRoot(), XmlNodeType.characters.getNodeName(), XmlNodeType.character.getNodeName());
	}

	/**
	 * Get a List of Events elements.
	 * @return
	 */
	public static List getEvents() {
		requireStoryData();
		return XmlUtils.getList(storyData.getRoot(),XmlNodeType.events.getNodeName(), XmlNodeType.event.getNodeName());
	}

	private static void requireStoryData() {
		if (storyData == null) {
			// getCharacters and getEvents throw without story data, while findElementById returns
			// null instead.
			throw new IllegalStateException("Call setStoryData() first.");
		}
	}

	/**
	 * Search the DOM tree for an element with given ID.
	 *
	 * @param id the id to look for
	 * @return the element with the given id, or null
	 */
	public static Element findElementById(long id) {
		return storyData == null ? null : findById(storyData.getRoot(), id);
	}

	/**
	 * Find an Element with the given ID, starting with given element.
	 * <p> This method searches the element tree with XPath, starting with the given root element.
	 *
	 * @param root start search here
	 * @param id the id to look for
	 * @return the element with the given id, or null
	 */
	public static Element findById(Element root, long id){
		Element result = null;
		JXPathContext context = JXPathContext.newContext(root);
		// Matches any element whose id child equals the number and takes the first in document
		// order. Returns null when there is no match. Because id is a long, the expression needs
		// no quoting.
		result = (Element) context.selectSingleNode("//*[id=" + id + "]");
		return result;
	}

	/**
	 * Get the last ID used in the story.
	 *
	 * @return Last ID used.
	 */
	public static long getCurrentId() {
		 new WordCounter(StoryHolder.getStory());
		return StoryHolder.getStory().getLastId();
	}
}
