package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

/**
 * Action that exits the main frame.
 */
public class ExitAction extends AbstractAction {

	private final MainWindow _frame;



	private boolean exitRequested = false;

	public ExitAction(JFrame inFrame) {
		// Any frame that is not a MainWindow throws ClassCastException here.
		_frame = (MainWindow) inFrame;
	}

	/**
	 * Handle an exit when selected.
	 * {@inheritDoc}}
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
		_frame.exit();
	}



	public boolean isExitRequested() {
		return exitRequested;
	}
}
