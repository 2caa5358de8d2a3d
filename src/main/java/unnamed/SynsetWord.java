package unnamed;

/**
 * The Synset Word class represents a basic word
 * in a thesaurus.
 *
 */
public class SynsetWord  {

    private String word = null;
    private int lexicalFileId = 0;

    /**
     * Creates the synset word identified by the word and the lexical file ID
     */
    public SynsetWord(String word, int lexical_file_id) {
        this.word = word;
        this.lexicalFileId = lexical_file_id;
    }

    public String getWord() {
        return this.word;
    }
    
    @Override
    public String toString() {
        // The result ends with two newlines. The lexical file ID is shown only here.
        String result = "SynsetWord='" + word + "'";
        result = result + " Lexical file ID=" + this.lexicalFileId + "\n";
        result = result + "\n";
        return result;
    }
}
