/*
 * Lets the user pick the scene title background color, starting from the default scene title
 * color, then stores it under a key built from the scene term and refreshes the scene card.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import persistence.PersistentSettings;

/**
 * Picks the scene title background color, saves it and updates the scene card.
 *
 */

class StoryBoardFirstTitleColorListener implements ActionListener {

	final StoryBoardDialog owner;

	StoryBoardFirstTitleColorListener(final StoryBoardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		final Color color = owner.pickColor(
			owner.getSceneTerm() + "_TITLE_BACKGROUND",
			owner.getDefaultSceneName() + " Title " + LanguageSpelling.capitalizedColor(),
			Defaults.DEFAULT_SCENE_TITLE_COLOR
		);

		// A null color leaves the setting and the card unchanged; for a scene term "SCENE", the
		// key would be "STORY_BOARD_DIALOG_SCENE_TITLE_BACKGROUND".
		if (color != null) {
			PersistentSettings.putColor("STORY_BOARD_DIALOG_" + owner.getSceneTerm() + "_TITLE_BACKGROUND", color);
			owner.updateSceneCard();
		}

	}

}
