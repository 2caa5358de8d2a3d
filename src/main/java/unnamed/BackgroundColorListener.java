/*
 * Lets the user pick a story board background colour, then stores it and has the owning dialog
 * redraw its background.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.bushe.swing.event.EventBus;

import persistence.PersistentSettings;

class BackgroundColorListener implements ActionListener {

    final StoryBoardDialog owner;

    BackgroundColorListener(final StoryBoardDialog owner) {
	this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
	final Color newColour =
		owner.pickColor("BACKGROUND", "Background "
			+ LanguageSpelling.capitalizedColor(), Defaults.DEFAULT_BACKGROUND_COLOR);
	// When pickColor returns null nothing is stored or published; otherwise the BACKGROUND setting
	// is overwritten with an empty string and the change is announced on the event bus before the
	// colour itself is stored.
	if (newColour != null) {
	    PersistentSettings.put("BACKGROUND", "");
	    EventBus.publish(new BackgroundChangedEvent());
	    PersistentSettings.putColor(
		    "STORY_BOARD_DIALOG_BACKGROUND", newColour);
	    owner.updateBackground();
	}
    }
}
