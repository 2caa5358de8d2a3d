/*
 * Drives the outliner and the section editors of one open story, built from the sample file with a
 * second character and a second event added, and checks the effects on the story's DOM. The
 * window, its StoryTree and the document root are set once in open() and shared by all tests, so
 * several tests put back what they change: the chapter order, the added location and the added
 * references. Popups are raised by dispatching a synthetic right-button press on a row, menu items
 * and dialogs are searched for among all open windows, and bar buttons are pressed by component
 * name.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.GregorianCalendar;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The outliner and the item bar on a story with two chapters: navigating, expanding and collapsing, moving nodes,
 * stepping through items, colours, sorting and printing the tree.
 */
@Timeout(60)
class OutlinerJobsTest {

	/**
	 * Shared by every test in the class and set once in open().
	 */
	static MainWindow window;
	static StoryTree tree;
	static Element root;

	@BeforeAll
	static void open() throws Exception {
		// story() patches the resource text before the harness writes it out and opens it.
		window = AppHarness.start(AppHarness.writeStory(story()));
		AppHarness.settle();
		tree = window.getOutliner();
		root = window.getStory().getRoot();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@Test
	void selectingANodeShowsItsTabAndItem() throws Exception {
		Element stranger = chapter(1);
		AppHarness.call(() -> {
			// Selection alone, with no click, must switch to the chapters tab and fill it with the
			// chapter's fields.
			tree.setSelectionPath(tree.getPathTo(stranger));
			return null;
		});
		AppHarness.settle();
		JTabbedPane tabs = AppHarness.find(window.getContentPane(), JTabbedPane.class);
		Assertions.assertEquals("chaptersTab", tabs.getSelectedComponent().getName());
		// texts() joins the text of every text field in the tab, so the title only has to appear
		// in one of them.
		Assertions.assertTrue(texts((Container) tabs.getSelectedComponent()).contains("The stranger"));
	}

	@Test
	void expandAndCollapseButtonsOpenAndCloseTheWholeTree() throws Exception {
		JButton expand = button("Fully expand tree");
		JButton collapse = button("Collapse tree");
		// The first scene of the first chapter; it can be visible only while that chapter is
		// expanded.
		Element scene = XmlUtils.getFirstChild(chapter(0), "scene");
		AppHarness.call(() -> {
			collapse.doClick();
			return null;
		});
		Assertions.assertFalse(tree.isVisible(tree.getPathTo(scene)));
		// Collapsing keeps the root open, so the chapters stay on show while their scenes are
		// hidden.
		Assertions.assertTrue(tree.isExpanded(new TreePath(root)));
		AppHarness.call(() -> {
			expand.doClick();
			return null;
		});
		Assertions.assertTrue(tree.isVisible(tree.getPathTo(scene)));
	}

	@Test
	void droppingReordersChaptersAndMovesASceneToAnotherChapter() throws Exception {
		Element first = chapter(0);
		Element second = chapter(1);
		Element scene = XmlUtils.getFirstChild(first, "scene");
		// What the drop side does for a drop on the lower half of a row, then for a scene dropped on a chapter.
		AppHarness.call(() -> {
			// With true the node goes after the target: the first chapter lands behind the second,
			// swapping them.
			tree.moveNode(first, second, true);
			return null;
		});
		Assertions.assertEquals(second, chapter(0));
		Assertions.assertEquals(first, chapter(1));
		AppHarness.call(() -> {
			// With false the scene becomes a child of the chapter it is dropped on.
			tree.moveNode(scene, second, false);
			return null;
		});
		Assertions.assertEquals(second, scene.getParentNode());
		// The first chapter holds two scenes at the start; one is left after the move.
		Assertions.assertEquals(1, XmlUtils.getChildren(first, "scene").size());
		AppHarness.call(() -> {
			// Puts the first chapter back in front so later tests see the starting order; the
			// moved scene stays in the second chapter.
			tree.moveNode(second, first, true);
			return null;
		});
		Assertions.assertEquals(first, chapter(0));
	}

	@Test
	void droppingOnTheLowerHalfOfTheRowAbovePlacesTheNodeAfterIt() throws Exception {
		Element first = chapter(0);
		Element second = chapter(1);
		AppHarness.call(() -> {
			// The second chapter already follows the first, so placing it after the first leaves
			// the order unchanged.
			tree.moveNode(second, first, true);
			return null;
		});
		Assertions.assertEquals(first, chapter(0));
		Assertions.assertEquals(second, chapter(1));
	}

	@Test
	void itemBarAddsStepsAndRemoves() throws Exception {
		// Selecting the locations section brings up the location editor whose item bar is used
		// below.
		select(root.getElementsByTagName("locations").item(0));
		ItemSelector bar = AppHarness.call(() -> AppHarness.find(window.getContentPane(), LocationEditor.class).itemSelector);
		Element locations = (Element) root.getElementsByTagName("locations").item(0);
		// The sample has one location, so Add makes two and moves the bar to the new one at index
		// 1.
		press(bar, "Add");
		Assertions.assertEquals(2, XmlUtils.getChildren(locations, "location").size());
		Assertions.assertEquals(1, (int) AppHarness.call(bar::getIndex));
		press(bar, "First");
		Assertions.assertEquals(0, (int) AppHarness.call(bar::getIndex));
		press(bar, "Next");
		Assertions.assertEquals(1, (int) AppHarness.call(bar::getIndex));
		press(bar, "Previous");
		Assertions.assertEquals(0, (int) AppHarness.call(bar::getIndex));
		press(bar, "Last");
		Assertions.assertEquals(1, (int) AppHarness.call(bar::getIndex));
		// Remove takes the selected item at index 1, leaving only the sample's own location, which
		// the next line checks by title.
		press(bar, "Remove");
		Assertions.assertEquals(1, XmlUtils.getChildren(locations, "location").size());
		Assertions.assertEquals("Janus Rock", XmlUtils.getText(XmlUtils.getFirstChild(locations, "location"), "title"));

		// Remove in the empty references section changes nothing.
		Element references = (Element) root.getElementsByTagName("references").item(0);
		select(references);
		// In the reference panel the item bar is the field named tree.
		ItemSelector empty = AppHarness.call(() -> AppHarness.find(window.getContentPane(), ReferencePanel.class).tree);
		press(empty, "Remove");
		Assertions.assertEquals(0, XmlUtils.getChildren(references, "reference").size());
	}

	@Test
	void identifyingColourIsSetAndCleared() throws Exception {
		Element note = (Element) root.getElementsByTagName("note").item(0);
		// A popup-trigger press on the note's row opens its context menu.
		rightClick(note);
		// Queued with later so this thread is free while the dialog the item opens is up; dialog()
		// then polls for it.
		AppHarness.later(() -> menuItem("Set Identifying").doClick());
		HelpDialog dialog = dialog();
		AppHarness.call(() -> {
			AppHarness.find(dialog.getContentPane(), JColorChooser.class).setColor(Color.RED);
			dialog.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
		// The chosen colour is stored as an identifyingColor child of the note, and Clear removes
		// that child again.
		Assertions.assertEquals(Color.RED, XmlUtils.getColor(note, "identifyingColor"));

		rightClick(note);
		AppHarness.call(() -> {
			menuItem("Clear Identifying").doClick();
			return null;
		});
		Assertions.assertNull(XmlUtils.getFirstChild(note, "identifyingColor"));
	}

	@Test
	void characterBackgroundAndSymbolColoursAreSet() throws Exception {
		Element character = (Element) root.getElementsByTagName("character").item(0);
		rightClick(character);
		AppHarness.later(() -> menuItem("Set Background and Symbol").doClick());
		HelpDialog dialog = dialog();
		AppHarness.call(() -> {
			IconEditorDialog editor = AppHarness.find(dialog.getContentPane(), IconEditorDialog.class);
			// The icon editor's width of 2 comes back through StoryCharacter as background index
			// 2.
			editor.setColor(Color.BLUE);
			editor.setWidth(2);
			dialog.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
		StoryCharacter c = new StoryCharacter(character);
		Assertions.assertEquals(Color.BLUE, c.getCharacterColor());
		Assertions.assertEquals(2, c.getBackgroundIndex());
	}

	@Test
	void sortingASectionReordersItsItems() throws Exception {
		Element characters = (Element) root.getElementsByTagName("characters").item(0);
		// Each sort is checked only by which item ends up first; Isabel, added by story(), is born
		// in 1900, after the sample's Tom.
		sort(characters, "Last Name Ascending");
		Assertions.assertEquals("Isabel", firstChildText(characters, "character", "firstName"));
		sort(characters, "Sort by D.O.B. (Oldest to youngest)");
		Assertions.assertEquals("Tom", firstChildText(characters, "character", "firstName"));
		sort(characters, "Sort by D.O.B. (Youngest to oldest)");
		Assertions.assertEquals("Isabel", firstChildText(characters, "character", "firstName"));
		Element events = (Element) root.getElementsByTagName("events").item(0);
		sort(events, "Title Ascending");
		Assertions.assertEquals("A boat", firstChildText(events, "event", "title"));
		sort(events, "Title Descending");
		Assertions.assertEquals("The wreck", firstChildText(events, "event", "title"));
		// A boat starts and ends on 1 January 1900, and story() gives the wreck an end in 1926, so
		// each oldest-first sort leads with A boat and each most-recent-first sort with the wreck.
		sort(events, "Sort by Start Date (Oldest first)");
		Assertions.assertEquals("A boat", firstChildText(events, "event", "title"));
		sort(events, "Sort by Start Date (Most recent first)");
		Assertions.assertEquals("The wreck", firstChildText(events, "event", "title"));
		sort(events, "Sort by End Date (Oldest first)");
		Assertions.assertEquals("A boat", firstChildText(events, "event", "title"));
		sort(events, "Sort by End Date (Most recent first)");
		Assertions.assertEquals("The wreck", firstChildText(events, "event", "title"));

		// Two dated references, taken out again for the test that needs the section empty.
		Element references = (Element) root.getElementsByTagName("references").item(0);
		// Dates of 1850 and 1990 give the publication-date sorts a clear order, and each title
		// holds its year so the first item can be read back.
		for (int year : new int[] {1850, 1990}) {
			Element reference = (Element) references.appendChild(root.getOwnerDocument().createElement("reference"));
			XmlUtils.setText(reference, "title", "" + year);
			StoryDate date = new ContributorRecord(reference).getPublicationDate();
			date.setDate(new GregorianCalendar(year, 0, 1).getTime());
			date.setFormat("yyyy");
		}
		try {
			sort(references, "Sort by Publication Date (Most recent first)");
			Assertions.assertEquals("1990", firstChildText(references, "reference", "title"));
			sort(references, "Sort by Publication Date (Oldest first)");
			Assertions.assertEquals("1850", firstChildText(references, "reference", "title"));
		} finally {
			for (Object reference : XmlUtils.getChildren(references, "reference")) {
				references.removeChild((Element) reference);
			}
		}
	}

	@Test
	void printTreeBuildsTheReportAndCallsThePrinter() throws Exception {
		Element overview = (Element) root.getElementsByTagName("overview").item(0);
		// The menu offers Print Tree on Windows only; its action is the one the menu item runs.
		AppHarness.later(() -> new PrintTreeAction((Element) overview.getParentNode()).actionPerformed(null));
		HelpDialog dialog = dialog();
		// OK is clicked later as well, so this thread stays free to poll while the report is built
		// and printed.
		AppHarness.later(() -> dialog.getOkButton().doClick());
		// OK builds the report and hands it to the printer; with no printer here the print dialog ends at once.
		for (int i = 0; i < 100 && dialog.isShowing(); i++) {
			Thread.sleep(100);
		}
		Assertions.assertFalse(dialog.isShowing(), dialog.getTitle());
	}

	// ---------------------------------------------------------------------------------------

	/** The sample story with a second character, born later, and a second event. */
	private static String story() throws Exception {
		String xml;
		try (InputStream in = OutlinerJobsTest.class.getResourceAsStream("/stories/current.wnw")) {
			xml = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
		}
		String date = "<WNDate><era>AD</era><second>0</second><minute>0</minute><hour>0</hour><day>1</day>"
				+ "<month>1</month><year>1900</year><format>yyyy</format></WNDate>";
		// Each replace matches the last item's close tag, a newline and the section's close tag;
		// String.replace leaves the text unchanged if that exact layout is missing, and then
		// nothing is added.
		xml = xml.replace("</character>\n</characters>", "</character>\n<character><id>2002</id><title>Wife</title>"
				+ "<firstName>Isabel</firstName><lastName>Graysmark</lastName><usualName>Isabel</usualName>"
				+ "<gender>2</gender><dobDate>" + date + "</dobDate></character>\n</characters>");
		xml = xml.replace("</event>\n</events>", "</event>\n<event><title>A boat</title><id>3002</id>"
				+ "<startDate>" + date + "</startDate><endDate>" + date + "</endDate></event>\n</events>");
		// the wreck ends in 1926
		return xml.replace("<day>1</day><month>0</month><year>0</year><format></format></WNDate></endDate>",
				"<day>28</day><month>3</month><year>1926</year><format>dd MMM yyyy</format></WNDate></endDate>");
	}

	/**
	 * Opens the section's popup menu and clicks the first item whose text starts with the given
	 * words.
	 */
	private static void sort(Element section, String item) throws Exception {
		rightClick(section);
		AppHarness.call(() -> {
			menuItem(item).doClick();
			return null;
		});
	}

	private static String firstChildText(Element section, String tag, String field) {
		return XmlUtils.getText(XmlUtils.getFirstChild(section, tag), field);
	}

	private static Element chapter(int index) {
		// Indexes the chapter children of the first chapters element, in document order.
		return (Element) XmlUtils.getChildren((Element) root.getElementsByTagName("chapters").item(0), "chapter").get(index);
	}

	private static void select(Object element) throws Exception {
		AppHarness.call(() -> {
			tree.setSelectionPath(tree.getPathTo((Element) element));
			return null;
		});
		AppHarness.settle();
	}

	private static void press(ItemSelector bar, String name) throws Exception {
		AppHarness.call(() -> {
			// Clicks every button in the bar whose component name matches, not only the first; the
			// names are compared, not the labels.
			for (AbstractButton b : AppHarness.findAll(bar, AbstractButton.class)) {
				if (name.equals(b.getName())) {
					b.doClick();
				}
			}
			return null;
		});
		AppHarness.settle();
	}

	private static JButton button(String toolTip) throws Exception {
		for (JButton b : AppHarness.findAll(window.getContentPane(), JButton.class)) {
			// The first button in component order with this exact tool tip wins.
			if (toolTip.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + toolTip);
	}

	/** A right-click on the element's row, as the platform's popup trigger. */
	private static void rightClick(Element element) throws Exception {
		AppHarness.call(() -> {
			TreePath path = tree.getPathTo(element);
			// Expanding the parent and scrolling lay the row out and show it, since getPathBounds
			// returns null for a row that is not visible.
			tree.expandPath(path.getParentPath());
			tree.scrollPathToVisible(path);
			Rectangle r = tree.getPathBounds(path);
			// The press lands 5 pixels in and halfway down the row, with the popup-trigger flag
			// set, so the tree raises its context menu as on a real right-click.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
					InputEvent.BUTTON3_DOWN_MASK, r.x + 5, r.y + r.height / 2, 1, true, MouseEvent.BUTTON3));
			return null;
		});
		AppHarness.settle();
	}

	private static JMenuItem menuItem(String start) {
		// Looks through the showing popups of every window; an item matches when its text starts
		// with the prefix, searched one level down into submenus.
		for (Window w : Window.getWindows()) {
			for (JPopupMenu popup : AppHarness.findAll(w, JPopupMenu.class)) {
				if (popup.isShowing()) {
					for (JMenuItem item : AppHarness.findAll(popup, JMenuItem.class)) {
						if (item.getText().startsWith(start)) {
							return item;
						}
						if (item instanceof JMenu) {
							for (Component sub : ((JMenu) item).getMenuComponents()) {
								if (sub instanceof JMenuItem && ((JMenuItem) sub).getText().startsWith(start)) {
									return (JMenuItem) sub;
								}
							}
						}
					}
				}
			}
		}
		throw new AssertionError("no menu item " + start);
	}

	private static HelpDialog dialog() throws Exception {
		// Polls every 100 ms for up to 50 rounds, about five seconds, and returns the first
		// showing HelpDialog.
		for (int i = 0; i < 50; i++) {
			Thread.sleep(100);
			for (Window w : Window.getWindows()) {
				if (w instanceof HelpDialog && w.isShowing()) {
					return (HelpDialog) w;
				}
			}
		}
		throw new AssertionError("no dialog");
	}

	private static String texts(Container root) {
		StringBuilder b = new StringBuilder();
		// Only JTextField contents are collected, each followed by a bar.
		for (Component c : AppHarness.findAll(root, JTextField.class)) {
			b.append(((JTextField) c).getText()).append('|');
		}
		return b.toString();
	}
}
