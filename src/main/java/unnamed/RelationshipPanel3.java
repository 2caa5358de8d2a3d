/*
 * Panel that edits one character's relationships in a table, with an add button above the table.
 * setElement must run before editRelationship, because it sets the character and loads the
 * relationships into the table model. editRelationship opens a dialog for a row and column. A
 * confirmed result replaces that row and the change is published on the event bus. The add
 * button's listener receives this panel, and onAddClicked adds a row to the model.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

public class RelationshipPanel3 extends JPanel {
	private JTable table;
	private JButton addButton;
	private JScrollPane scrollPane;

	// the current character that this panel is editing relationships for
	private StoryCharacter selectedItem = null;
	private final RelationshipTableModel2 model;
	// the backing xml Element node for this editor
	private Element element = null;

	private final Document2 story;


	public RelationshipPanel3(Document2 newStory) {
		story = newStory;
		createComponents();
		layoutComponents();
		// The model is created after the components, so configureTable can attach it to the
		// existing table.
		model = new RelationshipTableModel2();
		configureTable();
		configureAddButton();
	}


	private void configureAddButton() {
		// Replaces the "+" text set in createComponents with the Add icon.
		addButton.setText("");
		addButton.setIcon(IconUtils.getIcon("Add"));
		addButton.setToolTipText("Add new relationship");
	}


	private void createComponents() {
		scrollPane = new JScrollPane();
		table = ComponentFactory.newGridTable();
		addButton = new JButton();

		setBorder(null);
		setOpaque(false);
		scrollPane.setBackground(new java.awt.Color(255, 255, 255));
		scrollPane.setBorder(null);
		scrollPane.setOpaque(false);
		table.setRequestFocusEnabled(false);
		scrollPane.setViewportView(table);
		addButton.setText("+");
		addButton.setBorderPainted(false);
		addButton.setContentAreaFilled(false);
		addButton.setMargin(new java.awt.Insets(2, 2, 2, 2));
		addButton.addActionListener(new AddRelationshipListener(this));
	}


	private void layoutComponents() {
		setLayout(new java.awt.BorderLayout());
		JPanel buttonPanel = new JPanel(new java.awt.BorderLayout());
		buttonPanel.add(addButton, java.awt.BorderLayout.WEST);
		add(buttonPanel, java.awt.BorderLayout.NORTH);
		add(scrollPane, java.awt.BorderLayout.CENTER);
	}


	final void publishNewRelationship() {
        // Publishes the parent of the relationships element, wrapped in an XmlElementNode.
        EventBus.publish(new XmlElementNode((Element) model.getRelationshipsElement().getParentNode()));
	}


	private void configureTable() {
		table.setModel(model);
		table.getTableHeader().setReorderingAllowed(false);

		// Columns 0 to 2 have a preferred width of 50 and a maximum of 60 pixels, and columns 3 to
		// 6 have a preferred width of 90. The model must supply at least seven columns, or
		// getColumn throws.
		TableColumn col = table.getColumnModel().getColumn(1);
		col.setPreferredWidth(50);
		col.setMaxWidth(60);
		col = table.getColumnModel().getColumn(2);
		col.setPreferredWidth(50);
		col.setMaxWidth(60);
		col = table.getColumnModel().getColumn(0);
		col.setPreferredWidth(50);
		col.setMaxWidth(60);
		table.getColumnModel().getColumn(4).setPreferredWidth(90);
		table.getColumnModel().getColumn(3).setPreferredWidth(90);
		table.getColumnModel().getColumn(5).setPreferredWidth(90);
		table.getColumnModel().getColumn(6).setPreferredWidth(90);

		// One listener watches both row and column selection, so choosing another cell in the same
		// row is also reported.
		TableRowSelectionListener listener = new TableRowSelectionListener(this, table, model);
		table.getSelectionModel().addListSelectionListener(listener);
		table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
		table.setRowHeight(CommonUtils.getRowHeight());
	}


	final void editRelationship(int selectedRow, int columnClicked) {
		// selectedItem is set only by setElement. The dialog gets the character's name, or an
		// empty string, and the clicked column.
		OtherRelationshipDialog dlg = new OtherRelationshipDialog(story, model.getRelationshipElement(selectedRow), selectedItem.getNameOr(""),
				columnClicked);
		dlg.setVisible(true);

		if (dlg.isConfirmed()) {
			Element newEle = dlg.getUpdatedElement();
			model.replaceRelationship(selectedRow, newEle);
			this.publishNewRelationship();
		}

		// The selection is cleared whether or not the dialog was confirmed, so choosing the same
		// cell again fires a new selection event.
		table.clearSelection();
	}


	final boolean isValidRow(int row) {
		boolean result = true;

		// Rows from 0 through getDataSize inclusive pass. With a size of 3, rows 0 to 3 are
		// accepted, while -1 and 4 are rejected.
		if (row < 0 || row > model.getDataSize()) {
			result = false;
		}

		return result;
	}


	public void setElement(Element ele) {
		element = ele;
		// The character wrapper and the table model read the same element.
		selectedItem = new StoryCharacter(element);
		model.setRelationships(element);
	}


	final void onAddClicked(ActionEvent evt) {
		model.addRelationship();
	}
}
