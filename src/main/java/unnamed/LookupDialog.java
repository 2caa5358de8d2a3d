package unnamed;

import java.awt.event.FocusEvent;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 Displays items that are part of a list to choose from, or
 lets the user type in the text to look up.
 {@link #getText()} returns the selected item or, if none is
 selected, the typed text.
 */
public class LookupDialog 
    extends BaseDialog {
    /**
     List that displays the items to choose from.
     */
    JList list;
    /**
     Decorating border for list
     */
    private JScrollPane jScrollPane1;
    /**
     Text typed in to look up.
     */
    JTextField searchField;
    /**
     No-arg constructor.
     */
    public LookupDialog() {
        // This path sets no title, fills in no names and adds no list listeners.
        initComponents();
        layoutComponents();
    }
    /**
     Feeds in the category list to create the interactive
     dialog
     @param names The items in this category.
     */
    public LookupDialog(List names) {
        this(names, "Select Item");
    }
    /**
     Constructor to specify a list of names to choose from.
     @param names All the names to list.
     @param title Dialog title.
     */
    public LookupDialog(List names, String title) {
        super(title, DialogType.GetComboItem);

        initComponents();
        layoutComponents();
        // Replaces the model set in initComponents with a DefaultListModel holding the formatted
        // names.
        populateList(names);

        list.addMouseListener(new PromptClickAdapter(this));
        list.addListSelectionListener(
            new PromptListSelectionListener(this));
    }
    /**
     Creates the controls on the GUI form.
     */
    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        list = new JList();
        searchField = new JTextField();

        list.setModel(new StringListModel(this));
        jScrollPane1.setViewportView(list);

        searchField.setToolTipText(
            "Type in text to find here or "
                + "select from list.");
        searchField.addFocusListener(
            new OwnerFocusListener(this));
    }
    /**
     Arranges the controls on the GUI form.
     */
    private void layoutComponents() {
        // Two columns, the second filling its width; the list row grows and the text row keeps its
        // height.
        setLayout(new MigLayout(
            "", "[][grow, fill]", "[grow, fill][]"));
        // The list spans both columns and ends its row, so the label and text field sit below it.
        add(jScrollPane1, "span 2, growx 300, wrap");
        add(new JLabel("Text To Lookup"), "align right");
        add(searchField, "wrap");
    }
    /**
     @return Item selected in the list.
     */
    public String getSelectedItem() {
        return (String) list.getSelectedValue();
    }
    /**
     ******************************************************************************************
     * Fills the list with the formatted names and puts the first one into the text field.
     */
    private void populateList(List names) {
        DefaultListModel model = new DefaultListModel();
        list.setModel(model);
        // Only the first formatted name goes into the text field; an empty list leaves the field
        // as it was.
        boolean defaultValueSet = false;
        String defaultValue = "";
        for (int i = 0; i < names.size(); i++) {
            defaultValue = formatItem((String)names.get(i));
            model.add(i, defaultValue);
            if (!defaultValueSet) {
                searchField.setText(defaultValue);
                defaultValueSet = true;
            }
        }
    }
    /**
     Keeps at most the first two words of the input.
     @param input Text to shorten.
     @return The first two words, trimmed.
     */
    private String formatItem(String input) {
        // Example: "red green blue" gives "red green", a single word keeps no trailing space, and
        // blank input gives "".
        StringTokenizer tok = new StringTokenizer(input);
        String result = "";
        if(tok.hasMoreElements()) {
            result += tok.nextToken() + " ";
        }
        if(tok.hasMoreElements()) {
            result += tok.nextToken();
        }
        return result.trim();
    }
    /**
     ******************************************************************************************
     * Focuses the text field if it holds text, else selects the first list item, then shows
     * or hides the dialog.
     * @param value Visible if true or not.
     */
    public void setVisible(boolean value) {
        // Text already in the field gets focus and is fully selected so typing replaces it;
        // otherwise the first list item is selected.
        if (searchField.getText().trim().length() > 0) {
            searchField.selectAll();
            searchField.requestFocusInWindow();
        } else if (list.getModel().getSize() > 0) {
            list.setSelectedIndex(0);
            list.requestFocusInWindow();
        }
        super.setVisible(value);
    }
    /**
     ********************************************************************************************
     * Obtains the highlighted row selection text or the box.
     * @return The string selected.
     */
    public String getText() {
        // A list selection takes priority over typed text; with neither, the result is empty.
        String result = "";
        if (!list.isSelectionEmpty()) {
            result = (String)list.getSelectedValue();
        } else if (searchField.getText().length() > 0) {
            result = searchField.getText();
        }
        return result;
    }
    /**
     ******************************************************************************************
     * Clears the list selection on a focus event of the text field.
     * @param e Focus event, not used.
     */
    void clearSelectionOnFocus(FocusEvent e) {
        // With the selection cleared, getText falls back to the typed text.
        list.clearSelection();
    }
}
