/*
 * Builds character, event and reference elements in one shared DOM document, sorts a copy of each
 * list with one of the outliner's comparators, and reads back a child tag's text, so each expected
 * order is a plain list of strings. Dates are set through the program's own wrappers (Event,
 * ContributorRecord, StoryDate) on 1 January of a year, so only the year decides each date
 * comparison.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Rules of the outliner's Sort menu: characters by name, events by end date, references by
 * publication date and characters by date of birth. Items without the key go last.
 */
class SortComparatorTest {

	/**
	 * JUnit builds a new instance for each test method by default, so each test gets a fresh
	 * document.
	 */
	private final Document document;

	SortComparatorTest() throws Exception {
		document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private Element character(String firstName, String lastName) {
		Element element = document.createElement("character");
		// appendChild returns the child it added, so setTextContent fills firstName and lastName,
		// not the character element.
		element.appendChild(document.createElement("firstName")).setTextContent(firstName);
		element.appendChild(document.createElement("lastName")).setTextContent(lastName);
		return element;
	}

	private static void setDate(StoryDate date, int year) {
		// Month 0 is January, so each date is 1 January of the year and the year alone orders two
		// dates.
		date.setDate(new GregorianCalendar(year, 0, 1).getTime());
		date.setFormat("yyyy");
	}

	private Element event(String title, int endYear) {
		Element element = document.createElement("event");
		element.appendChild(document.createElement("title")).setTextContent(title);
		Event event = new Event(element);
		// A year of 0 leaves the end date unset, which is how the tests make an undated event.
		if (endYear != 0) {
			setDate(event.getEndDate(), endYear);
		}
		return element;
	}

	private static List<String> sorted(List<Element> elements, Comparator comparator, String tag) {
		// Sorting a copy matters because List.of lists are unmodifiable and Collections.sort would
		// throw on them; if an element lacks the tag, item(0) is null and getTextContent then
		// throws.
		List<Element> list = new ArrayList<Element>(elements);
		Collections.sort(list, comparator);
		List<String> result = new ArrayList<String>();
		for (Element element : list) {
			result.add(element.getElementsByTagName(tag).item(0).getTextContent());
		}
		return result;
	}

	@Test
	void lastNameAscendingIgnoresCaseAndPutsBlankLast() {
		List<Element> people = List.of(character("Ann", "smith"), character("Bob", ""), character("Cy", "Adams"));
		// Adams sorts before smith, and Bob's blank last name goes after both, giving Cy, Ann,
		// Bob.
		Assertions.assertEquals(List.of("Cy", "Ann", "Bob"), sorted(people, new LastNameAscendingComparator(), "firstName"));
	}

	@Test
	void lastNameDescendingStillPutsBlankLast() {
		List<Element> people = List.of(character("Ann", "smith"), character("Bob", ""), character("Cy", "Adams"));
		Assertions.assertEquals(List.of("Ann", "Cy", "Bob"), sorted(people, new LastNameDescendingComparator(), "firstName"));
	}

	@Test
	void displayNameIsTheNameShownOnTheTree() {
		List<Element> people = List.of(character("Zoe", "Able"), character("Adam", "Young"));
		// Zoe Able comes after Adam Young when ascending, so the order here follows the first
		// name, not the last name.
		Assertions.assertEquals(List.of("Adam", "Zoe"), sorted(people, new DisplayNameAscendingComparator(), "firstName"));
		Assertions.assertEquals(List.of("Zoe", "Adam"), sorted(people, new DisplayNameDescendingComparator(), "firstName"));
	}

	@Test
	void endDateAscendingPutsEarliestFirstAndUndatedLast() {
		List<Element> events = List.of(event("war", 1945), event("open", 0), event("moon", 1969), event("fire", 1666));
		// 1666, 1945 and 1969 come in order, then the event with no end date.
		Assertions.assertEquals(List.of("fire", "war", "moon", "open"), sorted(events, new EndDateAscendingComparator(), "title"));
	}

	@Test
	void publicationDateDescendingPutsMostRecentFirst() {
		List<Element> references = new ArrayList<Element>();
		int[] years = { 1990, 2020, 2001 };
		for (int year : years) {
			Element element = document.createElement("reference");
			element.appendChild(document.createElement("title")).setTextContent("" + year);
			setDate(new ContributorRecord(element).getPublicationDate(), year);
			references.add(element);
		}
		Assertions.assertEquals(List.of("2020", "2001", "1990"), sorted(references, new PublicationDateDescendingComparator(), "title"));
	}

	@Test
	void dateOfBirthOldestFirst() {
		Element young = character("Young", "");
		Element old = character("Old", "");
		setDate(new StoryDate(XmlUtils.createElementIfMissing(young, "dobDate")), 2000);
		setDate(new StoryDate(XmlUtils.createElementIfMissing(old, "dobDate")), 1900);
		// Young is listed first, yet 1900 sorts ahead of 2000.
		Assertions.assertEquals(List.of("Old", "Young"), sorted(List.of(young, old), new ElementComparator(), "firstName"));
	}
}
