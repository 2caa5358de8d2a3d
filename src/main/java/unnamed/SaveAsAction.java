package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import message.Messages;

/**
 * Saves the story under a name the user chooses. Like Save, it is refused in the demo.
 */
public class SaveAsAction extends AbstractAction {

    private final MainWindow _frame;

    private final ProjectDocument _storyData;

    public SaveAsAction(JFrame frame, ProjectDocument storyData) {
        _frame = (MainWindow) frame;
        _storyData = storyData;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        _frame.refreshActiveTab();

        if (!new RegistrationValidator().isLocked()) {
            Messages.showError("Cannot run 'Save Story As' from demo.\n\n"
                    + "Select '" + TextConstants.text21 + "' first");
            return;
        }

        StoryFileManager fileManager = new StoryFileManager();
        String fileName = fileManager.chooseStoryFile(_frame);

        // A cancelled chooser saves nothing.
        if (fileName != null) {
            fileManager.saveStoryIfConfirmed(fileName, _storyData, true);
        }
    }
}
