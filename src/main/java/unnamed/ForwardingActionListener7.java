/*
 * Action listener that passes each action event unchanged to the target AuthorsPanel's
 * onAddAuthor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener7 implements ActionListener {

	/**
	 * the panel that handles this button's action
	 */
	final AuthorsPanel target;


	ForwardingActionListener7(AuthorsPanel newAuthorsPanel) {
		super();
		target = newAuthorsPanel;
	}


	@Override
	public void actionPerformed(ActionEvent e) {
		target.onAddAuthor(e);
	}
}
