/*
 * Suggests spelling corrections from a table of word counts, which is loaded from a "word=count"
 * file or built from a corpus, and can write that table back. A word already in the table is
 * returned as is. Otherwise every string one edit away (deletes, swaps of neighbouring letters,
 * letter replacements, letter inserts) is looked up, and only when none of them is known are the
 * strings two edits away tried. Candidates are ranked by their count, highest first, and main
 * chains loading, corpus counting and saving over the same file before printing demo suggestions.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import message.Messages;

/**
 * A simple spell checker that suggests corrections within one or two edits,
 * ranked by word frequency.
 */
public class SpellChecker implements SimilarityScorer {
    
   /**
    * Maps each word to its Integer count, and these counts serve as ranking scores. Lookups are
    * case-sensitive.
    */
   private final HashMap wordFrequencies = new HashMap();
    
   public SpellChecker(String wordInfoFile) throws IOException {
        loadFrequencies(wordInfoFile);
    }
    
    private void loadFrequencies(String path2WordInfoFile) throws IOException {
        String line = "";
        {
            BufferedReader in = new BufferedReader(new FileReader(path2WordInfoFile));
            while ((line = in.readLine()) != null) {
                parseLine(line);
            }
            in.close();
        }
}
    public SpellChecker() {}

    /**
     * Takes the text before the first "=" as the word and the next token as its count.
     * Integer.decode also reads 0x-hex and leading-zero octal forms. A line without "=" is
     * reported and skipped.
     */
    private void parseLine(String line) {
        StringTokenizer st = new StringTokenizer(line, "=");
        if (line.contains("=")) {
            this.wordFrequencies.put(st.nextToken(), Integer.decode(st.nextToken()));
        } else {
            Messages.showError("Invalid line in word frequencies file\n\n" + line + "'");
        }
    }
    
    /**
     * Adds counts from a corpus to the existing table one line at a time. Underscores become
     * spaces and the text is lowercased, so counted words are stored lowercase. Each match of p
     * raises its word's count by one, starting at 1 for an unseen word.
     */
    public void countWords(String path_2_corpus) throws IOException {
        BufferedReader in = new BufferedReader(new FileReader(path_2_corpus));
        String text = "";
        
        Pattern p = Pattern.compile("");
        while (text != null) {
            text = text.replace("_", " ");
            text = text.toLowerCase();
            Matcher m = p.matcher(text);
            
            while (m.find()) {
                String word;
                this.wordFrequencies.put(word = m.group(),
                this.wordFrequencies.containsKey(word)
                        ? (Integer) this.wordFrequencies.get(word) + 1 : 1);
            }
            text = in.readLine();
        }
        in.close();
    }
    
    public int compare(String t1, String t2) {
        return 0;
    }
    
    /**
     * Builds a map from count to candidate word. A word already in the table gets the fixed key
     * 100 as its only entry. Two candidates with equal counts share a key, so only the one found
     * last remains.
     */
    public AbstractMap getScoreMap(String misspelledWord) {
        HashMap scoreMap = new HashMap();
        // fast return for word in correct spelling
        if (this.wordFrequencies.containsKey(misspelledWord)) {
            scoreMap.put(100, misspelledWord);
            return scoreMap;
        }
        ArrayList<String> edits = generateEdits(misspelledWord);
        for (String s : edits) {
            if (this.wordFrequencies.containsKey(s)) {
                scoreMap.put(this.wordFrequencies.get(s), s);
                
            }
        }
        if (scoreMap.isEmpty()) {
            for (String s : edits) {
                ArrayList<String> deepEdits = generateEdits(s);
                for (String ss : deepEdits) {
                    if (this.wordFrequencies.containsKey(ss)) {
                        scoreMap.put(this.wordFrequencies.get(ss), ss);
                    }
                }
            }
        }
        return scoreMap;
    }
    
    /**
     *
     * Generates a sorted set of suggestions for a spelling error with the best
     * suggestion first. Uses a score map implementation.
     */
    public List getSuggestions(String word) {
        AbstractMap scoreMap = getScoreMap(word);
        List suggestions = new ArrayList();
        // Repeatedly takes the highest remaining count and removes it, so the list is ordered by
        // descending count. An empty map gives an empty list.
        while (!scoreMap.isEmpty()) {
            Integer n = (Integer) Collections.max(scoreMap.keySet());
            suggestions.add(scoreMap.get(n));
            scoreMap.remove(n);
        }
        return suggestions;
    }
    
    /**
     * Save a word frequencies file from memory.
     *
     */
    public void saveFrequencies(String path) throws IOException {
        BufferedWriter out = new BufferedWriter(new FileWriter(path));
        
        // Each entry prints as word=count, the form parseLine reads back. Entry order follows the
        // HashMap and is unspecified.
        for (Iterator it = this.wordFrequencies.entrySet().iterator(); it.hasNext();) {
            out.write(it.next() + "\n");
        }
        out.close();
    }
    
    /**
     * Lists every string one edit away from word, using only lowercase a–z. For length n ≥ 1 that
     * is n deletes, n−1 transposes, 26n replaces and 26(n+1) inserts, 54n+25 in all; for "helo"
     * that gives 4+3+104+130 = 241. Replacing a letter with itself yields word again, and
     * duplicates are kept.
     */
    private ArrayList generateEdits(String word) {
        ArrayList result = new ArrayList();
        int letters = word.length();
        String a;
        
        // deletes
        for (int i = 0; i < letters; i++) {
            a = word.substring(0, i) + word.substring(i + 1);
            result.add(a);
        }
        
        // transposes
        for (int i = 0; i < letters - 1; i++) {
            a = word.substring(0, i) + word.substring(i + 1, i + 2) + word.substring(i, i + 1)
                    + word.substring(i + 2);
            result.add(a);
        }
        
        // replaces
        for (int i = 0; i < letters; i++) {
            for (char k = 'a'; k <= 'z'; k++) {
                a = word.substring(0, i) + String.valueOf(k) + word.substring(i + 1);
                result.add(a);
            }
        }
        
        // inserts
        for (int i = 0; i <= letters; i++) {
            for (char k = 'a'; k <= 'z'; k++) {
                a = word.substring(0, i) + String.valueOf(k) + word.substring(i);
                result.add(a);
            }
        }
        return result;
    }
    
    /**
     * Returns the best suggestion for a spelling error.
     *
     */
    public final String getBestSuggestion(String word) {
        // fast return if already spelled correctly
        if (this.wordFrequencies.containsKey(word)) {
            return word;
        } else {
            ArrayList<String> edits = generateEdits(word);
            AbstractMap scoreMap = new HashMap();
            for (String s : edits) {
                if (this.wordFrequencies.containsKey(s)) {
                    scoreMap.put(this.wordFrequencies.get(s), s);
                }
            }
            // Returns the word under the highest count. The two-edit pass below expands each
            // one-edit string again, about 65,000 strings for a four-letter word, and yields null
            // when nothing within two edits is known.
            if (scoreMap.size() > 0) {
                return (String) scoreMap.get(Collections.max(scoreMap.keySet()));
            } else {
                for (String s : edits) {
                    ArrayList<String> deepEdits = generateEdits(s);
                    for (String ss : deepEdits) {
                       if (this.wordFrequencies.containsKey(ss)) {
                            scoreMap.put(this.wordFrequencies.get(ss), ss);
                        }
                    }
                }
                return scoreMap.isEmpty() ? null : (String) scoreMap.get(Collections.max(scoreMap.keySet()));
            }
        }
    }
    
    public static void main(String[] args) throws IOException {
       
        String path_2_wordfreq = "F:\\dev\\MiraLio\\docs\\corpus\\en_word_frequency.txt";
        String path_2_corpus = "F:\\dev\\WriteItNow\\docs\\corpus\\rsl_big.txt";
        
        // Loading first means countWords adds the corpus counts on top of the file's counts.
        // saveFrequencies then overwrites that same file with the merged table.
        SpellChecker sc = new SpellChecker(path_2_wordfreq);
        
        sc.countWords(path_2_corpus);
        
        sc.saveFrequencies(path_2_wordfreq);
        
   // DEMO CODE
        String words[] = {"distraut", "achiements", "helo", "unnited", "unnnited", "portley", "sprring", "penshoner", "penshonner", "accomodation", "acomodation", "cemetary", "nessessary"};
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            
            System.out.println("\nBest suggestion for '" + word + "' = " + sc.getBestSuggestion(word));
            System.out.println("\nOrdered suggestions for '" + word + "' = " + sc.getSuggestions(word));

        }
    }
}
