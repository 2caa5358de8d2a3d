package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses the main window's outliner down to the story's sections.
 */
class CollapseTreeListener implements ActionListener {

	final MainWindow owner;

	CollapseTreeListener(MainWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.getOutliner().collapseAll();
	}
}
