package unnamed;

import javax.swing.text.JTextComponent;

import message.Messages;

/**
 * Steps through the misspelled words of a text component in a SpellCheckPanel.
 */
public class SpellCheckDialog extends BaseDialog {

	/** Set once the panel is finished, which can happen before the dialog is shown. */
	private boolean closed = false;

	public SpellCheckDialog(JTextComponent textComponent) {
		super("Spelling Checker", "SPELL_CHECK_DIALOG", "spelling", 640, 520);
		SpellChecker2 engine = new SpellChecker2();
		engine.ensureInitialized();
		if (engine.getSession() == null) {
			closed = true;
			Messages.showError("The spelling checker is not available");
			return;
		}
		add(new SpellCheckPanel(this, engine, textComponent));
		setModal(true);
	}

	/**
	 * A finished dialog is not shown again.
	 */
	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible && !closed);
	}

	@Override
	public boolean closeDialog() {
		closed = true;
		return false;
	}
}
