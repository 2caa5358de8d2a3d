/*
 * Builds a dialog with an AddCharacterPanel in its center and a single OK button, which is also
 * the default button. The layout is set before the panel is added, and initDialog runs last.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.List;

public class AddOnCharacterGeneratorDialog extends BaseDialog{

    private final AddCharacterPanel panel;

    public AddOnCharacterGeneratorDialog(MainWindow owner, Document2 model) {
        super("Create " + UiTerms.getCapitalizedCharacter() + " from Add-On", DialogType.AddonCharacterGenerator);

        configureLayout();
        panel = new AddCharacterPanel(owner, model);
        add(panel, BorderLayout.CENTER);

        initDialog();
    }


    private void configureLayout() {
        this.setLayout(new BorderLayout());
        this.addButton(getOkButton());
        this.getRootPane().setDefaultButton(getOkButton());
    }


    protected List getItems() {
        return (panel.getTimelineEntries());
    }


    @Override
    public boolean onOk() {
        // On a confirmed OK the panel's onShown runs. The method returns false in every case.
        if (isConfirmed()) {
            panel.onShown();
        }

        return (false);
    }
}
