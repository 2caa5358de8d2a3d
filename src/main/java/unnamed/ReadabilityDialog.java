package unnamed;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class ReadabilityDialog extends BaseDialog {
    private JEditorPane textPane;
    private JScrollPane scrollPane;
    
    /**
     * Text to analyse.
     */
    private String text = null;

    /**
     * Constructor.
     */

    public ReadabilityDialog() {
        super("Readability",
              DialogType.TextReadabilityDialog);

        // textPane is created after initDialog, so it is still null while initDialog runs.
        initDialog();

        buildTextPane();

        layoutComponents();

        textPane.setEditable(false);
    }

    /**
     * Creates a text pane for use in dialog.
     */
    private void buildTextPane() {
        scrollPane = ComponentFactory.getScrollPane();
        textPane = ComponentFactory.newEditorPane();
        textPane.setContentType("text/html");
        textPane.setEditable(false);
        scrollPane.setViewportView(textPane); 
    }

    /**
     * Adds text pane to dialog.
     */
    private void layoutComponents() {
        // The "wrap" constraints below put the scroll pane and the label on separate rows.
        setLayout(ComponentFactory.newMigLayout("", 
            "[grow,fill]", "[grow,fill][]"));
        add(scrollPane, "wrap");
        add(ComponentFactory.newLabel(), "wrap");
    }

    /**
     * Set text to be analysed.
     * @param aText Not null.
     */
    public void setText(final String aText) {
        // Null is rejected here, so the check in setVisible only fires when setText was never
        // called.
        if (aText == null) {
            throw new IllegalArgumentException(
                "Text is null");
        }
        
        text = aText;
    }
    
    /**
     * Overrides method in base class.
     */
    @Override
    public void setVisible(final boolean aVisible) {
        // This runs for setVisible(false) as well, so hiding also rebuilds the report and needs
        // text to be set.
        if (text == null) {
            throw new IllegalStateException(
                "Text is null. Call setText() first.");
        }
        
        String result = "";
        
        result += getStatisticsHtml();
        // This font tag is closed after the scores. The statistics table rows open their own font
        // tags.
        result += "<font face='arial'>";
        
        
        // The statistics are always shown. The grade, the ease score and the small-sample warning
        // only appear when at least one word was counted.
        if (getWordCount2() > 0) {
            result += getLineBreak();
            
            result += getReadingGradeText(text);
            result += getLineBreak();
            result += getLineBreak();
            
            result += getReadingEaseText(text);
            result += getLineBreak();
            result += getLineBreak();
            
            result += getBlankHtml();
            // Below 100 words the scores are still shown, followed by the warning.
            if (getWordCount2() < 100) {
                result += getSmallSampleWarning();
            }
        }

        result += "</font>";
        
        textPane.setText(result);

        
        super.setVisible(aVisible);
    }

    /**
     * @return Empty string.
     */
    private  String getBlankHtml() {
        return "";
    }

    /**
     * @return Warning shown for texts with less than 100 words.
     */
    private String getSmallSampleWarning() {
        return "N.B. The checked text has less than 100 words. "
            + "The readability score may not be "
            + "accurate with such a small sample."
            + getLineBreak()
            + getLineBreak();
    }

    /**
     * @return Number of words in the text.
     */
    private  double getWordCount2() {
        SyllableCounter counter = new SyllableCounter();
        double wordCount = counter.getWordCount(text);
        return wordCount;
    }

    /**
     * @param aText Text to analyse.
     * @return Formatted reading grade.
     */
    private String getReadingGradeText(final String aText) {
        assert aText != null;
        
        ScoreCalculator calculator = new FleschKincaidCalculator();
        // Both scores use Country.England.
        double scoreDouble = calculator.score(aText, Country.England);
        String result = calculator.format(scoreDouble);
        return result;
    }

    /**
     * @param aText Text to analyse.
     * @return Formatted reading ease.
     */
    private  String getReadingEaseText(final String aText) {
        assert aText != null;

        double readingEase = computeReadingEase(aText);
        String result = formatScore(readingEase);
        return result;
    }

    /**
     * @param readingEase Reading ease score.
     * @return Formatted score.
     */
    private  String formatScore(double readingEase) {
        FleschScorer fleschScorer = new FleschScorer();
        String result  = fleschScorer.format(readingEase);
        return result;
    }

    /**
     * @param aText Text to analyse.
     * @return Reading ease score for this text.
     */
    private  double computeReadingEase(final String aText) {
        FleschScorer scorer = new FleschScorer();
        double score = scorer.score(aText, Country.England);
        return score;
    }

    /**
     * @return HTML line break.
     */
    private  String getLineBreak() {
        return "<br>";
    }

    /**
     * @param aValue Value to round.
     * @return Value truncated to one decimal place.
     */
    private static double round(double aValue) {
        // This truncates toward zero instead of rounding: 3.47 gives 3.4, and -1.25 gives -1.2.
        return (int)(aValue * 10) / 10.0;
    }

    private String getStatisticsHtml() {
        String result = "";

        SyllableCounter counter = new SyllableCounter();

        double words = counter.getWordCount(text);
        double syllables = counter.getSyllableCount(text);
        double sentences = counter.getSentenceCount(text);

        // The guard prevents division by a zero word count in syllables per word.
        if (words <= 0 || syllables <= 0) {
            result =  "Not enough data to show any information.";
        }
        else {
            String tab = "<table border=0>";

            // Number of words.
            tab += "<tr><td align=right><font face='arial'>Words " + words + "</td></tr>";

            // Words per sentence.
            double average = words / sentences;
            // For example, 120 words in 8 sentences gives 15.0 words per sentence, and 174
            // syllables gives 1.45, shown as 1.4. The counts are doubles, so they print as
            // "120.0".
            tab += "<tr><td align=right><font face='arial'>Words per sentence "
                    + round(average) + "</td></tr>";

            // Number of sentences.
            tab += "<tr><td align=right><font face='arial'>Sentences " + sentences + "</td></tr>";

            // Complexity.
            average = syllables / words;
            tab += "<tr><td align=right><font face='arial'>Syllables per word "
                    + round(average) + "</td></tr>";

            // Number of syllables.
            tab += "<tr><td align=right><font face='arial'>Syllables " + syllables + "</td></tr>";

            tab += "</table>";

            result = tab;
        }

        return result;
    }

}
