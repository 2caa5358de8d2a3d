/*
 * Shows a prompt above an optional reply area, with a help button only when the prompt has notes.
 * Colours come from the saved TEXT_COLOR and BACKGROUND_COLOR settings, with theme colours as
 * fallbacks. The constructor stores the prompt before initComponents and layoutComponents because
 * both read it. buildReply later joins the prompt text and the typed reply into one string.
 */
package unnamed;

import java.awt.Dimension;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Panel for holding a prompt and the reply.
 * Contains a prompt area, an optional reply area and
 * a help button for the prompt.
 */
public class PromptPanel extends JPanel {

  private JButton helpButton;
  private Prompt prompt = null;
  private HtmlTextPane promptArea = null;
  private JTextArea replyArea;
  /**
   * Always the empty string, so in reply mode the prompt area starts with two blank lines before
   * the prompt text.
   */
  private final String header;

  public PromptPanel(String title, Prompt prompt, boolean showReply) {
    super();
    TitledBorder border = ComponentFactory.newTitledBorderWithColor(title);
    this.header = "";
    border.setTitleColor(
        PersistentSettings
            .getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
    setPrompt(prompt);
    initComponents(showReply);
    layoutComponents(showReply);
    setBorder(border);
  }

  /**
   * The reply area is always created, even when it was not added to the panel, so this never finds
   * it null.
   */
  public void select() {
    this.replyArea.requestFocus(true);
    this.replyArea.setCaretPosition(0);
  }

  /**
   * includePrompt true adds the prompt text and includeReply true adds the reply. When all is
   * false, a reply still equal to the prompt's response start yields "". Trailing line feeds are
   * always stripped.
   */
  protected String buildReply(boolean all, boolean includePrompt, boolean includeReply) {
    // With all true and both flags set, prompt "Who?" and reply "Me" give "Who?" followed by two
    // line feeds and "Me". With only includeReply set, the result is the reply alone.
    String reply = "";

    if (all) {
      if (includePrompt) {
        reply = prompt.getText() + "\n\n";
      }
      if (includeReply) {
        reply += replyArea.getText();
      }
      reply = TextUtils.removeTrailingLineFeeds(reply);
    } else {
      if (!prompt.getResponseStart().equals(replyArea.getText())) {
        if (includePrompt) {
          reply = prompt.getText() + "\n\n";
        }
        if (includeReply) {
          reply += replyArea.getText();
        }
        reply = TextUtils.removeTrailingLineFeeds(reply);
      }
    }

    return reply;
  }

  void focusPrompt() {
    promptArea.requestFocus(true);
    promptArea.setCaretPosition(0);
  }

  private void initComponents(boolean showReply) {
    promptArea = new HtmlTextPane();
    replyArea = ComponentFactory.newWrappedTextArea();

    replyArea.setBackground(
        PersistentSettings.getColor(
            "BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
    replyArea.setForeground(
        PersistentSettings.getColor(
            "TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));

    helpButton = ComponentFactory.newButton();
    helpButton.setSize(24, 24);
    helpButton.setIconTextGap(0);
    helpButton.setToolTipText("Click for help for this prompt");
    helpButton.setIcon(IconUtils.getResourceIcon("Tip24"));

    helpButton.setBorderPainted(false);
    helpButton.setContentAreaFilled(false);

    helpButton.setOpaque(false);

    setBackground(
        PersistentSettings.getColor(
            "BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
    setForeground(
        PersistentSettings.getColor(
            "TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
    // In reply mode the area is pre-filled with the prompt's response start, which buildReply
    // later compares against. Without a reply, the prompt text gets four trailing line feeds
    // instead.
    if (showReply) {
      replyArea.setText(prompt.getResponseStart());
      replyArea.setBorder(
          ComponentFactory.newTitledBorderWithColor(" [ Type Your Reply Here ] "));

      promptArea.setText(header + "\n\n" + prompt.getText() + "\n\n");
    } else {
      replyArea.setText("");
      promptArea.setText(prompt.getText() + "\n\n\n\n");
    }
    promptArea.setBackground(
        PersistentSettings.getColor(
            "BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
    promptArea.setForeground(
        PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));

    helpButton.addActionListener(new ActionForwarder3(this));

  }

  /**
   * Only the displayed text changes. The stored prompt stays the same, so buildReply and showTip
   * still use the original prompt.
   */
  public void setPromptText(String prompt) {
    this.promptArea.setText(this.header + "\n\n" + prompt);
  }

  /**
   * Opens a PromptTesterDialog2 titled Tip, showing the prompt's notes under the
   * PROMPT_SET_TIP_DIALOG key.
   */
  final void showTip() {
    new PromptTesterDialog2(
        "PROMPT_SET_TIP_DIALOG", "Tip", prompt.getNotes())
        .setVisible(true);
  }

  private void layoutComponents(boolean showReply) {

    this.setLayout(
        ComponentFactory.newMigLayout(
            "insets 5 15 5 15",
            "[grow, fill][]",
            "[grow][grow,fill]"));
    // The help button is added only when the prompt has notes. Otherwise the prompt area spans
    // both columns.
    if (prompt.hasNotes()) {
      add(promptArea, "w 150");
      add(helpButton, "aligny top, grow 0,wrap");
    } else {
      add(promptArea, "w 150, span 2, wrap");
    }
    // The reply area is added only in reply mode, spanning both columns on the row below the
    // prompt, with a preferred height of 120 pixels.
    if (showReply) {
      replyArea.setPreferredSize(new Dimension(10000, 120));

      add(replyArea, "w 150, span 2, wrap");
    }

  }

  public Prompt getPrompt() {
    return prompt;
  }

  public void setPrompt(Prompt prompt) {
    this.prompt = prompt;
  }

}
