package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * Opens a dialog to download prompt sets from the web site into the prompts folder.
 */
public class PromptSetsAction extends AbstractAction {

	public PromptSetsAction() {
		super("Prompt Sets");
	}

	public void actionPerformed(ActionEvent e) {
		ExportSelectionPanel panel = new ExportSelectionPanel("Get New Prompt Sets From Web-Site",
				DialogType.UpdatePromptSetsDialog);
		panel.setDisplayName("Prompt Set");
		panel.setOutputFolder(AppPaths.getPromptsPath());

		// Lists the prompt sets on the web site and which of them are already on disk.
		ThemedTable table = new ThemedTable(new ListTableModel());
		panel.addComponent(new ListScrollPanel(table));
		panel.setTable(table);
		panel.setVisible(true);

		int selectedCount = panel.getSelectedCount();
		if (selectedCount > 0) {
			Messages.showInformation(selectedCount + (selectedCount == 1 ? " Prompt Set" : " Prompt Sets")
					+ " downloaded.");
		}
	}
}
