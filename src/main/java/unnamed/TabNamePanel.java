package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

import text.TextUtils;

/**
 * An editor panel for singular/plural tab names.
 * 
 */
public class TabNamePanel extends JPanel implements DefaultValuesHolder {

	/** Items affected by name changes, added via addItem */
	private List items = new ArrayList();
	/** The key used for saving the Plural Name */
	private String pluralKey = null;
	/** The key used for saving the singular name */
	private String singularKey = null;
	/** The key used for saving whether the tab is visible or not */
	private String visibleKey = null;

	/** Visible checkbox */
	private JCheckBox _visible;
	/** tab name label with icon */
	private JLabel _icon;
	/** plural label */
	private JLabel _pluralLabel;
	/** singular label */
	private JLabel _singularLabel;
	/** Editor field for plurals */
	private JTextField _pluralEditor;
	/** Editor field for singular names */
	private JTextField _singularEditor;

	/**
	 * Construct a TabNamePanel passing in the Item names that this panel is associated with.
	 * @param pluralKey key for the plural name
	 * @param singularKey key for the singular name
	 * @param visibleKey key for the visible flag, may be null
	 * @param defaultPlural default plural name
	 * @param defaultSingular default singular name
	 * @param defaultVisibleValue default visible value
	 */
	public TabNamePanel(String pluralKey, String singularKey,
			String visibleKey, String defaultPlural, String defaultSingular,
			boolean defaultVisibleValue) {
		// The components must exist before layout and before the setters below write into them.
		// The keys are stored afterwards, and they are only read when a key or action event fires.
		createComponents();
		layoutComponents();

		this.pluralKey = pluralKey;
		this.singularKey = singularKey;
		this.visibleKey = visibleKey;

		// Set the input fields to their stored values, or the defaults.
		setPluralName(UiTerms.get(pluralKey, defaultPlural));
		setSingularName(UiTerms.get(singularKey, defaultSingular));
		// With no visible key the checkbox is disabled, so onVisibleToggled never propagates a
		// null key from a user click.
		if (visibleKey != null) {
			setTabVisible(UiTerms.getBoolean(visibleKey, defaultVisibleValue));
		} else {
			_visible.setEnabled(false);
		}
		// The header text comes from the default plural, not the stored name, so edits never
		// change it. For example "CHAPTERS" is lower-cased to "chapters" before upperCaseStart.
		setTabName(TextUtils.upperCaseStart((defaultPlural.toLowerCase(Locale.ENGLISH))));
		// The icon is derived from the default singular, so editing the singular field leaves it
		// unchanged.
		setTabIcon(TextUtils.upperCaseStart(defaultSingular));
	}

	/**
	 * layout components.
	 */
	private void layoutComponents() {
		// With nogrid the components flow in one row, and the "wrap" on the singular editor ends
		// that row.
		setLayout(new MigLayout("nogrid, insets 2 10 0 10", "[grow]", "[grow,fill]"));
		add(_icon, "wmin 150, w 150, wmax 150");
		add(_visible, "wmin 50, wmax 150");

		add(LabelFactory.createRightLabel("Plural"), "wmin 50, wmax 150");
		add(_pluralEditor, "growx 200, wmin 50, w 100");

		add(LabelFactory.createRightLabel("Singular"), "wmin 50, wmax 150");
		add(_singularEditor, "growx 200, wmin 50, w 100, align right,wrap");
	}

	/**
	 * Create components.
	 */
	private void createComponents() {
		_pluralLabel = new JLabel();
		_pluralEditor = new JTextField();
		_singularLabel = new JLabel();
		_singularEditor = new JTextField();
		_visible = new JCheckBox();
		_icon = new JLabel();

		_pluralLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		_pluralLabel.setText("Plural");

		_pluralEditor.setToolTipText("Enter plural name here");
		_pluralEditor.addKeyListener(new PluralNameKeyListener(this));

		_singularLabel.setHorizontalAlignment(SwingConstants.TRAILING);
		_singularLabel.setText("Singular");

		_singularEditor.setToolTipText("Enter singular name here.");
		_singularEditor.addKeyListener(new SingularNameKeyListener(this));

		_visible.setText("Visible?");
		_visible.setToolTipText("Set whether Tab is visible or not");
		_visible.setHorizontalTextPosition(SwingConstants.LEADING);
		_visible.addActionListener(new VisibleCheckBoxListener(this));

		_icon.setText("Tab Name");
		_icon.setToolTipText("Tab Name");
	}

	/**
	 * Set the default values of the components for each item.
	 */
	public void setDefaultValues() {
		// addItem is the only way items are added, so the list holds only RenameableItem and this
		// cast holds.
		for (RenameableItem item : (List<RenameableItem>) items) {
			item.setDefaultValues();
		}
	}

	/**
	 * Add an item to the list of Renameable items that this panel can affect.
	 * @param item The item to add
	 */
	public void addItem(RenameableItem item) {
		items.add(item);
	}

	/**
	 * Set the icon of the Tab to the new name.
	 * Appends the suffix '24' for the icon size
	 * @param name non-null name of resource
	 */
	private void setTabIcon(String name) {
		// For example "Chapter" loads the resource "Chapter24".
		String effectiveIconName = name + "24";
		_icon.setIcon(IconUtils.getResourceIcon(effectiveIconName));
	}

	/**
	 * Propagate key names
	 * @param key name identifier key value
	 * @param newName new name for element
	 */
	private void propagateKeys(String key, String newName) {
		// Calls rename on every added item in insertion order. With no items added it does
		// nothing.
		for (RenameableItem item : (List<RenameableItem>) items) {
			item.rename(key, newName);
		}
	}

	/**
	 * Set the tab name
	 * @param name non-null name of the tab
	 */
	private void setTabName(String name) {
		_icon.setText(name);
	}

	/**
	 * Get plural name
	 * @return text in plural field
	 */
	public String getPluralName() {
		return _pluralEditor.getText();
	}

	/**
	 * Set plural name
	 * @param name non-null plural name
	 */
	public void setPluralName(String name) {
		_pluralEditor.setText(name);
	}

	/**
	 * Get singular name
	 * @return the text in the singular field
	 */
	public String getSingularName() {
		return _singularEditor.getText();
	}

	/**
	 * Set the singular name
	 * @param name non-null singular name
	 */
	public void setSingularName(String name) {
		_singularEditor.setText(name);
	}

	/**
	 * Returns true if the tab is visible
	 * @return true if the Tab is visible to users, false if it's hidden
	 */
	public boolean isTabVisible() {
		return _visible.isSelected();
	}

	/**
	 * Set whether the tab is visible or not
	 * @param visible true if the tab is to be visible
	 */
	public void setTabVisible(boolean visible) {
		_visible.setSelected(visible);
	}

	/**
	 * Propagate the plural name when typed in
	 * @param e non-null key event from key listener
	 */
	final void onPluralKeyTyped(KeyEvent e) {
		propagateKeys(pluralKey, _pluralEditor.getText());
	}

	/**
	 * Propagate the singular name when typed in
	 * @param e non-null key event
	 */
	final void onSingularKeyTyped(KeyEvent e) {
		propagateKeys(singularKey, _singularEditor.getText());
	}

	/**
	 * Handle action from toggling visibility
	 * @param e non-null Action event that is passed
	 */
	final void onVisibleToggled(ActionEvent e) {
		// The flag is passed as the string "true" or "false".
		propagateKeys(visibleKey, "" + _visible.isSelected());
	}
}
