/*
 * Exercises XmlUtils's child-element helpers on a small parsed story document. The tests pin down
 * its read rules: a missing child gives empty text, a null element, a zero number or a null
 * colour. They also show that setters create a missing child and that createElement leaves new
 * elements unattached. getList is checked for which elements count as containers at different
 * starting points, and getAllDescendents for searching at any depth. The document is parsed again
 * before each test, so edits made in one test never reach another.
 */
package xmlutils;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

/**
 * The child-element rules of XmlUtils on a small story document.
 */
class XmlUtilsTest {

	/**
	 * The first chapter has a two-line title, id 12 and two scenes, and the second has one scene;
	 * the counts below come from this (two titles in all, three scenes).
	 */
	private static final String STORY = "<story><overview><title>Tale</title><author>Ann</author></overview>"
			+ "<chapters><chapter><title>One\nTwo</title><id>12</id><scene/><scene/></chapter>"
			+ "<chapter><scene/></chapter></chapters></story>";

	private Element root;

	@BeforeEach
	void parseStory() throws Exception {
		root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(STORY.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	/**
	 * Looks the overview up again on every call, so a test that renames a child reads the changed
	 * tree.
	 */
	private Element overview() {
		return XmlUtils.getFirstChild(root, "overview");
	}

	@Test
	void textIsTheFirstChildsTextOrEmpty() {
		Assertions.assertEquals("Tale", XmlUtils.getText(overview(), "title"));
		Assertions.assertEquals("", XmlUtils.getText(overview(), "description"));
	}

	@Test
	void firstChildIsNullWhenMissing() {
		Assertions.assertNull(XmlUtils.getFirstChild(overview(), "description"));
	}

	@Test
	void setTextCreatesAMissingChild() {
		XmlUtils.setText(overview(), "description", "A story");
		Assertions.assertEquals("A story", XmlUtils.getFirstChild(overview(), "description").getTextContent());
	}

	@Test
	void createElementLeavesTheElementUnattached() {
		Element note = XmlUtils.createElement(root, "note");
		Assertions.assertNull(note.getParentNode());
		Assertions.assertSame(root.getOwnerDocument(), note.getOwnerDocument());
	}

	@Test
	void createElementIfMissingReturnsTheExistingChild() {
		Element title = XmlUtils.getFirstChild(overview(), "title");
		Assertions.assertSame(title, XmlUtils.createElementIfMissing(overview(), "title"));
	}

	@Test
	void listTakesItemsFromTheContainers() {
		Element chapters = XmlUtils.getFirstChild(root, "chapters");
		Element first = XmlUtils.getFirstChild(chapters, "chapter");
		Assertions.assertEquals(2, XmlUtils.getList(root, "chapters", "chapter").size());
		// With "chapter" as the container name, both chapters count from root, giving 2 + 1 = 3
		// scenes.
		Assertions.assertEquals(3, XmlUtils.getList(root, "chapter", "scene").size());
		// Started from the first chapter, only its own two scenes count.
		Assertions.assertEquals(2, XmlUtils.getList(first, "chapter", "scene").size());
		// A container that does not exist yields an empty list.
		Assertions.assertEquals(0, XmlUtils.getList(root, "notes", "note").size());
	}

	@Test
	void numbersAreReadFromChildTextAndZeroWhenMissing() {
		// The list items are cast back to Element.
		Element chapter = (Element) XmlUtils.getList(root, "chapters", "chapter").get(0);
		Assertions.assertEquals(12L, XmlUtils.getLong(chapter, "id"));
		// The absent "wordCount" child reads as 0, and setInt then creates it.
		Assertions.assertEquals(0, XmlUtils.getInt(chapter, "wordCount"));
		XmlUtils.setInt(chapter, "wordCount", 250);
		Assertions.assertEquals(250, XmlUtils.getInt(chapter, "wordCount"));
	}

	@Test
	void singleLineTextReplacesLineBreaks() {
		Element chapter = (Element) XmlUtils.getList(root, "chapters", "chapter").get(0);
		// The stored title is "One\nTwo", and its line break comes back as a single space.
		Assertions.assertEquals("One Two", XmlUtils.getSingleLineText(chapter, "title"));
	}

	@Test
	void colorRoundTripsAndIsNullWhenMissing() {
		Assertions.assertNull(XmlUtils.getColor(overview(), "identifyingColor"));
		XmlUtils.setColor(overview(), "identifyingColor", new Color(1, 2, 3));
		Assertions.assertEquals(new Color(1, 2, 3), XmlUtils.getColor(overview(), "identifyingColor"));
	}

	@Test
	void descendantsAreFoundAtAnyDepth() {
		List titles = XmlUtils.getAllDescendents(root, "title");
		Assertions.assertEquals(2, titles.size());
	}

	@Test
	void renameChangesTheTagInPlace() {
		Element author = XmlUtils.getFirstChild(overview(), "author");
		XmlUtils.rename(author, "writer");
		Assertions.assertEquals("Ann", XmlUtils.getText(overview(), "writer"));
	}

	@Test
	void dateElementIsUnattachedAndUnsetWithAnEmptyFormat() {
		// With an empty format, the element is not placed under root, and its WNDate child carries
		// that empty format.
		Element start = XmlUtils.getDateElement(root, "startDate", "");
		Assertions.assertNull(start.getParentNode());
		Element date = XmlUtils.getFirstChild(start, "WNDate");
		Assertions.assertEquals("", XmlUtils.getText(date, "format"));
		Assertions.assertTrue(XmlUtils.getInt(date, "year") > 2000);
	}
}
