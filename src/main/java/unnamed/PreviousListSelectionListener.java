package unnamed;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Shows an idea picked from the list of previously generated ideas as the current idea.
 */
class PreviousListSelectionListener implements ListSelectionListener {

	final IdeaGeneratorPanel owner;

	PreviousListSelectionListener(IdeaGeneratorPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		// A cleared selection leaves the current idea as it is.
		Object selected = ((JList) e.getSource()).getSelectedValue();
		if (!e.getValueIsAdjusting() && selected != null) {
			owner.setIdeaText((String) selected);
		}
	}
}
