package unnamed;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import message.Messages;

import net.miginfocom.swing.MigLayout;

import text.TextUtils;

/**
 * Creates note text from a background add-on: choose the add-on, tick the entries wanted, and the
 * ticked entries become the text.
 */
public class CreateFromAddOnDialog extends BaseDialog implements AddonView {

	private static final long serialVersionUID = 1L;

	final JComboBox addOnCombo;
	final JButton helpButton;
	final JButton selectAllButton;
	final JButton selectNoneButton;
	final JTable topTable;

	private final EntryTableModel entryModel = new EntryTableModel();
	private IndexListener indexListener = null;
	private String description = "";
	private boolean filling = false;

	public CreateFromAddOnDialog() {
		super(UiTerms.getCapitalizedNote() + " from Add-On", "CreateFromAddOnDialog", "note_from_add_on",
				600, 450);
		PanelEventRouter router = new PanelEventRouter(this);
		addOnCombo = new JComboBox();
		addOnCombo.setBorder(ComponentFactory.newTitledBorderWithText("Add-On"));
		helpButton = ComponentFactory.newButtonWithTip("Details", "Describe the add-on");
		selectAllButton = ComponentFactory.newButton();
		selectAllButton.setIcon(IconUtils.getResourceIcon("SelectAll16"));
		selectAllButton.setToolTipText("Select all entries");
		selectNoneButton = ComponentFactory.newButton();
		selectNoneButton.setIcon(IconUtils.getResourceIcon("SelectNone16"));
		selectNoneButton.setToolTipText("Select no entries");
		topTable = ComponentFactory.newGridTable();
		topTable.setModel(entryModel);
		topTable.getColumnModel().getColumn(0).setMaxWidth(30);

		addOnCombo.addActionListener(router);
		helpButton.addActionListener(router);
		selectAllButton.addActionListener(router);
		selectNoneButton.addActionListener(router);
		topTable.addPropertyChangeListener(router);

		JScrollPane scrollPane = ComponentFactory.getScrollPane();
		scrollPane.setViewportView(topTable);
		setLayout(new MigLayout("", "[grow, fill][][][]", "[][grow, fill]"));
		add(addOnCombo);
		add(helpButton);
		add(selectAllButton);
		add(selectNoneButton, "wrap");
		add(scrollPane, "span 4");
		finishSetup();
	}

	/**
	 * The add-on names, in the order the index listener counts them.
	 */
	public void setItems(List names) {
		filling = true;
		addOnCombo.removeAllItems();
		for (int i = 0; i < names.size(); i++) {
			addOnCombo.addItem(names.get(i));
		}
		filling = false;
	}

	/**
	 * The description of the add-on chosen, shown by the Details button.
	 */
	public void insertText(String text) {
		description = (text == null) ? "" : text;
	}

	/**
	 * The entries of the add-on chosen, none ticked.
	 */
	public void setEntries(List entries) {
		entryModel.setRowCount(0);
		for (int i = 0; i < entries.size(); i++) {
			entryModel.addRow(new Object[] {Boolean.FALSE, String.valueOf(entries.get(i))});
		}
		updateOkButton();
	}

	/**
	 * Told the index of each add-on chosen.
	 */
	public void showItem(IndexListener listener) {
		indexListener = listener;
	}

	/**
	 * @return the ticked entries, a blank line between each.
	 */
	public String getSelectedText() {
		List chosen = new ArrayList();
		for (int row = 0; row < entryModel.getRowCount(); row++) {
			if (Boolean.TRUE.equals(entryModel.getValueAt(row, 0))) {
				chosen.add(entryModel.getValueAt(row, 1));
			}
		}
		String text = "";
		for (int i = 0; i < chosen.size(); i++) {
			text += chosen.get(i) + TextUtils.NEW_LINE + TextUtils.NEW_LINE;
		}
		return text;
	}

	final void onComboChanged(ActionEvent e) {
		if (!filling && indexListener != null && addOnCombo.getSelectedIndex() >= 0) {
			indexListener.onIndexChanged(addOnCombo.getSelectedIndex());
		}
	}

	final void onDetails(ActionEvent e) {
		Messages.showInformation(description);
	}

	final void onSelectAll(ActionEvent e) {
		tickAll(Boolean.TRUE);
	}

	final void onSelectNone(ActionEvent e) {
		tickAll(Boolean.FALSE);
	}

	/**
	 * A tick was edited in the table.
	 */
	final void onPropertyChanged(PropertyChangeEvent e) {
		updateOkButton();
	}

	private void tickAll(Boolean value) {
		for (int row = 0; row < entryModel.getRowCount(); row++) {
			entryModel.setValueAt(value, row, 0);
		}
		updateOkButton();
	}

	/**
	 * OK is offered once an entry is ticked.
	 */
	private void updateOkButton() {
		getOkButton().setEnabled(getSelectedText().length() > 0);
	}

	/**
	 * The entries with a tick column; only the ticks are edited.
	 */
	private static final class EntryTableModel extends DefaultTableModel {

		private static final long serialVersionUID = 1L;

		EntryTableModel() {
			super(new Object[] {"", "Entry"}, 0);
		}

		@Override
		public Class getColumnClass(int column) {
			return column == 0 ? Boolean.class : String.class;
		}

		@Override
		public boolean isCellEditable(int row, int column) {
			return column == 0;
		}
	}
}
