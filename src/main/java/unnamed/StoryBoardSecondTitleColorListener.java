/*
 * Lets the user pick the chapter title background color, starting from the default chapter title
 * color, then stores it under a key built from the chapter term and refreshes the chapter card.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

/**
 * Picks the chapter title background color, saves it and updates the chapter card.
 *
 */

class StoryBoardSecondTitleColorListener implements ActionListener {

	final StoryBoardDialog owner;

	StoryBoardSecondTitleColorListener(final StoryBoardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		final Color color = owner.pickColor(
			owner.getChapterTerm() + "_TITLE_BACKGROUND",
			owner.getDefaultChapterName() + " Title " + LanguageSpelling.capitalizedColor(),
			Defaults.DEFAULT_CHAPTER_TITLE_COLOR
		);

		// A null color leaves the setting and the card unchanged; for a chapter term "CHAPTER",
		// the key would be "STORY_BOARD_DIALOG_CHAPTER_TITLE_BACKGROUND".
		if (color != null) {
			PersistentSettings.putColor("STORY_BOARD_DIALOG_" + owner.getChapterTerm() + "_TITLE_BACKGROUND", color);
			owner.updateChapterCard();
		}

	}

}
