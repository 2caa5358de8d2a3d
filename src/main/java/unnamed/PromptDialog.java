/*
 * Shows editable, word-wrapped text seeded from the constructor argument, inside a scroll pane
 * that fills one growing MigLayout cell. The OK button is labelled 'Add To Story'. On OK the
 * dialog saves its settings and hides itself, and the edited text can still be read afterwards
 * through getText.
 */
package unnamed;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class PromptDialog extends BaseDialog {
    private final String initialText;
    private JTextArea textArea = null;

    public PromptDialog(String initialText) {
        super("Replies To Prompts", DialogType.PromptTextDialog);
        this.initialText = initialText;
        // initTextArea must run first, because initLayout places textArea inside the scroll pane.
        initTextArea();
        initLayout();
    }

    private void initTextArea() {
        textArea = ComponentFactory.newWrappedTextArea();
        textArea.setText(initialText);
        setOkText("Add To Story");
    }

    public String getText() {
        return textArea.getText();
    }

    private void initLayout() {
        JScrollPane scrollPane = ComponentFactory.getScrollPane();
        scrollPane.setViewportView(textArea);
        this.setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow, fill]"));
        this.add(scrollPane, "wrap");
    }

    @Override
    public boolean onOk() {
        saveSettings();
        setVisible(false);
        return false;
    }
}
