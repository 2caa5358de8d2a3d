/*
 * Replaces the open story with a blank one when the action fires. When isLocked() returns true,
 * actionPerformed first offers to save the current story; otherwise it warns that changes will be
 * lost and asks whether to go on. createNewStory then prompts for a name and turns it into a file
 * path in the current directory. It installs a blank root, titles it, records the path under
 * CURRENT_STORY, and saves only when isLocked() is true. saveStoryWithMessage reads CURRENT_STORY,
 * so the path must be stored before it runs.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import text.TextUtils;

public class NewStoryAction extends AbstractAction {

    private final MainWindow _frame;
    private final ProjectDocument _storyData;

    public NewStoryAction(JFrame frame, ProjectDocument storyData) {
        _storyData = storyData;
        // The frame is cast to MainWindow here, so passing any other JFrame fails at construction
        // with a ClassCastException.
        _frame = (MainWindow) frame;
    }

    public void actionPerformed(ActionEvent actionEvent) {
        // In this branch, declining to save does not stop the action: the new story is still
        // created.
        if (new RegistrationValidator().isLocked()) {
            if (Dialogs.yesNoDialog("Save Current Story?", "Save Story", true) == JOptionPane.OK_OPTION) {
                 // Used only for the message; saveStoryWithMessage reads the same setting again to
                 // choose the file.
                 String storyFilePath = PersistentSettings.get("CURRENT_STORY", "story.wnw");
                _frame.refreshActiveTab();
                saveStoryWithMessage("Current story saved as \n'" + storyFilePath + "'");
            }
        }
        else {
            String message = "You cannot save with this demo version so if you create a new\n" +
                    "story you will lose changes you have made to the current story.\n\n";
            if (CommonUtils.isMac()) {
                message += "You need to go to the 'MiraLio -> Preferences' Menu (top-left of screen) and\n" +
                        "select '" + TextConstants.text21 + "' first to be able to save";
            }
            else {
                message += "You need to go to the 'Settings' Menu and select '" + TextConstants.text21 + "' " +
                        " first to be able to save";
            }
            Messages.showError(message);
            // Declining here leaves the current story untouched.
            if (Dialogs.yesNoDialog("Do you want to create a new story and discard changes to this story?", "Create New Story", true) != JOptionPane.OK_OPTION) return;
        }

        createNewStory();
    }

    private void createNewStory() {
        String storyName = promptForStoryName();
        // promptForStoryName can return an invalid name once the user stops retrying, so the name
        // is checked again. A null or blank name gets the plain not-created message instead of the
        // invalid-name one.
        if (!isValidStoryName(storyName)) {
            if (storyName != null && !storyName.trim().equals(""))
                Messages.showError("Cannot create new story because\n\n'" + storyName + "' is not a valid name.");
            else
                Messages.showError("New story not created\n\n");
            return;
        }

        // Keeps the text as typed for the title, while storyName gains the extension and passes
        // through getValidFileName.
        String displayStoryName = storyName;     // might be changed to add 'Title Case'
        storyName = toStoryFileName(storyName);
        String storyFilePath = getStoryFilePath(storyName);

        if (new RegistrationValidator().isLocked() && FileUtils.exists(storyFilePath)) {
            if (Dialogs.yesNoDialog("There is already a story called \n'" + storyFilePath + "'\n\n" +
                                             "Do you want to over-write it?", "Over-write?", true) != JOptionPane.OK_OPTION)
                return;
        }

        BlankStoryFactory factory = new BlankStoryFactory();
        // Read before setRoot and written back after setFileName, so the session word count
        // carries over to the new story.
        long wordCountThisSession = _storyData.getWordsThisSession();
        _storyData.setRoot(factory.createBlankStory());
        // Must follow setRoot so the title goes on the overview element of the new document.
        applyStoryTitle(displayStoryName);

        // set the blank story as the current story
        PersistentSettings.put("CURRENT_STORY", storyFilePath);
        _storyData.setFileName(storyFilePath);
        _storyData.setWordCount(wordCountThisSession);
        resetStoryElements();
        if (new RegistrationValidator().isLocked()) {
            CommonUtils.addRecentFile(storyFilePath);
        }
        _frame.setTitle(storyFilePath);
        // When isLocked() is false the new story exists only in memory and is not added to the
        // recent files.
        if (new RegistrationValidator().isLocked()) {
            saveStoryWithMessage("A new story has been created and saved as \n'" + storyFilePath + "'");
        }
       else {
            Messages.showInformation("A new story has been created but not saved.");
        }
    }

    private String getStoryFilePath(String storyName) {
        return FileUtils.getCurrentDirectory() + FileUtils.getFileSeparator() + storyName;
    }

    private void resetStoryElements()  {
        // Selects each top-level element of the new story in turn; the overview element is passed
        // last.
        SelectedElementHolder.setSelectedElement(_storyData.getChaptersElement());
        SelectedElementHolder.setSelectedElement(_storyData.getCharactersElement());
        SelectedElementHolder.setSelectedElement(_storyData.getEventsElement());
        SelectedElementHolder.setSelectedElement(_storyData.getNotesElement());
        SelectedElementHolder.setSelectedElement(_storyData.getLocationsElement());
        SelectedElementHolder.setSelectedElement(_storyData.getIdeasElement());
        SelectedElementHolder.setSelectedElement(_storyData.getSubmissionsElement());
        SelectedElementHolder.setSelectedElement(_storyData.getReferencesElement());
        SelectedElementHolder.setSelectedElement(_storyData.getOverviewElement());
    }

    /**
     * @param info Text to put on the message box if saved successfully
     */
    private void saveStoryWithMessage(String info) {
        // Falls back to story.wnw when no current story has been recorded.
        String storyPath = PersistentSettings.get("CURRENT_STORY", "story.wnw");
        Element root = _storyData.getRoot();
        try {
            FileSaver saver = new FileSaver(_storyData);
            saver.save(storyPath, root);
            Messages.showInformation(info);
        }
        catch (IOException e) {
                // A failed save only reports the path and the exception; the story stays loaded in
                // memory.
                Messages.showError("Cannot save '" + storyPath + "'\n" + e);
        }
    }

    private String promptForStoryName() {
        String storyName = "";
        boolean givenAcceptableValueOrCancel = false;
        while (!givenAcceptableValueOrCancel) {
            FocusOwner fileNameDialog = new FocusOwner();
            fileNameDialog.setVisible(true);
            // Wait here until the dialog is quit.
            // then get the entered value
            storyName = fileNameDialog.getFileName();

            if (isValidStoryName(storyName)) {
                 givenAcceptableValueOrCancel = true;
                 continue;
            }

            // Declining ends the loop and returns the invalid name, possibly null or blank, which
            // createNewStory then rejects.
            if (Dialogs.yesNoDialog("That's not a valid file name.\n\nDo you want to try again?", "Enter Name Again?", true) != JOptionPane.OK_OPTION) {
                givenAcceptableValueOrCancel = true;
            }
        }
        return storyName;
    }

    /**
     * Rejects null, blank, and any name whose last path component, lowercased and with the
     * extension added, equals the blank template name.
     */
    private boolean isValidStoryName(String storyName) {
        boolean isValid = true;
        if (storyName == null || storyName.trim().equals("")) isValid = false;
        else if (new File(toStoryFileName(storyName)).getName().toLowerCase().equals(Defaults.getBlankTemplateName()))
            isValid = false;
        return isValid;
    }

    private String toStoryFileName(String storyName) {
        String result = storyName;
        // The extension test ignores case, so a name that already ends in the extension, in any
        // case, does not get a second one.
        if (!result.toLowerCase().endsWith(AppPaths.getStoryExtension()))
            result += AppPaths.getStoryExtension();
        return FileUtils.getValidFileName(result);
    }

    private void applyStoryTitle(String title) {
        Element root = _storyData.getOverviewElement();
        // With no overview element, no title is set and no events are published.
        if (root != null) {
            new StoryEntry(root).setTitle(toDisplayTitle(title));
            // Both events wrap the same overview element, so subscribers to either event type see
            // the new title.
            EventBus.publish(new XmlElementNode(root));
            EventBus.publish(new XmlDataItem(root));
       }
    }


    private String toDisplayTitle(String title) {
        String result = title;
        // Example: a name of dark_night followed by the story extension loses the extension,
        // becomes dark night, and is then title-cased.
        if (result.toLowerCase().endsWith(AppPaths.getStoryExtension())) {
            result = result.substring(0, title.length() - AppPaths.getStoryExtension().length());
        }
        return TextUtils.titleCase(result.replace("_", " "));
    }

}
