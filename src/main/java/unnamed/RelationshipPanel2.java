/*
 * Panel that shows a character element's relationships in a table, with an add button above it.
 * setElement wraps the element in a StoryCharacter, keeps its gender as the view for edit dialogs
 * and hands the element to the RelationshipTableModel. A RowSelectionListener turns cell clicks
 * into edits through editCell. Each change is announced by publishing the relationships element's
 * parent node on the EventBus.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

public class RelationshipPanel2 extends JPanel {

	private JTable table;
	private JButton addButton;
	private JScrollPane scrollPane;
	private StoryCharacter relationships = null;
	private final RelationshipTableModel tableModel;
	private Element element = null;
	private Gender parentView = null;
	private final Document2 document;

	/**
	 * Create a panel for relationships.
	 */
	public RelationshipPanel2(Document2 document) {

		super();
		this.document=document;
		initComponents();
		layoutComponents();

		// The model must exist before configureTable, which installs it and then reads columns 0
		// to 6 from the table's column model.
		tableModel = new RelationshipTableModel();

		configureTable();
		// Runs last so it replaces the "+" text set in initComponents with the Add icon.
		configureAddButton();
	}

	private void initComponents() {
		scrollPane = new JScrollPane();
		table = ComponentFactory.newGridTable();
		addButton = new JButton();
		setBorder(null);
		setOpaque(false);
		scrollPane.setBackground(new Color(255, 255, 255));
		scrollPane.setBorder(null);
		scrollPane.setOpaque(false);

		table.setRequestFocusEnabled(false);
		scrollPane.setViewportView(table);
		addButton.setText("+");
		addButton.setBorderPainted(false);
		addButton.setContentAreaFilled(false);
		addButton.setMargin(new Insets(2, 2, 2, 2));
		addButton.addActionListener(new AddActionListener(this));
	}

	private void layoutComponents() {

		setLayout(new BorderLayout());

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(addButton, BorderLayout.WEST);

		add(bottomPanel, BorderLayout.NORTH);
		add(scrollPane, BorderLayout.CENTER);
	}

	final void onAddClicked(ActionEvent evt) {
		tableModel.addRelationship();
		publishChange();
	}

	private void configureAddButton() {
		addButton.setText("");
		addButton.setIcon(IconUtils.getIcon("Add"));
		addButton.setToolTipText("Add new relationship");
	}

	private void configureTable() {

		table.setModel(tableModel);
		table.getTableHeader().setReorderingAllowed(false);

		// Preferred and maximum widths for columns 0 to 2, preferred widths for 3 to 6

		TableColumn column = table.getColumnModel().getColumn(1);
		column.setPreferredWidth(50);
		column.setMaxWidth(60);

		column = table.getColumnModel().getColumn(2);
		column.setPreferredWidth(50);
		column.setMaxWidth(60);

		column = table.getColumnModel().getColumn(0);
		column.setPreferredWidth(50);
		column.setMaxWidth(60);

		column = table.getColumnModel().getColumn(4);
		column.setPreferredWidth(90);

		column = table.getColumnModel().getColumn(3);
		column.setPreferredWidth(90);

		column = table.getColumnModel().getColumn(5);
		column.setPreferredWidth(90);

		column = table.getColumnModel().getColumn(6);
		column.setPreferredWidth(90);

		RowSelectionListener listener = new RowSelectionListener(this, table, tableModel);
		table.getSelectionModel().addListSelectionListener(listener);
		// The same listener watches both row and column selection, so clicking another column in
		// an already selected row still fires it.
		table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
		table.setRowHeight(CommonUtils.getRowHeight());

	}

	/**
	 * Open a dialog to edit the row at the column.
	 *
	 * @param row
	 * @param column
	 */
	final void editCell(int row, int column) {
		// relationships stays null until setElement has run. The dialog gets the row's element,
		// the character name or an empty string, and the clicked column.
		RelationshipDialog d = new RelationshipDialog(document,tableModel.getRelationshipElement(row),
				relationships.getNameOr(""), column);

		d.setParentView(parentView);
		d.setVisible(true);
		// Only an accepted dialog replaces the row and publishes a change. The selection is
		// cleared in both cases, so clicking the same cell again changes the selection and fires
		// the listener.
		if (d.isAccepted()) {
			tableModel.replaceRelationship(row, d.getResult());
			publishChange();
		}
		table.clearSelection();
	}

	/**
	 * Lets the listeners know that there has been a change.
	 */
	final void publishChange() {
		// The event carries the parent of the relationships element, so subscribers are told about
		// the enclosing element; the model's element must already be set.
		Element e = (Element) tableModel.getRelationshipsElement().getParentNode();
		EventBus.publish(new XmlElementNode(e));
	}

	/**
	 * Return true if the selection is an allowed value.
	 *
	 * @param row
	 * @return true if the row index is within an acceptable range.
	 */
	final boolean isValidRow(int row) {
		boolean valid = true;
		// With 3 rows, -1 (what JTable reports with no selection) and 4 are rejected, while 0
		// through 3 pass.
		if ((row < 0) || (row > tableModel.getDataSize())) {
			valid = false;
		}
		return valid;
	}

	public void setElement(Element inElement) {
		element = inElement;

		relationships = new StoryCharacter(element);

		// The gender is read from the new element before the model switches, so later edit dialogs
		// use this character's view.
		setParentView(relationships.getGender());
		tableModel.setRelationshipsElement(element);

	}

	public void setParentView(Gender view) {
		parentView = view;
	}
}
