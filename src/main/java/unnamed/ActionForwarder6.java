package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards action events to the writing targets panel.
 *
 */
class ActionForwarder6 implements ActionListener {
	final WritingTargetsPanel parent;

	ActionForwarder6(WritingTargetsPanel WritingTargetsPanel) {
		parent = WritingTargetsPanel;
	}

	/**
	 * Every action event resets the word count, whatever its source.
	 */
	public void actionPerformed(ActionEvent e) {
		parent.resetWordCount(e); 
	}
}
