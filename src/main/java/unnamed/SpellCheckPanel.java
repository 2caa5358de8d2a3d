package unnamed;

import dialogs.Dialogs;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Panel that steps through the misspelled words of a text component, either of
 * the whole text or of the selected part only, and lets the user ignore, add or
 * replace each one.
 */
@SuppressWarnings("unchecked")
public class SpellCheckPanel extends JPanel implements ListSelectionListener {
  private JEditorPane contextPane;
  JButton addToDictionaryButton;
  JButton changeButton;
  JButton changeAllButton;
  JButton ignoreButton;
  JButton ignoreAllButton;
  private JButton settingsButton;
  private JPanel buttonPanel;
  private JPanel suggestionPanel;
  private JScrollPane contextScroll;
  private JScrollPane notInDictScroll;
  private JScrollPane suggestionScroll;
  private JEditorPane notInDictPane;
  private JTextField replacementField;
  private JList suggestionList;
  /**
   * Required: the constructor throws IllegalArgumentException when no engine is given.
   */
  private SpellChecker2 spellEngine = null;
  //
  // The text component is just where the text goes
  //
  private JTextComponent textComponent = null;
  /**
   * An empty string means no misspelling is left to show; finished() and the button states depend
   * on this.
   */
  private String currentWord = "";
  /**
   * Offsets into this copy are handed to replaceWordAt as Document offsets, so it must be reloaded
   * after every edit.
   */
  private String fullText = "";
  /**
   * Exclusive end of the range being checked, as an offset into fullText.
   */
  private int rangeEnd = 0;
  private int position = 0;
  /**
   * Offset just past the current word's trailing separator; the next search starts here.
   */
  private int wordEnd = 0;
  /**
   * Ignore All applies for the life of this panel only, and matching is exact and case-sensitive.
   */
  private List ignoredWords;
  private SpellCheckDialog dialog = null;

  public SpellCheckPanel() {
  }

  /**
   * Presents the spell-checker panel
   *
   * @param dialog        - the dialog that holds this panel
   * @param spellEngine   - a spell checker
   * @param textComponent - the actual component with text in it to be checked
   */
  public SpellCheckPanel(SpellCheckDialog dialog, SpellChecker2 spellEngine, JTextComponent textComponent) {
    if (spellEngine == null) {
      throw new IllegalArgumentException("Spell Check Engine is null");
    }
    this.spellEngine = spellEngine;
    if (textComponent == null) {
      throw new IllegalArgumentException("Spell Check Text Component is null");
    }
    this.dialog = dialog;
    this.ignoredWords = new ArrayList();
    this.textComponent = textComponent;
    // Carriage returns are stripped so that offsets in fullText line up with Document offsets.
    fullText = getTextWithoutCr();
    if (this.textComponent.getSelectedText() != null) {
      boolean range_check = Dialogs.yesNoDialog("You have selected some text on this section.\n\n" +
          "If you select 'Yes' only the selected text will be spell-checked.\n" +
          "If you select 'No' the whole section will be spell-checked.\n",
          "Spell Check Selected Text Only", true) == JOptionPane.YES_OPTION;
      // Clearing the selection makes start equal end, which the check below widens to the whole
      // text.
      if (!range_check) {
        this.textComponent.setSelectionStart(0);
        this.textComponent.setSelectionEnd(0);
      }
    }
    position = selectionStart(this.textComponent);
    rangeEnd = selectionEnd(textComponent);
    // No selection, or an empty one, means the whole text is checked.
    if (rangeEnd == position) {
      position = 0;
      rangeEnd = this.textComponent.getText().length();
    }
    // init must run last because it reads the built components and may close the dialog at once.
    buildComponents();
    layoutComponents();
    init();
  }

  private void init() {
    suggestionList.addListSelectionListener(this);
    findNextMisspelling();
    updateDisplay(getCurrentWord());
    finishIfNoWord(getCurrentWord());
  }

  private void buildComponents() {
    buttonPanel = ComponentFactory.newPanel();
    ignoreButton = ComponentFactory.newButtonWithTip("Ignore", "Ignore this word");
    ignoreAllButton = ComponentFactory.newButtonWithTip("Ignore All", "Ignore all instances of this word");
    addToDictionaryButton = ComponentFactory.newButtonWithTip("Add To Dictionary", "Add this word to user dictionary");
    changeButton = ComponentFactory.newButtonWithTip("Change", "Change word");
    changeAllButton = ComponentFactory.newButtonWithTip("Change All", "Change instances of this word");
    settingsButton = ComponentFactory.newActionButton("Settings", "Adjust spell checker settings",
        new ShowSpellCheckerAction());
    suggestionPanel = ComponentFactory.newPanel();
    suggestionScroll = ComponentFactory.getScrollPane();
    suggestionList = ComponentFactory.newTitledList("Suggested Replacements");
    suggestionList.setModel(ComponentFactory.newListModel());
    suggestionScroll.setViewportView(suggestionList);
    suggestionScroll.setPreferredSize(new Dimension(100, 200));
    replacementField = ComponentFactory.newCheckBoxWithText(" ");
    contextScroll = ComponentFactory.newTitledScrollPane("Word In Context");
    contextPane = ComponentFactory.newEditorPane();
    contextPane.setContentType("text/html");
    contextPane.setEditable(false);
    contextScroll.setPreferredSize(new Dimension(100, 200));
    contextScroll.setViewportView(contextPane);
    notInDictScroll = ComponentFactory.newTitledScrollPane("Not In Dictionary");
    notInDictScroll.setPreferredSize(new Dimension(100, 100));
    notInDictPane = ComponentFactory.newEditorPane();
    notInDictPane.setContentType("text/html");
    notInDictPane.setEditable(false);
    notInDictScroll.setViewportView(notInDictPane);
    // One router serves the five word buttons; Settings has its own action.
    ToolbarActionRouter router = new ToolbarActionRouter(this);
    ignoreButton.addActionListener(router);
    ignoreAllButton.addActionListener(router);
    addToDictionaryButton.addActionListener(router);
    changeButton.addActionListener(router);
    changeAllButton.addActionListener(router);
  }

  private void layoutComponents() {
    setLayout(ComponentFactory.newMigLayout("", "[grow,fill][]", "[grow,fill]"));
    add(suggestionPanel, "grow 100");
    suggestionPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0 ",
        "[grow,fill]", "[][grow,fill][][grow,fill]"));
    suggestionPanel.add(notInDictScroll, "wrap");
    suggestionPanel.add(contextScroll, "h 150,wrap");
    suggestionPanel.add(ComponentFactory.newLabelWithText("Replacement"), "growx 30, split 2, align right");
    suggestionPanel.add(replacementField, "growx 100, wrap");
    suggestionPanel.add(suggestionScroll, "growy 100,wrap");
    buttonPanel.setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[][][][][]"));
    buttonPanel.add(addToDictionaryButton, "wrap");
    buttonPanel.add(ignoreButton, "wrap");
    buttonPanel.add(ignoreAllButton, "wrap");
    buttonPanel.add(changeButton, "wrap");
    buttonPanel.add(changeAllButton, "wrap");
    buttonPanel.add(settingsButton, "wrap");
    add(buttonPanel, "growx 50,wrap");
  }

  private int selectionStart(JTextComponent component) {
    // A negative selection offset falls back to 0 for the start and the text length for the end.
    return (component.getSelectionStart() >= 0) ? component.getSelectionStart() : 0;
  }

  private int selectionEnd(JTextComponent component) {
    return (component.getSelectionEnd() >= 0)
        ? component.getSelectionEnd() : component.getText().length();
  }

  boolean finished() {
    return getCurrentWord().equals("");
  }

  private int getRangeEnd() {
    return rangeEnd;
  }

  private String getTextWithoutCr() {
    return textComponent.getText().replace("\r", "");
  }

  /**
   * Check if the spell check is completed or if the document
   * isn't spell-checkable
   *
   * @param word - word to check
   */
  private void finishIfNoWord(String word) {
    // This also fires when the word is in the ignore list or is a lone quote, not just when none
    // is left.
    if (!isValidWord(word)) {
      contextPane.setText("");
      Messages.showInformation("No More Misspelled Words", "No More Misspelled Words");
      exit();
    }
  }

  /**
   * Moves on to the next misspelled word within the range
   */
  private void findNextMisspelling() {
    // Skip past the word just handled so it is not found again; at the start the word is empty and
    // the search begins at position.
    if (getCurrentWord().length() > 0) {
      resetPosition();
    }
    boolean found = false;
    while (!found) {
      String word = getNextWord();
      // wordEnd is taken before position moves to the word's actual start.
      wordEnd = getNextWordEnd();
      if (!word.equals("")) {
        // getNextWord may skip separators, so the word's real start is found by searching from
        // position.
        position = fullText.indexOf(word, position);
      }
      // Trimming quotes here also shifts position and wordEnd.
      setCurrentWord(word);
      if (isValidWord(getCurrentWord()) && spellEngine.isMisspelled(getCurrentWord())) {
        found = true;
      } else if (getCurrentWord().equals("")) {
        found = true;
      } else {
        // Correct or ignored words are skipped by jumping to their end.
        position = wordEnd;
      }
      // Don't go past the rangeEnd
      if (position >= getRangeEnd()) {
        setCurrentWord("");
        found = true;
      }
    }
  }

  /**
   * Get rid of any beginning or ending single quotations
   *
   * @param text - check for the quotes
   */
  private String trimQuotes(String text) {
    // At least one character is kept, so "''" becomes "'", which isValidWord rejects. For example,
    // "'tis'" becomes "tis", moving position up 1 and wordEnd down 1.
    while (text.length() > 1 && text.startsWith("'")) {
      text = text.substring(1);
      position++;
    }
    while (text.length() > 1 && text.endsWith("'")) {
      text = text.substring(0, text.length() - 1);
      wordEnd--;
    }
    return text;
  }

  /**
   * Get the next word to be checked
   *
   * @return the next word, or an empty string past the range
   */
  private String getNextWord() {
    String word = "";
    // Past the range this returns "", which ends both search loops.
    if (position < getRangeEnd()) {
      word = TextUtils.getNextWord(fullText, position);
    }
    return word;
  }

  /**
   * Get the position of the end of the next word
   *
   * @return the position of the end of the word
   */
  private int getNextWordEnd() {
    int end = 0;
    if (position < getRangeEnd()) {
      String word = TextUtils.getNextWord(fullText, position);
      // The end is one past the following separator: the word "cat" starting at 10 gives 14. Past
      // the range this returns 0.
      end = TextUtils.getNextWordStart(fullText, position) + word.length() + 1;
    }
    return end;
  }

  /**
   * Moves the position to the end of the current word
   */
  private void resetPosition() {
    position = wordEnd;
  }

  /**
   * Updates the dialog display
   *
   * @param word - currentWord to display
   */
  private void updateDisplay(String word) {
    notInDictPane.setText(word);
    if (word.equals("")) {
      changeButton.setEnabled(false);
      changeAllButton.setEnabled(false);
    } else {
      changeButton.setEnabled(true);
      changeAllButton.setEnabled(true);
    }
    addToDictionaryButton.setEnabled(!word.equals(""));
    ignoreButton.setEnabled(!word.equals(""));
    ignoreAllButton.setEnabled(!word.equals(""));
    // Suggestions and context are refreshed only for a word that will be checked.
    if (isValidWord(word)) {
      updateSuggestions(word);
      showContext(fullText, word, position);
    }
  }

  /**
   * Returns the text of the replacement field
   *
   * @return the user's custom replacement text
   */
  private String getReplacementText() {
    return replacementField.getText().trim();
  }

  /**
   * Closes the dialog
   */
  private void exit() {
    if (dialog != null) {
      dialog.closeDialog();
      dialog.setVisible(false);
    }
  }

  /**
   * Update the list of suggestions with those from the dictionary
   *
   * @param word - list the suggestions for this currentWord
   */
  private void updateSuggestions(String word) {
    List suggestions = spellEngine.getSuggestions(word);
    // The model installed in buildComponents must be a DefaultListModel or this cast fails.
    DefaultListModel model = (DefaultListModel) suggestionList.getModel();
    model.removeAllElements();
    for (int i = 0; i < suggestions.size(); i++) {
      model.add(i, suggestions.get(i));
      if (i == 0) {
        Suggestion text = new Suggestion((String) suggestions.get(i));
        replacementField.setText(text.getWord());
      }
    }
    // The first suggestion prefills the replacement field; with none, the field is cleared.
    if (suggestions.size() > 0) {
      Suggestion text = new Suggestion((String) suggestions.get(0));
      replacementField.setText(text.getWord());
    } else {
      replacementField.setText("");
    }
  }

  /**
   * Presents the context.
   *
   * @param text     - the context
   * @param word     - the word
   * @param position - its position
   */
  private void showContext(String text, String word, int position) {
    contextPane.setText(buildContext(text, position, word));
  }

  /**
   * Check whether a string should be spell-checked
   *
   * @return true if the word should be checked, false if it shouldn't
   */
  private boolean isValidWord(String word) {
    boolean valid = true;
    if (word.equals("") || word.equals("'")) {
      valid = false;
    } else if (ignoreWord(word)) {
      valid = false;
    }
    return valid;
  }

  /**
   * Determines whether or not to ignore a currentWord
   *
   * @param word - the word to check
   * @return true-ignore it or false-don't
   */
  private boolean ignoreWord(String word) {
    boolean ignored = false;
    if (ignoredWords.contains(word)) {
      ignored = true;
    }
    return ignored;
  }

  /**
   * Returns a passage of HTML text with the word highlighted in yellow, and
   * shows the word in red in the "Not In Dictionary" pane.
   *
   * @param text     - the text
   * @param position - the position of the word
   * @param word     - the word
   * @return Returns a passage of text with the word in question highlighted in
   * yellow
   */
  public String buildContext(String text, int position, String word) {
    String context = "";
    // A word that does not fit inside the text yields "" and leaves the Not In Dictionary pane
    // unchanged.
    if (position >= 0 && position + word.length() <= text.length()) {
      notInDictPane.setText("<HTML>" + getFontHeader() + "<FONT color=#FF0000>" + word + "</FONT></DIV></HTML>");
      if (text.length() < position + word.length()) {
        context = "";
      } else {
        // The window is up to 80 characters either side of position. Position 200 in a
        // 300-character text shows 120 to 280; position 50 shows 0 to 130.
        int contextWidth = 160;
        int start = 0;
        if (position > contextWidth / 2) {
          start = position - contextWidth / 2;
        }
        int end = 0;
        if (position + contextWidth / 2 < text.length()) {
          end = position + contextWidth / 2;
        } else {
          end = text.length();
        }
        assert (start <= end);
        String contextText = TextUtils.escapeXml(text.substring(start, end));
        // Every occurrence of the word in the window is highlighted, including occurrences inside
        // longer words.
        contextText = contextText.replace(TextUtils.escapeXml(word), "<FONT bgcolor=#FFFF00>" + TextUtils.escapeXml(word) + "</FONT>");
        context = "<HTML>" + getFontHeader() + contextText + "</div></HTML>";
      }
    }
    return context;
  }

  private String getFontHeader() {
    // Font settings are read on each call, so changes take effect on the next word shown.
    int size = PersistentSettings.getInt("SCREEN_FONT_CONTROL_TEXT_SIZE", 14);
    String name = PersistentSettings.get("SCREEN_FONT_CONTROL_TEXT_NAME", "Arial");
    return "<div style='font-family: " + name + "; font-size: " + size + ".0pt;'>";
  }

  /**
   * Add to the dictionary
   *
   * @param word - add this
   */
  private void addToEngine(String word) {
    // The word is added before moving on, so it is no longer reported.
    spellEngine.addWord(word);
    findNextMisspelling();
    updateDisplay(getCurrentWord());
    finishIfNoWord(getCurrentWord());
  }

  /**
   * Elements must be Suggestion objects. Both sides are trimmed before comparing, and a blank
   * search is never found.
   */
  protected boolean isInModel(String search, ListModel model) {
    assert search != null;
    boolean inModel = false;
    if (search.trim().length() > 0) {
      for (int i = 0; i < model.getSize(); i++) {
        Suggestion entry = (Suggestion) model.getElementAt(i);
        if (entry != null) {
          String word = entry.getWord();
          if (search.trim().equals(word.trim())) {
            return true;
          }
        }
      }
    }
    return inModel;
  }

  /**
   * Replace all instances of a word
   *
   * @param replacementWord - swap this in
   * @param oldWord         - for this
   * @param position        - at this position
   */
  private void replaceAllInstances(String replacementWord, String oldWord, int position) {
    // The whole text is scanned from offset 0, not just the range, and words match
    // case-insensitively.
    boolean done = false;
    int origPosition = position;
    this.position = 0;
    while (!done) {
      String word = getNextWord();
      if (word.equals("")) {
        done = true;
      } else {
        this.position = fullText.indexOf(word, this.position);
        wordEnd = this.position + word.length();
        if (word.equalsIgnoreCase(oldWord)) {
          replaceWordAt(replacementWord, oldWord, this.position);
          wordEnd = this.position + replacementWord.length();
          // After each replacement the text is reloaded and rangeEnd shifts by the length change;
          // "colour" to "color" moves it back 1.
          fullText = getTextWithoutCr();
          if (this.position < origPosition) {
            origPosition += replacementWord.length() - oldWord.length();
          }
          rangeEnd += replacementWord.length() - oldWord.length();
        }
        this.position = wordEnd;
      }
    }
    // The search resumes after the replacement at the current word's position.
    this.currentWord = replacementWord;
    int newPosition = origPosition;
    this.position = newPosition;
    wordEnd = newPosition + replacementWord.length();
  }

  /**
   * Replace a word at a position in the document of the text component
   *
   * @param replacementWord - replace with this
   * @param oldWord         - replace this
   * @param position        - at this position
   */
  public void replaceWordAt(String replacementWord, String oldWord, int position) {
    try {
      // The assertion only runs when assertions are enabled.
      assert (position >= 0 && position < getRangeEnd());
      Document doc = textComponent.getDocument();
      doc.remove(position, oldWord.length());
      // The removed span is the old word's length, and the inserted text gets no attributes.
      doc.insertString(position, replacementWord, null);
    } catch (BadLocationException ble) {
      Messages.showError("Problem replacing word " + ble);
    }
  }

  /**
   * Add the word to the ignore list
   *
   * @param word - add this
   */
  private void addIgnoredWord(String word) {
    if (!ignoredWords.contains(word)) {
      ignoredWords.add(word);
    }
    this.findNextMisspelling();
    this.updateDisplay(getCurrentWord());
    this.finishIfNoWord(getCurrentWord());
  }

  private void refresh(ActionEvent event) {
    this.findNextMisspelling();
    this.updateDisplay(getCurrentWord());
    finishIfNoWord(getCurrentWord());
  }

  /**
   * Set the custom replacement text on the suggestion
   *
   * @param e - list selection event
   */
  public void valueChanged(ListSelectionEvent e) {
    // Only the final non-adjusting event copies the selection into the field.
    if (!e.getValueIsAdjusting()) {
      replacementField.setText((String) suggestionList.getSelectedValue());
    }
  }

  public String getCurrentWord() {
    return currentWord;
  }

  public void setCurrentWord(String w) {
    // Every set passes through trimQuotes, which may move position and wordEnd.
    currentWord = trimQuotes(w);
  }

  /********************
   * LISTENERS *
   ***************************/

  final void onIgnoreAll(ActionEvent e) {
    addIgnoredWord(getCurrentWord());
  }

  /**
   * Ignore only moves on, so the same word can be reported again later.
   */
  final void onIgnore(ActionEvent e) {
    refresh(e);
  }

  final void onAddToDictionary(ActionEvent e) {
    addToEngine(getCurrentWord());
  }

  final void onChange(ActionEvent e) {
    String replace = getReplacementText();
    String word = getCurrentWord();
    replaceWordAt(replace, word, position);
    // wordEnd shifts by the length difference; "colour" to "color" moves it back 1.
    wordEnd = wordEnd + replace.length() - word.length();
    rangeEnd += replace.length() - word.length();
    position += replace.length();
    // Making the replacement the current word makes findNextMisspelling continue from wordEnd.
    setCurrentWord(replace);
    // The Document has changed, so fullText is reloaded before searching again.
    fullText = getTextWithoutCr();
    findNextMisspelling();
    updateDisplay(getCurrentWord());
    finishIfNoWord(getCurrentWord());
  }

  final void onChangeAll(ActionEvent e) {
    this.replaceAllInstances(replacementField.getText().trim(), getCurrentWord(), position);
    findNextMisspelling();
    this.updateDisplay(getCurrentWord());
    finishIfNoWord(getCurrentWord());
  }
}
