package unnamed;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import help.HelpButton;

/**
 * The modal frame every BaseDialog lives in: the content panel above a row of Help, optional, OK
 * and Cancel buttons. Position and size are kept under the property name with the
 * _x_position, _y_position, _width and _height suffixes.
 *
 * Every way of closing (OK, optional button, Cancel, window close) asks the content's onOk hook
 * first; a true answer keeps the dialog open.
 */
public class HelpDialog extends JDialog {

	private String propertyName;
	private final JPanel buttonPanel;
	private final JButton okButton;
	private final JButton cancelButton;
	private final JButton optionalButton;
	private final HelpButton helpButton;
	private BaseDialog content = null;
	private boolean accepted = false;
	private boolean extraPressed = false;
	private boolean closing = false;

	public HelpDialog(final String title, final String propertyName, final int width, final int height) {
		this((JFrame) null, title, propertyName, width, height);
	}

	public HelpDialog(final JFrame owner, final String title, final String propertyName, final int width,
			final int height) {
		super(owner, title, true);
		this.propertyName = propertyName;
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

		okButton = ComponentFactory.newButtonWithText("OK");
		okButton.addActionListener(new ActionRelayOne(this));
		optionalButton = ComponentFactory.newButton();
		optionalButton.addActionListener(new ActionRelayTwo(this));
		// Hidden until it is given a label.
		optionalButton.setVisible(false);
		cancelButton = ComponentFactory.newButtonWithText("Cancel");
		cancelButton.addActionListener(new ActionRelayThree(this));
		helpButton = new HelpButton();

		final JPanel rightPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		rightPanel.add(optionalButton);
		rightPanel.add(okButton);
		rightPanel.add(cancelButton);
		buttonPanel = new JPanel(new BorderLayout());
		buttonPanel.add(helpButton, BorderLayout.WEST);
		buttonPanel.add(rightPanel, BorderLayout.EAST);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// Saved bounds win; otherwise the default size is centred on the screen.
		new WindowRestorer().getWindow(propertyName, this, width, height);
	}

	/**
	 * Puts the panel above the buttons. The frame asks it before closing.
	 */
	public void setContent(final BaseDialog panel) {
		if (content != null) {
			getContentPane().remove(content);
		}
		content = panel;
		getContentPane().add(panel, BorderLayout.CENTER);
		setResizable(panel.canResize());
	}

	public JPanel getButtonPanel() {
		return buttonPanel;
	}

	public void hideButtonPanel() {
		buttonPanel.setVisible(false);
	}

	public JButton getOkButton() {
		return okButton;
	}

	public JButton getOptionalButton() {
		return optionalButton;
	}

	public void hideOkButton() {
		okButton.setVisible(false);
	}

	public void hideCancelButton() {
		cancelButton.setVisible(false);
	}

	public void setOkText(final String text) {
		okButton.setText(text);
	}

	public void setOkToolTipText(final String text) {
		okButton.setToolTipText(text);
	}

	public void setCancelText(final String text) {
		cancelButton.setText(text);
	}

	public void setCancelToolTipText(final String text) {
		cancelButton.setToolTipText(text);
	}

	/**
	 * Labels the optional button and shows it.
	 */
	public void setOptionalButtonText(final String text) {
		optionalButton.setText(text);
		optionalButton.setVisible(true);
	}

	public void setHelpID(final String helpID) {
		helpButton.setHelpID(helpID);
	}

	/**
	 * True once OK closed the dialog (or setAccepted said so).
	 */
	public boolean isAccepted() {
		return accepted;
	}

	public void setAccepted(final boolean value) {
		accepted = value;
	}

	/**
	 * True when the optional button closed the dialog.
	 */
	public boolean isExtraPressed() {
		return extraPressed;
	}

	public void onOk(final ActionEvent event) {
		accepted = true;
		extraPressed = false;
		close();
	}

	public void onExtra(final ActionEvent event) {
		accepted = false;
		extraPressed = true;
		close();
	}

	public void onCancel(final ActionEvent event) {
		accepted = false;
		extraPressed = false;
		close();
	}

	/**
	 * Asks the content whether to stay open; if not, saves the bounds and closes. A call made
	 * while the content is being asked does nothing.
	 */
	void close() {
		if (closing) {
			return;
		}
		closing = true;
		boolean stayOpen = false;
		try {
			stayOpen = (content != null) && content.onOk();
		} finally {
			closing = false;
		}
		if (!stayOpen) {
			saveSettings();
			dispose();
		}
	}

	/**
	 * Changes the key the bounds are kept under, and applies any bounds saved under it.
	 */
	public void setSettingsKey(final String key) {
		propertyName = key;
		new WindowRestorer().getWindow(key, this, getX(), getY(), getWidth(), getHeight());
	}

	/**
	 * Stores the position and size under the property name.
	 */
	public void saveSettings() {
		new WindowRestorer().putWindow(propertyName, this);
	}

	/**
	 * Gives the component the focus once pending layout has run.
	 */
	public void setComponentLater(final JComponent component) {
		EventQueue.invokeLater(new FocusRequester2(this, component));
	}

	@Override
	protected void processWindowEvent(final WindowEvent e) {
		super.processWindowEvent(e);
		// Closing the window counts as Cancel.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			onCancel(null);
		}
	}
}
