/*
 * Panel listing the words of a project's text in four lists: by frequency, A to Z, and the
 * adjectives and adverbs among them. updateLists runs once from init and can be called again
 * within the package. It counts frequencies with WordFrequencyHandler, drops entries that do not
 * start with a letter and, while the persisted checkbox is selected, common words, then installs
 * fresh list models. Word classes come from a WordTypeHandler built on a thesaurus folder path.
 * The project text is read once and cached in searchText.
 */
package unnamed;

import analysis.WordTypeHandler;

import file.FileUtils;

import frequency.WordFrequency;
import frequency.WordFrequencyHandler;

import java.awt.Cursor;
import java.util.Collections;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

/* Panel showing the words of a text ordered by frequency, alphabetically,
 * and the adjectives and adverbs among them.
 */

public class WordListPanel extends JPanel {

    private final Project textSource;
    private JList           wordList;
    private JList           alphabeticalList;
    private JList           adjectiveList;
    private JList           adverbList;
    /**
     * Package-visible; its state is stored under "IGNORE_COMMON_WORDS" with a default of true, and
     * changes go to SettingsSaveListener.
     */
    PersistentCheckBox      commonWordsFilter;
    private WordFrequencyHandler        frequencyHandler;
    private String searchText = null;

    /** Create new word panel.
     * @param textSource must not be null
     */

    public WordListPanel (Project textSource) {
        this.textSource = textSource;
        init();
        layoutComponents();
    }

    /** Init the word panel. */
    private void init() {
        wordList = ComponentFactory.newList();
        alphabeticalList  = ComponentFactory.newList();
        adjectiveList = ComponentFactory.newList();
        adverbList = ComponentFactory.newList();
        commonWordsFilter = ComponentFactory.newRadioButtonWithText("Filter out the most common English words");

        commonWordsFilter.loadSettings();
        commonWordsFilter.init("IGNORE_COMMON_WORDS", true);
        frequencyHandler = new WordFrequencyHandler();

        commonWordsFilter.addActionListener(new SettingsSaveListener(this));

        updateLists();
    }

    /** Lay out the word panel. */
    private void layoutComponents() {
        setLayout(ComponentFactory.newMigLayout("", "[grow,fill][grow,fill]",
                "[][grow,fill][][grow,fill][][]") );
        add(ComponentFactory.newLabelWithText( "Adjectives Ordered By Frequency"));
        add(ComponentFactory.newLabelWithText( "Adverbs Ordered By Frequency" ), "wrap");
        add(ComponentFactory.newScrollPaneFor(adjectiveList));
        add(ComponentFactory.newScrollPaneFor(adverbList), "wrap");
        add(ComponentFactory.newLabelWithText( "Words Ordered By Frequency"));
        add(ComponentFactory.newLabelWithText( "Words Ordered A-Z" ), "wrap");
        add(ComponentFactory.newScrollPaneFor(wordList));
        add(ComponentFactory.newScrollPaneFor(alphabeticalList), "wrap");
        add(commonWordsFilter, "span 2,wrap");
        add(ComponentFactory.newLabel(), "wrap");
    }


    /** Update the word panel displays.
     *
     */
    final void updateLists() {
        // Both the main window and this panel show a wait cursor until the models are installed.
        Cursor oldCursor = MainWindow.getInstance().getCursor();
        MainWindow.getInstance().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        Cursor oldPanelCursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // Only the first update reads the project; later calls reuse the cached text.
        if (searchText == null) {
            searchText = textSource.getText();
        }


        List wordFrequencies = frequencyHandler.getFrequencies(searchText);
        DefaultListModel<WordFrequency> wordModel = new DefaultListModel<>();
        DefaultListModel<WordFrequency> adjectivesModel = new DefaultListModel<>();
        DefaultListModel<WordFrequency> adverbsModel = new DefaultListModel<>();

        WordTypeHandler typeHandler = new WordTypeHandler("thesaurus" + FileUtils.getFileSeparator());

        // Walking backwards lets removals skip no entries, and adding at index 0 keeps the
        // handler's order, e.g. [A, B, C] is visited C, B, A and ends as the model [A, B, C].
        for (int i = wordFrequencies.size(); i > 0; i--) {
            WordFrequency frequency = (WordFrequency)wordFrequencies.get(i - 1);
            // Null or empty words and words starting with anything but a letter, e.g. "42", are
            // removed from every list.
            if (frequency.getText() == null
            		|| frequency.getText().length() <= 0
            		|| !Character.isLetter(frequency.getText().charAt(0))) {
                wordFrequencies.remove(frequency);

            } else {
				// Lower case is used only for the type lookups; the lists show the original
				// WordFrequency.
				String text = frequency.getText().toLowerCase();
	            if (typeHandler.isCommon(text) && commonWordsFilter.isSelected()) {
	                wordFrequencies.remove(frequency);

	            } else {
	                wordModel.add(0, frequency);
	                // A word can appear in both the adjective and the adverb list.
	                if (typeHandler.isAdjective(text)) {
	                    adjectivesModel.add(0, frequency);
	                }
	                if (typeHandler.isAdverb(text)) {
	                    adverbsModel.add(0, frequency);
	                }
	            }
			}
        }

        wordList.setModel(wordModel);

        // subList over the whole range is a view, so sorting it reorders wordFrequencies itself;
        // the frequency model was already built and is unaffected.
        List alphabeticalFrequencies = wordFrequencies.subList(0, wordFrequencies.size());
        Collections.sort(alphabeticalFrequencies, new WordFrequencyComparator(this));

        DefaultListModel<WordFrequency> alphabeticalModel = new DefaultListModel<>();
        for (Object object : alphabeticalFrequencies) {
            WordFrequency frequency = (WordFrequency)object;
            alphabeticalModel.addElement(frequency);
        }

        alphabeticalList.setModel(alphabeticalModel);
        adjectiveList.setModel(adjectivesModel);
        adverbList.setModel(adverbsModel);

        MainWindow.getInstance().setCursor(oldCursor);
        setCursor(oldPanelCursor);
    }

}
