package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Picks the color of the Cards and applies it to the view.
 *
 */

class CardColorListener implements ActionListener {

	final StoryBoardDialog owner;

	CardColorListener(final StoryBoardDialog owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent e) {

		final Color color = owner.pickColor("CARD_COLOR", "Card " + LanguageSpelling.capitalizedColor(), Defaults.DEFAULT_BACKGROUND_COLOR);

		// A null result changes neither the owner's current color nor the view.
		if (color != null) {

			// The owner's color and the view's card color are kept in step.
			owner.saveCardColor(color);
			owner.view.updateStyleColors(color);

		}

	}

}
