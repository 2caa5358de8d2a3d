package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lets the user pick one of the prompt sets on disk, shown by set name with the icon of its type.
 */
public class PromptSetPickerDialog extends BaseDialog {

	/**
	 * Names the sets from their file names.
	 */
	final PromptRepository promptSetStore = new PromptRepository();

	/**
	 * The file names, in list order.
	 */
	List promptSets = new ArrayList();

	private final JList list;

	public PromptSetPickerDialog() {
		super("Use Prompt Set", DialogType.GetListItem);
		list = ComponentFactory.newList();
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.setCellRenderer(new ImageListCellRenderer(this));
		JScrollPane scrollPane = ComponentFactory.newTitledScrollPane("Prompt Sets");
		scrollPane.setViewportView(list);
		setLayout(ComponentFactory.newMigLayout("", "[grow,fill]", "[grow,fill]"));
		add(scrollPane, "wrap");
		setOkText("Use");
		finishSetup();
	}

	/**
	 * @param fileNames prompt set file names (no folder); the first is selected.
	 */
	public void setPromptSets(List fileNames) {
		promptSets = new ArrayList(fileNames);
		DefaultListModel model = new DefaultListModel();
		for (int i = 0; i < promptSets.size(); i++) {
			model.addElement(promptSetStore.getValue((String) promptSets.get(i)));
		}
		list.setModel(model);
		if (model.getSize() > 0) {
			list.setSelectedIndex(0);
		}
	}

	/**
	 * @return the file name of the set chosen, or null when the dialog was cancelled or nothing
	 *         was chosen.
	 */
	public String getSelectedFileName() {
		int index = list.getSelectedIndex();
		if (!isAccepted() || index < 0) {
			return null;
		}
		return (String) promptSets.get(index);
	}
}
