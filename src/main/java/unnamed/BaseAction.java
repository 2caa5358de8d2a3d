package unnamed;

import file.FileUtils;

import java.awt.event.ActionEvent;
import java.io.FileNotFoundException;
import java.util.Locale;

import javax.swing.AbstractAction;

import message.Messages;

/**
 * Base of the story actions: asks where to save an export and runs an exporter over the whole
 * story. Triggering the base action itself does nothing; subclasses do the work.
 */
public class BaseAction extends AbstractAction {

	private static final long serialVersionUID = 1L;

	@Override
	public void actionPerformed(ActionEvent e) {
		// nothing to do here
	}

	/**
	 * Asks for the file to export to, proposing the story title with the extension in the
	 * current directory. The extension is added when the chosen name lacks it.
	 *
	 * @param title the story title.
	 * @param extension e.g. ".rtf".
	 * @return the chosen path, or null when cancelled.
	 */
	protected String promptForFilePath(String title, String extension) {
		String path = FileUtils.getFileName(null, "Export Story", extension.toUpperCase(Locale.ENGLISH),
				TextFormatter.getFileName(title) + extension, extension, FileUtils.getCurrentDirectory(), "Export");
		if (path != null && !path.toLowerCase(Locale.ENGLISH).endsWith(extension.toLowerCase(Locale.ENGLISH))) {
			path += extension;
		}
		return path;
	}

	protected String buildFileName(String title, String extension) {
		return promptForFilePath(title, extension);
	}

	protected String chooseFileName(String title, String extension) {
		return promptForFilePath(title, extension);
	}

	/**
	 * Writes the whole story with the exporter into the file, then shows the file.
	 */
	protected void runExport(ElementHandler exporter, String fileName) {
		try {
			exporter.handleText(fileName);
			exporter.refresh();
			exporter.clear();
			exporter.save();
			exporter.close2();
		} catch (FileNotFoundException e) {
			Messages.showError("Cannot export to file '" + fileName + "' " + e);
		}
	}

	protected void export(ElementHandler exporter, String fileName) {
		runExport(exporter, fileName);
	}
}
