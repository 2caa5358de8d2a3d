/*
 * Tests the character rules without the main window, building a blank story or bare DOM elements
 * directly. setUp copies the two data files the program reads into the working directory and
 * initialises the settings under the test's name, and tearDown removes only those copies and then
 * the settings. The date helper attaches each StoryDate to its own child element of one parent, so
 * several dates can share a document.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The character rules: reciprocal family relations by gender, a character's age at an event,
 * names drawn from a name set and the text describing personality traits.
 */
class CharacterRulesTest {

	/** Data files the program reads from its working directory, copied there for these tests. */
	private static final List<Path> copied = new ArrayList<Path>();

	@BeforeAll
	static void setUp() throws Exception {
		PersistentSettings.init(CharacterRulesTest.class, "CharacterRulesTest");
		// Only files missing from the working directory are copied from data/ and recorded, so an
		// existing file is neither overwritten nor deleted by tearDown.
		for (String name : new String[] {"familyRelationships.xml", "traits.xml"}) {
			Path target = Paths.get(name);
			if (!Files.exists(target)) {
				Files.copy(Paths.get("data", name), target);
				copied.add(target);
			}
		}
	}

	@AfterAll
	static void tearDown() throws Exception {
		for (Path path : copied) {
			Files.deleteIfExists(path);
		}
		PersistentSettings.removeAll();
	}

	@Test
	void updateFamilyRelationshipsAddsTheReciprocalForTheOtherGender() {
		ProjectDocument document = new ProjectDocument();
		document.setRoot(new BlankStoryFactory().createBlankStory());
		ElementTypes.setStoryData4(document);
		Story story = StoryHolder.getStory();
		// Each relation is written one way only: Anna, female, is Mother of Tom, who is male, and
		// Tom is Brother of Kate, who is female.
		addCharacter(story, "Anna", Gender.Female).addFamilyRelationship("Tom", "Mother of");
		addCharacter(story, "Tom", Gender.Male).addFamilyRelationship("Kate", "Brother of");
		addCharacter(story, "Kate", Gender.Female);

		// After setRoot the collector holds two entries, one for each missing reciprocal: Son of
		// on Tom for Anna, and Sister of on Kate for Tom, each term taking the gender of the
		// character it is stored on.
		RootContainer collector = new StoryCollector();
		collector.setRoot(document.getRoot());

		Assertions.assertEquals(2, collector.getEntries().size());
		Assertions.assertTrue(find("Tom").hasFamilyRelationship("Anna", "Son of"));
		Assertions.assertTrue(find("Kate").hasFamilyRelationship("Tom", "Sister of"));
		Assertions.assertEquals(0, collector.getEntries().size(), "a second update adds nothing");
	}

	@Test
	void ageAtAnEventCountsWholeYearsFromTheBirthday() throws Exception {
		Element person = newDocument().createElement("character");
		StoryDate born = date(person, "dobDate", 1980, 5, 1);
		StoryDate notDead = new StoryDate(XmlUtils.createElementIfMissing(person, "dodDate"));
		LifeDatesPanel lifeDates = new LifeDatesPanel();

		// Months count from 0, so the birth is 1 June 1980: 31 May 2000 is one day short of the
		// twentieth birthday and gives 19, while 1 June 2000 gives 20.
		Assertions.assertEquals("Aged 19.", lifeDates.ageDescription(date(person, "a", 2000, 4, 31), born, notDead));
		Assertions.assertEquals("Aged 20.", lifeDates.ageDescription(date(person, "b", 2000, 5, 1), born, notDead));
		// An age under one year is given in months: 1 June to 15 September 1980 is three whole
		// months. A date before the birth gives Not born yet.
		Assertions.assertEquals("Aged 3 months.", lifeDates.ageDescription(date(person, "c", 1980, 8, 15), born, notDead));
		Assertions.assertEquals("Not born yet.", lifeDates.ageDescription(date(person, "d", 1979, 0, 1), born, notDead));
		// With a death on 1 July 2025, the age stays at 45 even for a date in 2040.
		Assertions.assertEquals("Died aged 45.", lifeDates.ageDescription(date(person, "e", 2040, 0, 1), born,
				date(person, "f", 2025, 6, 1)));
		// A birth date element with nothing set in it counts as no birth date, and the description
		// is then empty.
		Assertions.assertEquals("", lifeDates.ageDescription(date(person, "g", 2000, 0, 1), notDead, notDead));
	}

	@Test
	void namesAreDrawnFromTheNameSetForTheGender() throws Exception {
		List<String> female = Arrays.asList("Mary", "Anne", "Elizabeth", "Margaret", "Catherine", "Jane",
				"Alice", "Joan");
		List<String> last = Arrays.asList("Smith", "Taylor", "Brown", "Wilson", "Carter", "Fletcher",
				"Baker", "Cooper");
		RandomNameGenerator names = new RandomNameGenerator();
		// setTitle is given the name set path; each refresh then draws a first name, read with
		// getSubtitle, and a last name, read with getNotes.
		names.setTitle("names/English.names.xml");
		names.setGender(Gender.Female);

		// Twenty draws make it likely that a name from outside either list would show up; any
		// single such name fails the test.
		for (int i = 0; i < 20; i++) {
			names.refresh();
			Assertions.assertTrue(female.contains(names.getSubtitle()));
			Assertions.assertTrue(last.contains(names.getNotes()));
		}
		names.setAuthor("Jo");
		names.refresh();
		Assertions.assertEquals("John", names.getTitle(), "the only male name starting with 'Jo'");
	}

	@Test
	void traitTextDescribesTheStrongestTraitsUsingAntonymsForWeakOnes() throws Exception {
		String xml = "<personality><traits>"
				+ "<trait><name>Shy</name><value>85</value></trait>"
				+ "<trait><name>Curious</name><value>50</value></trait>"
				+ "<trait><name>Honest</name><value>20</value></trait>"
				+ "</traits></personality>";
		Element personality = newDocument(xml).getDocumentElement();
		// With 2 passed to the describer, the test expects the two traits furthest from 50 to be
		// described: Shy at 85 as exceptionally shy, and Honest at 20 through its antonym as
		// extremely dishonest. Curious at 50 is not described at all.
		TraitDescriber describer = new TraitDescriber(personality, 2);
		describer.setPerson(Gender.Female);
		describer.setName("Anna");

		String text = describer.getText();

		Assertions.assertTrue(text.startsWith("Anna's"), text);
		Assertions.assertTrue(text.contains("she is exceptionally shy."), text);
		Assertions.assertTrue(text.contains("She is extremely dishonest"), text);
		Assertions.assertFalse(text.contains("curious"), text);
		Assertions.assertEquals("Shy: 85", new Personality(personality).getTraits().get(0).toString());
	}

	private static StoryCharacter addCharacter(Story story, String name, Gender gender) {
		StoryCharacter character = story.createCharacter();
		character.setFirstName(name);
		character.setGender(gender);
		return character;
	}

	private static StoryCharacter find(String name) {
		return new StoryCharacter(PersonUtils.findPersonByName(name));
	}

	/**
	 * A valid date at midnight; month counts from 0.
	 */
	private static StoryDate date(Element parent, String tag, int year, int month, int day) {
		// Each date gets its own child element named by the tag, so dates made with different tags
		// never share fields.
		Element element = parent.getOwnerDocument().createElement(tag);
		parent.appendChild(element);
		StoryDate date = new StoryDate(element);
		date.setFormat("dd MMM yyyy");
		date.setYear(year);
		date.setMonth(month);
		date.setDay(day);
		date.setHour(0);
		date.setMinute(0);
		date.setSecond(0);
		return date;
	}

	private static Document newDocument() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
	}

	private static Document newDocument(String xml) throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
