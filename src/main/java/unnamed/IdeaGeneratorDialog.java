/*
 * Dialog that shows an idea generator panel in its centre. Callers register a string handler to
 * receive generated ideas, and getResult reads the panel's current idea text.
 */
package unnamed;

import java.awt.BorderLayout;

public class IdeaGeneratorDialog extends BaseDialog {
    IdeaGeneratorPanel generatorPanel = null;

    public IdeaGeneratorDialog() {
        super(SectionType.idea.getCapitalizedDisplayName() + " Generator", DialogType.GenerateIdeasDialog);
        initLayout();
        generatorPanel = new IdeaGeneratorPanel();
        initDialog();
        add(generatorPanel, BorderLayout.CENTER);
    }

    public void setInput(StringHandler inputComponent) {
        generatorPanel.addIdeaListener(inputComponent);
    }

    public String getResult() {
        return generatorPanel.getIdeaText();
    }

    private void initLayout() {
        setLayout(new BorderLayout());
    }
}
