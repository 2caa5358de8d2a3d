/*
 * Checks the idea generator against the ideas file it loads. Each test gets a fresh DOM document
 * and generator. Helpers wrap small DOM elements as characters, locations and events, and the
 * tests pass them in through the setters before asking for tag-replaced text, matching entries or
 * random ideas. Which entries qualify depends on what was set beforehand: with no characters set,
 * entries with character tags are left out.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Generated ideas and titles from the shipped ideas file: tags are filled in with the story's
 * characters, locations and events, and entries needing more of them than the story has are
 * skipped.
 */
class IdeaGeneratorTest {

	private static final String IDEAS = "ideas/ideas400.txt";

	private Document doc;
	private IdeaGenerator generator;

	@BeforeEach
	void newGenerator() throws Exception {
		// The empty document only owns the elements the helpers create; they are wrapped as story
		// items but never appended to it.
		doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		generator = new IdeaGenerator();
		generator.setDataFile2(IDEAS);
	}

	/**
	 * The item classes read their values from child elements, so the text is placed in the named
	 * child rather than in the element itself.
	 */
	private Element element(String tag, String child, String text) {
		Element e = doc.createElement(tag);
		XmlUtils.setText(e, child, text);
		return e;
	}

	/**
	 * The list order matters: Ann becomes <C1> and Bob <C2>. Ann being female is what the first
	 * test's expected "she" and "her" rest on.
	 */
	private List characters() {
		Element ann = element("character", "firstName", "Ann");
		// Gender is stored as the enum's integer, turned into a string by concatenating it with an
		// empty string.
		XmlUtils.setText(ann, "gender", "" + Gender.Female.getInt());
		Element bob = element("character", "firstName", "Bob");
		XmlUtils.setText(bob, "gender", "" + Gender.Male.getInt());
		List list = new ArrayList();
		list.add(new StoryCharacter(ann));
		list.add(new StoryCharacter(bob));
		return list;
	}

	@Test
	void tagsAreReplacedWithTheStorysItems() {
		generator.setCharacters(characters());
		List locations = new ArrayList();
		locations.add(new ItemRecord(element("location", "title", "Harbour Inn")));
		generator.setLocations(locations);
		List events = new ArrayList();
		events.add(new Event(element("event", "title", "The Flood")));
		generator.setEvents(events);

		// Worked trace: <C1>→Ann, <C2>→Bob, <L1>→Harbour Inn, <E1>→The Flood, and the pronoun tags
		// follow the first character, giving "she" and "her".
		String text = generator.replaceAllTags("<C1> meets <C2> at <L1> after <E1>; <HESHEIT> keeps <HISHERITS> word");
		Assertions.assertEquals("Ann meets Bob at Harbour Inn after The Flood; she keeps her word", text);
	}

	@Test
	void entriesNeedingMoreCharactersThanSelectedAreSkipped() {
		// With no characters set, exactly one relationship entry qualifies, and it contains no
		// character tag.
		List without = generator.findMatchingEntries("WN_IDEA_RELATIONSHIP");
		Assertions.assertEquals(1, without.size());
		Assertions.assertFalse(((String) without.get(0)).contains("<C"));

		generator.setCharacters(characters());
		// Once two characters exist, entries using <C1> and <C2> become eligible too, which raises
		// the count from one to three.
		Assertions.assertEquals(3, generator.findMatchingEntries("WN_IDEA_RELATIONSHIP").size());
	}

	@Test
	void generatedIdeasAndTitlesHaveNoTagsLeft() {
		generator.setCharacters(characters());
		// Picks are random, so twenty rounds give any entry that leaves a tag or a failure text a
		// good chance of showing up.
		for (int i = 0; i < 20; i++) {
			String idea = generator.format(generator.pickRandomEntry("WN_IDEA_ALL"));
			Assertions.assertFalse(idea.contains("<") || idea.contains("[?]"), idea);
			Assertions.assertFalse(idea.startsWith("Cannot generate"), idea);
			String title = generator.getSuffix();
			Assertions.assertFalse(title.contains("<") || title.startsWith("Cannot generate"), title);
		}
	}
}
