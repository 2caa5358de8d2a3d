/*
 * Shows a character's relationships in a table backed by a RelationshipTableModel3, with an add
 * button above the table. load binds the panel to a character element, and that element feeds both
 * the table model and a StoryCharacter wrapper. Edits reach the model through editRelationship and
 * onAddClicked. Each of these finishes by calling publishChange, which posts the changed XML on
 * the EventBus. viewType is taken from the loaded character's gender and is handed to every
 * relationship editor.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

/**
 * Panel displays a table listing a character's known relationships
 * to other characters.
 * 
 */
public class RelationshipPanel extends JPanel {

    private JTable table;
    
    private JButton addButton;
    
    private JScrollPane scrollPane;
    
    /**
     * Character wrapper built in load; editRelationship reads its name, so load must run before
     * any edit.
     */
    private StoryCharacter relationshipModel = null;
    
    private final RelationshipTableModel3 relationshipsModel;
    
    private Element relationshipsElement = null;
    
    /**
     * Gender passed to each relationship editor; it is Unknown until load replaces it with the
     * character's gender.
     */
    private Gender viewType = null;
    
    private final Document2 frame;

    /**
     * Constructor.
     * 
     * @param frame
     *            Owner passed on to the relationship editor.
     */
    public RelationshipPanel(final Document2 frame) {
        super();
        this.frame = frame;
        buildTable();
        buildLayout();
        setViewType(Gender.Unknown);
        // The model must exist before configureTable, which installs it and then addresses columns
        // 0 to 7, so the model needs at least eight columns. configureAddButton runs last so its
        // icon replaces the "+" text set in buildTable.
        this.relationshipsModel = new RelationshipTableModel3();
        configureTable();
        configureAddButton();
    }

    private void buildTable() {
        setBorder(null);
        scrollPane = ComponentFactory.getScrollPane();
        table = ComponentFactory.newGridTable();
        addButton = new JButton();
        
        this.scrollPane.setOpaque(false);
        this.scrollPane.setBorder(null);
        this.table.setRequestFocusEnabled(false);
        scrollPane.setViewportView(table);
        
        this.addButton.setText("+");
        this.addButton.setBorderPainted(false);
        this.addButton.setContentAreaFilled(false);   
        this.addButton.setMargin(new Insets(2, 2, 2, 2));
        // Clicks on the add button are routed through an ActionForwarder2 that holds this panel.
        this.addButton.addActionListener(new ActionForwarder2(this));     
    }
    
    private void buildLayout() {
        setLayout(new BorderLayout());
        final JPanel buttonPanel = new JPanel(new BorderLayout());
        buttonPanel.add(addButton, BorderLayout.WEST);
        add(buttonPanel, BorderLayout.NORTH);
        add(scrollPane, BorderLayout.CENTER);
    }
    
    private void configureAddButton() {
        this.addButton.setText("");
        this.addButton.setIcon(IconUtils
                .getIcon("Add"));
        addButton.setToolTipText("Add new relationship");  
    }
    
    private void configureTable() {
        // Set the model
        this.table.setModel(this.relationshipsModel);
        // Turns off column reordering
        this.table.getTableHeader().setReorderingAllowed(false);
        TableColumn column = null;
        // Columns 0 to 2 are kept narrow, at a preferred 50 and at most 60 pixels, and column 7 is
        // capped at 90; columns 3 to 6 get preferred widths only.
        column = this.table.getColumnModel().getColumn(1);
        column.setPreferredWidth(50);
        column.setMaxWidth(60);
        column = this.table.getColumnModel().getColumn(2);
        column.setPreferredWidth(50);
        column.setMaxWidth(60);
        column = this.table.getColumnModel().getColumn(0);
        column.setPreferredWidth(50);
        column.setMaxWidth(60);
        // Specifies default widths
        this.table.getColumnModel().getColumn(4).setPreferredWidth(90);
        this.table.getColumnModel().getColumn(3).setPreferredWidth(90);
        this.table.getColumnModel().getColumn(5).setPreferredWidth(80);
        this.table.getColumnModel().getColumn(6).setPreferredWidth(80);
        column = this.table.getColumnModel().getColumn(7);
        column.setPreferredWidth(80);
        column.setMaxWidth(90);

        // Add controls to manage the clicking of the data table
        final TableSelectionListener2 tsl = new TableSelectionListener2(this, this.table,
                this.relationshipsModel);
        // The same listener watches both row and column selection, so a change in either one
        // notifies it.
        this.table.getSelectionModel().addListSelectionListener(tsl);        
        this.table.getColumnModel().getSelectionModel().addListSelectionListener(
                tsl);
        
        table.setRowHeight(CommonUtils.getRowHeight());
    }

    /**
     * Pass on change notification.
     */
    final void publishChange() {
        // Posts the parent of the model's root element, so subscribers receive the enclosing node
        // rather than only the root.
        EventBus
            .publish(
                new XmlElementNode((Element) this.relationshipsModel
                                    .getRoot().getParentNode()));
    }

    /**
     * Sets the gender passed on to the relationship editor.
     * 
     * @param target Gender of the current character.
     */
    public final void setViewType(final Gender target) {
        this.viewType = target;
    }

    /**
     * Starts the personal relationship editor pre-loaded with the
     * currently selected row relationship data.
     *
     * @param row Selected table row.
     * @param column Selected table column.
     */
    final void editRelationship(final int row, final int column) {
        // The editor receives the selected row's relationship, the character's name (or an empty
        // string) and the clicked column.
        final PersonalRelationshipEditor editor = new PersonalRelationshipEditor(this.frame,
                        this.relationshipsModel
                                .getRelationship(row), this.relationshipModel
                                .getNameOr(""), column);
        editor.setPersonType(this.viewType);
        editor.setVisible(true);
        // isAccepted is read straight after setVisible, so this relies on the editor blocking
        // until it closes; only an accepted edit replaces the row and publishes the change.
        if (editor.isAccepted()) {
            this.relationshipsModel.replaceRelationship(row, editor.updateElement());
            publishChange();
        }
        // The selection is cleared whether or not the edit was accepted, so the same cell can be
        // selected again afterwards.
        this.table.clearSelection();
    }
    
    final boolean isValidRow(final int target) {
        boolean isValid = true;
        // Valid rows run from 0 to size minus 1: with 3 relationships, rows 0 to 2 pass while -1
        // and 3 fail.
        if (target < 0 || target >= this.relationshipsModel.getDataSize()) {
            isValid = false;
        }
        return isValid;
    }

    /**
     * Loads story character relationship data.
     * 
     * @param characterNode
     *            Story character relationship data to load.
     */
    public void load(final Element characterNode) {
        // The same element feeds both the character wrapper and the table model; the character's
        // gender then updates viewType for later edits.
        this.relationshipsElement = characterNode;
        this.relationshipModel = new StoryCharacter(this.relationshipsElement);
        this.relationshipsModel.load(this.relationshipsElement);
        setViewType(this.relationshipModel.getGender());
    }

    /**
     * * Listener method.
     * 
     * @param event
     *            User clicked add button.
     */
    final void onAddClicked(final ActionEvent event) {
        // The model appends the new row and the change is then published; this method does not
        // select the row or open an editor for it.
        this.relationshipsModel.addRelationship();
        publishChange();
    }
}
