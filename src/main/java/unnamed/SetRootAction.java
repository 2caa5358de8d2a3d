package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import persistence.PersistentSettings;

/**
 * Button action of the story conflict graph that lets the user choose its background colour,
 * stores it under the given setting and repaints the graph.
 */
class SetRootAction extends AbstractAction {

	final ConflictGraphPanel2 owner;
	private final Color defaultColor;
	private final String key;
	private final String description;

	SetRootAction(ConflictGraphPanel2 owner, Color defaultColor, String key, String description) {
		this.owner = owner;
		this.defaultColor = defaultColor;
		this.key = key;
		this.description = description;
	}

	public void actionPerformed(ActionEvent e) {
		Color color = ColorSettings.getColor(defaultColor, key, description);
		PersistentSettings.putColor(key, color);
		owner.graph.setBackground(color);
		owner.graph.repaint();
	}
}
