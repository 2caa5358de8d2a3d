/*
 * Modal find-and-replace dialog hosting a FindReplacePanel built either from a live text component
 * or from selected text and its offset. The panel reports selection changes back through accept,
 * which retitles the dialog. Settings are saved only when the dialog closes accepted.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.text.JTextComponent;

public class FindReplaceDialog extends BaseDialog implements Acceptor {

	private final FindReplacePanel replacePanel;

	public FindReplaceDialog(JTextComponent component) {
		super("Replace", DialogType.ReplaceDialog);
		initLayout();

		replacePanel = new FindReplacePanel(component);
		add(replacePanel, BorderLayout.CENTER);
		// Registers this dialog as the panel's Acceptor so selection changes reach accept.
		replacePanel.onSelectionChanged(this);
		setModal(true);

		// Only this constructor makes Enter trigger the replace button.
		if (getRootPane() != null)
			getRootPane().setDefaultButton(replacePanel.getReplaceButton());

		finishLayout();
	}

	public FindReplaceDialog(String selectedText, final int offset) {
		super("Replace", DialogType.ReplaceDialog);
		initLayout();

		replacePanel = new FindReplacePanel(selectedText, offset);
		add(replacePanel, BorderLayout.CENTER);
		replacePanel.onSelectionChanged(this);

		finishLayout();
	}

	public void accept(Object arg0) {
		// The argument is cast to String, so anything else throws ClassCastException.
		setTitle((String) arg0);
	}

	@Override
	public boolean onAccept() {
		if (isAccepted()) {
			replacePanel.saveSettings();
		}
		// Returns false whether or not the dialog was accepted.
		return false;
	}

	private void initLayout() {
		setLayout(new BorderLayout());
	}
}
