package file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File helpers over path strings: existence checks, directory listings by suffix, whole-file
 * reads and writes, moves, file choosers and safe file names.
 */
public final class FileUtils {

	/** Characters not allowed in a file name on the common platforms. */
	private static final String INVALID_FILE_NAME_CHARACTERS = "\\/:*?\"<>|";

	private FileUtils() {
	}

	public static boolean exists(String path) {
		return new File(path).exists();
	}

	public static boolean isDirectory(String path) {
		return new File(path).isDirectory();
	}

	/**
	 * @return true when the file was deleted.
	 */
	public static boolean deleteFile(String path) {
		return new File(path).delete();
	}

	public static long getFileSize(String path) {
		return new File(path).length();
	}

	/**
	 * @return the working directory, without a trailing separator.
	 */
	public static String getCurrentDirectory() {
		return System.getProperty("user.dir");
	}

	public static String getFileSeparator() {
		return File.separator;
	}

	/**
	 * @return the names (without directory) of the files in directory whose names end with
	 *         suffix, sorted; empty when the directory cannot be read.
	 */
	public static List getFileList(String directory, String suffix) {
		List<String> names = new ArrayList<String>();
		String[] all = new File(directory).list();
		if (all != null) {
			Arrays.sort(all);
			for (String name : all) {
				if (name.endsWith(suffix) && new File(directory, name).isFile()) {
					names.add(name);
				}
			}
		}
		return names;
	}

	/**
	 * Array form of getFileList.
	 */
	public static String[] getMatchingFiles(String directory, String suffix) {
		List names = getFileList(directory, suffix);
		return (String[]) names.toArray(new String[names.size()]);
	}

	/**
	 * Creates an empty file, and any missing parent directories, unless it already exists.
	 */
	public static void createFile(String path) throws IOException {
		File file = new File(path);
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.exists() && !parent.mkdirs()) {
			throw new IOException("Cannot create directory '" + parent + "'");
		}
		file.createNewFile();
	}

	public static String getText(String path) throws IOException {
		return new String(Files.readAllBytes(Paths.get(path)), Charset.defaultCharset());
	}

	/**
	 * Writes text as the whole content of the file.
	 */
	public static void setText(String path, String text) throws IOException {
		Files.write(Paths.get(path), text.getBytes(Charset.defaultCharset()));
	}

	public static List getLines(String path) throws IOException {
		// Decoded leniently, like getText: a file in another encoding (a marked UTF-16 dictionary) still reads.
		return new ArrayList<String>(Arrays.asList(getText(path).lines().toArray(String[]::new)));
	}

	public static void moveFile(String from, String to) throws IOException {
		Files.move(Paths.get(from), Paths.get(to), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * @return name without the characters that are invalid in file names.
	 */
	public static String getValidFileName(String name) {
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);
			if (c >= ' ' && INVALID_FILE_NAME_CHARACTERS.indexOf(c) < 0) {
				result.append(c);
			}
		}
		return result.toString();
	}

	/**
	 * Asks for a file with a chooser centred on the screen.
	 *
	 * @return the chosen path, or null when cancelled.
	 */
	public static String getFileName(String dialogTitle, String description, String extension,
			String startPath) {
		return getFileName(null, dialogTitle, description, "", extension, startPath, null);
	}

	/**
	 * Asks for a file with a chooser showing files ending with extension (".*" shows all),
	 * starting in startDirectory (or at startDirectory when it names a file).
	 *
	 * @param initialName file name proposed in the chooser; "" proposes none.
	 * @param approveButtonText text of the approve button; null keeps the default.
	 * @return the chosen path, or null when cancelled.
	 */
	public static String getFileName(JFrame owner, String dialogTitle, String description,
			String initialName, String extension, String startDirectory, String approveButtonText) {
		JFileChooser chooser = new JFileChooser();
		chooser.setDialogTitle(dialogTitle);
		if (startDirectory != null && startDirectory.length() > 0) {
			File start = new File(startDirectory);
			if (start.isDirectory()) {
				chooser.setCurrentDirectory(start);
			} else {
				chooser.setSelectedFile(start);
			}
		}
		if (initialName != null && initialName.length() > 0) {
			chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), initialName));
		}
		String suffix = extension.startsWith(".") ? extension.substring(1) : extension;
		if (suffix.length() > 0 && !suffix.equals("*")) {
			chooser.setFileFilter(new FileNameExtensionFilter(description, suffix));
		}
		int option = approveButtonText == null ? chooser.showOpenDialog(owner)
				: chooser.showDialog(owner, approveButtonText);
		if (option != JFileChooser.APPROVE_OPTION || chooser.getSelectedFile() == null) {
			return null;
		}
		return chooser.getSelectedFile().getPath();
	}
}
