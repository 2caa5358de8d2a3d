package unnamed;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

/**
 * Opens the text of a story board card for editing when the card is double-clicked.
 */
class WidgetDoubleClickAction extends WidgetAction.Adapter {

	final StoryBoardEditor editor;

	WidgetDoubleClickAction(StoryBoardEditor editor) {
		this.editor = editor;
	}

	@Override
	public State mouseClicked(Widget widget, WidgetMouseEvent event) {
		if (event.getClickCount() != 2 || !(widget instanceof ItemWidget)) {
			return State.REJECTED;
		}
		ItemWidget card = (ItemWidget) widget;
		if (card.isChapter()) {
			editor.editChapterText(card);
		} else {
			editor.editSceneText(card);
		}
		return State.CONSUMED;
	}
}
