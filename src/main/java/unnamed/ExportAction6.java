/*
 * Exports the handler's current element as a submission, using the inherited exporter. The output
 * is named "exported_submission." followed by the exporter's extension.
 */
package unnamed;

import java.awt.event.ActionEvent;

import message.Messages;

/**
 Export action for submission
 */
class ExportAction6 extends ElementAction {
    final SubmissionMenu owner;
    public ExportAction6(SubmissionMenu owner, ElementHandler handler) {
        super(handler);
        this.owner = owner;
    }
    @Override
    public void actionPerformed(ActionEvent event) {
        // With no element selected, only an error message is shown and nothing is written.
        if (getElement() == null) {
            Messages.showError("No " + UiTerms.getCapitalizedSubmission()+" selected!");
        } else {
            String name = "exported_submission." + exporter.getExtension();
            owner.exportTo(name, new Submission(getElement()), exporter);
        }
    }
}
