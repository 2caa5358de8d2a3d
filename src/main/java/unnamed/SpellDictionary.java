package unnamed;

import file.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.List;

import message.Messages;

/**
 * Spell checking dictionary.  Designed for speed and simplicity.
 *
 */
public class SpellDictionary {

    /**
     * 1 << 20 is 1,048,576, sized for large word lists so loading does not rehash repeatedly.
     */
    private static final int INITIAL_CAPACITY = 1 << 20;
    /**
     * Word set
     */
    protected HashSet words = new HashSet(INITIAL_CAPACITY);

    /**
     * Create dictionary from filepath
     *
     * @param filePath dictionary file
     */
    public SpellDictionary(String filePath) {
        loadWords(filePath);
    }

    /**
     * Add word to dictionary
     *
     * @param filePath dictionary filepath
     * @param word word to append
     */
    public void appendWord(String filePath, String word) {
        // Only the file is changed; call addWord as well for the word to be found before the next
        // load.
        DictionaryFile df = new DictionaryFile();
        try {
            df.writeTextWithBom(filePath, word + "\n", true);
        } catch (IOException exc) {
            Messages.showError("Problem adding word '" + word + "' to dictionary '" + filePath + "' " + exc);
        }
    }

    /**
     * Clear word set
     */
    void clear() {
        // After clear, words is null, so addWord, containsWord and findMatches throw
        // NullPointerException on this instance.
        if (words != null) {
            words.clear();
            words = null;
        }
    }

    /**
     * Create dictionary if it is missing
     *
     * @param filePath dictionary path
     */
    void createIfMissing(String filePath) {
        DictionaryFile df = new DictionaryFile();

        try {
            // An existing file is never overwritten; only a missing one is created empty.
            if (!FileUtils.exists(filePath)) {
                df.writeTextWithBom(filePath, "", false);
            }
        } catch (IOException exc) {
            Messages.showError("Unable to create user dictionary '" + filePath + "' " + exc);
        }
    }

    /**
     * Load words from disk file into hash set
     *
     * @param filePath dictionary file
     */
    protected final void loadWords(String filePath) {
        DictionaryFile df = new DictionaryFile();
        try {
            List<String> textLines = df.getLines(filePath);
            for (String textLine : textLines) {
                // Line terminators are stripped; every line, blank ones included, is added
                // lowercased.
                addWord(textLine.replace("\n", "").replace("\r", ""));
            }
        } catch (IOException e) {
            Messages.showError("Problem reading in dictionary '" + filePath + "' " + e);
        }
    }

    /**
     * Add word to word set
     *
     * @param word word to add
     */
    public void addWord(String word) {
        // Stored lowercased so containsWord can match regardless of case.
        words.add(word.toLowerCase());
    }

    /**
     * Checks word against hash set
     *
     * @param word word to look up
     * @return true if the word is in the set
     */
    public boolean containsWord(String word) {
        boolean isfound = false;
        // Stored as lowercase words
        if (word != null && words.contains(word.toLowerCase())) {
            isfound = true;
        }
        return isfound;
    }

    /**
     * Searches for word using a binary search with words sorted in alphabetical
     * order.
     *
     * @param file File with dictionary words sorted in alphabetical order
     * @param withWord word to search for
     * @return matching line, or an empty string
     */
    public static String binarySearchWord(File file, String withWord) {
        String match = "";
        RandomAccessFile fileRandomAccess = null;
        // Sanitize, assume lowercase
        String word = withWord.trim().toLowerCase().replace(' ', '_');

        try {
            String readWord = "";

            /* Read a byte... read until a \n is encountered.  Then check
             * if it matches the search term.  This helps save memory since
             * we do not read in all the words at once.   The EOF could happen
             * in read() as well as the EOL.
             */
            fileRandomAccess = new RandomAccessFile(file, "r");
            long first = 0L;
            long last = file.length();
            // The probe is a byte offset, usually in the middle of a line, not at a line start.
            long neighbor = (last - first) / 2L;
            long window = 1024L;
            while (true) {
                // Seeks one byte back; unless at offset 1, the rest of that line is skipped so the
                // next read starts at a line start.
                fileRandomAccess.seek(neighbor - 1L);
                int c = 0;

                if (neighbor != 1L) {
                    while (c != 10 && c != -1) // EOL/EOF
                    {
                        c = fileRandomAccess.read();
                    }
                }

                readWord = "";
                c = 0;
                while (c != 10 && c != -1) // EOL/EOF
                {
                    c = fileRandomAccess.read();
                    // The terminating newline, or the char cast from -1 at end of file, is
                    // appended, so a returned match ends with it.
                    readWord += (char) c;
                }

                // Prefix match: the first probed line starting with the term is returned, not
                // necessarily the exact word.
                if (readWord.startsWith(word)) {
                    match = readWord;
                    break;
                } else {
                    // Compares only the first word.length() characters, or the whole line if it is
                    // shorter.
                    int comp = readWord.substring(0, word.length() > readWord.length() ? readWord.length() : word.length()).compareTo(word);

                    if (comp < 0) {
                        // Continue in the upper half
                        first = neighbor;
                        window = (last - first) / 2L;
                        neighbor = first + window;
                    } else if (comp > 0) {
                        // Continue in the lower half
                        last = neighbor;
                        window = (last - first) / 2L;
                        neighbor = first + window;
                    }

                    // A zero-byte range ends the search with match still empty.
                    if (window == 0) {
                        break;
                    }
                }
            }

            if (fileRandomAccess != null) {
                fileRandomAccess.close();
            }

        } catch (Exception e) {
            // Any failure is reported and an empty string returned.
            Messages.showError("Problem checking word " + file + " " + e);
        } finally {
            if (fileRandomAccess != null) {
                try {
                    fileRandomAccess.close();
                } catch (IOException ignored) {
                    // already closed or unclosable; nothing more to do
                }
            }
        }

        return match;
    }

    /**
     * Matching words
     *
     * @param term search term
     * @return matching words
     */
    public List findMatches(String term) {
        WordSearch wordSearch = new WordSearch();
        return wordSearch.filterByKeyword(words, term);
    }
}
