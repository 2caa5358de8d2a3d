/*
 * Parses one thesaurus line into a head word and its related names and formats them for display:
 * the text after the first | is split on semicolons, the first piece is trimmed into the name, and
 * the rest are kept untrimmed as related names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The Synset Entry class holds a word and its related names.
 */
public class SynsetEntry {
    
    private String name = "";
    private List relatedNames = null;
    
    /**
     * Constructs the synset entry.
     */
    public SynsetEntry(String synset) {
        relatedNames = new ArrayList();
        String part = synset;
        // Only the first | counts; without one, the whole line is parsed.
        int offset = synset.indexOf('|');
        if (offset >= 0) {
            part = synset.substring(offset + 1);
        }
        // process the definition part
        if (part.length() > 0) {
            // StringTokenizer drops empty pieces, so cat;;feline yields cat and feline. Example:
            // x|cat; feline; puss gives name cat and related names " feline" and " puss".
            StringTokenizer tok = new StringTokenizer(part, ";");
            if (tok.hasMoreTokens()) {
                this.name = tok.nextToken().trim();
            }
            while (tok.hasMoreTokens()) {
                String synonym = tok.nextToken();
                relatedNames.add(synonym);
            }
        }
    }
    
    /**
     * Returns the word entry
     */
    public String getName() {
        return name;
    }
    
    /**
     * Returns summary string about the word.
     */
    public String getSummary() {
        // For that example the result is "(cat, feline, puss " with each related name trimmed. An
        // empty name gives "( " even when related names exist.
        StringBuffer buffer = new StringBuffer();
        buffer.append("(");
        if (!this.name.equals("")) {
            buffer.append(this.name);
            Iterator synonym_iterator = relatedNames.iterator();
            while (synonym_iterator.hasNext()) {
                String string = (String) synonym_iterator.next();
                buffer.append(", ");
                buffer.append(string.trim());
            }
        }
        buffer.append(' ');
        return buffer.toString();
    }
    
    /**
     * The related names, comma separated.
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        // Names are joined untrimmed and the name is left out, so the example gives " feline,
        // puss".
        Iterator iterator = relatedNames.iterator();
        while (iterator.hasNext()) {
            Object element = iterator.next();
            buffer.append(element);
            if (iterator.hasNext()) {
                buffer.append(", ");
            }
        }
        return buffer.toString();
    }   
}
