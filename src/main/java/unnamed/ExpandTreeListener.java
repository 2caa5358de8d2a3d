package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands every node of the main window's outliner.
 */
class ExpandTreeListener implements ActionListener {

	final MainWindow owner;

	ExpandTreeListener(MainWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.getOutliner().expandAll();
	}
}
