/*
 * Window listener that prints one line to standard output when a window is closing, closed or
 * iconified; the other four window events do nothing.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Prints some window events to standard output
 *
 */

class WindowLogListener implements WindowListener {


	final BaseDialog owner;

	WindowLogListener(final BaseDialog owner) {
		this.owner = owner;
	}




	@Override
	public void windowOpened(WindowEvent e) {

	}

	@Override
	public void windowClosing(WindowEvent e) {
		System.out.println("Window Closing");
	}

	/**
	 * Closing fires on a close request, while Closed fires only after the window is disposed, so a
	 * window that is hidden instead of disposed prints only the first line.
	 */
	@Override
	public void windowClosed(WindowEvent e) {
		System.out.println("Window Closed");
	}

	@Override
	public void windowIconified(WindowEvent e) {
		System.out.println("Window Iconified");
	}

	@Override
	public void windowDeiconified(WindowEvent e) {

	}

	@Override
	public void windowActivated(WindowEvent e) {

	}

	@Override
	public void windowDeactivated(WindowEvent e) {

	}

}
