package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes each edit of the plural name field on to the panel. Key release is used because the
 * field holds the new text only then.
 */
class PluralNameKeyListener extends KeyAdapter {

	final TabNamePanel panel;

	PluralNameKeyListener(TabNamePanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		panel.onPluralKeyTyped(e);
	}
}
