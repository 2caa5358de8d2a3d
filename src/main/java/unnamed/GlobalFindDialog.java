package unnamed;

import java.awt.BorderLayout;

import javax.swing.JFrame;

import org.w3c.dom.Element;

/**
 * Global Find tool.
 *
 */
public class GlobalFindDialog extends BaseDialog implements Acceptor {

    private final FindPanel findPanel;

    /**
     * Constructor
     *
     * @param frame
     *            Parent frame.
     * @param storyDocument
     *            Document to search.
     */
    public GlobalFindDialog(final JFrame frame, final Element storyDocument) {
        // The layout manager is set before the panel is added at BorderLayout.CENTER.
        super("Global Find", DialogType.GlobalFindDialog);
        initLayout();
        this.findPanel = new FindPanel(frame, storyDocument);
        // Pressing Enter in the dialog triggers the find button.
        getRootPane().setDefaultButton(this.findPanel.getFindButton());
        // The dialog is non-modal, so the main window stays usable while it is open.
        setModal(false);
        add(findPanel, BorderLayout.CENTER);
        // The panel reports status through accept, which shows the text as the dialog title.
        this.findPanel.handleStatus(this);
        finishLayout();
    }

    /**
     * Sets the given text as the title.
     *
     * @param value
     *            Text to display as new title.
     */
    @Override
    public void accept(final Object value) {
        setTitle((String) value);
    }

    @Override
    public boolean onSave() {
        // Find settings are stored only when the dialog was accepted.
        if (isAccepted()) {
            findPanel.saveSettings();
        }
        return false;
    }

    private void initLayout() {
        setLayout(new BorderLayout());
    }
}
