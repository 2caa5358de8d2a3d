package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * Panel shown inside a HelpDialog. Most methods delegate to that frame, often under a different
 * name than the frame method they call.
 */
public class BaseDialog extends JPanel implements PanelHolder {

    private HelpDialog dialogFrame = null;

    public BaseDialog() {
        // Default dialog size is 600 x 400.
        this("Dialog", "PANEL_DIALOG", "help", 600, 400);
    }

    public JButton getOkButton() {
        return dialogFrame.getOkButton();
    }

    public BaseDialog(final String title, final DialogType type) {
        this(title, type.getPropertyName(), type.getHelpID(),
                type.getWidth(), type.getHeight());
    }

    public BaseDialog(
        final String title,
        final String propertyName,
        final String helpID,
        final Dimension window) {
        this(title, propertyName, helpID, window.width, window.height);
    }

    public BaseDialog(
        final String title,
        final String propertyName,
        final String helpID,
        final int width,
        final int height) {
        // The frame must exist first, because setHelpId and setContent both call into it.
        dialogFrame = new HelpDialog(title, propertyName, width, height);
        initLayout();
        setDoubleBuffered(true);
        setHelpId(helpID);
        dialogFrame.setContent(this);
    }

    public BaseDialog(
        final JFrame owner,
        final String title,
        final String propertyName,
        final String helpID,
        final int width,
        final int height) {
        dialogFrame = new HelpDialog(owner, title, propertyName, width, height);
        initLayout();
        dialogFrame.setHelpID(helpID);
        dialogFrame.setContent(this);
        setDoubleBuffered(true);
    }

    /**
     * These four setters map to the frame's buttons: status to OK text, warning to OK tooltip,
     * description to Cancel text, footer to Cancel tooltip.
     */
    public void setStatusMessage(final String text) {
        // Checked only when assertions are enabled.
        assert dialogFrame != null;
        dialogFrame.setOkText(text);
    }

    public void setWarningText(final String text) {
        assert dialogFrame != null;
        dialogFrame.setOkToolTipText(text);
    }

    public void setDescription(final String text) {
        assert dialogFrame != null;
        dialogFrame.setCancelText(text);
    }

    public void setFooterText(final String text) {
        assert dialogFrame != null;
        dialogFrame.setCancelToolTipText(text);
    }

    public void setModal(final boolean value) {
        dialogFrame.setModal(value);
    }

    public JPanel getMainPanel() {
        return dialogFrame.getButtonPanel();
    }

    public Window getOwner() {
        return dialogFrame.getOwner();
    }

    public HelpDialog getFrame() {
        return dialogFrame;
    }

    public final void setHelpId(final String helpID) {
        dialogFrame.setHelpID(helpID);
    }

    public void setTitle(final String title) {
        dialogFrame.setTitle(title);
    }

    public void setSubtitle(final String title) {
        dialogFrame.setOptionalButtonText(title);
    }

    public void onAction(final ActionEvent e) {
        dialogFrame.onExtra(e);
    }

    public boolean isSettingsValid() {
        return dialogFrame.isExtraPressed();
    }

    public void loadSettings() {
        dialogFrame.hideButtonPanel();
    }

    public void saveSettings() {
        dialogFrame.saveSettings();
    }

    /**
     * Shows or hides the whole frame, not just this panel.
     */
    @Override
    public void setVisible(final boolean newVisible) {
        dialogFrame.setVisible(newVisible);
    }

    /**
     * Hides the frame's Cancel button.
     */
    public void onOk() {
        dialogFrame.hideCancelButton();
    }

    /**
     * Hides the frame's OK button.
     */
    public void onCancel() {
        dialogFrame.hideOkButton();
    }

    public void setBusy(final boolean value) {
        dialogFrame.setAccepted(value);
    }

    /**
     * Reads the frame's accepted flag, which setBusy writes.
     */
    public boolean isComplete() {
        return dialogFrame.isAccepted();
    }

    /**
     * Base answer is false. Subclasses override it.
     */
    public boolean isActive() {
        return false;
    }

    @Override
    public JPanel createPanel() {
        return this;
    }

    private void initLayout() {
        setLayout(new BorderLayout());
    }

    public void setMenu(final JMenu menu) {
        final JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        dialogFrame.setJMenuBar(menuBar);
    }

    public void requestFocusLater(JComponent component) {
        // Deferred to the event queue so it runs after pending layout.
        EventQueue.invokeLater(new FocusRequestTask(this, component));
    }

    /**
     * The Cancel button is the frame's optional button.
     */
    public JButton getCancelButton() {
        return this.dialogFrame.getOptionalButton();
    }
}
