// Stand-in for the commercial Wintertree SSCE spelling engine, which cannot be had: only what
// this program calls, over plain word lists.
package com.wintertree.ssce;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.TreeSet;

/**
 * Builds a lexicon file from word lists. The stand-in's lexicons are plain text, so the result is
 * the sorted word list without duplicates, in UTF-8; the suffix file and language are not used.
 */
public class LexCompressor {

	private final String outFile;
	private final TreeSet<String> words = new TreeSet<String>();

	public LexCompressor(String outFile, String suffixFile, int language) {
		this.outFile = outFile;
	}

	/**
	 * Adds the words of a word list; a line holding more than one word is refused.
	 */
	public void compressFile(String inFile) throws WordException, IOException {
		for (String word : FileTextLexicon.readWords(inFile)) {
			if (word.indexOf(' ') >= 0) {
				throw new WordException("'" + word + "' in " + inFile + " is not a single word");
			}
			words.add(word);
		}
	}

	/**
	 * Writes the lexicon file.
	 */
	public void end() throws IOException {
		try (Writer out = new OutputStreamWriter(new FileOutputStream(outFile), StandardCharsets.UTF_8)) {
			for (String word : words) {
				out.write(word + "\n");
			}
		}
	}
}
