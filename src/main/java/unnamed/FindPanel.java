/*
 * Swing panel for searching an XML document. The user types or picks a term in an editable history
 * combo, presses Find, and the matches from an ExcerptFinder fill a single-selection list. The
 * constructor builds the widgets, lays them out, then runs init, which creates the history and
 * searcher, attaches the listeners and pushes the saved check-box states into the searcher. Status
 * text, meaning the current target and then the result count, goes out to every observer
 * registered through handleStatus. saveSettings persists the check boxes and the history.
 */
package unnamed;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import mru.MRUEntries;

import org.w3c.dom.Element;

import text.TextUtils;

public class FindPanel extends JPanel {
  private javax.swing.JButton findButton;
  private javax.swing.JComboBox searchCombo;
  private JList resultList;
  private JScrollPane resultScrollPane;
  private PersistentCheckBox matchCaseBox;
  private PersistentCheckBox wholeWordsBox;
  private final ObserverList statusBar;
  /**
   * Created in init with key FIND_WORDS and size 10; its entries are what the combo shows.
   */
  MRUEntries findHistory = null;
  /**
   * Stays null until init, so setSearchTarget and applySearchOptions cannot run before then.
   */
  private SearchProvider searcher = null;
  final JFrame ownerFrame;
  
  /**
   * Creates new form Find panel
   */
  public FindPanel(JFrame owner, Element root) {
    super();
    this.statusBar = new ObserverList();
    this.ownerFrame = owner;
    initComponents();
    layoutComponents();
    // Must come after initComponents, because init reads the combo and the check boxes.
    init(root);
  }

  /**
   * This method is called from within the constructor to initialize the form.
   */
  private void initComponents() {
    findButton = ComponentFactory.newButtonWithText("Find");
    matchCaseBox = ComponentFactory.newRadioButton("Match Case");
    wholeWordsBox = ComponentFactory.newRadioButton("Whole Words");
    searchCombo = ComponentFactory.newComboBoxBase();
    resultScrollPane = ComponentFactory.getScrollPane();
    resultList = ComponentFactory.newList();
    findButton.addActionListener(new ForwardingActionListener(this));
    matchCaseBox.setText("Match Case");
    wholeWordsBox.setText("Match Whole Words");
    searchCombo.setEditable(true);
    // Starts empty; refreshHistory replaces this model at the end of init.
    searchCombo.setModel(new javax.swing.DefaultComboBoxModel(new String[]{}));
    resultList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    resultScrollPane.setViewportView(resultList);
    // Hands the combo to FocusComboBoxRunnable on the event queue, so it runs after the
    // constructor has finished.
    initLater(searchCombo);
  }

  public javax.swing.JButton getFindButton() {
    return findButton;
  }

  private void layoutComponents() {
    // Five columns; the first row grows, and the results pane spans all five and wraps, leaving
    // the second row for the two check boxes, the label, the combo and the button.
    setLayout(new net.miginfocom.swing.MigLayout("", "[grow,fill][grow,fill][]30[grow,fill]5[grow,fill]", "[grow,fill][]"));
    add(resultScrollPane, "wmin 150, span 5,wrap");
    add(matchCaseBox);
    add(wholeWordsBox);
    add(ComponentFactory.newLabelWithText("Find"), "align right");
    add(searchCombo, "wmin 150");
    add(findButton, "wrap");
  }
  
  private void init(Element root) {
    findHistory = new mru.MRUEntries("FIND_WORDS", 10);
    searcher = new ExcerptFinder();
    searcher.setRoot(root);
    // With the empty model from initComponents the selected item is null at this point.
    setSearchTarget((String) searchCombo.getSelectedItem());
    addComboListeners();
    addResultListeners();
    // Options are loaded before applySearchOptions, so the searcher starts with the saved states.
    initOptions();
    refreshHistory();
    applySearchOptions();
  }
  
  private void addResultListeners() {
    resultList.addListSelectionListener(new SelectionChangeListener2(this));
  }
  
  private void addComboListeners() {
    searchCombo.addActionListener(new AddEntryActionListener(this));
  }
  
  final String getSearchText() {
    return (String) searchCombo.getSelectedItem();
  }
  
  /**
   * Re-sends the current target after registering, so the new listener receives it at once, and so
   * does every observer already registered.
   */
  public void handleStatus(Acceptor statusListener) {
    statusBar.addObserver(statusListener);
    setSearchTarget((String) searchCombo.getSelectedItem());
  }
  
  /**
   * Repopulate the model in the combo.
   */
  private void refreshHistory() {
    DefaultComboBoxModel model = new DefaultComboBoxModel();
    // The raw-typed entries are cast to strings, so a non-string entry throws ClassCastException.
    for (String word : (List<String>) (List) findHistory.getEntries()) {
      // Only the displayed text is cut: a 45-character term appears as its first 30 characters,
      // while the stored history entry keeps all 45.
      if (word.length() > 30) {
        model.addElement(word.substring(0, 30));
      } else {
        model.addElement(word);
      }
    }
    searchCombo.removeAllItems();
    searchCombo.setModel(model);
  }
  
  private void applySearchOptions() {
    searcher.setMatchCase(matchCaseBox.isSelected());
    searcher.setWholeWord(wholeWordsBox.isSelected());
  }
  
  private void initOptions() {
    matchCaseBox.init ("SEARCH_CASE_SENSITIVE","Case Sensitive", false);
    wholeWordsBox.init("SEARCH_MATCH_WHOLE_WORDS","Whole Words", false);
  }
  
  protected void saveSettings() {
    matchCaseBox.saveSettings();
    wholeWordsBox.saveSettings();
    findHistory.saveEntries();
  }
  
  final void setSearchTarget(String newTarget) {
    statusBar.notifyObservers(newTarget);
    searcher.setTarget(newTarget);
  }
  
  /**
   * Find all occurrences of the target.
   */
  private void performSearch() {
    // The options and target are pushed again on every search, so check-box changes made since the
    // last search take effect.
    applySearchOptions();
    setSearchTarget(getSearchText());
    List<SearchResult> results = searcher.findExcerpts();
    showResults(results);
    // Exactly one result reads "once"; any other count, zero included, is formatted by
    // TextUtils.formatNumberString and followed by "times".
    String status = "Found '" + getSearchText() + "' " +
            (results.size() == 1 ? " once" : TextUtils.formatNumberString(results.size()) + " times");
    // Observers therefore receive two messages per search: the target from setSearchTarget, then
    // this count.
    statusBar.notifyObservers(status);
  }
  
  final void onSearchAction(ActionEvent evt) {
    performSearch();
  }
  
  private void showResults(List<SearchResult> results) {
    // A fresh model is built each time, so the previous results and selection are dropped.
    DefaultListModel model = new DefaultListModel();
    for (SearchResult cwr : results) {
      model.addElement(cwr);
    }
    resultList.setModel(model);
  }
  
  private void initLater(final JComboBox inputField) {
    EventQueue.invokeLater(new FocusComboBoxRunnable(this, inputField));
  }
}
