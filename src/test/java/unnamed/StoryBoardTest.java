package unnamed;

import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

/**
 * The story board: a card for each chapter and scene, and the board's arrangement written back
 * into the story's chapters and scenes when it closes.
 */
class StoryBoardTest {

	/** Stands in for the story board dialog: keeps the cards it is given. */
	static class Board implements ExportDialog {
		List cards;

		public void setVisible(boolean visible) {
		}

		public void reloadCards(List items) {
			cards = items;
		}

		public List getViewItems() {
			return cards;
		}
	}

	private ProjectDocument document;
	private Board board;
	private StoryBoardPresenter presenter;

	@BeforeAll
	static void useTestSettings() {
		PersistentSettings.init(StoryBoardTest.class, "test");
	}

	/** Chapter "One" with scenes "a" and "b", chapter "Two" with scene "c". */
	@BeforeEach
	void storyWithTwoChapters() {
		document = new ProjectDocument();
		document.setRoot(new BlankStoryFactory().createBlankStory());
		addChapter("One", "a", "b");
		addChapter("Two", "c");
		board = new Board();
		presenter = new StoryBoardPresenter(new StoryDataHolder(), board);
		presenter.setStoryData2(document);
	}

	private void addChapter(String title, String... scenes) {
		Chapter2 chapter = document.getChapterList().createChapter();
		chapter.setTitle(title);
		document.getChapterList().addChapter(chapter);
		for (int i = 0; i < scenes.length; i++) {
			chapter.addNewScene().setTitle(scenes[i]);
		}
	}

	private Card chapterCard(int index) {
		return (Card) board.cards.get(index);
	}

	/** Titles of the story's chapters, each followed by its scenes' titles, read from the XML. */
	private String outline() {
		StringBuilder text = new StringBuilder();
		List chapters = XmlUtils.getChildren(document.getChaptersElement(), "chapter");
		for (int i = 0; i < chapters.size(); i++) {
			Element chapter = (Element) chapters.get(i);
			text.append(XmlUtils.getText(chapter, "title")).append(":");
			List scenes = XmlUtils.getChildren(chapter, "scene");
			for (int j = 0; j < scenes.size(); j++) {
				text.append(" ").append(XmlUtils.getText((Element) scenes.get(j), "title"));
			}
			text.append(";");
		}
		return text.toString();
	}

	@Test
	void theBoardGetsACardForEachChapterHoldingCardsForItsScenes() {
		Assertions.assertEquals(2, board.cards.size());
		Assertions.assertEquals("One", chapterCard(0).getSummary().trim());
		Assertions.assertEquals(2, chapterCard(0).getCharacters().size());
		Card scene = (Card) chapterCard(1).getCharacters().get(0);
		Assertions.assertEquals("c", scene.getSummary().trim());
		Assertions.assertTrue(ElementTypes.isScene(scene.getElement()));
	}

	@Test
	void movedChaptersAndScenesAreWrittenBack() {
		Card moved = (Card) chapterCard(0).getCharacters().remove(1);
		chapterCard(1).getCharacters().add(0, moved);
		board.cards.add(0, board.cards.remove(1));
		presenter.refresh();
		Assertions.assertEquals("Two: b c;One: a;", outline());
	}

	@Test
	void deletedScenesLeaveAndNewCardsBecomeScenes() {
		chapterCard(0).getCharacters().remove(0);
		chapterCard(1).getCharacters().add(new Card());
		presenter.refresh();
		Assertions.assertEquals("One: b;Two: c ;", outline());
		Assertions.assertEquals(2, document.getStory().getChapter(1).getSceneCount());
	}
}
