/*
 * Swing panel with two text fields for an author's last and first names, laid out on one MigLayout
 * row with the last name first. The getters and setters read and write the fields directly. The
 * modified flag is only stored here: the constructor clears it, and nothing in this class sets it
 * again.
 */
package unnamed;

import java.awt.EventQueue;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * panel for entry of author name
 */
public class AuthorNamePanel extends JPanel {

    private boolean modified;
    /**
     * textfields currently showing author name
     */
    JTextField firstNameField, lastNameField;

    public AuthorNamePanel() {
        initFields();
        layoutFields();
        setModified(false);
    }

    private void initFields() {
        lastNameField = ComponentFactory.newCheckBox();
        lastNameField.setToolTipText("Set author's last name here. E.g. 'Wilkins'");
        firstNameField = ComponentFactory.newCheckBox();
        firstNameField.setToolTipText("Set author's first name or initials or both. E.g. 'John P.'");
    }

    private void layoutFields() {
        setLayout(ComponentFactory.newMigLayout("nogrid"
                , "[][grow,fill][][grow,fill]"
                , "[]"));

        add(ComponentFactory.newLabelWithText("Last Name"), "align right");
        // The last name has a grow weight of 200 against 150 for the first name, so it takes the
        // larger share of any spare width.
        add(lastNameField, "grow 200");
        add(ComponentFactory.newLabelWithText("First Name"), "align right");
        add(firstNameField, "grow 150, wrap");
    }

    void selectLastName() {
        // Posted with invokeLater so the selection runs on the event dispatch thread after events
        // already queued.
        EventQueue.invokeLater(new SelectAllRunnable(this));
    }

    void selectFirstName() {
        EventQueue.invokeLater(new FocusAtEnd(this));
    }


    public boolean isModified() {
        return modified;
    }

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public void setLastName(String lastName) {
        lastNameField.setText(lastName);
    }

    public void setFirstName(String firstName) {
        firstNameField.setText(firstName);
    }

    public String getLastName() {
        return lastNameField.getText();
    }

    public String getFirstName() {
        return firstNameField.getText();
    }
}
