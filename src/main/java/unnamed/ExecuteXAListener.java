/*
 * Action listener that calls selectAll on the owning ExportSetupDialog's outputSettings whenever
 * it receives an action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

 class ExecuteXAListener implements ActionListener {

    final ExportSetupDialog owner;

     ExecuteXAListener(ExportSetupDialog owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.outputSettings.selectAll();
    }

}
