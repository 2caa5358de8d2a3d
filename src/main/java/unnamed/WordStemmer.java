/*
 * Guesses word stems by stripping known English suffixes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class WordStemmer {

    /**
     * Independent of getCandidateStems, which uses only its argument.
     */
    private String text = "";

    /**
     * Strips known suffixes from the word and returns the possible stems
     */
    public List getCandidateStems(String value) {
        List results = new ArrayList();
        // Each pair gives a suffix and its replacement. Every pair whose suffix matches adds a
        // candidate, so one word can yield several. For example, "hitting" matches "tting", giving
        // "hit", and "ing", giving "hitt".
        final String[][] suffixes = {
            {"s", ""},
            {"'s", ""},
            {"d", ""},
            {"ed", ""},
            {"er", ""},
            {"tter", "t"},
            {"tted", "t"},
            {"tting", "t"},
            {"hes", "h"},
            {"est", ""},
            {"gest", ""},
            {"test", ""},
            {"ating", "ate"},
            {"ing", ""},
            {"ly", ""}
        };

        for (int i = 0; i < suffixes.length; i++) {
            String[] suffix = suffixes[i];
            String check = suffix[0];
            if (value.endsWith(check)) {
                // A word equal to a suffix becomes just the replacement; for example, "s" gives
                // "". The value must not be null.
                String s = value.substring(0, value.length() - check.length()) + suffix[1];

                results.add(s);
            }
        }

        return results;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
