/*
 * Edits one web menu item found by name in WebMenuRegistry. The constructor builds six text fields
 * and a reset button, lays them out, hides cancel and then copies the item's values into the
 * fields. onOk writes every field back into the item, and onResetDefaults restores the item's
 * defaults and reloads the fields. menuItem is the state they share; it stays null when the lookup
 * fails, which makes saving and resetting do nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;

import message.Messages;

public class WebMenuItemEditor extends BaseDialog {

    private JButton resetButton;
    private ElementTextBox spaceReplacementField;
    private ElementTextBox commandAfterField;
    private ElementTextBox commandBeforeField;
    private ElementTextBox menuTextField;
    private ElementTextBox toolTipField;
    private ElementTextBox urlField;
    /**
     * Name the item was looked up under, kept so a reset can reload the same item.
     */
    private String itemName = null;
    /**
     * Item being edited; null when the registry has no entry for itemName.
     */
    private WebMenuItem menuItem = null;

    public WebMenuItemEditor(String itemName) {
        super("Web Menu Item Editor for " + itemName, DialogType.WebItemEditor);
        createFields();
        layoutFields();
        hideCancelButton();
        // Runs last because it writes into the fields that createFields assigns.
        loadItem(itemName);
    }

    private void createFields() {
        toolTipField = ComponentFactory.newCheckBox();
        menuTextField = ComponentFactory.newCheckBox();
        commandBeforeField = ComponentFactory.newCheckBox();
        urlField = ComponentFactory.newCheckBox();
        commandAfterField = ComponentFactory.newCheckBox();
        spaceReplacementField = ComponentFactory.newCheckBox();
        resetButton = ComponentFactory.newButtonWithText("Reset to Defaults");
        resetButton.addActionListener(new DelegatingActionListener(this));
    }

    private void layoutFields() {
        // Three columns: right-aligned labels, a growing filled column for the fields, and a third
        // column that each field also covers through 'span 2'.
        setLayout(ComponentFactory.newMigLayout("", "[][grow,fill][]", "[][][][][][][]"));
        add(ComponentFactory.newLabelWithText("Text Shown In Menu"), "align right");
        add(menuTextField, "span 2, wrap");
        add(ComponentFactory.newLabelWithText("Tool Tip Text To Show"), "align right");
        add(toolTipField, "span 2, wrap");
        add(ComponentFactory.newLabelWithText("Web Page URL To Visit"), "align right");
        add(urlField, "span 2, wrap");
        add(ComponentFactory.newLabelWithText("Command Before Text"), "align right");
        add(commandBeforeField, "span 2, wrap");
        add(ComponentFactory.newLabelWithText("Command After Text"), "align right");
        add(commandAfterField, "span 2, wrap");
        add(ComponentFactory.newLabelWithText("Convert Spaces To"), "align right");
        add(spaceReplacementField, "span 2, wrap");
        // 'skip 2' moves the reset button past the label and field columns into the third column.
        add(resetButton, "skip 2,wrap");
    }

    /**
     * A failed lookup shows an error and leaves the fields as they were.
     */
    private void loadItem(String itemName) {
        this.itemName = itemName;
        menuItem = WebMenuRegistry.getItem(this.itemName);
        if (menuItem != null) {
            menuTextField.setText(menuItem.getText());
            toolTipField.setText(menuItem.getToolTipText());
            urlField.setText(menuItem.getUrl());
            commandBeforeField.setText(menuItem.getCommandBefore());
            commandAfterField.setText(menuItem.getCommandAfter());
            spaceReplacementField.setText(menuItem.getSpaceReplacement());
        } else {
            Messages.showError("Cannot create editor for '" + this.itemName + "'");
        }
    }

    @Override
    public boolean onOk() {
        // Saves only when the dialog was accepted and an item was found; each setter takes the
        // field text as it stands, including empty text.
        if (isAccepted() && menuItem != null) {
            menuItem.setText(menuTextField.getText());
            menuItem.setToolTipText(toolTipField.getText());
            menuItem.setUrl(urlField.getText());
            menuItem.setCommandBefore(commandBeforeField.getText());
            menuItem.setCommandAfter(commandAfterField.getText());
            menuItem.setSpaceReplacement(spaceReplacementField.getText());
        }
        // Returns false in every case, saved or not.
        return false;
    }

    final void onResetDefaults(ActionEvent event) {
        if (menuItem == null) {
            return;
        }
        // Reloading by the same name copies the restored defaults into the fields; otherwise the
        // fields would keep the old values and onOk would write them back.
        menuItem.resetToDefaults();
        loadItem(itemName);
    }
}
