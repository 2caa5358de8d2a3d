package unnamed;

import javax.swing.JFrame;

import message.Messages;

import text.TextUtils;

/**
 * Dialog for viewing prompts and copying the replies to the clipboard.
 */
public class PromptViewerDialog extends BaseDialog {
	
	/** The prompt files. */
	private PromptRepository promptFiles = null;
	
	/** The prompt viewer. */
	private PromptViewerPanel promptViewer = null;

	/**
	 * Instantiates a new prompt viewer dialog.
	 *
	 * @param parent the parent
	 */
	public PromptViewerDialog(JFrame parent) {
		super(parent, "Prompt Viewer", DialogType.PromptSetViewerDialog.getKey(),
				DialogType.PromptSetViewerDialog.getHelpID(), DialogType.PromptSetViewerDialog.getWidth(), DialogType.PromptSetViewerDialog.getHeight());
		
		// The cancel button is labelled "Finish".
		setCancelText("Finish");
		
		createControls();
		layoutControls();
	}
	
	/**
	 * Creates the controls.
	 */
	private void createControls() {
		promptViewer = new PromptViewerPanel();
		promptFiles = new PromptRepository();
		
		setOkText("Add All Replies To Story");
		// The optional button copies only the changed replies, while OK copies all of them.
		this.getButtonPanel().setOptionalButtonText("Add Changed Replies To Story");
	}
	
	/**
	 * layout controls.
	 */
	private void layoutControls() {
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[grow,fill][]"));
		
		this.add(promptViewer, "wrap");
		
		// A one-pixel row that does not grow, so the viewer row gets all extra height.
		this.add(ComponentFactory.newLabelWithText(""), "growy 0, hmax 1," + "wrap");
	}
	
	/**
	 * Open file prompt.
	 *
	 * @param fullPath path of file to open
	 * @return true, if successful
	 */
	public boolean openFile(String fullPath) {
		boolean isValid = false;
		if (promptViewer.isPromptFile(fullPath)) {
			promptViewer.setFile(fullPath);
			isValid = true;
		}
		
		// The title is set even when the file is rejected.
		setTitle("Prompt Viewer for : '" + promptFiles.getValue(fullPath) + "'");
		return isValid;
	}
	
	/**
	 * Set gender of character for prompt.
	 *
	 * @param gender the gender
	 */
	public void setGender(Gender gender) {
		promptViewer.setGender(gender);
	}
	
	/**
	 * Set Name of character for prompt.
	 *
	 * @param name the name
	 */
	@Override
	public void setName(String name) {
		// Passes the name to the prompt viewer instead of setting the component name.
		promptViewer.setPromptName(name);
	}
	
	/**
	 * Provides text suitable for the system clipboard.
	 * 
	 * @see BaseDialog#onFinish()
	 */
	@Override
	public boolean onFinish() {
		// Settings are saved before the button check, so cancelling saves them as well.
		saveSettings();
		promptViewer.saveSettings();
		
		String toClipboard = "";
		
		// Any other button returns without touching the clipboard; every path returns false.
		if (isAccepted()) {
			toClipboard = getReplyText(true);
		} else if (isExtraPressed()) {
			toClipboard = this.getReplyText(false);
		} else {
			return false;
		}
		
		// Text is copied to both clipboards even when it is empty.
		TextUtils.addToSystemClipboard(toClipboard);
		TextUtils.addToLocalClipboard(toClipboard);
		
		if (toClipboard.trim().length() != 0) {
			Messages.showInformation("Add Replies To Story",
					"To add your replies to the story\n\n[1] Close this dialog\n[2] Select where you want to place the replies\n[3] Press "
					+ CommonUtils.getShortcutModifier() + "+V to paste the replies");
		}
		else {
			Messages.showInformation("There is no text to add to clipboard");
		}
		return false;
	}
	
	/**
	 * Gets the reply text.
	 *
	 * @param includeAll flag indicating whether or not to include un-edited replies
	 * @return the reply text
	 */
	private String getReplyText(boolean includeAll) {
		return promptViewer.getClipboardText(includeAll);
	}
}
