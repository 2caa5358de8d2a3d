package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A panel editing the rows of a table, with a field summing the rows up: TableRowActionListener
 * asks it which rows may change and refreshes the summary, and its buttons report to handle.
 */
abstract class ActionHandler extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Shows getSummaryText(). */
	final JTextField summaryField = new JTextField();

	/**
	 * @return text summing up the rows.
	 */
	abstract String getSummaryText();

	/**
	 * @return whether the given row may be deleted, moved or edited.
	 */
	abstract boolean isRowEditable(int row);

	abstract void handle(ActionEvent e);
}
