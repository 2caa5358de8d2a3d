package unnamed;

import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * Asks for a number of words within a range.
 */
public class MaxWordsDialog extends BaseDialog {

	private final JSpinner spinner;

	public MaxWordsDialog(String title, int min, int max, int value) {
		super(title, "MAX_WORDS_DIALOG", "thesaurus", 320, 140);
		spinner = new JSpinner(new SpinnerNumberModel(Math.max(min, Math.min(max, value)), min, max, 1));
		setLayout(ComponentFactory.newMigLayout("", "[align right][grow, fill]", "[]"));
		add(new JLabel("Words (" + min + " to " + max + ")"));
		add(spinner, "wrap");
		setModal(true);
	}

	public int getValue() {
		return ((Number) spinner.getValue()).intValue();
	}

	/**
	 * True when the dialog was closed with OK.
	 */
	public boolean isAccepted() {
		return isComplete();
	}
}
