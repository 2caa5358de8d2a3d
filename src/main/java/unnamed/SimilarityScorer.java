package unnamed;

import java.util.AbstractMap;
import java.util.List;

/**
 * Provides similarity scores for similar words.
 */
public interface SimilarityScorer {
    
    /** min allowed score */
    public static final int MIN_SCORE=0;
    
    /** max allowed score */
    public static final int MAX_SCORE=100;
    
    /**
     * A score of how similar a word is to another
     * word compared to 100 for exact matches and 0
     * for no meaning similarity.
     * @param a one word
     * @param b another word
     * @return the similarity score 0 to 100 where 100 is an exact match
     */
    public int compare(String a, String b);
    
    /**
     * Based on a word a word distance scoring mechanism
     * find all other words in the system with numbers
     * representing how far away (0 to 100) that word
     * is from this word. Perfect equalities are 100.
     * Scoring is determined by the scorer used in the
     * implementation.
     * @param originalWord the word to find scores on
     * @return a score map; may be zero sized if no matches
     */
    public AbstractMap getScoreMap(String originalWord);
    
    /**
     * Returns suggested words for the given one; element type and order are left to the
     * implementation.
     */
    public List getSuggestions(String pOriginal) ;
}
