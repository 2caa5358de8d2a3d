/*
 * Serves as the content panel of a HelpDialog frame that each constructor creates, and forwards
 * nearly every call to that frame. Subclasses add their components to this panel, which uses a
 * BorderLayout, and read the outcome through the frame's accepted and extra-pressed flags. Many
 * methods are aliases for one frame call, so several names lead to the OK caption, the accepted
 * flag or a layout pass. onOk asks a fixed chain of overridable hooks that subclasses use to keep
 * the dialog open.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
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

public class BaseDialog extends JPanel implements PanelHolder {

    /**
     * Assigned first in every constructor chain, so the delegating methods can rely on it being
     * set.
     */
    private HelpDialog dialogFrame = null;

    public BaseDialog() {
        // Falls back to a 600 by 400 frame stored under PANEL_DIALOG with help ID help.
        this("Dialog", "PANEL_DIALOG", "help", 600, 400);
    }

    public JButton getOkButton() {
        return dialogFrame.getOkButton();
    }

    public BaseDialog(final String title, final DialogType type) {
        // The DialogType supplies the settings key, help ID and frame size.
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
        // The frame must exist before setHelpId and setContent, which both call into it;
        // setContent comes last so the frame receives the panel with its layout already set.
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
        // Same order as the other full constructor, except that the frame is owned by the given
        // JFrame.
        dialogFrame = new HelpDialog(owner, title, propertyName, width, height);
        initLayout();
        dialogFrame.setHelpID(helpID);
        dialogFrame.setContent(this);
        setDoubleBuffered(true);
    }

    /**
     * Puts the text on the frame's OK button as its caption.
     */
    public void setStatusMessage(final String text) {
        assert dialogFrame != null;
        dialogFrame.setOkText(text);
    }

    /**
     * Puts the text in the OK button's tooltip.
     */
    public void setWarningText(final String text) {
        assert dialogFrame != null;
        dialogFrame.setOkToolTipText(text);
    }

    /**
     * Puts the text on the Cancel button as its caption.
     */
    public void setDescription(final String text) {
        assert dialogFrame != null;
        dialogFrame.setCancelText(text);
    }

    /**
     * Puts the text in the Cancel button's tooltip.
     */
    public void setFooterText(final String text) {
        assert dialogFrame != null;
        dialogFrame.setCancelToolTipText(text);
    }

    public void setModal(final boolean value) {
        dialogFrame.setModal(value);
    }

    /**
     * Returns the frame's button panel, not this content panel.
     */
    public JPanel getMainPanel() {
        return dialogFrame.getButtonPanel();
    }

    public Window getOwner() {
        return dialogFrame.getOwner();
    }

    public HelpDialog getFrame() {
        return dialogFrame;
    }

    /**
     * Being final, a subclass cannot override it, so the call made from the constructor always
     * reaches the frame.
     */
    public final void setHelpId(final String helpID) {
        dialogFrame.setHelpID(helpID);
    }

    public void setTitle(final String title) {
        dialogFrame.setTitle(title);
    }

    /**
     * Sets the optional button's caption.
     */
    public void setSubtitle(final String title) {
        dialogFrame.setOptionalButtonText(title);
    }

    /**
     * Hands the event to the frame's onExtra.
     */
    public void onAction(final ActionEvent e) {
        dialogFrame.onExtra(e);
    }

    /**
     * True only when the frame reports the optional button as pressed.
     */
    public boolean isSettingsValid() {
        return dialogFrame.isExtraPressed();
    }

    /**
     * Loads nothing; it hides the frame's button panel.
     */
    public void loadSettings() {
        dialogFrame.hideButtonPanel();
    }

    public void saveSettings() {
        dialogFrame.saveSettings();
    }

    /**
     * Shows or hides the frame rather than this panel.
     */
    @Override
    public void setVisible(final boolean newVisible) {
        dialogFrame.setVisible(newVisible);
    }

    public void hideCancelButton() {
        dialogFrame.hideCancelButton();
    }

    public void hideOkButton() {
        dialogFrame.hideOkButton();
    }

    /**
     * Sets the frame's accepted flag, the same flag isComplete and isAccepted read.
     */
    public void setBusy(final boolean value) {
        dialogFrame.setAccepted(value);
    }

    public boolean isComplete() {
        return dialogFrame.isAccepted();
    }

    /**
     * First hook asked by onOk; a subclass returning true here stops the chain before onClose
     * closes the frame.
     */
    public boolean isActive() {
        return false;
    }

    /**
     * Hands this panel itself out as the PanelHolder panel.
     */
    @Override
    public JPanel createPanel() {
        return this;
    }

    private void initLayout() {
        setLayout(new BorderLayout());
    }

    /**
     * Each call installs a new menu bar holding only this menu, replacing any earlier bar.
     */
    public void setMenu(final JMenu menu) {
        final JMenuBar menuBar = new JMenuBar();
        menuBar.add(menu);
        dialogFrame.setJMenuBar(menuBar);
    }

    /**
     * invokeLater runs the focus request after the events already queued, such as those laying out
     * a frame that is still being shown.
     */
    public void requestFocusLater(JComponent component) {
        EventQueue.invokeLater(new FocusRequestTask(this, component));
    }

    /**
     * Returns the optional button, the same one getOptionalButton returns.
     */
    public JButton getCancelButton() {
        return this.dialogFrame.getOptionalButton();
    }

    public JButton getOptionalButton() {
        return dialogFrame.getOptionalButton();
    }

    /**
     * The button Enter should press: OK.
     */
    public JButton getDefaultButton() {
        return dialogFrame.getOkButton();
    }

    /**
     * Same button as getDefaultButton.
     */
    public JButton getDefaultDialogButton() {
        return dialogFrame.getOkButton();
    }

    /**
     * Keeps the frame's position and size under this key from now on.
     */
    public void setSettingsKey(final String key) {
        dialogFrame.setSettingsKey(key);
    }

    public HelpDialog getHelpDialog() {
        return dialogFrame;
    }

    /**
     * Returns the frame itself, not a JPanel.
     */
    public HelpDialog getButtonPanel() {
        return dialogFrame;
    }

    public JPanel getContentPanel() {
        return this;
    }

    /**
     * Anything added through getContentPane or getContentPanel lands in this panel.
     */
    public Container getContentPane() {
        return this;
    }

    /**
     * Places the container in the centre of this panel's BorderLayout; a later call takes over the
     * centre position.
     */
    public void setContentPane(final Container container) {
        add(container, BorderLayout.CENTER);
    }

    /**
     * Whether the user may resize the frame; asked when the frame takes this panel.
     */
    protected boolean canResize() {
        return true;
    }

    /**
     * Asks for focus on the component once pending layout has run.
     */
    public void setComponentLater(final JComponent component) {
        requestFocusLater(component);
    }

    /**
     * Does not add the button anywhere; it only schedules focus on it.
     */
    public void addButton(final JButton button) {
        requestFocusLater(button);
    }

    // Button captions and tooltips.

    public void setOkText(final String text) {
        // setOkText, setOkButtonText and setActionButtonText all set the same OK caption;
        // setOkButtonToolTip and setActionButtonTip both set its tooltip.
        dialogFrame.setOkText(text);
    }

    public void setOkButtonText(final String text) {
        dialogFrame.setOkText(text);
    }

    public void setActionButtonText(final String text) {
        dialogFrame.setOkText(text);
    }

    public void setOkButtonToolTip(final String text) {
        dialogFrame.setOkToolTipText(text);
    }

    public void setActionButtonTip(final String text) {
        dialogFrame.setOkToolTipText(text);
    }

    public void setCancelText(final String text) {
        dialogFrame.setCancelText(text);
    }

    /**
     * Labels and shows the frame's optional (extra) button.
     */
    public void setOptionalButtonText(final String text) {
        dialogFrame.setOptionalButtonText(text);
    }

    // How the dialog was closed: OK sets accepted, the optional button sets extra-pressed.

    public boolean isAccepted() {
        // Like isComplete, all seven methods below read the same accepted flag, so isModified and
        // hasChanged report acceptance, not edits.
        return dialogFrame.isAccepted();
    }

    public boolean isConfirmed() {
        return dialogFrame.isAccepted();
    }

    public boolean isOkSelected() {
        return dialogFrame.isAccepted();
    }

    public boolean confirmAction() {
        return dialogFrame.isAccepted();
    }

    public boolean canConfirm() {
        return dialogFrame.isAccepted();
    }

    public boolean isModified() {
        return dialogFrame.isAccepted();
    }

    public boolean hasChanged() {
        return dialogFrame.isAccepted();
    }

    public void setAccepted(final boolean value) {
        dialogFrame.setAccepted(value);
    }

    public boolean isExtraPressed() {
        return dialogFrame.isExtraPressed();
    }

    // Called by subclasses once their components are in place: lays out the frame again.

    public void finishLayout() {
        // Validating the frame lays out this panel along with the rest of the frame; each of the
        // nine methods below does only this, positionDialog included.
        dialogFrame.validate();
    }

    public void finishSetup() {
        finishLayout();
    }

    public void finishInit() {
        finishLayout();
    }

    public void finishInitialization() {
        finishLayout();
    }

    public void initDialog() {
        finishLayout();
    }

    public void completeDialog() {
        finishLayout();
    }

    public void completeInit() {
        finishLayout();
    }

    public void setupDialog() {
        finishLayout();
    }

    public void prepare() {
        finishLayout();
    }

    public void positionDialog() {
        finishLayout();
    }

    /**
     * The frame calls this whenever the dialog is about to close (OK, optional button, Cancel or
     * window close); true keeps it open. Subclasses override this or one of the hooks it asks in
     * turn. Every hook returns false here.
     */
    public boolean onOk() {
        // Because || stops at the first true result, hooks after it never run. In the base class
        // the chain reaches all fourteen hooks, calling the frame's close in onClose and in
        // closeDialog, and returns false.
        return isActive() || confirm() || onAccept() || onClose() || onClosing() || canClose()
                || applyChanges() || saveOptions() || onFinish() || performAction() || onSave()
                || hasChanges() || applySettings() || closeDialog();
    }

    public boolean confirm() {
        return false;
    }

    public boolean onAccept() {
        return false;
    }

    /**
     * Closes the frame as it stands (e.g. after setAccepted on a double click). While the frame is
     * already closing it does nothing.
     */
    public boolean onClose() {
        dialogFrame.close();
        return false;
    }

    public boolean onClosing() {
        return false;
    }

    public boolean canClose() {
        return false;
    }

    public boolean applyChanges() {
        return false;
    }

    public boolean saveOptions() {
        return false;
    }

    public boolean onFinish() {
        return false;
    }

    public boolean performAction() {
        return false;
    }

    public boolean onSave() {
        return false;
    }

    public boolean hasChanges() {
        return false;
    }

    public boolean applySettings() {
        return false;
    }

    /**
     * Same as onClose.
     */
    public boolean closeDialog() {
        dialogFrame.close();
        return false;
    }
}
