/*
 * Editor settings dialog for tab width, line indenting and a wide caret, each bound to a
 * persistent setting key. The constructor builds the controls, loads their saved values, lays them
 * out in two columns and hides the cancel button. isActive saves all three values and refreshes
 * the main window so the new settings can show.
 */
package unnamed;

import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

@SuppressWarnings("nls")
public class SettingsDialog2 extends BaseDialog {

    private SettingSpinner tabWidthSpinner;
    private PersistentCheckBox indentLinesCheckBox;
    private PersistentCheckBox fatCaretCheckBox;

    /**
     * Creates new form Settings Dialog.
     */
    public SettingsDialog2(final String title) {
	super(title, DialogType.EditorSettingsDialog);
	initLayout();
	layoutComponents();
	hideCancelButton();
    }

    private void initLayout() {
	this.tabWidthSpinner = ComponentFactory.newSpinner();
	this.tabWidthSpinner.init("TAB_WIDTH", Defaults.TAB_WIDTH);

	// The range is 0 to 80 in steps of 1; since the model is replaced after init, loadSettings
	// comes next to put the saved value into the new model.
	this.tabWidthSpinner.setModel(new SpinnerNumberModel(Defaults.TAB_WIDTH, 0, 80, 1));
	this.tabWidthSpinner.loadSettings();
	this.tabWidthSpinner.setToolTipText("Select how many spaces (0-80) are used for each TAB");

	this.indentLinesCheckBox = ComponentFactory.newRadioButtonWithTip("Indent Next Line?", "If selected then next line is indented when ENTER is pressed.");
	this.indentLinesCheckBox.init("INDENT_LINES", Defaults.INDENT_LINES);
	this.indentLinesCheckBox.loadSettings();

	this.fatCaretCheckBox = ComponentFactory.newRadioButtonWithTip("Use wide indicator for text insertion point?", "If selected the text insertion point indicator is wider");
	this.fatCaretCheckBox.init("FAT_CARET", Defaults.FAT_CARET);
	this.fatCaretCheckBox.loadSettings();

    }

    private void layoutComponents() {
	// Two columns: labels in the first, controls growing to fill the second; check boxes span
	// both.
	setLayout(ComponentFactory.newMigLayout("", "[][grow,fill]", ""));

	add(ComponentFactory.newLabelWithText("Set number of spaces per TAB"));
	add(this.tabWidthSpinner, "wrap");
	add(this.indentLinesCheckBox, "span 2, wrap");
	add(this.fatCaretCheckBox, "span 2, wrap");
    }

    /**
     * Process OK and Apply button presses.
     * 
     * <p>
     * <b>Note:</b> calls the {@link BaseDialog}
     * 
     * @return <code>false</code>
     */
    @Override
    @SuppressWarnings("synthetic-access")
    public boolean isActive() {
	// The base class handles the press first; the three saves follow regardless.
	super.isActive();
	this.tabWidthSpinner.saveSettings();
	this.indentLinesCheckBox.saveSettings();
	this.fatCaretCheckBox.saveSettings();

	// Re-applies the look and feel to the whole main window tree so the changed settings can take
	// effect.
	SwingUtilities.updateComponentTreeUI(MainWindow.getInstance());
	// Returns false as documented.
	return false;
    }
}
