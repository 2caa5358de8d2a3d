/*
 * Swing action that opens an export-style selection panel for background story board images and
 * reports a count when the panel closes. The panel's output folder is the background directory.
 * Its table is built from the background URL, that directory and the "jpg" extension, and is shown
 * inside a scroll panel.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

public class BackgroundImagesAction extends AbstractAction {

	public BackgroundImagesAction() {
		super("Background Images For Story Board");
	}

	public void actionPerformed(ActionEvent e) {
		downloadImages(e);
	}

	private void downloadImages(ActionEvent event) {
		
		ExportSelectionPanel panel = new ExportSelectionPanel(
				"Get New Background Story Board Images From Web-Site", DialogType.UpdateBackgroundStoryBoardImagesDialog);
		
		panel.setDisplayName("Background Story Board Image File");

		panel.setOutputFolder(AppPaths.getBackgroundDirectory());
		
		EventTable table = new EventTable(AppPaths.getBackgroundUrl(), AppPaths.getBackgroundDirectory(), "jpg");
	
		panel.addComponent(new ListScrollPanel(table));
		
		panel.setTable(table);
		
		panel.setVisible(true);
		
		// The selected count is read only after setVisible returns. Nothing is shown for 0. For
		// example, 1 gives "1 Background Story Board Image downloaded." and 3 gives "3 Background
		// Story Board Images downloaded."
		if (panel.getSelectedCount() > 0) {
		
			int selectedCount = panel.getSelectedCount();
					
			Messages.showInformation(selectedCount + (selectedCount == 1 ? " Background Story Board Image" :
				" Background Story Board Images") + " downloaded.");
		}
		
	}

		
	
	
}
