/*
 * Edits a prompt held in a DOM Element. loadFromElement fills the three text areas and the
 * response-required box from the element's child text, and toElement writes the edited values back
 * into that same element. A test panel lets the user pick a name and gender and open a
 * PromptTesterDialog with the current prompt and response-start text. The test name and gender are
 * kept in PersistentSettings: loaded at construction and saved when OK is pressed, which also
 * marks the dialog as accepted.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlUtils;

public class PromptEditorDialog extends BaseDialog {
    private ButtonGroup buttonGroup;
    private JButton testButton;
    private JPanel testPanel;
    private JRadioButton femaleButton;
    private JRadioButton maleButton;
    private JRadioButton neuterButton;
    private JRadioButton unknownButton;
    private JScrollPane responseStartScroll;
    private JScrollPane promptHelpScroll;
    private JScrollPane promptScroll;
    private JTextArea promptHelpArea;
    private JTextArea promptArea;
    private JTextArea responseStartArea;
    private JTextField testNameField;
    /**
     * Element being edited. It stays null until loadFromElement, and toElement writes into and
     * returns this same element, so a load must come first.
     */
    private Element promptElement = null;
    private PersistentCheckBox responseRequiredBox = null;
    private static final String TEST_NAME_KEY = "PROMPT_EDITOR_TEST_NAME";
    private static final String TEST_GENDER_KEY = "PROMPT_EDITOR_TEST_GENDER";
    /**
     * Set to true only by onOk and never reset; wasAccepted reports it.
     */
    private boolean responseRequested = false;

    public PromptEditorDialog() {
        super("Prompt Editor", DialogType.PromptEditorDialog);
        // initComponents must run first, because loadTestSettings writes into the name field and
        // gender buttons it creates.
        initComponents();
        loadTestSettings();
        layoutComponents();
        finishSetup();
    }

    private void initComponents() {
        responseRequiredBox = ComponentFactory.newRadioButton("");
        responseRequiredBox.init("PROMPT_NEEDS_RESPONSE",
            "Select if this prompt should have a response from Writer",
            Defaults.PROMPT_NEEDS_RESPONSE_DEFAULT);
        buttonGroup = ComponentFactory.newButtonGroup();
        promptScroll = ComponentFactory.newTitledScrollPane("Prompt");
        promptArea = ComponentFactory.newWrappedTextArea();
        promptScroll.setViewportView(promptArea);
        responseStartScroll = ComponentFactory.newTitledScrollPane(
                    "Response Start");
        responseStartArea = ComponentFactory.newWrappedTextArea();
        responseStartScroll.setViewportView(responseStartArea);
        promptHelpScroll = ComponentFactory.newTitledScrollPane(
                    "Prompt Help");
        promptHelpArea = ComponentFactory.newWrappedTextArea();
        promptHelpScroll.setViewportView(promptHelpArea);
        testPanel = ComponentFactory.newPanel();
        testButton = ComponentFactory.newButtonWithText("Test This Prompt");
        testNameField = ComponentFactory.newCheckBox();
        maleButton = ComponentFactory.newToggleButtonWithText("Male");
        femaleButton = ComponentFactory.newToggleButtonWithText("Female");
        neuterButton = ComponentFactory.newToggleButtonWithText("Neuter");
        unknownButton = ComponentFactory.newToggleButtonWithText("Unknown");
        testPanel.setBorder(ComponentFactory.newTitledBorderWithColor("Test"));
        testButton.addActionListener(new TestPromptAction(this));
        // The ButtonGroup keeps at most one gender button selected at a time.
        buttonGroup.add(maleButton);
        buttonGroup.add(femaleButton);
        buttonGroup.add(neuterButton);
        buttonGroup.add(unknownButton);
    }

    private void layoutComponents() {
        setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]",
                "[grow,fill][grow,fill][grow,fill][grow 10][]"));
        add(promptScroll, "growy 150,wrap");
        add(responseStartScroll, "wrap");
        add(promptHelpScroll, "growy 150,wrap");
        add(responseRequiredBox, "pad 0 20 5 0,wrap");
        testPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
                "[][grow,fill][grow,fill][grow,fill][grow,fill][]", "[][]"));
        testPanel.add(ComponentFactory.newLabelWithText("Name"),
            "align right");
        // Spanning five columns lets the name field stretch across the gender buttons and the test
        // button in the row below.
        testPanel.add(testNameField, "span 5, wrap");
        testPanel.add(ComponentFactory.newLabelWithText("Gender"),
            "align right");
        testPanel.add(maleButton, "gapleft 20, align center");
        testPanel.add(femaleButton, "align center");
        testPanel.add(unknownButton, "align center");
        testPanel.add(neuterButton, "align center");
        testPanel.add(testButton, "wrap");
        // MigLayout hidemode 3 gives an invisible component no space, so
        // setTestPanelVisible(false) collapses this row entirely.
        add(testPanel, "hidemode 3,wrap");
    }

    private void loadTestSettings() {
        testNameField.setText(PersistentSettings.get(TEST_NAME_KEY));

        // Matching is exact and case-sensitive: the stored values "Male", "Female" and "Neuter"
        // pick their buttons, and anything else, including the "unknown" default, selects Unknown.
        String cachedGender = PersistentSettings.get(TEST_GENDER_KEY, "unknown");

        if (cachedGender.equals("Male")) {
            maleButton.setSelected(true);
        } else if (cachedGender.equals("Female")) {
            femaleButton.setSelected(true);
        } else if (cachedGender.equals("Neuter")) {
            neuterButton.setSelected(true);
        } else {
            unknownButton.setSelected(true);
        }
    }

    public Element toElement() {
        // Overwrites the text, responseStart, notes and responseRequired children; the check box
        // is stored as "Y" or "N".
        XmlUtils.setText(promptElement, "text", promptArea.getText());
        XmlUtils.setText(promptElement, "responseStart", responseStartArea.getText());
        XmlUtils.setText(promptElement, "notes", promptHelpArea.getText());
        XmlUtils.setText(promptElement, "responseRequired",
            responseRequiredBox.isSelected() ? "Y" : "N");

        return promptElement;
    }

    public void loadFromElement(final Element e) {
        promptElement = e;
        promptArea.setText(XmlUtils.getText(promptElement, "text"));
        responseStartArea.setText(XmlUtils.getText(promptElement, "responseStart"));
        promptHelpArea.setText(XmlUtils.getText(promptElement, "notes"));
        // Only a value that equals "N" after upper-casing and trimming clears the box, so " n "
        // clears it while "", "Y" or "no" leave it checked.
        responseRequiredBox.setSelected(!XmlUtils.getText(promptElement,
                "responseRequired").toUpperCase().trim().equals("N"));
    }

    boolean wasAccepted() {
        return responseRequested;
    }

    /**
     * Falls back to Unknown when no button is selected as well as when Unknown is.
     */
    private Gender getSelectedGender() {
        Gender g = Gender.Unknown;

        if (maleButton.isSelected()) {
            g = Gender.Male;
        } else if (femaleButton.isSelected()) {
            g = Gender.Female;
        } else if (neuterButton.isSelected()) {
            g = Gender.Neuter;
        }

        return g;
    }

    private String getTestName() {
        return testNameField.getText();
    }

    public void setTestPanelVisible(final boolean setting) {
        testPanel.setVisible(setting);
    }

    final void onTestPrompt(final ActionEvent action) {
        // Tests the text as currently typed, not what was last written to the element.
        new PromptTesterDialog(promptArea.getText(), responseStartArea.getText(),
            getTestName(), getSelectedGender()).setVisible(true);
    }

    @Override
    public boolean onOk() {
        // Records acceptance and persists the test name and gender; the prompt element is updated
        // only when the caller calls toElement.
        responseRequested = true;
        saveTestSettings();

        return false;
    }

    private void saveTestSettings() {
        PersistentSettings.put(TEST_NAME_KEY, testNameField.getText());
        PersistentSettings.put(TEST_GENDER_KEY, getSelectedGender().getName());
    }
}
