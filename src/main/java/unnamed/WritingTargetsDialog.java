/*
 * A help-enabled dialog that shows a WritingTargetsPanel for the given session statistics, with
 * only an OK button, which is also the Enter default. setTitle replaces the 'Targets' title passed
 * to the superclass with 'Writing Targets'.
 */
package unnamed;

public class WritingTargetsDialog extends HelpDialog {
    private WritingTargetsPanel targetsPanel = null;

    public WritingTargetsDialog(SessionStatistics statistics2) {
        super("Targets", "WRITING_TARGETS_DIALOG", 420, 350);
        targetsPanel = new WritingTargetsPanel(statistics2);
        hideCancelButton();
        setHelpID("writing_targets");
        setContent(targetsPanel);
        setTitle("Writing Targets");
        setComponentLater(getOkButton());
        getRootPane().setDefaultButton(getOkButton());
    }
}
