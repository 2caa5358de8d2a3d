/*
 * Implements Timestamped through its methods. getEndTime reads the WORDS_PER_PAGE setting and
 * setStartTime writes it.
 */
package unnamed;

import persistence.PersistentSettings;

/**
 * Computes the page count from the total word count and the words-per-page setting.
 */
public class WordsPerPageCounter implements Timestamped {

    private CountStatistics counter;


    public WordsPerPageCounter(Story story) {
        counter = new WordCounter(story);
    }


    public long getStartTime() {
        long result = 0;

        // Uses integer division. For example, 2500 words at 250 per page gives 10. A setting of 0
        // or below returns 0 rather than dividing.
        if (this.getEndTime() > 0) {
            result = counter.getTotalWords() / this.getEndTime();
        }

        return result;
    }


    public long getEndTime() {
        return PersistentSettings.getLong("WORDS_PER_PAGE", Defaults.WORDS_PER_PAGE);
    }


    public void setStartTime(long t) {
        PersistentSettings.putLong("WORDS_PER_PAGE", t);
    }

}
