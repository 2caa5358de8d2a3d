package unnamed;

import java.awt.Cursor;

/**
 * Table of the name sets on the download site, with whether each is on disk and whether to
 * download it.
 */
public class NameSetModel extends ThemedTable {

	public NameSetModel() {
		Cursor cursor = getCursor();
		// The remote listing is read while the model is built.
		setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		setModel(new FileListTableModel());
		getColumnModel().getColumn(0).setPreferredWidth(250);
		getColumnModel().getColumn(1).setPreferredWidth(70);
		getColumnModel().getColumn(2).setPreferredWidth(80);
		setCellSelectionEnabled(true);
		setCursor(cursor);
	}
}
