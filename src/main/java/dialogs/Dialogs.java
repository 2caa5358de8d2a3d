package dialogs;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * Modal yes/no and yes/no/cancel questions. Each returns the JOptionPane option chosen:
 * YES_OPTION (0), NO_OPTION (1), CANCEL_OPTION (2) or CLOSED_OPTION (-1).
 */
public final class Dialogs {

	private static JFrame owner = null;

	private Dialogs() {
	}

	/**
	 * Sets the frame later questions are centred on; the last call wins.
	 */
	public static void init(JFrame parent) {
		owner = parent;
	}

	public static int yesNoCancelDialog(String title, String message) {
		return JOptionPane.showConfirmDialog(owner, message, title, JOptionPane.YES_NO_CANCEL_OPTION,
				JOptionPane.QUESTION_MESSAGE);
	}

	public static int yesNoDialog(String message) {
		return yesNoDialog(message, "Question");
	}

	public static int yesNoDialog(String message, String title) {
		return yesNoDialog(message, title, false);
	}

	/**
	 * With warning set the question carries the warning icon, for answers that change or
	 * discard data.
	 */
	public static int yesNoDialog(String message, String title, boolean warning) {
		return JOptionPane.showConfirmDialog(owner, message, title, JOptionPane.YES_NO_OPTION,
				warning ? JOptionPane.WARNING_MESSAGE : JOptionPane.QUESTION_MESSAGE);
	}
}
