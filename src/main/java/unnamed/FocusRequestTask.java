package unnamed;

import javax.swing.JComponent;

/**
 * Runnable queued by BaseDialog.requestFocusLater: gives the component the focus within its window
 * once pending layout has run.
 */
class FocusRequestTask implements Runnable {

	final BaseDialog owner;
	final JComponent component;

	FocusRequestTask(BaseDialog owner, JComponent component) {
		this.owner = owner;
		this.component = component;
	}

	@Override
	public void run() {
		component.requestFocusInWindow();
	}
}
