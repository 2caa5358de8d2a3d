package unnamed;

import dialogs.Dialogs;

import java.awt.Cursor;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;

import mru.MRUEntries;

import net.miginfocom.swing.MigLayout;

/**
 * Panel with find and replace fields, match options and a "Replace All" button.
 */

public class FindReplacePanel2 extends JPanel {

  private JButton replaceAllButton;
  JComboBox findField;
  JComboBox replaceField;
  private PersistentCheckBox matchCaseBox;
  private PersistentCheckBox wholeWordsBox;

  private TextReplacer replacer = null;
  ObserverList log = null;

  private String findText = null;
  private String replaceText = null;

  MRUEntries findHistory = null;
  MRUEntries replaceHistory = null;
  private final Document2 document;

  /**
   * Create the panel. The find and replace fields keep a history of recent words, and after Replace All the
   * observers get a short report, e.g. "Replaced 'x' with 'y' 4 times."
   *
   * @param document
   *          the document whose text tree is searched and changed.
   */
  public FindReplacePanel2(final Document2 document) {
    this.document = document;
    // The order matters: components must exist before layout adds them and before init reads their
    // selections.
    createComponents();
    layoutComponents();
    init();
  }

  // ------------------------------------------------------ //

  /**
   * Create the components: the editable find and replace fields, the match case and whole words options, and
   * the "Replace All" button.
   *
   */
  private void createComponents() {
    findField = ComponentFactory.newComboBoxBase();
    matchCaseBox = ComponentFactory.newRadioButton("Match Case");
    wholeWordsBox = ComponentFactory.newRadioButton("Whole Words");
    replaceField = ComponentFactory.newComboBoxBase();
    replaceAllButton = ComponentFactory.newButtonWithText("Replace All");

    findField.setEditable(true);
    findField.setModel(new DefaultComboBoxModel<String>(new String[] {}));

    matchCaseBox.addActionListener(new MatchCaseListener(this));
    wholeWordsBox.setText("Match Whole Words");
    wholeWordsBox.addActionListener(new WholeWordsListener(this));

    replaceField.setEditable(true);
    replaceField.setModel(new DefaultComboBoxModel<String>(new String[] {}));
    replaceAllButton.addActionListener(new ReplaceAllListener(this));

  }

  /**
   * Lay out components.
   *
   */
  private void layoutComponents() {
    // Four columns: labels, two growing field columns (minimum 60), and a button column. The find
    // field spans columns 2 to 3; "skip 1" puts the match case box under it.
    this.setLayout(new MigLayout("", "[][:60:,grow,fill][:60:,grow,fill][:60:,fill]", "[][][]"));
    add(ComponentFactory.newLabelWithText("Find"), "align right");
    add(findField, "span 2, wrap");

    add(matchCaseBox, "skip 1");
    add(wholeWordsBox, "wrap");

    add(ComponentFactory.newLabelWithText("Replace"), "align right");
    add(replaceField, "span 2");
    add(replaceAllButton, "wrap");
  }

  /**
   * creates listeners and initializes components.
   *
   */
  private void init() {

    // The log is created before setFindText/setReplaceText run, because both notify it.
    log = new ObserverList();
    // Each history keeps at most 10 entries.
    findHistory = new MRUEntries(("FIND_WORDS"), 10);
    replaceHistory = new MRUEntries(("REPLACE_WORDS"), 10);
    // The history is loaded first so that the selected items read below come from it; an empty
    // history yields "".
    populateHistory();
    findText = (String) findField.getSelectedItem() == null ? "" : (String) findField.getSelectedItem();
    replaceText = (String) replaceField.getSelectedItem() == null ? "" : (String) replaceField.getSelectedItem();
    // The replacer must exist before setFindText/setReplaceText, which pass text to it. The option
    // flags read here are replaced by applyOptions once initOptions has loaded the saved states.
    replacer = new TextReplacer(findText, replaceText, matchCaseBox.isSelected(), wholeWordsBox.isSelected());
    setFindText(findText);
    setReplaceText(replaceText);
    // The field listeners are attached only after the setup above, so the model changes made
    // during setup reach no listener.
    addListeners();
    initOptions();
    applyOptions();

  } // ----------------------------------------------------------- //

  private void initOptions() {
    matchCaseBox.init(("SEARCH_CASE_SENSITIVE"), "Case Sensitive", false);
    wholeWordsBox.init(("SEARCH_MATCH_WHOLE_WORDS"), "Whole Words", false);

  }

  /**
   * This saves both option states and both word histories; nothing here is saved automatically.
   */
  protected void saveSettings() {
    matchCaseBox.saveSettings();
    wholeWordsBox.saveSettings();
    findHistory.saveEntries();
    replaceHistory.saveEntries();
  }

  // ----------------------------------------------------------- //

  /**
   *
   * Add the words from the find and replace histories to both drop down menus. These limit the string length
   * to make them more readable. They are a convenience but the user can still type longer words if needed.
   *
   */
  private void populateHistory() {
    DefaultComboBoxModel model = new DefaultComboBoxModel<String>();
    for (String word : (List<String>) (List) findHistory.getEntries()) {
      // Entries longer than 30 characters are shown as their first 30, so choosing one puts the
      // shortened text in the field.
      if (word.length() > 30) {
        model.addElement(word.substring(0, 30));
      } else {
        model.addElement(word);
      }
    }
    findField.removeAllItems();
    findField.setModel(model);

    model = new DefaultComboBoxModel<String>();
    for (String word : (List<String>) (List) replaceHistory.getEntries()) {
      if (word.length() > 30) {
        model.addElement(word.substring(0, 30));
      } else {
        model.addElement(word);
      }
    }
    replaceField.removeAllItems();
    replaceField.setModel(model);
  } // ---------------------------------------------------------------- end of populateHistory --------- //

  // ------------------------------------------------------ //

  private void addListeners() {
    findField.addActionListener(new FindFieldListener(this));
    replaceField.addActionListener(new ReplaceFieldListener(this));
  } // --------------------------------------------------------------------------------- addListeners --------- //

  /**
   * Set the text to search for, tell the observers and pass it to the replacer.
   *
   */

  final void setFindText(final String text) {
    findText = (text == null) ? "" : text;
    log.notifyObservers(findText);
    replacer.setTarget(findText);
  }

  /**
   *
   * @param text
   *          the text that will be used as the replacement for every occurence of the target word
   */

  final void setReplaceText(final String text) {
    replaceText = (text == null) ? "" : text;
    log.notifyObservers(describeReplacement());
    replacer.setReplacement(replaceText);
  }

  private String describeReplacement() {
    return "Replacing '" + findText + "' with '" + replaceText + "'";
  }

  final void applyOptions() {
    replacer.setMatchCase(matchCaseBox.isSelected());
    replacer.setWholeWords(wholeWordsBox.isSelected());
  }

  /**
   * Shows a modal confirmation to replace every instance of the target.
   *
   */

  final void confirmReplaceAll() {
    // The replacement runs only when the dialog returns 0; any other answer leaves the document
    // unchanged.
    if (Dialogs.yesNoDialog(
        "Are you sure you want to replace every '" + findText + "' with '" + replaceText + "'"
            + System.getProperty("line.separator") + "This cannot be undone and make take a while.", "Replace All") == 0) {
      requestFocus();
      doReplaceAll();
    }
  }

  private void doReplaceAll() {
    final Cursor originalCursor = this.getCursor();
    int replacementCount = 0;

    try {
      final Cursor busy = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
      setCursor(busy);
      StoryHolder.createStory(document.getRoot());
      // The value returned here is treated as the number of replacements made in the text tree.
      replacementCount = replacer.indexOf(document.getTextTree());
      // The root is reset only when something changed, so a search with no matches leaves the tree
      // as it was.
      if (replacementCount > 0) {
        // set the same root again so the changed tree is picked up
        document.setRoot(document.getRoot());
      }
    } finally {
      // The original cursor comes back even if the replacement throws.
      setCursor(originalCursor);
    }

    // Uses the singular for exactly one replacement. For example, "... 1 time." but "... 0 times."
    log.notifyObservers("Replaced '" + findText + "' with '" + replaceText + "' " + replacementCount
        + (replacementCount == 1 ? " time." : " times."));

  } // --------------------------------------------------- doReplaceAll --------- //

  // --------------------------------------------------------------------------------- //

  /**
   * @param status
   *          an object that can handle events with information about the currently used find text and
   *          replacement settings.
   */
  public void onStatusChanged(final Acceptor status) {
    // The current find text is sent again right after the observer is added, so the new observer
    // sees the state at once.
    log.addObserver(status);
    setFindText((String) findField.getSelectedItem());
  }

  // --------------------------------------------------------------------------------------- onStatusChanged --------- //

  JButton getReplaceAllButton() {
    return replaceAllButton;
  }

} // ------------------------------------------------------ end of FindReplacePanel2 ---------------------------------------------------- //
