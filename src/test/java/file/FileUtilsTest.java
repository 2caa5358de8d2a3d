/*
 * Checks FileUtils in a temporary folder that JUnit makes for each test and fills before it:
 * listing files by suffix, turning text into a valid file name, and creating a file whose folders
 * are missing before writing and reading it back.
 */
package file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The listing and naming rules callers rely on.
 */
class FileUtilsTest {

	@TempDir
	Path dir;

	@BeforeEach
	void createFiles() throws IOException {
		Files.createFile(dir.resolve("b.prompts.xml"));
		// b is created before a, so the sorted results below show that the listing is sorted by
		// name, not kept in creation order.
		Files.createFile(dir.resolve("a.prompts.xml"));
		Files.createFile(dir.resolve("notes.txt"));
		// A directory whose name ends with the suffix; the expected lists leave it out, as they
		// leave out notes.txt.
		Files.createDirectory(dir.resolve("sub.prompts.xml"));
	}

	@Test
	void fileListHoldsSortedNamesOfFilesEndingWithTheSuffix() {
		Assertions.assertEquals(Arrays.asList("a.prompts.xml", "b.prompts.xml"),
				FileUtils.getFileList(dir.toString(), ".prompts.xml"));
	}

	@Test
	void matchingFilesAreTheSameNamesAsAnArray() {
		// Given the suffix without its leading dot, getMatchingFiles still yields the same two
		// names.
		Assertions.assertArrayEquals(new String[] {"a.prompts.xml", "b.prompts.xml"},
				FileUtils.getMatchingFiles(dir.toString(), "prompts.xml"));
	}

	@Test
	void missingDirectoryGivesAnEmptyList() {
		Assertions.assertEquals(0, FileUtils.getFileList(dir.resolve("none").toString(), ".xml").size());
	}

	@Test
	void validFileNameDropsCharactersNotAllowedInFileNames() {
		Assertions.assertEquals("story_My Tale.txt", FileUtils.getValidFileName("story_My: Tale?.txt"));
		// A name made only of dropped characters becomes the empty string.
		Assertions.assertEquals("", FileUtils.getValidFileName("<*|/\\\">"));
	}

	@Test
	void createFileMakesMissingDirectories() throws IOException {
		// The dict folder does not exist yet, so createFile has to make it before setText can
		// write.
		String path = dir + File.separator + "dict" + File.separator + "user.tlx";
		FileUtils.createFile(path);
		FileUtils.setText(path, "word");
		Assertions.assertEquals(1, FileUtils.getLines(path).size());
		Assertions.assertEquals("word", FileUtils.getText(path));
	}
}
