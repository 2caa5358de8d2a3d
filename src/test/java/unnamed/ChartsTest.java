/*
 * Drives the chart tabs of a running main window that is started once for the whole class on the
 * story in the test resource stories/charts.wnw. Every test shares that window, so a central
 * character, level count, colour or setting changed by one test is still in place for the next.
 * Each Swing action runs on the event thread through AppHarness.call. A click that opens a modal
 * dialog goes through AppHarness.later instead, and the test thread then polls for the dialog with
 * waitFor. The popup helpers click a toolbar button, read the popup it opened from the
 * MenuSelectionManager, and close it again before clicking the chosen item. Printing is checked
 * only by waiting for the message about a missing print service.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.netbeans.api.visual.widget.Widget;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The charts from the program's start, on a story with four related characters and three chapters
 * of scenes with conflict levels: the relationships graph, the events graph, the story conflict
 * graph and the story board.
 */
@Timeout(60)
class ChartsTest {

	/**
	 * The message the print actions report on a machine with no printer; the print checks wait for
	 * it in AppHarness.messages.
	 */
	private static final String NO_PRINTER = "No print service found.";

	private static MainWindow window;
	private static GraphTabPanel charts;

	@BeforeAll
	static void start() throws Exception {
		// ISO-8859-1 turns each byte into exactly one char, so the story text reaches writeStory
		// with every byte kept.
		try (InputStream in = ChartsTest.class.getResourceAsStream("/stories/charts.wnw")) {
			window = AppHarness.start(AppHarness.writeStory(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1)));
		}
		// Lets the work queued during startup finish before the graph panel is looked up.
		AppHarness.settle();
		// Every test reaches its chart panel through this first GraphTabPanel under the content
		// pane.
		charts = AppHarness.find(window.getContentPane(), GraphTabPanel.class);
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	/** Clicks the button and returns the item at the path in the popup menu it shows. */
	private static JMenuItem popupItem(AbstractButton button, String... path) throws Exception {
		// Clicking the button opens its popup, and the popup is the first element of the default
		// manager's selected path. Clearing that path closes the popup, so each call starts with
		// no menu open. The returned item can still be clicked afterwards.
		return AppHarness.call(() -> {
			button.doClick();
			MenuElement[] shown = MenuSelectionManager.defaultManager().getSelectedPath();
			JMenuItem item = AppHarness.menuItemAt((JPopupMenu) shown[0], path);
			MenuSelectionManager.defaultManager().clearSelectedPath();
			return item;
		});
	}

	/** The first menu item with the component name under the menu bar's menus. */
	private static JMenuItem named(Container menu, String name) {
		// A JMenu keeps its items in its popup, so its children come from getMenuComponents; a
		// menu bar's children come from getComponents. The search is depth-first and returns null
		// when no item has the name, and the story board test falls back on a label in that case.
		Component[] parts = menu instanceof JMenu ? ((JMenu) menu).getMenuComponents() : menu.getComponents();
		for (Component c : parts) {
			if (c instanceof JMenuItem && name.equals(c.getName())) {
				return (JMenuItem) c;
			}
			if (c instanceof JMenu) {
				JMenuItem found = named((JMenu) c, name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static void click(AbstractButton button) throws Exception {
		// The null return only fits the Callable that AppHarness.call takes; the click itself runs
		// on the event thread.
		AppHarness.call(() -> {
			button.doClick();
			return null;
		});
	}

	/** Waits for a showing component of the type (in a modal dialog opened with AppHarness.later). */
	private static <T> T waitFor(Class<T> type) throws Exception {
		// Polls at most 100 times at 100 ms, about ten seconds. Each poll scans every showing
		// window on the event thread and returns the first showing component of the type. If none
		// appears, it fails with the type's simple name.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(100);
			T found = AppHarness.call(() -> {
				for (Window w : Window.getWindows()) {
					if (w.isShowing()) {
						for (T c : AppHarness.findAll(w, type)) {
							if (((Component) c).isShowing()) {
								return c;
							}
						}
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no " + type.getSimpleName() + " showed");
	}

	private static void waitForMessage(String text) throws Exception {
		// Uses the same ten-second bound. On failure the assertion prints every recorded message,
		// and a settle afterwards lets the dialog that showed the message finish.
		for (int i = 0; i < 100 && !AppHarness.messages.contains(text); i++) {
			Thread.sleep(100);
		}
		Assertions.assertTrue(AppHarness.messages.contains(text), AppHarness.messages.toString());
		AppHarness.settle();
	}

	/** Opens a colour chooser with the menu item, picks the colour and presses OK. */
	private static void chooseColor(JMenuItem item, Color color) throws Exception {
		// The chooser is modal, so the click goes through later. The colour is set and OK pressed
		// on the event thread, and the final settle lets the new colour be applied before the
		// caller checks it.
		AppHarness.later(item::doClick);
		ColorChooserDialog chooser = waitFor(ColorChooserDialog.class);
		AppHarness.call(() -> {
			chooser.setColor(color);
			chooser.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
	}

	private static <T> T on(Callable<T> code) throws Exception {
		return AppHarness.call(code);
	}

	/**
	 * Node widgets are read from the scene's first child layer.
	 */
	private static List nodes(RelationshipGraphPanel graph) {
		return ((Widget) graph.scene.getChildren().get(0)).getChildren();
	}

	/**
	 * Edge widgets are read from the scene's second child layer.
	 */
	private static List edges(RelationshipGraphPanel graph) {
		return ((Widget) graph.scene.getChildren().get(1)).getChildren();
	}

	private static Element character(String name) {
		// The story element for the name, compared against the elements the card widgets hold.
		return PersonUtils.findPersonByName(name);
	}

	@Test
	void relationshipsGraphFollowsTheCentralCharacterAndItsSettings() throws Exception {
		AppHarness.showTabs(window, "Graphs", "Relationships Graph");
		RelationshipGraphPanel graph = charts.relationshipsGraph;
		// The four buttons are taken by position in the order findAll returns them: print,
		// colours, central character, settings.
		List<JButton> buttons = AppHarness.findAll(graph, JButton.class);
		JButton print = buttons.get(0);
		JButton colors = buttons.get(1);
		JButton central = buttons.get(2);
		JButton settings = buttons.get(3);

		// Isabel becomes the centre with one level, so the graph holds her card, which comes
		// first, plus her two direct relations.
		click(popupItem(central, "Isabel"));
		click(popupItem(settings, "Levels", "Show one level"));
		Assertions.assertEquals(3, nodes(graph).size());
		Assertions.assertEquals(character("Isabel"), ((CardWidget) nodes(graph).get(0)).getElement());
		click(popupItem(settings, "Levels", "Show three levels"));
		// Isabel: Bluey, Tom; Tom: Isabel, Ralph; Ralph: Bluey.
		Assertions.assertEquals(6, nodes(graph).size());
		Assertions.assertEquals(5, edges(graph).size());

		// At 220 pixels the first ring node sits 220 from the centre card; the 1.5 tolerance
		// covers integer widget locations.
		click(popupItem(settings, "Spacing", "220 pixels"));
		Point centre = ((Widget) nodes(graph).get(0)).getPreferredLocation();
		Point first = ((Widget) nodes(graph).get(1)).getPreferredLocation();
		Assertions.assertEquals(220, centre.distance(first), 1.5);
		click(popupItem(settings, "Spread", "60 degrees"));
		// The spread angle is a static field, so it is shared by every relationship graph panel.
		Assertions.assertEquals(60, RelationshipGraphPanel.spreadAngle);
		on(() -> {
			// The slider is in percent: 150 gives a zoom factor of 1.5.
			graph.zoomSlider.setValue(150);
			return null;
		});
		Assertions.assertEquals(1.5, graph.scene.getZoomFactor(), 0.001);
		// Show Icon starts on; this click stores false and leaves the centre card with a single
		// child widget.
		click(popupItem(settings, "Show Icon"));
		Assertions.assertFalse(PersistentSettings.getBoolean("SHOW_RELATIONSHIP_ICONS", true));
		Assertions.assertEquals(1, ((Widget) nodes(graph).get(0)).getChildren().size());

		// The background colour lands on the scene, the family relationship colour only in the
		// stored settings, and the item colour on each node widget.
		chooseColor(popupItem(colors, "Background Color"), Color.PINK);
		Assertions.assertEquals(Color.PINK, graph.scene.getBackground());
		chooseColor(popupItem(colors, "Family Relationship Color"), Color.ORANGE);
		Assertions.assertEquals(Color.ORANGE, PersistentSettings.getColor("RELATIONSHIPS_GRAPH_FAMILY_RELATIONSHIP_COLOR", null));
		chooseColor(popupItem(colors, "Item Color"), Color.CYAN);
		Assertions.assertEquals(Color.CYAN, ((Widget) nodes(graph).get(0)).getBackground());

		// Default Settings brings back every value this test changed, so a later test in the same
		// window does not inherit them.
		click(popupItem(settings, "Default Settings"));
		Assertions.assertEquals(150, RelationshipGraphPanel.nodeSpacing);
		Assertions.assertEquals(2, graph.levels);
		Assertions.assertEquals(1.0, graph.scene.getZoomFactor(), 0.001);
		Assertions.assertTrue(PersistentSettings.getBoolean("SHOW_RELATIONSHIP_ICONS", false));
		Assertions.assertEquals(RelationshipGraphPanel.defaultItemColor, ((Widget) nodes(graph).get(0)).getBackground());
		Assertions.assertEquals(RelationshipGraphPanel.backgroundColor, graph.scrollPane.getBackground());

		// Printing goes through later because its message is shown in a modal dialog.
		AppHarness.later(print::doClick);
		waitForMessage(NO_PRINTER);
	}

	@Test
	void relationshipsAreAddedAndDeletedOnTheGraph() throws Exception {
		AppHarness.showTabs(window, "Graphs", "Relationships Graph");
		RelationshipGraphPanel graph = charts.relationshipsGraph;
		// Button 2 is the central character button; with Ralph as the centre, the first node is
		// Ralph's card.
		click(popupItem(AppHarness.findAll(graph, JButton.class).get(2), "Ralph"));
		Widget ralph = (Widget) nodes(graph).get(0);
		JPopupMenu menu = on(() -> new RelationshipMenuProvider(graph).getPopupMenu(ralph, new Point()));
		// The third item of the card's popup opens the other-relationship dialog, which is modal.
		AppHarness.later(((JMenuItem) menu.getComponent(2))::doClick);
		OtherRelationshipDialog dialog = waitFor(OtherRelationshipDialog.class);
		on(() -> {
			for (JComboBox box : AppHarness.findAll(dialog.getContentPane(), JComboBox.class)) {
				// Picks the last entry of every combo box, so each field of the new relationship
				// gets a choice before OK is pressed.
				box.setSelectedIndex(box.getItemCount() - 1);
			}
			dialog.getOkButton().doClick();
			return null;
		});
		AppHarness.settle();
		// A fresh StoryCharacter over Ralph's element reads back what the dialog stored.
		StoryCharacter character = new StoryCharacter(character("Ralph"));
		Assertions.assertEquals(1, character.getOtherRelationships().getCount());
		Assertions.assertEquals(2, edges(graph).size());

		// The first child of the first edge is its label widget, which carries the relation; the
		// relation is kept so its removal can be checked.
		Widget label = (Widget) ((Widget) edges(graph).get(0)).getChildren().get(0);
		StoryItem relation = ((RelationLabelWidget) label).getRelation();
		menu = on(() -> new RelationshipMenuProvider2(graph).getPopupMenu(label, new Point()));
		// The harness answers yes to the confirmation, and the answer is set back to no afterwards
		// so later dialogs are not confirmed.
		AppHarness.answer = JOptionPane.YES_OPTION;
		AppHarness.later(((JMenuItem) menu.getComponent(1))::doClick);
		waitForMessage("Are you sure you want to delete this relationship?");
		AppHarness.answer = JOptionPane.NO_OPTION;
		// The deleted relation's element is detached from the story document.
		Assertions.assertNull(relation.getElement().getParentNode());
		Assertions.assertEquals(1, edges(graph).size());
	}

	@Test
	void eventsGraphDrawsABarForEachEventAlongTheStoryDates() throws Exception {
		AppHarness.showTabs(window, "Graphs", "Events Graph");
		GraphPanel graph = AppHarness.find(charts, GraphPanel.class);
		// The panel is painted straight into a 640 x 200 image on the event thread, with no window
		// shown. redraw comes first so the bars are computed from the current events.
		BufferedImage image = on(() -> {
			graph.redraw();
			graph.setSize(640, 200);
			BufferedImage picture = new BufferedImage(640, 200, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = picture.createGraphics();
			graph.paintComponent(g);
			g.dispose();
			return picture;
		});
		int bar = new Color(100, 150, 230).getRGB();
		// The wreck (1926) starts the time line at x 200; the christening (1928) ends it at x 600, each bar 6 pixels wide.
		Assertions.assertEquals(bar, image.getRGB(202, 60));
		// At x 597 the christening's bar is found at y 84 but not at y 60, where the wreck's bar
		// was, so each event's bar lies on its own row.
		Assertions.assertEquals(bar, image.getRGB(597, 84));
		Assertions.assertNotEquals(bar, image.getRGB(597, 60));
	}

	@Test
	void conflictGraphShowsBarsAndSetsTheConflictOfEachScene() throws Exception {
		AppHarness.showTabs(window, "Graphs", "Story Conflict Graph");
		ConflictGraphPanel2 panel = charts.conflictGraph;
		List<JButton> buttons = AppHarness.findAll(panel, JButton.class);
		click(buttons.get(5));
		click(buttons.get(4));
		click(buttons.get(3));
		// The colour button's action is wrapped in a new menu item so that chooseColor can click
		// it.
		chooseColor(new JMenuItem(buttons.get(1).getAction()), Color.CYAN);
		Assertions.assertEquals(Color.CYAN, PersistentSettings.getColor("CONFLICT_GRAPH_BACKGROUND_COLOR", null));
		Assertions.assertEquals(Color.CYAN, panel.graph.getBackground());

		// Button 2 opens the modal dialog that lists one conflict editor per scene.
		AppHarness.later(buttons.get(2)::doClick);
		ChapterSceneListPanel list = waitFor(ChapterSceneListPanel.class);
		// The scene list sits in a HelpDialog, and its OK button applies the edited conflicts.
		HelpDialog dialog = (HelpDialog) SwingUtilities.getWindowAncestor(list);
		List<ConflictPanel> scenes = AppHarness.findAll(list, ConflictPanel.class);
		Assertions.assertEquals(5, scenes.size());
		Element boat = on(() -> {
			// Only the first scene's end slider changes. The start and middle values of 10 and 20
			// are the ones stored in the story file, and the scene element is read on the event
			// thread after OK.
			scenes.get(0).endSlider.setValue(77);
			dialog.getOkButton().doClick();
			return window.getStory().getStory().getChapter(0).getScene(0).getElement();
		});
		Element conflict = XmlUtils.getFirstChild(boat, "conflict");
		Assertions.assertEquals(10, XmlUtils.getInt(conflict, "start"));
		Assertions.assertEquals(20, XmlUtils.getInt(conflict, "middle"));
		Assertions.assertEquals(77, XmlUtils.getInt(conflict, "end"));

		// Button 0 prints the conflict graph.
		AppHarness.later(buttons.get(0)::doClick);
		waitForMessage(NO_PRINTER);
	}

	@Test
	void storyBoardEditsAreWrittenBackToChaptersAndScenes() throws Exception {
		// The story board item is looked up by its component name first, and by the label "Story
		// Board" in the second menu when no item has that name.
		JMenuItem open = named(window.getJMenuBar(), "StoryBoard");
		if (open == null) {
			open = AppHarness.menuItemAt(window.getJMenuBar().getMenu(1), "Story Board");
		}
		AppHarness.later(open::doClick);
		StoryBoardDialog dialog = waitFor(StoryBoardDialog.class);
		StoryBoardEditor board = dialog.view;
		// The cards glide to their places.
		Thread.sleep(1500);
		AppHarness.settle();
		// The board is on the story the menu's action was made for: this test's story, unless an
		// earlier test in the same run opened the first main window.
		int chapters = board.getChapterCount();
		// The first card is the first chapter, and its child cards are its scenes; both counts are
		// taken before the board is edited.
		Card firstCard = (Card) board.getItems().get(0);
		int scenes = firstCard.getCharacters().size();

		// A point far below the cards gives the board's own menu, whose first item adds a chapter.
		JPopupMenu boardMenu = on(() -> new BoardMenuProvider(board).getPopupMenu(board, new Point(0, 5000)));
		click((JMenuItem) boardMenu.getComponent(0));
		Assertions.assertEquals(chapters + 1, board.getChapterCount());
		Widget first = firstCard.getWidget();
		JPopupMenu chapterMenu = on(() -> new ElementPopupMenuProvider(board).getPopupMenu(first, new Point()));
		// The second item of the first chapter's menu adds a scene to it; after OK the chapter is
		// checked to have one more scene.
		click((JMenuItem) chapterMenu.getComponent(1));
		Card sceneCard = (Card) firstCard.getCharacters().get(0);
		// The scene text editor is modal and titled "Scene:: "; disposing it after setting the
		// text is enough for the card label to show the new text.
		AppHarness.later(() -> board.editSceneText((ItemWidget) sceneCard.getWidget()));
		JDialog edit = FileMenuJobsTest.dialog("Scene:: ");
		on(() -> { AppHarness.find(edit.getContentPane(), ElementTextBox.class).setText("Renamed"); edit.dispose(); return null; });
		AppHarness.settle();
		Assertions.assertTrue(on(() -> ((ItemWidget) sceneCard.getWidget()).getLabelWidget().getLabel()).contains("Renamed"));

		Container options = AppHarness.find(dialog, JMenuBar.class);
		click(named(options, "zoom2.0"));
		Assertions.assertEquals(2.0, board.getZoomFactor(), 0.001);
		chooseColor(named(options, "DefaultChapterColor"), Color.MAGENTA);
		Assertions.assertEquals(Color.MAGENTA, board.getChapterStyle().getTitleColor());
		chooseColor(named(options, "BackgroundColor"), Color.LIGHT_GRAY);
		Assertions.assertEquals(Color.LIGHT_GRAY, board.getBackground());

		AppHarness.later(named(options, "PrintStoryBoard")::doClick);
		waitForMessage(NO_PRINTER);

		// OK writes the board back to the story: the chapter children of the first chapter's
		// parent are one more, the first card's element is still the first chapter, and that
		// chapter holds one more scene.
		click(dialog.getOkButton());
		AppHarness.settle();
		List written = XmlUtils.getChildren((Element) firstCard.getElement().getParentNode(), "chapter");
		Assertions.assertEquals(chapters + 1, written.size());
		Assertions.assertEquals(firstCard.getElement(), written.get(0));
		Assertions.assertEquals(scenes + 1, XmlUtils.getChildren(firstCard.getElement(), "scene").size());
	}
}
