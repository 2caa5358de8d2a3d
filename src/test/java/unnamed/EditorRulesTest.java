/*
 * Checks two rules the item editors rest on, using a small story parsed from XML, with no window.
 * TreeLabels numbers chapters and scenes by their position when the stored number flags are on. An
 * ElementLink placed in a styled document names its item, and the LinkPopupMenu items replace the
 * link with the item's summary or description, or delete it.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * The rules the item editors rest on: item numbers in the outliner, and links to story items in text.
 */
class EditorRulesTest {

	/**
	 * Two chapters, the first holding two scenes, and one note with a description.
	 */
	private static Element story() throws Exception {
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream((
				"<story><chapters><chapter><title>Arrival</title><id>1001</id>"
				+ "<scene><title>The boat</title><id>1101</id></scene>"
				+ "<scene><title>The tower</title><id>1102</id></scene></chapter>"
				+ "<chapter><title>The stranger</title><id>1002</id></chapter></chapters>"
				+ "<notes><note><title>Weather</title><description>Check the tide tables.</description><id>5001</id></note></notes>"
				+ "</story>").getBytes(StandardCharsets.UTF_8))).getDocumentElement();
	}

	private static Element byId(Element story, String tag, int index) {
		// Despite its name, this returns the element at the given position among the elements with
		// the tag, in document order.
		return (Element) story.getElementsByTagName(tag).item(index);
	}

	/** A document holding "See " and a link to the element, as the link actions insert it. */
	private static DefaultStyledDocument linked(Element element) throws BadLocationException {
		DefaultStyledDocument doc = new DefaultStyledDocument();
		doc.insertString(0, "See ", null);
		Style style = doc.addStyle("Link", null);
		StyleConstants.setComponent(style, new ElementLink(element, doc));
		// The link is the component of a single space at offset 4, right after "See ".
		doc.insertString(4, " ", style);
		return doc;
	}

	private static void choose(DefaultStyledDocument doc, Element element, int item) {
		((HyperlinkPane) new LinkPopupMenu(doc, element).getComponent(item)).doClick();
	}

	@Test
	void chaptersAndScenesAreNumberedByTheirPlaceWhenNumbersAreShown() throws Exception {
		Element story = story();
		ProjectDocument project = new ProjectDocument();
		project.setRoot(story);
		// The engine is set to the project before TreeLabels computes any numbers.
		AppPaths.setEngine(project);
		PersistentSettings.putBoolean("TREE_SHOW_SCENE_NUMBERS", true);
		PersistentSettings.putBoolean("TREE_SHOW_CHAPTER_NUMBERS", true);
		TreeLabels labels = new TreeLabels();
		// The second chapter gets number 2, and the tower, the second scene of the first chapter,
		// also gets 2, so scenes are numbered within their chapter.
		Assertions.assertEquals("2: The stranger", labels.getTitle(byId(story, "chapter", 1)));
		Assertions.assertEquals("2: The tower", labels.getTitle(byId(story, "scene", 1)));
		PersistentSettings.putBoolean("TREE_SHOW_SCENE_NUMBERS", false);
		// Turning off only the scene flag removes the scene's number.
		Assertions.assertEquals("The tower", labels.getTitle(byId(story, "scene", 1)));
	}

	@Test
	void linkNamesItsItemAndExpandsToItsDetail() throws Exception {
		Element note = byId(story(), "note", 0);
		DefaultStyledDocument doc = linked(note);
		// The link is read back from the attributes of character 4, where it was inserted.
		ElementLink link = (ElementLink) StyleConstants.getComponent(doc.getCharacterElement(4).getAttributes());
		Assertions.assertEquals("<NOTE>5001</NOTE>", link.getLinkText());
		Assertions.assertEquals("Link To 'Weather'", link.getToolTipText());

		choose(doc, note, 3);
		Assertions.assertEquals("See [Text from link::Check the tide tables.]", doc.getText(0, doc.getLength()));
	}

	@Test
	void linkExpandsToItsSummaryOrIsDeleted() throws Exception {
		Element note = byId(story(), "note", 0);
		DefaultStyledDocument doc = linked(note);
		choose(doc, note, 2);
		Assertions.assertEquals("See [Text from link::Weather]", doc.getText(0, doc.getLength()));

		doc = linked(note);
		choose(doc, note, 1);
		Assertions.assertEquals("See ", doc.getText(0, doc.getLength()));
	}
}
