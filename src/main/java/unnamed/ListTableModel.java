/*
 * Table model listing the prompt-set files found at a directory or URL, one row per file. The
 * constructor fetches the file names once through RemoteFileFetcher and, for each, builds an icon
 * from the set name, a title from PromptRepository, and two flags: whether the file exists under
 * the local prompts path, and its negation as the initial download choice. getLabel joins the
 * directory with a row's file name, and only the download column is editable.
 */
package unnamed;

import file.FileUtils;

import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.table.DefaultTableModel;

import text.TextUtils;

import utils.Args;

/**
 * An implementation of a {@link DefaultTableModel} for prompt set files.
 *
 */
public class ListTableModel extends DefaultTableModel implements LabelSource {
	private String directory = null;
	private List fileNames = null;
	private PromptRepository promptSetInfo = null;
	/**
	 * Column indexes; they must match the order of columnNames and of the row arrays the
	 * constructor adds.
	 */
	protected final static int TYPE_COLUMN = 0;
	protected final static int TITLE_COLUMN = 1;
	protected final static int ON_DISK_COLUMN = 2;
	protected final static int DOWNLOAD_COLUMN = 3;
	private final String[] columnNames = { "Type", "Title", "On Disk", "Download?" };

	public ListTableModel() {
		this(AppPaths.getPromptsUrl());
	}

	/**
	 * Constructor
	 * 
	 * @param aDirectory
	 *            is the directory to display
	 */
	public ListTableModel(String aDirectory) {
		super();
		this.directory = aDirectory;
		promptSetInfo = new PromptRepository();
		// The list is read once here, so files added at the source later appear only in a newly
		// built model.
		this.fileNames = new RemoteFileFetcher().listFiles(this.directory, AppPaths.getPromptsFileName());
		for (int i = 0; i < this.fileNames.size(); i++) {
			ImageIcon icon = IconUtils.getIcon(TextUtils.upperCaseStart(promptSetInfo.parseSetName((String) this.fileNames.get(i))));
			Boolean b = isOnDisk((String) this.fileNames.get(i));
			// Download starts ticked only for files not yet on disk, e.g. a file found locally
			// gets On Disk true and Download false.
			this.addRow(new Object[] { icon, promptSetInfo.getValue((String) this.fileNames.get(i)), b, !b.booleanValue() });
		}
	}

	@Override
	public String getLabel(int aRow) {
		// Rows line up with fileNames because the constructor adds one row per name in the same
		// order.
		Args.checkInRange(aRow, 0, this.fileNames.size() - 1);
		return this.directory + (String) this.fileNames.get(aRow);
	}

	@Override
	public Class getColumnClass(int column) {
		Class result = null;

		switch (column) {
		case TYPE_COLUMN:
			result = Icon.class;
			break;
		case TITLE_COLUMN:
			result = String.class;
			break;
		case ON_DISK_COLUMN:
		case DOWNLOAD_COLUMN:
			result = Boolean.class;
			break;
		default:
			// Any column outside 0 to 3 throws IllegalArgumentException instead of returning null.
			throwInvalidColumn(column);
		}
		return result;
	}

	@Override
	public int getColumnCount() {
		return this.columnNames.length;
	}

	@Override
	public String getColumnName(int column) {
		return this.columnNames[column];
	}

	protected int getDataSize() {
		return this.getDataVector().size();
	}

	@Override
	public int getRowCount() {
		return this.getDataVector().size();
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		boolean result = false;

		switch (column) {
		case TYPE_COLUMN:
		case TITLE_COLUMN:
		case ON_DISK_COLUMN:
			result = false;
			break;
		case DOWNLOAD_COLUMN:
			result = true;
			break;
		default:
			// Same check as getColumnClass, so both methods reject the same columns.
			throwInvalidColumn(column);
		}
		return result;
	}

	private void throwInvalidColumn(int column) {
		throw new IllegalArgumentException("Column '" + column + "' is invalid.");
	}

	/**
	 * Looks under the local prompts path, not the directory the names were fetched from.
	 */
	private Boolean isOnDisk(String aFileName) {
		Boolean b = Boolean.FALSE;
		if (FileUtils.exists(AppPaths.getPromptsPath() + aFileName))
			b = Boolean.TRUE;
		return b;
	}

	public int getCount() {
		return 3;
	}
}
