package unnamed;

import java.util.List;

/**
 * Geometry of the story board. Chapter cards form a column at the left, one row per chapter; the
 * scenes of a chapter follow in its row, one column each. Converts between board positions and
 * rows (chapters) and columns (scenes).
 */
class LayoutMetrics {

	private static final int LEFT_MARGIN = 20;
	private static final int TOP_MARGIN = 50;
	private static final int GAP_WIDTH = 10;
	private static final int GAP_HEIGHT = 10;

	/**
	 * @return x of the chapter column
	 */
	int getLeftMargin() {
		return LEFT_MARGIN;
	}

	/**
	 * @return y of the first row; the headings sit just above it
	 */
	int getTopMargin() {
		return TOP_MARGIN;
	}

	int getGapWidth() {
		return GAP_WIDTH;
	}

	int getGapHeight() {
		return GAP_HEIGHT;
	}

	/**
	 * @return distance between neighbouring scene cards
	 */
	double getColumnSpacing() {
		return GAP_WIDTH;
	}

	/**
	 * Right edge of the chapter column plus a gap. Scene column 0 starts one more gap to the right.
	 */
	int getTotalOffset() {
		return (int) (LEFT_MARGIN + Card.getSizeWidth() + GAP_WIDTH);
	}

	/**
	 * Row whose cards cover y: a card's top and anything down to the next row's top give its row.
	 * Above the first row the result is negative.
	 */
	int getRowAt(int y) {
		return (int) Math.floor((y - TOP_MARGIN) / (GAP_HEIGHT + Card.getSizeHeight()));
	}

	/**
	 * Scene column whose cards cover x, counted like getRowAt. The chapter column gives -1.
	 */
	int getColumnAt(int x) {
		return (int) Math.floor((x - getTotalOffset() - GAP_WIDTH) / (GAP_WIDTH + Card.getSizeWidth()));
	}

	/** Same as getRowAt. */
	int rowAt(int y) {
		return getRowAt(y);
	}

	/** Same as getColumnAt. */
	int columnAt(int x) {
		return getColumnAt(x);
	}

	/**
	 * Chapter row a dragged card has been dropped on, judged by the card's middle and kept within
	 * the chapters.
	 */
	int getIndexAt(List chapters, Card card) {
		int row = getRowAt((int) (card.getY() + Card.getSizeHeight() / 2));
		if (row >= chapters.size()) {
			row = chapters.size() - 1;
		}
		if (row < 0) {
			row = 0;
		}
		return row;
	}
}
