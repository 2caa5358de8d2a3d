/*
 * Modal dialog that asks for the name of a new story, with read-only help text below the field.
 * getFileName returns the trimmed name, and isActive clears the field whenever onOk runs without
 * the dialog being accepted, so a cancelled dialog yields an empty name.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JComponent;

public class FocusOwner extends BaseDialog {

    private ElementTextBox nameField;

    private ThemedTextArea helpArea;

    public FocusOwner() {
	super("Create New Story",
		DialogType.NewStoryNameDialog);
	setModal(true);
	init();
	layoutComponents();
    }

    @Override
    public boolean isActive() {
        // Returns false so the rest of the onOk chain still runs.
        if (!isComplete()) {
            nameField.setText("");
        }
        return false;
    }


    private void init() {
	nameField =
		ComponentFactory
			.newCheckBoxWithTip("",
				"Type the name for the new story here. E.g. 'The Big Fight'");
	helpArea = ComponentFactory.newWrappedTextArea();
	helpArea.setEditable(false);
	String message =
		"Type the name of your story in the space above.\n\n";
	message += "E.g. 'The Big Fight'\n\n";
	message += "This name will be used when saving the story.\n\n";
	message += "You can change this name at any point.";
	helpArea.setText(message);
	// Called before layoutComponents adds the field, which works because the request only runs
	// once the queued events are done.
	requestFocusLater(nameField);

    }

    @Override
    public void requestFocusLater(JComponent component) {
	EventQueue.invokeLater(new FocusRequester(this, component));
    }

    private void layoutComponents() {
	// Two columns, the second growing; of the three rows the middle one, holding the help text,
	// fills and grows.
	setLayout(ComponentFactory.newMigLayout("",
		"[][fill,grow]",
		"[][fill,grow][]"));
	add(ComponentFactory.newLabelWithTip("New Story File Name",
		"Type the name you want to use when saving this story"));
	add(nameField, "wrap");
	add(helpArea, "span 2, grow 200, wrap");
	add(ComponentFactory.newLabelWithText(""), "wrap");
    }

    public String getFileName() {
	return nameField.getText().trim();
    }
}
