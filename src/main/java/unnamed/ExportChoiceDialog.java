/*
 * Shows two check boxes that choose whether chapter text and scene text are exported, each labeled
 * with the current capitalized term from UiTerms. The constructor builds the layout, lets
 * BaseDialog finish it, then loads the saved choices; accepting the dialog writes them back
 * through each PersistentCheckBox.
 */
package unnamed;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

public class ExportChoiceDialog extends BaseDialog
{
    private PersistentCheckBox chaptersCheckBox;
    private PersistentCheckBox scenesCheckBox;

    //----------------------------------------------------------------------------------------
    public ExportChoiceDialog()
    {
        super("Select Text For Export", DialogType.ChapterExportChoice);

        buildLayout();

        finishLayout();

        // Loading comes after layout because init works on the check boxes that buildLayout
        // creates.
        loadSettings();
    }

    //-------------------------------------------------------------------------
    private void buildLayout()
    {
        chaptersCheckBox = new PersistentCheckBox();
        scenesCheckBox = new PersistentCheckBox();
        chaptersCheckBox.setText("Export " + UiTerms.getCapitalizedChapter() + " Text");
        scenesCheckBox.setText("Export " + UiTerms.getCapitalizedScene() + " Text");

        setLayout(new MigLayout());
        add(chaptersCheckBox, "wrap");
        add(scenesCheckBox);
    }

    //-------------------------------------------------------------------------
    public void loadSettings()
    {
        // Both settings default to true, so before anything is saved both kinds of text are
        // exported.
        chaptersCheckBox.init("OUTPUT_CHAPTERS",
                "Export " + UiTerms.getCapitalizedChapter() + " text",
                PersistentSettings.getBoolean("OUTPUT_CHAPTERS", true));

        scenesCheckBox.init("OUTPUT_SCENES",
                "Export " + UiTerms.getCapitalizedScene() + " text",
                PersistentSettings.getBoolean("OUTPUT_SCENES", true));
    }

    //-------------------------------------------------------------------------
    @Override
    public boolean onAccept()
    {
        // Each box stores its state under the key given to it in loadSettings, which the
        // constructor has already run.
        saveSettings();
        return false;
    }

    //-------------------------------------------------------------------------
    public void saveSettings()
    {
        chaptersCheckBox.saveSettings();
        scenesCheckBox.saveSettings();
    }
}
