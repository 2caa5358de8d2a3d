/*
 * Presents a list of strings in a scrolling, single-selection list inside a BaseDialog. Mouse
 * events on the list go to a DoubleClickHandler that is given this dialog, and getSelectedItem
 * reads the chosen entry back.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class SelectItemDialog extends BaseDialog
{
    private JList itemList;
    private JScrollPane listScroll;

    //----------------------------------------------------------------------------------------
    public SelectItemDialog(List items)
    {
        super("Select Item", DialogType.GetListItem);

        buildLayout();

        setItems(items);

        itemList.addMouseListener(new DoubleClickHandler(this));
    }

    //----------------------------------------------------------------------------------------
    private void buildLayout()
    {
        listScroll = new JScrollPane();
        itemList = new JList();
        // With single selection, getSelectedValue always refers to the one chosen row.
        itemList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        listScroll.setViewportView(itemList);

        setLayout(new BorderLayout());
        add(listScroll, BorderLayout.CENTER);
    }

    //----------------------------------------------------------------------------------------
    public String getSelectedItem()
    {
        // Null when nothing is selected; the cast expects every item given to the constructor to
        // be a String.
        return (String) itemList.getSelectedValue();
    }

    //----------------------------------------------------------------------------------------
    private void setItems(List items)
    {
        // A new model replaces any previous one, and item i goes to row i, so the list keeps the
        // caller's order.
        DefaultListModel model = new DefaultListModel();
        itemList.setModel(model);
        for (int i = 0; i < items.size(); i++)
        {
            model.add(i, items.get(i));
        }
    }
}
