/*
 * Forwards each action event unchanged to the owning EventSummaryDialog's onPrint.
 */
package unnamed;

class PrintListener implements java.awt.event.ActionListener {
    final EventSummaryDialog owner;

    PrintListener(EventSummaryDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        owner.onPrint(actionEvent);
    }
}
