/*
 * After a yes/no confirmation, removes the stored position and size settings of every DialogType
 * and then reports that all screens were reset.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import message.Messages;

import persistence.PersistentSettings;

class ResetScreenSizesAction extends AbstractAction
{

	public void actionPerformed(ActionEvent e)
	{
		int response = Dialogs.yesNoDialog("Reset all screens to their default sizes?",
				"Reset Screen Sizes", false);
		if (response == 0)
		{
			for (DialogType dialog : DialogType.values())
			{
				// For a prefix X, the keys X_x_position, X_y_position, X_width and X_height are
				// removed.
				String key = dialog.getKeyPrefix();
				PersistentSettings.remove(key + "_x_position");
				PersistentSettings.remove(key + "_y_position");
				PersistentSettings.remove(key + "_width");
				PersistentSettings.remove(key + "_height");
			}
			Messages.showInformation("All screens set to default sizes");
		}
	}
}
