/*
 * Item listener that copies the combo box's selected index into the owning SubmissionPanel's model
 * as the result code.
 */
package unnamed;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;

/**
 * used to react to selection changes in the combo box
 */
class ComboSelectionListener
        implements ItemListener {



    final SubmissionPanel owner;

    ComboSelectionListener(SubmissionPanel panel) {
        owner = panel;
    }

    public void itemStateChanged(ItemEvent event) {
        JComboBox resultBox = (JComboBox) event.getSource();
        // An index of -1 means nothing is selected, and it is skipped.
        if (resultBox.getSelectedIndex() >= 0) {
            owner.submissionModel.setResultCode(resultBox.getSelectedIndex());
        }
    }

}
