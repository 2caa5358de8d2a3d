/*
 * Loads a story file into an existing Document2 when the action fires. It first offers to save
 * unsaved changes, but only when RegistrationValidator.isLocked() is true; otherwise it only
 * reports that saving is unavailable. It then runs a StoryLoader on the file if the file exists.
 * On success it updates the frame title, and on failure it shows an error.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFrame;

import message.Messages;

import org.w3c.dom.Element;

public class LoadStoryAction extends AbstractAction
{
    private final Document2 story;
    private final String fileName;
    private final JFrame frame;

    public LoadStoryAction(JFrame parentFrame, Document2 document, String fileNameToLoad)
    {
        frame = parentFrame;
        story = document;
        fileName = fileNameToLoad;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Runs before loading so the current story's changes can be written first. Loading goes
        // ahead whatever the answer or save outcome.
        promptSave();

        StoryReader loader;
        Element markerPoint;
        
        loader = new StoryLoader(this.story);
        markerPoint = null;

        if (FileUtils.exists(fileName))
        {
            // A missing file, or a null result from find, counts as a failed load.
            markerPoint = loader.find(fileName);
        }

        if (markerPoint == null)
        {
            Messages.showError("Cannot load story '" + fileName + "'");
        }
        else
        {
            // The title comes from the story's own file name after loading, not from the path
            // passed in.
            frame.setTitle(this.story.getFileName());
        }
    }

    private void promptSave()
    {
        if (story.isModified())
        {
            if (new RegistrationValidator().isLocked())
            {
                int answer = Dialogs.yesNoDialog("Save current story before loading new story?", "Save Story");

                // Only an answer of 0 leads to a save.
                if (answer == 0)
                {
                    // Saves to the current story path from StoryFileManager, not to the file about
                    // to be loaded. A failed write is reported, and loading still continues.
                    String fileName = StoryFileManager.getCurrentStoryPath();
                    Element root = this.story.getRoot();

                    try
                    {
                        new FileSaver(this.story).writeStory(fileName, root);
                    }
                    catch (IOException e)
                    {
                        Messages.showError("Cannot save '" + fileName + "'\n" + e);
                    }            
                }
            }
            else
            {
                Messages.showInformation("Cannot save with demo version.");
            }
        }
    }
}
