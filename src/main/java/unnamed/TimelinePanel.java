package unnamed;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Shows the events of a timeline with selectable rows, scrolled to the first event at or after -5.
 */
public class TimelinePanel extends JPanel {

	private JScrollPane scrollPane;
	private JTable table;
	private final EventSetFile timeline;
	private final int eventIndex;

	public TimelinePanel(EventSetFile timeline, int eventIndex) {
		super();
		this.timeline = timeline;
		this.eventIndex = eventIndex;

		initComponents();
		layoutComponents();

		// Must follow initComponents, because scrollToTime returns early unless the table already
		// sits in the viewport.
		configureColumns();
	}

	private void initComponents() {
		scrollPane = ComponentFactory.getScrollPane();
		table = ComponentFactory.newGridTable();

		scrollPane.setBorder(BorderFactory.createTitledBorder("Timeline Events"));
		table.setModel(new SelectableTimelineModel(timeline, eventIndex));
		scrollPane.setViewportView(table);
	}

	private void layoutComponents() {

		setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow,fill][]"));
		add(scrollPane, "grow 100, wrap");
		add(ComponentFactory.newLabel(), "wrap");
	}

	/**
	 * Returns the rows ticked in the model.
	 */
	List getEventList() {
		SelectableTimelineModel model = (SelectableTimelineModel) table.getModel();
		return model.getSelectedItems();
	}

	private void configureColumns() {
		final TableColumnModel columns = table.getColumnModel();
		// The model needs at least four columns. The widths come to 40, 30, 50 and 500.
		TableColumn col = columns.getColumn(0);
		col.setWidth(30 + 10);
		col.setPreferredWidth(30 + 10);
		col = columns.getColumn(1);
		col.setWidth(30);
		col.setPreferredWidth(30);
		col = columns.getColumn(2);
		col.setWidth(30 + 20);
		col.setPreferredWidth(30 + 20);
		col = columns.getColumn(3);
		col.setWidth(500);
		col.setPreferredWidth(500);

		// Scrolls to the first row, in model order, whose time is -5 or later.
		final int default_time=-5;
		scrollToTime(default_time);

		final TableRowMouseAdapter action = new TableRowMouseAdapter(this);
		table.addMouseListener(action);

	}



	/**
	 * Scroll to the first event at or after the given time.
	 *
	 * @param time
	 */
	private void scrollToTime(int time) {

		// A table outside a viewport cannot be scrolled, so nothing is done.
		if (!(table.getParent() instanceof JViewport)) {
			return;
		}
		final SelectableTimelineModel model = (SelectableTimelineModel) table.getModel();
		for (int i = 0; i < model.getRowCount(); i++) {
			// Column 1 must hold Strings of decimal integers. Any other value throws
			// ClassCastException or NumberFormatException.
			String s = (String) model.getValueAt(i, 1);
			int t = Integer.valueOf(s).intValue();
			if (t >= time) {
				final JViewport viewport = (JViewport) table.getParent();

				// This rectangle is relative to the table where the
				// northwest corner of cell (0,0) is always (0,0).
				Rectangle rect = table.getCellRect(i, 1, true);

				// The location of the view relative to the table
				Point pt = viewport.getViewPosition();

				// Translate the cell location so that it is relative
				// to the view, assuming the northwest corner of the
				// view is (0,0)
				rect.setLocation(rect.x - pt.x, rect.y - pt.y);

				// Scroll the area into view
				viewport.scrollRectToVisible(rect);
				// Stops at the first match, so later rows with equal times are ignored.
				break;
			}
		}
	}

}
