/*
 * Links a graph panel's help context and drawing to when it is shown.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class GraphAncestorListener implements AncestorListener {

    final GraphPanel graphPanel;

    GraphAncestorListener(GraphPanel graphPanel) {
        this.graphPanel = graphPanel;
    }

    /**
     * Runs when the watched component or one of its ancestors becomes visible: it sets the graph
     * help ID, then redraws the graph. Removals and moves do nothing.
     */
    public void ancestorAdded(AncestorEvent evt) {
        this.graphPanel.helpContext.setHelpID("event_graph");
        this.graphPanel.refreshGraph();
    }


    public void ancestorRemoved(AncestorEvent event) {
    }


    public void ancestorMoved(AncestorEvent event) {
    }
}
