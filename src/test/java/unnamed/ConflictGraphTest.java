/*
 * Paints the story conflict graph off-screen for an in-memory story of two scenes and compares
 * pixel colours with the colours ColorScale gives each level. The previous and next page actions
 * switch between three bars per scene and one bar per scene. The settings are initialised under
 * their own "test" name, and the stored background colour is removed again after its test.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The story conflict graph: three bars per scene (start, middle, end), one bar per scene (their
 * average), and one conflict editor per scene for "Set story conflict".
 */
class ConflictGraphTest {

	/** 700 x 400: plot from x 50 to 650, baseline at y 320; two scene slots of 300 pixels. */
	private static final int WIDTH = 700;
	/**
	 * The 280-pixel plot runs from y 40 down to the baseline at y 320. A bar for level 10 is 28
	 * pixels tall and reaches up to y 292, so y 310 lies inside every bar in this story.
	 */
	private static final int HEIGHT = 400;
	private static final int NEAR_BASELINE = 310;

	private Element root;

	@BeforeAll
	static void useTestSettings() {
		PersistentSettings.init(ConflictGraphTest.class, "test");
	}

	/** One chapter with two scenes: conflict 90, 50, 10 and 20, 20, 20. */
	@BeforeEach
	void storyWithTwoScenes() {
		// The document starts from a blank story; one chapter is created and added, and each new
		// scene gets its three conflict values.
		ProjectDocument document = new ProjectDocument();
		document.setRoot(new BlankStoryFactory().createBlankStory());
		Chapter2 chapter = document.getChapterList().createChapter();
		document.getChapterList().addChapter(chapter);
		conflict(chapter.addNewScene(), 90, 50, 10);
		conflict(chapter.addNewScene(), 20, 20, 20);
		root = document.getRoot();
	}

	private static void conflict(Scene2 scene, int start, int middle, int end) {
		// createElementIfMissing means a scene that already has a conflict element gets its values
		// overwritten.
		Element conflict = XmlUtils.createElementIfMissing(scene.getElement(), "conflict");
		XmlUtils.setInt(conflict, "start", start);
		XmlUtils.setInt(conflict, "middle", middle);
		XmlUtils.setInt(conflict, "end", end);
	}

	private BufferedImage paint(ConflictGraphPanel2 panel) {
		// The size is set first because the painting lays out the plot from the component's size;
		// paintComponent is called directly, without a window.
		panel.graph.setSize(WIDTH, HEIGHT);
		BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		panel.graph.paintComponent(g);
		g.dispose();
		return image;
	}

	private static int colorOf(int level) {
		// The RGB value ColorScale gives a level, which the tests compare with painted pixels.
		return ColorScale.colorForLevel(level).getRGB();
	}

	@Test
	void threeBarsPerSceneShowStartMiddleAndEnd() {
		ConflictGraphPanel2 panel = new ConflictGraphPanel2();
		panel.setRoot(root);
		// The previous page action gives three bars per scene.
		new PreviousPageAction(panel).actionPerformed(null);
		BufferedImage image = paint(panel);
		// Each scene's 300-pixel slot holds three bars of about 100 pixels, so x 100, 200 and 300
		// fall in the first scene's start, middle and end bars.
		Assertions.assertEquals(colorOf(90), image.getRGB(100, NEAR_BASELINE));
		Assertions.assertEquals(colorOf(50), image.getRGB(200, NEAR_BASELINE));
		Assertions.assertEquals(colorOf(10), image.getRGB(300, NEAR_BASELINE));
		// The first scene's start bar reaches 90% of the 280 pixel plot: above y 120 there is none.
		Assertions.assertEquals(colorOf(90), image.getRGB(100, 100));
		// The middle bar for 50 is 140 pixels tall with its top at y 180, so y 100 is above it.
		Assertions.assertNotEquals(colorOf(50), image.getRGB(200, 100));
	}

	@Test
	void oneBarPerSceneShowsTheAverage() {
		ConflictGraphPanel2 panel = new ConflictGraphPanel2();
		panel.setRoot(root);
		// The next page action gives one bar per scene.
		new NextPageAction(panel).actionPerformed(null);
		BufferedImage image = paint(panel);
		// The first scene's average is (90 + 50 + 10) / 3 = 50 across its slot from x 50 to 350;
		// the second scene averages 20 and spans x 350 to 650.
		Assertions.assertEquals(colorOf(50), image.getRGB(100, NEAR_BASELINE));
		Assertions.assertEquals(colorOf(50), image.getRGB(300, NEAR_BASELINE));
		Assertions.assertEquals(colorOf(20), image.getRGB(500, NEAR_BASELINE));
	}

	@Test
	void theBackgroundIsTheStoredConflictGraphColour() {
		PersistentSettings.putColor("CONFLICT_GRAPH_BACKGROUND_COLOR", Color.PINK);
		ConflictGraphPanel2 panel = new ConflictGraphPanel2();
		panel.setRoot(root);
		// Point (20, 20) lies left of the plot, which starts at x 50, so it shows only the
		// background.
		Assertions.assertEquals(Color.PINK.getRGB(), paint(panel).getRGB(20, 20));
		// Removing the colour means the other tests paint on the default background.
		PersistentSettings.remove("CONFLICT_GRAPH_BACKGROUND_COLOR");
	}

	@Test
	void setStoryConflictListsOneEditorPerScene() {
		ChapterSceneListPanel scenes = new ChapterSceneListPanel();
		scenes.setRoot(root);
		// One child per scene, two in this story.
		Assertions.assertEquals(2, scenes.getComponentCount());
		Assertions.assertTrue(scenes.getComponent(0) instanceof ConflictPanel);
	}
}
