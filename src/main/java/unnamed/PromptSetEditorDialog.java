/*
 * Dialog that shows a prompt set panel, registers itself as that panel's handler and hides its
 * cancel button; closing it marks it accepted and saves the panel.
 */
package unnamed;

import java.awt.BorderLayout;

public class PromptSetEditorDialog extends BaseDialog implements DialogControl {

	private final PromptSetPanel promptSetPanel;
	
	public PromptSetEditorDialog() {
		super("Prompt Set Editor", DialogType.PromptSetEditorDialog);
		
		initLayout();
		promptSetPanel = new PromptSetPanel();
		add(promptSetPanel, BorderLayout.CENTER);
		promptSetPanel.setHandler(this);
		
		hideCancelButton();
	}
	
	private void initLayout() {
		setLayout(new BorderLayout());
	}
	
	@Override
	public boolean closeDialog() {
		
		setAccepted(true);
		
		promptSetPanel.save();
		
		return false;
	}	
	
	public void setStatusText(String status) {
		// Puts the status after the fixed title; for example, "saved" gives "Prompt Set Editor
		// saved".
		setTitle("Prompt Set Editor " + status);
	}
}
