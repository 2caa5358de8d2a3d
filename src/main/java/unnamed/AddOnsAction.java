/*
 * Swing action that opens a selection dialog listing appearance files from the add-ons address and
 * reports how many were downloaded. Before it is shown, the dialog gets the appearance add-ons
 * folder as its output folder and an EventTable built from the add-ons URL and appearance file
 * name. The selected count is read only after setVisible returns.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

public class AddOnsAction extends AbstractAction {

	/**
	 * {@inheritDoc}
	 *
	 * @see AbstractAction#AbstractAction(java.lang.String)
	 */
	public AddOnsAction() {
		super("Appearance Data Add-Ons");
	}

	/**
	 * {@inheritDoc}
	 *
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent event) {
		downloadAppearanceFiles(event);
	}

	private void downloadAppearanceFiles(ActionEvent evt) {
		ExportSelectionPanel panel = new ExportSelectionPanel("Get New Appearance Files From Web-Site",
				DialogType.UpdateAppearanceFilesDialog);

		panel.setDisplayName("Appearance File");
		panel.setOutputFolder(AppPaths.getAppearanceAddonsDirectory());

		EventTable addressList = new EventTable(AppPaths.getAddonsUrl(), AppPaths.getAppearanceFileName());
		panel.addComponent(new ListScrollPanel(addressList));
		panel.setTable(addressList);
		panel.setVisible(true);
		// No message is shown when nothing was selected.
		if (panel.getSelectedCount() > 0) {
			int count = panel.getSelectedCount();
			// The noun follows the count, so 1 gives "1 Appearance File" and 3 gives "3 Appearance
			// Files".
			String message = count + ((count == 1) ? " Appearance File " : " Appearance Files ") + " downloaded.";
			Messages.showInformation(message);
		}
	}
}
