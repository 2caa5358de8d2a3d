/*
 * Opens a dialog for fetching Background Add-on files. The dialog holds a table built from the
 * add-ons URL and the add-on file name, and uses the appearance add-ons folder as its output.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * Downloads Background Add-On files from the web-site.
 *
 */

public class DownloadBackgroundAddonsAction extends AbstractAction {
	
	public DownloadBackgroundAddonsAction() {
		super("Background Add-on Files");
	}


	public void actionPerformed(ActionEvent e) {
		openDownloadDialog(e);
	}



	/**
	 * Opens a dialog that lists the Background Add-on files
	 * that can be downloaded.
	 */

	private void openDownloadDialog(ActionEvent e) {

		final ExportSelectionPanel dialog = new ExportSelectionPanel("Get New Background Add-on Files From Web-Site", DialogType.UpdateBackgroundAddonFilesDialog);
		dialog.setDisplayName("Background Add-on File");
		dialog.setOutputFolder(AppPaths.getAppearanceAddonsDirectory());
		final EventTable table = new EventTable(AppPaths.getAddonsUrl(), AppPaths.getBackgroundAddonFileName());
		dialog.addComponent(new ListScrollPanel(table));
		dialog.setTable(table);
		dialog.setVisible(true);

		if (dialog.getSelectedCount() > 0) {
			final int count = dialog.getSelectedCount();
			// The message picks singular or plural: 1 gives "1 Background Add-on File
			// downloaded.", 3 gives "3 Background Add-on Files downloaded."; when nothing is
			// selected, no message shows.
			Messages.showInformation(count + ((count == 1) ? " Background Add-on File" : " Background Add-on Files") + " downloaded.");
		}


	}



}
