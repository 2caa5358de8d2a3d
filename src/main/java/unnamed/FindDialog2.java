/*
 * Find dialog built around a HistoryComboPanel for a text component. The panel reports the
 * searched value back through accept, which retitles the dialog. The panel's settings are saved
 * only when the dialog closes accepted, and the panel's default button becomes the root pane
 * default when a root pane exists.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.text.JTextComponent;

public class FindDialog2 extends BaseDialog implements Acceptor {
    private final HistoryComboPanel findPanel;

    public FindDialog2(JTextComponent textComponent) {
        super("Find", DialogType.FindDialog);
        // The BorderLayout must be in place before the panel is added with a CENTER constraint.
        initLayout();
        findPanel = new HistoryComboPanel(textComponent);
        this.add(findPanel, BorderLayout.CENTER);
        findPanel.setAcceptor(this);

        if (this.getRootPane() != null) {
            this.getRootPane().setDefaultButton(findPanel.getDefaultButton());
        }

        hideCancelButton();
    }

    public void accept(Object object) {
        String value = (String) object;
        // A value of 'cat' gives the title Finding 'cat'; null gives Finding '?'.
        this.setTitle("Finding '" + (value == null ? "?" : value) + "'");
    }

    @Override
    public boolean onOk() {
        if (isAccepted()) {
            findPanel.saveSettings();
        }

        return false;
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
    }
}
