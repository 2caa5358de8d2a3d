package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import message.Messages;

/**
 * Display a message containing the entry in the timeline.
 */
class TableRowMouseAdapter extends MouseAdapter {
    final TimelinePanel owner;


    TableRowMouseAdapter(TimelinePanel timelinePanel) {
        super();
        owner = timelinePanel;
    }


    @Override
    public void mouseClicked(MouseEvent e) {
        // Both click and press call the same handler.
        this.showMessageForClick(e);
    }


    @Override
    public void mousePressed(MouseEvent e) {
        this.showMessageForClick(e);
    }


    /**
     * Shows the text of column 3 of the selected row when a column other than the first is selected.
     */
    private void showMessageForClick(MouseEvent e) {
        final JTable table = ((JTable) e.getSource());

        // Nothing is shown when column 0 is selected, or when there is no selection (-1).
        if (table.getSelectedColumn() > 0) {
            // Column 3 of the selected row is cast to String; any other value type throws
            // ClassCastException.
            Messages.showInformation((String) ((SelectableTimelineModel) table.getModel()).getValueAt(table.getSelectedRow(),
                    3));
        }
    }
}
