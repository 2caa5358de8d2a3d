package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import message.Messages;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

/**
 * Manager for actions done with the story file.
 * Get current directory, save file, get name,...
 */
public class StoryFileManager implements DirectoryBrowser {

	/**
	 * Stays "." until setDirectory is called. setDirectory rejects a missing path and leaves this
	 * value unchanged.
	 */
	private String directory = ".";

	/** True if the last call to writeStory wrote the file. */
	private boolean lastWriteSucceeded = false;

	public void setDirectory(String directory2) {
		if (!FileUtils.exists(directory2)) {
			throw new IllegalArgumentException("Directory '" + directory2 + " ' does not exist");
		}
		directory = directory2;
	}

	public List listFiles(String extension) {
		return FileUtils.getFileList(directory, extension);
	}

	public String getDirectory() {
		return PersistentSettings.get(getSettingsKey());
	}

	public void removeEntry(String entry) {
		PersistentSettings.put(getSettingsKey(), entry);
	}

	/** return key used for entering directory. */
	private String getSettingsKey() {
		// upper case, and take out path separators and '.'
		return directory.replace("\\", "").replace("/", "").replace(".", "").toUpperCase();
	}

	/** @return null if no file selected. */
	public String chooseStoryFile(JFrame guiManager) {
		String filename = null;
		final JFileChooser fileChooser = new JFileChooser(new File(getDefaultStoryPath()));
		fileChooser.setFileFilter(new StoryFileFilter(AppPaths.getStoryExtension()));

		// The stored or default file is pre-selected only if it exists.
		if (FileUtils.exists(getDefaultStoryPath())) {
			final File file2 = new File(getDefaultStoryPath());
			if (file2 != null) {
				fileChooser.setSelectedFile(file2);
			}
		}
		// A save dialog is used so that the user can type a new file name.
		int choice = fileChooser.showSaveDialog(guiManager);
		if (choice == JFileChooser.APPROVE_OPTION) {
			final File selectedFile2 = fileChooser.getSelectedFile();
			if (selectedFile2 != null) {
				filename = selectedFile2.getAbsolutePath();
			}
		}
		return filename;
	}


	/**
	 * Save the current story to disk.
	 * Fire a {@link RefreshEvent}.
	 * Returns true if story has been saved
	 * @param pathname name of story path
	 * @param document2 current story
	 * @param confirmOverwrite if true, then will confirm if over writing file.
	 */
	public boolean saveStoryIfConfirmed(String pathname, ProjectDocument document2, boolean confirmOverwrite) {
		// The extension is added before the existence check, so "draft" is checked as "draft" plus
		// the extension.
		pathname = withStoryExtension(pathname);
		boolean isSaved = false;
		boolean isOverWriteFile = true;
		// Without confirmation an existing file is overwritten without asking.
		if (confirmOverwrite) {
			if (FileUtils.exists(pathname)) {
				final String title = "Over-write";
				if (Dialogs.yesNoDialog("Story '" + pathname + "' exists. Over-write?", title) != JOptionPane.YES_OPTION) {
					isOverWriteFile = false;
				}
			}
		}
		if (isOverWriteFile) {
			// ProjectEvent is published before writing and RefreshEvent after. isSaved is false
			// when writeStory caught an IOException.
			EventBus.publish(new ProjectEvent());
			writeStory(pathname, document2);
			isSaved = lastWriteSucceeded;
			if (isSaved) {
				EventBus.publish(new RefreshEvent());
			}
		}
		return isSaved;
	}


	/**
	 * Write the story data object into a story file.
	 * If saving fails, an error dialog is shown to the user.
	 */
	public void writeStory(String pathname, ProjectDocument document2) {
		final File file2 = new File(pathname);
		// A bare file name has no parent, so it is written under "." and only the name part goes
		// through getValidFileName.
		final String name2 = file2.getParent() == null ? "." : file2.getParent();
		pathname = name2 + FileUtils.getFileSeparator() + FileUtils.getValidFileName(file2.getName());
		lastWriteSucceeded = false;
		if (document2 != null) {
			try {
				// Read before resetSession and passed to setWordCount after it.
				long sessionWordCount = document2.getSessionWordCount();
				final Element root = document2.getRoot();
	
				FileSaver saver = new FileSaver(document2);
				saver.write(pathname, root);
				lastWriteSucceeded = true;

				// Reached only when the write did not throw. The path then becomes the current
				// story and a recent file.
				PersistentSettings.put("CURRENT_STORY", pathname);
				CommonUtils.addRecentFile(pathname);
	
				// reset the session, keeping the session's word count
				document2.setRoot(root);
				document2.resetSession();
				document2.setWordCount(sessionWordCount);
			} catch (IOException e) {
				Messages.showError("Cannot save '" + pathname + "'\n" + e);
			}
		} else {
			throw new IllegalArgumentException("Story Data is null");
		}
	}

	/**
	 * add extension to name if not already added.
	 * @param pathname non-null name to check if extension is present
	 * @return name with extension
	 */
	private String withStoryExtension(String pathname) {
		String result = pathname;
		// The path is lower-cased but the extension is compared as returned, so it matches only if
		// that extension is lower case.
		if (!result.toLowerCase(Locale.ENGLISH).endsWith(AppPaths.getStoryExtension())) {
			result += AppPaths.getStoryExtension();
		}
		return result;
	}


	/**
	 * Returns default story path. Present user with default name (and path) of the story file.
	 * They can choose to select a different name from another directory.
	 * 
	 * @return stored story path, or the default name if none is stored.
	 */
	private String getDefaultStoryPath() {
		// The default is a bare file name, unlike getCurrentStoryPath, which prefixes the current
		// directory.
		return PersistentSettings.get("CURRENT_STORY", "example" + AppPaths.getStoryExtension());
	}

	/** @return default story path, or one stored in user settings. */
	public static String getCurrentStoryPath() {
		final String directory2 = FileUtils.getCurrentDirectory() + FileUtils.getFileSeparator();
		return PersistentSettings.get("CURRENT_STORY", directory2 + "example" + AppPaths.getStoryExtension());
	}
}
