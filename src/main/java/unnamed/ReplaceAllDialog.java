/*
 * Replace-all dialog for a Document2, built around FindReplacePanel2. The panel sends status text
 * through accept, which becomes the dialog title. Its Replace All button is the Enter default, and
 * its settings are saved only when the dialog closes accepted.
 */
package unnamed;

import java.awt.BorderLayout;

public class ReplaceAllDialog extends BaseDialog implements Acceptor {
    private final FindReplacePanel2 replacer;

    public ReplaceAllDialog(Document2 document) {
        super("Replace All", DialogType.GlobalReplaceDialog);
        initLayout();
        replacer = new FindReplacePanel2(document);
        add(replacer, BorderLayout.CENTER);
        replacer.onStatusChanged(this);
        setComponentLater(getOkButton());
        this.getRootPane().setDefaultButton(replacer.getReplaceAllButton());
        hideCancelButton();
    }

    /** Shows the received status text as the dialog title. */
    public void accept(Object object) {
        // The cast assumes the panel always sends a String.
        this.setTitle((String) object);
    }

    @Override
    public boolean onOk() {
        if (isAccepted()) {
            replacer.saveSettings();
        }

        return false;
    }

    private void initLayout() {
        this.setLayout(new BorderLayout());
    }
}
