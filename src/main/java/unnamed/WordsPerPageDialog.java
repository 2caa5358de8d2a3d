package unnamed;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.SpinnerNumberModel;

/**
 * This dialog lets the user set the number of words per page.
 * The value is stored in the settings.
 *
 * @see DialogType#WordsPerPageDialog
 */
public class WordsPerPageDialog extends BaseDialog {

  private SettingSpinner spinner;

  /**
   * Construct dialog that allows the user
   * to set the words per page.
   */
  public WordsPerPageDialog() {
    super("Set Words Per Page", DialogType.WordsPerPageDialog);

    configureSpinner();
    layoutComponents();
    finishSetup();
  }

  /**
   * Save the setting.
   *
   * @return false
   */
  @Override
  public boolean hasChanges() {
    // Saving is a side effect. It always returns false, so callers never see pending changes.
    spinner.saveSettings();
    return false;
  }

  /**
   * Configure the words per page spinner.
   */
  private void configureSpinner() {
    spinner = ComponentFactory.newSpinner();
    // The setting key and its default string must be set before loading.
    spinner.init("WORDS_PER_PAGE", "" + Defaults.WORDS_PER_PAGE);
    // Allowed range is 1 to Integer.MAX_VALUE, step 1. The model is set before loadSettings so the
    // loaded value lands in this model.
    spinner.setModel(new SpinnerNumberModel(Defaults.WORDS_PER_PAGE, 1, Integer.MAX_VALUE, 1));
    spinner.loadSettings();
    spinner.setMinimumSize(new Dimension(50, 20));
    spinner.setPreferredSize(new Dimension(100, 20));
  }

  /**
   * Layout panel using Miglayout manager.
   */
  private void layoutComponents() {
    setLayout(ComponentFactory.newMigLayout("",
            "[align right][grow, fill]", "[]"));
    add(ComponentFactory.newLabelWithTip(
            "Words Per Page",
            "Set how any words are on an average page"),
            "align right");
    add(spinner, "wrap");
    JLabel label = ComponentFactory.newLabelWithText("N.B. Standard Words Per Page=" + Defaults.WORDS_PER_PAGE);
    label.setForeground(Color.DARK_GRAY);
    add(label, "align left,span 2, wrap");

  }
}
