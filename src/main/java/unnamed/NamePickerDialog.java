/*
 * Places an ActionHandler2 name picker in a BaseDialog so it fills the whole dialog, and passes on
 * the picker's gender and name parts. When the dialog closes with OK selected, the picker's
 * applyName runs.
 */
package unnamed;

import net.miginfocom.swing.MigLayout;

public class NamePickerDialog extends BaseDialog
{
    private ActionHandler2 picker;

    public NamePickerDialog()
    {
        super("Name Picker", DialogType.NameGeneratorDialog);
        // The picker must exist before layoutComponents adds it.
        createPicker();
        layoutComponents();

        setOkButtonText("Use Current Name");

        setOkButtonToolTip("Use this name for the current " + UiTerms.getCapitalizedCharacter() + " in Story.");
    }

    private void createPicker()
    {
        picker = new ActionHandler2();
    }

    private void layoutComponents()
    {
        this.setLayout(new MigLayout("insets 0 0 0 0", "[grow, fill]", "[grow, fill]"));

        add(picker, "wrap");
    }

    public Gender getGender()
    {
        return picker.getGender();
    }

    public ActionHandler2 getPicker()
    {
        return picker;
    }

    public String getFirstName()
    {
        return picker.getFirstName();
    }

    public String getMiddleName()
    {
        return picker.getMiddleName();
    }

    public String getLastName()
    {
        return picker.getLastName();
    }

    public String getNickname()
    {
        return picker.getNickname();
    }

    @Override
    public boolean onClose()
    {
        if (isOkSelected())
        {
            picker.applyName();
        }

        // Returns false whether or not OK was chosen.
        return false;
    }
}
