/*
 * Forwards each action event unchanged to the owning EventSummaryDialog's onDetailsToggled.
 */
package unnamed;

class DetailsToggleListener implements java.awt.event.ActionListener {
    final EventSummaryDialog owner;

    DetailsToggleListener(EventSummaryDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        owner.onDetailsToggled(actionEvent);
    }
}
