/*
 * Mouse listener for the owning panel's table: releasing on a cell in the first column deletes
 * that row from the element's event timeline, then passes the same element back to the panel
 * through setElement.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

class RowRemovalMouseAdapter extends MouseAdapter {
    final EventCharactersPanel owner;

    RowRemovalMouseAdapter(EventCharactersPanel owner) {
        this.owner = owner;
    }

    // -----------------------------------------------------------------------
    @Override
    public void mouseReleased(MouseEvent e) {
        // The cast requires that this listener is registered only on a JTable; any other source
        // throws ClassCastException.
        final JTable source = ((JTable) e.getSource());
        final int nCol = source.getSelectedColumn();

        // Remove the row only when its first column is clicked.
        if (nCol == 0)
            removeRow(source.getSelectedRow());
    }

    // -----------------------------------------------------------------------
    @Override
    public void mousePressed(MouseEvent e) {
    }

    // -----------------------------------------------------------------------
    private void removeRow(int nRow) {
        // getSelectedRow gives -1 when nothing is selected; these asserts catch that case, and an
        // index past the end, only when assertions are enabled.
        assert nRow >= 0;

        final Event timeline = new Event(owner.element);
        final int initialRowCount = timeline.getRowCount();

        assert nRow < initialRowCount;

        // Remove row and assert that resultant timeline has one less row.
        timeline.removeRow(nRow);

        assert timeline.getRowCount() == initialRowCount - 1;

        owner.setElement(owner.element);
    }
}
