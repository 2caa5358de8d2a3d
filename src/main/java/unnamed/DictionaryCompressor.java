/*
 * Compresses a dictionary file with the LexCompressor library and a suffix file into a path named
 * after the dictionary plus ".compressed", and returns that path. Both input files are checked
 * before the library is used, and each failure reaches the caller as an IllegalArgumentException.
 */
package unnamed;

import com.wintertree.ssce.LexCompressor;
import com.wintertree.ssce.LicenseKey;
import com.wintertree.ssce.WordException;

import file.FileUtils;

import java.io.IOException;

public class DictionaryCompressor implements PairFormatter {

    // -----------------------------------------------------------------------
    @Override
    public String format(String dictionary, String suffix) {
        String outputDictionary = "";
        try
        {
            // These IllegalArgumentExceptions are not among the two caught types, so they reach
            // the caller unchanged.
            if(!FileUtils.exists(dictionary))
            {
                throw new IllegalArgumentException("Dictionary File '" + dictionary + "' does not exist");
            }

            if(!FileUtils.exists(suffix))
            {
                throw new IllegalArgumentException("Suffix File '" + suffix + "' does not exist");
            }

            LicenseKey.setKey(0); // licence key placeholder
            final String outputDir = dictionary + ".compressed";
            final LexCompressor lexCompressor = new LexCompressor(outputDir, suffix, 24941);

            lexCompressor.compressFile(dictionary);
            lexCompressor.end();

            outputDictionary = outputDir;
        } catch (WordException e)  {
            // Library and IO failures are rethrown with the dictionary path and the original
            // exception's text; the original exception is not attached as a cause.
            throw new IllegalArgumentException("Problem compressing dictionary '" + dictionary + "' " + e);
        } catch (IOException e) {
            throw new IllegalArgumentException("IO Problem compressing dictionary '" + dictionary + "' " + e);
        }

        return outputDictionary;
    }
}
