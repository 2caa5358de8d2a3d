package unnamed;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * "Add new chapter" on the story board: inserts a chapter at the row that was clicked, or at the
 * end when the click was below the last chapter.
 */
class AddNewItemListener implements ActionListener {

	final BoardMenuProvider owner;
	final Point location;

	AddNewItemListener(BoardMenuProvider owner, Point location) {
		this.owner = owner;
		this.location = location;
	}

	public void actionPerformed(ActionEvent e) {
		StoryBoardEditor board = owner.owner;
		int row = board.layout.getRowAt(location.y);
		if (row > board.getChapterCount()) {
			row = board.getChapterCount();
		}
		if (row < 0) {
			row = 0;
		}
		board.addChapter(row);
		board.validate();
		board.layoutItems();
	}
}
