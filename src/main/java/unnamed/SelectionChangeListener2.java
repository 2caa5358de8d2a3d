/*
 * Forwards the chosen search result to the main window once a list selection settles.
 */
package unnamed;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Passes the selected search result to the owner frame.
 *
 */

class SelectionChangeListener2 implements ListSelectionListener {

	final FindPanel owner;

	SelectionChangeListener2(final FindPanel owner) {
		this.owner = owner;
	}

	public void valueChanged(final ListSelectionEvent e) {

		// Events fired while the selection is still adjusting are skipped; an empty selection
		// passes null to onItemChanged.
		if(!e.getValueIsAdjusting()) {

			SearchResult wrapper = (SearchResult) ((JList)e.getSource()).getSelectedValue();
			((MainWindow)owner.ownerFrame).onItemChanged(wrapper);

		}

	}

}
