/*
 * Action listener that calls clearAll on the owning ExportSetupDialog's outputSettings whenever an
 * action event arrives, ignoring the event itself.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ExecuteXBListener implements ActionListener {

    final ExportSetupDialog owner;

    ExecuteXBListener(ExportSetupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        owner.outputSettings.clearAll();
    }


}
