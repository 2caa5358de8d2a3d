/*
 * Writes small RTF files into a temporary folder and checks the sections RtfDocumentReader makes
 * from them. Underlined runs become titles and the paragraphs that follow become descriptions;
 * when nothing is underlined, the whole text becomes one section titled "imported RTF".
 */
package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import text.TextUtils;

/**
 * Importing an RTF document: each underlined title starts a section holding the paragraphs after
 * it; a document without titles becomes one section.
 */
class RtfImportTest {

	@TempDir
	Path dir;

	/**
	 * Wraps the body in a minimal RTF header with one font table entry; each doubled backslash
	 * becomes a single one in the file.
	 */
	private String rtf(String name, String body) throws Exception {
		Path file = dir.resolve(name);
		Files.writeString(file, "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Times New Roman;}}\n" + body + "}\n");
		return file.toString();
	}

	@Test
	void underlinedTitlesSplitTheDocumentIntoSections() throws Exception {
		String file = rtf("story.rtf", "\\pard Text before any title.\\par\n"
				+ "\\pard {\\ul The Storm}\\par\n"
				+ "\\pard The wind rose at dusk.\\par\n"
				+ "\\pard By midnight the lamp was out.\\par\n"
				+ "\\pard {\\ul The Morning}\\par\n"
				+ "\\pard A boat on the rocks.\\par\n");
		List<Describable> sections = new RtfDocumentReader(file).getEntries();
		// The paragraph before the first title belongs to no section, so only two sections come
		// back.
		Assertions.assertEquals(2, sections.size());
		Assertions.assertEquals("The Storm", sections.get(0).getTitle().trim());
		// Paragraphs inside a titled section are joined with TextUtils.PARAGRAPH_BREAK.
		Assertions.assertEquals("The wind rose at dusk." + TextUtils.PARAGRAPH_BREAK
				+ "By midnight the lamp was out.", sections.get(0).getDescription().trim());
		Assertions.assertEquals("The Morning", sections.get(1).getTitle().trim());
		Assertions.assertEquals("A boat on the rocks.", sections.get(1).getDescription().trim());
	}

	@Test
	void documentWithoutTitlesBecomesOneSection() throws Exception {
		String file = rtf("plain.rtf", "\\pard One paragraph.\\par\n\\pard {\\b Another} paragraph.\\par\n");
		List<Describable> sections = new RtfDocumentReader(file).getEntries();
		Assertions.assertEquals(1, sections.size());
		Assertions.assertEquals("imported RTF", sections.get(0).getTitle());
		// Here the paragraphs are joined with a plain newline, and the bold word keeps its text
		// without its formatting.
		Assertions.assertEquals("One paragraph.\nAnother paragraph.", sections.get(0).getDescription().trim());
	}
}
