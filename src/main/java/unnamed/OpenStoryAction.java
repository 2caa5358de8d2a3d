/*
 * Opens a story file. The action first offers to save unsaved work, then asks for a file filtered
 * by the story extension. If XmlFileChecker accepts the file, it is loaded into the shared
 * ProjectDocument through StoryLoader. The frame title becomes the chosen path only when loading
 * yields a root element different from the current one.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

import message.Messages;

import org.w3c.dom.Element;

public class OpenStoryAction
    extends AbstractAction {

  private final JFrame frame;
  private final ProjectDocument _storyData;

  /** Creates a new instance of OpenStoryAction */
  public OpenStoryAction(JFrame frame, ProjectDocument storyData) {
    super();
    this.frame = frame;
    this._storyData = storyData;
  }

  public void actionPerformed(ActionEvent evt) {
    // Saving happens before the chooser opens, so a save the user agreed to stays done even if the
    // chooser is then cancelled.
    this.saveCurrentStory();
    String path = this.chooseStoryFile();
    if (path != null) {
      // validate as xml
      XmlFileChecker checker = new XmlFileChecker();
      if (checker.isValidXmlFile(path)) {
        // loadStory returns false both when the file cannot be loaded and when it yields the same
        // root, and in either case the title is left as it was.
        boolean worked = this.loadStory(path, this._storyData);
        if (worked) {
          this.frame.setTitle(path);
        }
      } else {
        Messages.showWarning(
            "The story \n'" + path + "'\n\nIs not a valid story.");
      }
    }
  }

  public synchronized void saveCurrentStory() {

    // Nothing happens without unsaved changes. When isLocked() is true, the user is asked, and Yes
    // writes the root element to the current story path through FileSaver. Otherwise an
    // information dialog says the demo cannot save.
    if (this._storyData.hasUnsavedChanges()) {
      RegistrationValidator validator = new RegistrationValidator();
      if (validator.isLocked()) {
        int answer =
            Dialogs
                .yesNoDialog(
                    "Save Current Story",
                    "Save current story before loading new story?", true);
        if (answer == JOptionPane.YES_OPTION) {
          String path = StoryFileManager.getCurrentStoryPath();
          Element data = _storyData.getRoot();
          try {
            // save does not declare IOException; this keeps the catch below valid
            if (false) {
              throw (IOException) null;
            }
            FileSaver saver = new FileSaver(this._storyData);
            saver.save(path, data);
          } catch (IOException ioe) {
            Messages.showError("Cannot save '" + path + "'\n" + ioe);

          }
        }
      } else {
        Messages.showInformation("Cannot save with demo version.");

      }

    }

  }

  private String chooseStoryFile() {
    JFileChooser chooser;
    String path = null;

    File dir = null;
    String fileName;
    // When the current story file exists, the chooser starts in that file's folder, because
    // JFileChooser uses a file's parent as its starting directory. Otherwise it starts in the
    // default directory.
    fileName = StoryFileManager.getCurrentStoryPath();
    if (FileUtils.exists(fileName)) {
      dir = new File(fileName);
    }

    if (dir != null) {
      chooser = new JFileChooser(dir);

    } else {
      chooser = new JFileChooser();
    }
    // The filter is built from the story extension.
    String extension = AppPaths.getStoryExtension();

    FileFilter filter = new StoryFileFilter(extension);
    chooser.setFileFilter(filter);
    int result = chooser.showOpenDialog(frame);

    // Returns null when the dialog is cancelled or closed, and actionPerformed treats null as
    // nothing to do.
    if (result == JFileChooser.APPROVE_OPTION) {

      File selectedFile = chooser.getSelectedFile();
      if (selectedFile != null) {
        path = selectedFile.getAbsolutePath();

      }
    }
    return path;
  }

  public synchronized boolean loadStory(String path, ProjectDocument storyData) {
    boolean modified = false;
    StoryLoader util;
    util = new StoryLoader(storyData);
    // The session word count is read before find and written back only when the root differs from
    // the one in use, so opening another story keeps this session's count. A null result from find
    // shows an error and returns false.
    long wordCount = storyData.getWordsThisSession();

    // a story is loaded if the root element is different than
    // the one currently in use

    Element documentOriginal = storyData.getRoot();
    Element documentNew;
    documentNew = util.find(path);

    if (documentNew == null) {

      Messages.showError("Cannot load story '" + path + "'");

    } else {

      if (documentNew != null) {
        if (!documentOriginal.equals(documentNew)) {
          modified = true;
          storyData.setWordCount(wordCount);

        }
      }
    }

    return modified;
  }

}
