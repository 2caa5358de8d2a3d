package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Fills the story board with a card for each chapter and scene of the story, and afterwards
 * writes the board's arrangement back into the story's chapters and scenes.
 */
public class StoryBoardPresenter {

	private final StoryDataHolder data;
	private final ExportDialog view;

	public StoryBoardPresenter(StoryDataHolder data, ExportDialog view) {
		this.data = data;
		this.view = view;
	}

	/**
	 * Keeps the story and shows its chapters and scenes on the board.
	 */
	public void setStoryData2(Document2 story) {
		data.setStoryData(story);
		view.reloadCards(createCards(story));
	}

	/**
	 * Rebuilds the story's chapters and scenes in the order the board shows them.
	 */
	public void refresh() {
		new SceneSynchronizer().syncScenes(data.getStoryData(), view.getViewItems());
	}

	private List createCards(Document2 story) {
		List chapters = new ArrayList();
		List list = story.getChapters().getList();
		for (int i = 0; i < list.size(); i++) {
			Chapter2 chapter = (Chapter2) list.get(i);
			Card chapterCard = createCard(chapter.getElement(), chapter.getTitle(), chapter.getId(),
					XmlNodeType.chapter.getNodeName());
			for (int j = 0; j < chapter.getSceneCount(); j++) {
				Scene2 scene = chapter.getScene(j);
				Card sceneCard = createCard(scene.getElement(), scene.getTitle(), scene.getId(),
						XmlNodeType.scene.getNodeName());
				sceneCard.setSortByY(false);
				chapterCard.getCharacters().add(sceneCard);
			}
			chapters.add(chapterCard);
		}
		return chapters;
	}

	/**
	 * A card has two detail rows, or six when card details are shown, as the board draws them.
	 */
	private Card createCard(Element element, String title, long id, String typeName) {
		Card card = new Card();
		card.setElement(element);
		card.setSummary(" " + title);
		card.setId(id);
		card.setTypeName(typeName);
		int rows = Card.isCardDetailsShown() ? 6 : 2;
		List details = new ArrayList();
		for (int i = 0; i < rows; i++) {
			details.add(" ");
		}
		card.setDetails(details);
		return card;
	}
}
