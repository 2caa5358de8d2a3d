package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the editor's Options menu below the Options button when the button is clicked.
 */
class OptionsButtonMouseListener extends MouseAdapter {

	final EditorToolBar owner;

	OptionsButtonMouseListener(EditorToolBar owner) {
		this.owner = owner;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if (owner.optionsMenu != null && e.getComponent().isEnabled()) {
			owner.optionsMenu.show(e.getComponent(), 0, e.getComponent().getHeight());
		}
	}
}
