/*
 * Saves the current story when triggered. It first refreshes the active tab, then stops with an
 * error if RegistrationValidator.isLocked() returns false, and then takes the current story path
 * from StoryFileManager. If that path's file name matches the blank template name, the user is
 * offered a chance to pick another file. The save itself goes through
 * StoryFileManager.saveStoryIfConfirmed, and a short info popup follows a successful save when the
 * SHOW_STORY_SAVED_DIALOG setting allows it.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import message.Messages;

import persistence.PersistentSettings;

public class SaveStoryAction extends AbstractAction {

    private final MainWindow _frame;

    private final ProjectDocument _storyData;

    public SaveStoryAction(JFrame f, Project storyData) {
        _storyData = (ProjectDocument) storyData;
        _frame = (MainWindow) f;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        // This runs before any check, so the active tab is refreshed even when the save is then
        // refused.
        _frame.refreshActiveTab();

        boolean isLocked = new RegistrationValidator().isLocked();

        // The two error texts differ only in which menu they point to: the Mac wording names the
        // Preferences menu at the top left, the other names the Settings menu.
        if(!isLocked) {

            if(CommonUtils.isMac()) {
                Messages.showError("Cannot run 'Save Story' from demo.\n\n" +
                        "You need to go to the 'MiraLio -> Preferences' Menu (top-left of screen) and\n"
                        + "select '" + TextConstants.text21 + "' first");
            }
            else {
                Messages.showError("Cannot run 'Save Story' from demo.\n\n" +
                        "You need to go to the 'Settings' Menu and select " +
                        "'" + TextConstants.text21 + "'  first");
            }

            return;
        }

        String fileSaveAsName = getCurrentStoryFileName();

        boolean confirmedFileNameChange = false;

        // A story still using the blank template's name could be overwritten by a new blank story,
        // so the user is offered a rename first.
        if(isDefaultFileName(fileSaveAsName)) {

            // A return of 0 opens the file chooser; any other answer keeps the template name and
            // saves to it.
            if(Dialogs.yesNoDialog("The current story will be saved as '" + fileSaveAsName + "'\n\n" +
                    "This could be over-written if you create a new blank story\n\n" +
                    "Do you want to change this to another name?\n\n") == 0) {

                String chosenFile = new StoryFileManager().chooseStoryFile(_frame);

                // A cancelled chooser returns null, which abandons the whole save.
                if(chosenFile == null) {
                    return;
                }

                // Passed on as the third argument of saveStoryIfConfirmed, which tells it the name
                // came from the chooser.
                confirmedFileNameChange = true;

                fileSaveAsName = chosenFile;
            }
        }

        if(fileSaveAsName != null) {

            boolean result = new StoryFileManager().saveStoryIfConfirmed(fileSaveAsName, _storyData, confirmedFileNameChange);

            if(result) {
                boolean showDialog = PersistentSettings.getBoolean("SHOW_STORY_SAVED_DIALOG", Defaults.SHOW_STORY_SAVED_DIALOG_DEFAULT);

                if(showDialog) {
                    InfoDialog.showInfo("Story Saved", 1500);
                }
            }
        }
    }

    private boolean isDefaultFileName(String fileSaveAsName) {

        boolean result = false;
        File f = new File(fileSaveAsName);

        // Only the last path component is lowercased and compared, so for example
        // /stories/Blank.xml matches a template name of blank.xml.
        if(f.getName().toLowerCase().equals(Defaults.getBlankTemplateName())) {
            result = true;
        }

        return result;
    }

    private String getCurrentStoryFileName() { return StoryFileManager.getCurrentStoryPath(); }
}
