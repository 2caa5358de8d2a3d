/*
 * Builds a thesaurus panel with a word field, a Look Up button, a detail check box and a results
 * pane, and sets itself as the content of a non-modal ThesaurusWindow that setVisible shows or
 * hides. Look-ups go through the shared WordFinder2 instance. lookUp takes the word from a
 * selection in the results pane or from the field and calls findWord. It then either shows
 * synonyms through MessageDialogs or writes an HTML no-match message. setupDialog registers the
 * results pane, word field and menu builder as listeners on that shared instance.
 */
package unnamed;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import persistence.PersistentSettings;

public class ThesaurusPanel extends JPanel implements KeyListener {

  private String currentWord = "";
  private String initialWord = "";
  private TextSelectionSource wordField;
  private ThesaurusPane resultsArea;
  JButton lookupButton;
  private JScrollPane scrollPane;
  /**
   * Stays null until setupDialog runs; while it is null, setVisible does nothing.
   */
  private ThesaurusWindow dialog = null;
  private WordFinder2 thesaurus = WordFinder2.getInstance();
  private ThesaurusMenuBuilder2 menu = new ThesaurusMenuBuilder2();
  /**
   * Static, so all panels share one slot, and each call to setupDialog replaces it with a new
   * button.
   */
  private static JButton lookupToolbarButton = null;
  /**
   * Limits only the word passed to the word constructor; words typed later are not cut.
   */
  private static final int MAX_WORD_LENGTH = 32;
  PersistentCheckBox detailCheckBox;

  public ThesaurusPanel() {

    super();
    initComponents();
    layoutComponents();

    // dialog still holds its null initializer here, so the window is always built. The key
    // listener lets Enter in the word field run a look-up.
    if (dialog == null) {
      setupDialog();
      wordField.addKeyListener(this);
      dialog.setModal(false);
    }

  }

  public ThesaurusPanel(String word) {
    initComponents();
    layoutComponents();
    // Null becomes empty and surrounding spaces are dropped. A 40-character word keeps only its
    // first 32 characters.
    this.initialWord = word == null ? "" : word.trim();
    if (this.initialWord.length() > MAX_WORD_LENGTH) {
      this.initialWord = this.initialWord.substring(0, MAX_WORD_LENGTH);
    }
    currentWord = this.initialWord;

    // make sure thesaurus is ready to go
    String[] fromList = {""};
    WordFinder2.getInstance().findWord(currentWord, fromList, -1);

    if (dialog == null) {
      setupDialog();
      wordField.addKeyListener(this);
      dialog.setModal(false);
    }
    // Unlike the no-argument constructor, this one puts the word in the field and looks it up at
    // once.
    init(initialWord);
  }

  /**
   * Overrides the panel's own visibility and shows or hides the surrounding window instead; before
   * setupDialog has run, this does nothing.
   */
  public void setVisible(boolean visible) {
    if (dialog != null) {
      dialog.setVisible(visible);
    }
  }

  private void initComponents() {

    scrollPane = ComponentFactory.getScrollPane();
    resultsArea = new ThesaurusPane();
    lookupButton = ComponentFactory.newButtonWithText("Look Up");
    wordField = new TextSelectionSource();
    LookupAction lookupAction = new LookupAction(this);

    resultsArea.setPreferredSize(new Dimension(10000, 10000));
    scrollPane.setViewportView(resultsArea);
    lookupButton.addActionListener(lookupAction);

    detailCheckBox = ComponentFactory.newRadioButton("Show Detail");
    detailCheckBox.setToolTipText("If selected more detail is shown but this takes " + "longer");
    // The check box is initialised with the THESAURUS_SHOW_DETAIL key, its label and
    // Defaults.SHOW_DETAIL_DEFAULT.
    detailCheckBox.init(
        "THESAURUS_SHOW_DETAIL", "Show Detail", Defaults.SHOW_DETAIL_DEFAULT);
    wordField.setText("");

  }

  private void layoutComponents() {
    // Four columns hold the label, the growing word field, the button and the check box. The
    // results scroll pane spans all four on a second row that takes the extra height.
    setLayout(
        ComponentFactory.newMigLayout(
            "",
            "[][grow,fill][][]",
            "[][grow,fill]"));

    add(
        ComponentFactory.newLabelWithText(
            "Word or Phrase"),
        "align right");
    add(wordField, "growy 10");
    add(lookupButton, "w 150");
    add(detailCheckBox, "wrap");
    add(scrollPane, "grow 100, span 4, wrap");

  }

  /**
   * Always reports no changes.
   */
  public boolean hasChanges() {
    return false;
  }

  public void keyTyped(KeyEvent e) {
  }

  public void keyPressed(KeyEvent e) {
  }

  public void keyReleased(KeyEvent e) {

    // Runs on every key release, so currentWord and the shared output label follow the field even
    // before any look-up.
    currentWord = wordField.getText();

    // update thesaurus so it knows which word is being looked at
    if (WordFinder2.getInstance().getOutput() != null) {
      WordFinder2.getInstance().getOutput().setLabel(currentWord);
    }

    // Enter runs the look-up.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      lookUp();
      // move caret to the end of the text
      wordField.setCaretPosition(wordField.getText().length());
    }

  }

  public String getCurrentLabel() {
    String label = "";
    if (WordFinder2.getInstance().getOutput() != null) {
      label = WordFinder2.getInstance().getOutput().getLabel();
    }
    return label;
  }

  private void init(String word) {

    setWord(word);

  }

  public void setWord(String word) {
    wordField.setText(word);
    lookUp();

  }

  final void lookUp() {
    // Text selected in the results pane takes precedence over the word field, so selecting a
    // result and looking it up follows that word. Blank or whitespace-only input shows the help
    // text instead of searching.
    if (resultsArea.getSelectedText() != null) {
      currentWord = resultsArea.getSelectedText();
    } else {
      currentWord = wordField.getText();
    }

    if (currentWord.trim().length() > 0) {
      boolean found = WordFinder2.getInstance().findWord(
          currentWord, new String[] {"*"}, -1);
      // On a match the synonyms are shown through showSynonyms. Otherwise an HTML no-match message
      // is written straight into the results pane, using the display font settings.
      if (found) {
        showSynonyms(currentWord, -1);
      } else {

        resultsArea.setText(
            "<FONT face='"
                + getFontName()
                + "' size="
                + getFontSize()
                + ">"
                + noMatchMessage()
                + "</FONT>");
        // word not found
      }

    } else {
      clearResults();
    }
  }

  private String noMatchMessage() {

    // The searched word passes through WordFinder2.redText before it is placed in the message.
    String msg =
        "<FONT color=#FF0000>"
            + "<br><br>No match found for "
            + WordFinder2.getInstance().redText(currentWord)
            + "</FONT>"
            + "<br><br>"
            + "You could try variations on the word. "
            + "E.g. if there is no match for <b>"
            + "disagreeing" + "</b> try <b>disagree</b><br><br>";

    msg =
        msg
            + "Try using a pattern. E.g. <b>d?g</b><br>"
            + " for <b>dog</b>.  The pattern can contain <b>?</b>"
            + " for a single missing letter and <b>*</b> for one "
            + "or more missing letters."
            + "<br><br>"
            + "For example <b>d?g</b> will match <b>dag</b>, <b>dig</b>,"
            + " <b>dog</b> and <b>dug</b>"
            + "<br><br>"
            + "<b>d*g</b> will match (amongst others) <b>dog</b>, <b>doing</b>"
            + " and <b>drag</b>";

    return msg;
  }

  private int getFontSize() {
    // gets font size for text view
    int code = PersistentSettings.getInt(
        "DISPLAY_FONT_POINT_SIZE", 13);

    // Maps the point size to an HTML font size from 1 to 7. Below 8 gives 1, 8 to 9 give 2, 10 to
    // 13 give 3, 14 to 17 give 4, 18 to 21 give 5, 22 to 27 give 6, and 28 and up give 7. The
    // default of 13 therefore yields 3.
    if (code < 8) {
      return 1;
    } else if (code < 10) {
      return 2;
    } else if (code < 14) {
      return 3;
    } else if (code < 18) {
      return 4;
    } else if (code < 22) {
      return 5;
    } else if (code < 28) {
      return 6;
    } else {
      return 7;
    }
  }

  private String getFontName() {
    // gets font name for text view
    String fontName =
        PersistentSettings.get(
            "DISPLAY_FONT_FONT_NAME", "Arial");
    return fontName;
  }

  private void showSynonyms(String word, int pos) {
    // Does nothing when the shared instance has no output. Otherwise it searches the word again,
    // then calls MessageDialogs with the ALL list and the given position under a wait cursor, and
    // restores the default cursor afterwards.
    if (WordFinder2.getInstance().getOutput() != null) {
      if (getThesaurusFor(word) != null) {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        MessageDialogs.getInstance()
            .showMessage(
                word, new String[] {"ALL"}, pos);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }
  }

  private WordFinder2 getThesaurusFor(String word) {

    WordFinder2 thesaurus = WordFinder2.getInstance();
    thesaurus.findWord(word, new String[] {"*"}, -1);

    return thesaurus;
  }

  private void setupDialog() {
    // Each new panel adds its own results pane, word field and menu builder to the shared
    // WordFinder2 instance, so building a second panel adds a second set.
    thesaurus.addListener(resultsArea);
    thesaurus.addListener(wordField);
    thesaurus.addListener(menu);

    setBorder(null);
    if (dialog == null) {
      dialog = new ThesaurusWindow();
      dialog.setTitle(AppInfo.getAppName() + " Thesaurus");
    }
    // The window takes this panel as its content pane and the menu builder's menu as its options
    // menu.
    dialog.setContentPane(this);

    lookupToolbarButton = new JButton("Lookup");
    lookupToolbarButton.setMargin(new Insets(0, 0, 0, 0));
    lookupToolbarButton.setMaximumSize(new Dimension(100, 20));
    lookupToolbarButton.setMinimumSize(new Dimension(100, 20));
    lookupToolbarButton.setPreferredSize(new Dimension(100, 20));
    lookupToolbarButton.setToolTipText("Lookup the selected word");
    lookupToolbarButton.addActionListener(new OwnerCloseListener(this));

    detailCheckBox.addActionListener(new SaveAndCloseListener(this));

    dialog.addOptionsMenu(menu.getMenu());

  }

  private void clearResults() {
    // An empty query shows the pane's help text rather than leaving old results.
    resultsArea.showHelpText();
  }
}
