package message;

import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Modal message dialogs (errors, information, warnings) shown over the main frame. Without a
 * display the message is written to the error stream instead.
 */
public final class Messages {

	private static JFrame owner = null;

	private Messages() {
	}

	/**
	 * Remembers the frame later dialogs are centred on; before this, or with null, they are
	 * centred on the screen.
	 */
	public static void init(JFrame parent) {
		owner = parent;
	}

	public static void showError(String message) {
		showError("Error", message);
	}

	public static void showError(String title, String message) {
		show(title, message, JOptionPane.ERROR_MESSAGE);
	}

	public static void showInformation(String message) {
		showInformation("Information", message);
	}

	public static void showInformation(String title, String message) {
		show(title, message, JOptionPane.INFORMATION_MESSAGE);
	}

	public static void showWarning(String message) {
		showWarning("Warning", message);
	}

	public static void showWarning(String title, String message) {
		show(title, message, JOptionPane.WARNING_MESSAGE);
	}

	private static void show(String title, String message, int type) {
		if (GraphicsEnvironment.isHeadless()) {
			System.err.println(title + ": " + message);
			return;
		}
		JOptionPane.showMessageDialog(owner, message, title, type);
	}
}
