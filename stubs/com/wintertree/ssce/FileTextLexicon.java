// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A text lexicon read from a file of one word a line. A leading byte order mark picks UTF-8,
 * UTF-16BE or UTF-16LE, otherwise the platform charset is used. Lines starting with '#' and lines
 * "word TAB action other" whose action is not 'i' (ignore) add no word. Added words are appended
 * to the file in its own encoding.
 */
public class FileTextLexicon extends MemTextLexicon {

	private final String fileName;
	private Charset charset = Charset.defaultCharset();
	private boolean endsWithNewline = true;

	FileTextLexicon(String fileName) throws IOException {
		this.fileName = fileName;
		byte[] bytes = Files.readAllBytes(new File(fileName).toPath());
		String text = decode(bytes);
		endsWithNewline = text.length() == 0 || text.endsWith("\n");
		for (String word : toWords(text)) {
			super.getWords().add(word);
		}
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Adds the word and appends it to the file, unless the lexicon has it already.
	 */
	@Override
	public void addWord(String word) throws LexiconUpdateException {
		if (contains(word)) {
			return;
		}
		super.addWord(word);
		String line = (endsWithNewline ? "" : "\n") + word + "\n";
		try (OutputStream out = new FileOutputStream(fileName, true)) {
			out.write(line.getBytes(charset));
			endsWithNewline = true;
		} catch (IOException e) {
			getWords().remove(word);
			throw new LexiconUpdateException("Cannot write '" + word + "' to " + fileName + ": " + e);
		}
	}

	private String decode(byte[] bytes) {
		int skip = 0;
		if (bytes.length >= 3 && (bytes[0] & 0xff) == 0xEF && (bytes[1] & 0xff) == 0xBB && (bytes[2] & 0xff) == 0xBF) {
			charset = StandardCharsets.UTF_8;
			skip = 3;
		} else if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xFE && (bytes[1] & 0xff) == 0xFF) {
			charset = StandardCharsets.UTF_16BE;
			skip = 2;
		} else if (bytes.length >= 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xFE) {
			charset = StandardCharsets.UTF_16LE;
			skip = 2;
		}
		return new String(bytes, skip, bytes.length - skip, charset);
	}

	/**
	 * Reads the words of a lexicon file.
	 */
	static List<String> readWords(String fileName) throws IOException {
		return new ArrayList<String>(new FileTextLexicon(fileName).getWords());
	}

	private List<String> toWords(String text) {
		List<String> result = new ArrayList<String>();
		for (String line : text.split("\n")) {
			line = line.replace("\r", "");
			int tab = line.indexOf('\t');
			if (tab >= 0) {
				String action = line.substring(tab + 1).trim();
				if (!action.startsWith("i")) {
					continue;
				}
				line = line.substring(0, tab);
			}
			line = line.trim();
			if (line.length() > 0 && !line.startsWith("#")) {
				result.add(line);
			}
		}
		return result;
	}
}
