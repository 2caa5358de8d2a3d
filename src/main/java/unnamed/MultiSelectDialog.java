/*
 * Shows items as a check-box table in a dialog and lets the user tick several, with one button
 * that ticks all and one that ticks none. A SelectionModel holds the items and the ticked subset.
 * The buttons' listeners are built with this dialog. selectAll and selectNone reset that model,
 * and getSelectedItems reads the result back from it. The constructor builds the components before
 * it configures the table and buttons, because those later steps use the fields it creates.
 */
package unnamed;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

/**
 * A dialog for selecting several items from a list.
 */
public class MultiSelectDialog extends BaseDialog {
    private JButton selectAllButton;
    private JButton selectNoneButton;
    private JScrollPane scrollPane;
    private JTable table;
    private SelectionModel model = null;
    private List items = null;

    /**
     * Creates a new MultiSelectDialog object.
     *
     * @param nodes nodes to display
     */
    public MultiSelectDialog(List nodes) {
        // With only one list, every node starts ticked, because the same list is passed as both
        // the items and the selected subset.
        this(nodes, nodes, "LIST_MULTI_SELECTOR",
            "Select Items");
    }

    /**
     * Creates a new MultiSelectDialog object.
     *
     * @param nodes nodes to display
     * @param selectedNodes selected nodes from nodes list, if any
     */
    public MultiSelectDialog(List nodes, List selectedNodes,
        String helpKey, String title) {
        super(title, helpKey, DialogType.GetListItems.getHelpID(),
            DialogType.GetListItems.getWidth(),
            DialogType.GetListItems.getHeight());
        // subList(0, size) is a view over the whole nodes list, not a copy, so later changes to
        // nodes show through items.
        items = nodes.subList(0, nodes.size());
        model = new SelectionModel(nodes, selectedNodes);
        // initComponents must run first, because configureTable and configureButtons use the table
        // and buttons it creates.
        initComponents();
        configureTable();
        configureButtons();
    }

    private void initComponents() {
        assert model != null;
        scrollPane = new JScrollPane();
        table = ComponentFactory.newGridTable();
        table.setModel(model);

        selectNoneButton = new JButton();
        selectAllButton = new JButton();

        scrollPane.setViewportView(table);

        selectNoneButton.setMargin(new Insets(2, 2, 2, 2));
        selectNoneButton.addActionListener(new OwnerActionListenerE(
                this));

        selectAllButton.setMargin(new Insets(2, 2, 2, 2));
        selectAllButton.addActionListener(new OwnerActionListenerD(
                this));

        layoutComponents();
    }

    private void layoutComponents() {
        setLayout(new MigLayout("",
                "[][][grow, fill]",
                "[][grow, fill]"));
        add(selectAllButton);
        add(selectNoneButton, "wrap");

        // span 3 lets the table cover all three columns below the two buttons, and the third
        // column and second row grow to fill the dialog.
        add(scrollPane, "span 3,wrap");
    }

    private void configureButtons() {
        selectAllButton.setIcon(
            IconUtils.getResourceIcon(
                "SelectAll16"));
        selectAllButton.setToolTipText("Select all " +
            UiTerms.getCapitalizedCharacters());
        selectNoneButton.setIcon(
            IconUtils.getResourceIcon(
                "SelectNone16"));
        selectNoneButton.setToolTipText("Select no " +
            UiTerms.getCapitalizedCharacters());
    }

    private void selectAll() {
        // Passing items as both arguments marks every item ticked.
        model.setItems(items, items);
    }

    private void selectNone() {
        // An empty list as the selected subset clears every tick while keeping all items listed.
        model.setItems(items, new ArrayList());
    }

    private void configureTable() {
        table.setRowHeight(18);

        //set check column size
        TableColumn check = table.getColumnModel().getColumn(0);
        // Setting width, preferred, minimum and maximum to the same 18 pixels fixes the first
        // column. It matches the 18-pixel row height set above.
        final int size = 18;
        check.setWidth(size);
        check.setPreferredWidth(size);
        check.setMinWidth(size);
        check.setMaxWidth(size);

        //turn off column header
        table.setTableHeader(null);

        //turn off row lines
        table.setShowVerticalLines(false);
    }

    public List getSelectedItems() {
        return model.getSelectedItems();
    }

    final void onSelectAllClicked(ActionEvent event) {
        selectAll();
    }

    final void onSelectNoneClicked(ActionEvent event) {
        selectNone();
    }
}
