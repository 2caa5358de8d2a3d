/*
 * Forwards each action event unchanged to the owning EventSummaryDialog's onZoomIn.
 */
package unnamed;

class ZoomInListener implements java.awt.event.ActionListener {
    final EventSummaryDialog owner;

    ZoomInListener(EventSummaryDialog dialog) {
        owner = dialog;
    }

    public void actionPerformed(java.awt.event.ActionEvent actionEvent) {
        owner.onZoomIn(actionEvent);
    }
}
