/*
 * Shows a WordListPanel for the project in a BorderLayout dialog titled with the story's title,
 * with the cancel button hidden. layoutDialog sets the layout before the panel is added at CENTER.
 */
package unnamed;

import java.awt.BorderLayout;

public class AnalysisDialog extends BaseDialog {

    private final WordListPanel analysisPanel;

    public AnalysisDialog(Document2 project) {
        super("Analysis of '" + project.getStory().getTitle() + "'", DialogType.AnalysisDialog);
        layoutDialog();
        analysisPanel = new WordListPanel(project);
        add(analysisPanel, BorderLayout.CENTER);
        hideCancelButton();
    }

    @Override
    public boolean onOk() {
        if (isAccepted()) {
        }
        // Returns false whether or not the dialog was accepted.
        return false;
    }

    private void layoutDialog() {
        setLayout(new BorderLayout());
    }
}
