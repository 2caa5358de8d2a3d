/*
 * Swing panel with an add button above a scrolling table of the characters in one event, backed by
 * an EventTableModel. setElement is the entry point: it loads the event into the model, rebuilds
 * the list of valid story character names and, on its first call only, attaches the row-removal
 * mouse listener. The add button leads through onAddClicked to selectCharacters, which replaces
 * the event's participants with the user's choice and then calls setElement again to refresh the
 * table.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

import net.miginfocom.swing.MigLayout;

import org.w3c.dom.Element;

import text.TextUtils;

/**
 * panel dealing with the characters taking part in an event
 */
public class EventCharactersPanel extends JPanel {
    private JButton addButton;
    private JScrollPane scrollPane;
    private JTable characterTable;
    private EventTableModel characterModel = null;
    /**
     * Names of valid story characters, rebuilt on each loadCharacters call.
     */
    private List characters = null;
    /**
     * Only setElement assigns this field; the constructor argument is not stored, so it stays null
     * until setElement runs.
     */
    Element element = null;


    /**
     * Components are created first because setupAddButton and createModel work on that button and
     * table; updateButtonText runs last, so its text is what the button shows after construction.
     */
    public EventCharactersPanel(Element element) {
        initComponents();
        layoutComponents();
        setupAddButton();
        createModel();

        loadCharacters(element);
        updateButtonText();
    }


/////////////////////////////////////// INITIALIZE

    private void initComponents() {
        scrollPane = ComponentFactory.getScrollPane();
        scrollPane.setPreferredSize(new Dimension(200, 10000));
        characterTable = ComponentFactory.newGridTable();
        final String text = UiTerms.getCapitalizedEvent() + " " + UiTerms.getCapitalizedCharacters();
        addButton = ComponentFactory.newButtonWithText(text);
        scrollPane.setOpaque(false);
        characterTable.setModel(new DefaultTableModel(new Object[][]{
        }, new String[]{
        }));
        scrollPane.setViewportView(characterTable);
        addButton.addActionListener(new EditorActionListener(this));
    }

    private void layoutComponents() {
        setLayout(new MigLayout("insets 0 0 0 0", "[grow]", "[][grow, fill]"));
        add(addButton, "wrap");
        add(scrollPane, "wrap");
    }

    final void onAddClicked(ActionEvent event) {
        selectCharacters();
    }

    public void setElement(Element element) {
        this.element = element;
        characterModel.loadEvent(this.element);
        loadCharacters(this.element);
        addTableListener();
    }

    private List getCharacterNames(Event event) {
        List result = new ArrayList();
        ParticipantSetList participantList = event.getParticipants();
        for (int i = 0; i < participantList.getItemCount(); i++) {
            result.add(((Participant) participantList.getItem(i)).getName());
        }
        return result;
    }

    /**
     * One renderer shared by every row of column 0; it is created with the panel so that
     * createModel and updateColumns can configure it.
     */
    private final DefaultTableCellRenderer iconRenderer = new DefaultTableCellRenderer();

    private void updateButtonText() {
        addButton.setText(SectionType.event.getCapitalizedDisplayName() + " " + SectionType.characters.getCapitalizedDisplayName());
    }

    /**
     * Guards addTableListener so that repeated setElement calls attach only one
     * RowRemovalMouseAdapter.
     */
    private boolean tableListenerAdded = false;

    private void addTableListener() {
        if (!tableListenerAdded) {
            characterTable.addMouseListener(new RowRemovalMouseAdapter(this));
            tableListenerAdded = true;
        }
    }


    public void loadCharacters(Element element) {
        characters = new ArrayList();
        // Names are gathered only when the element, its parent and its grandparent all exist;
        // otherwise the list stays empty. The names come from the whole story, not from the
        // element.
        if (element != null) {
            Element parentNode = (Element) element.getParentNode();
            if (parentNode != null)
                parentNode = (Element) parentNode.getParentNode();
            if (parentNode != null) {
                addCharacters(characters);
            }
        }
    }

    private void addCharacters(List characters) {
        final Story story = StoryHolder.getStory();
        for (int sC = 0; sC < story.getCharacterCount(); sC++) {
            final StoryCharacter character = story.getCharacter(sC);
            // Invalid characters are skipped, so the list can be shorter than getCharacterCount.
            if (character.isValid()) {
                characters.add(character.getNameOrUnknown());
            }
        }
    }

    @Override
    public void updateUI() {
        // Swing calls updateUI from the JPanel constructor before characterTable is set, which is
        // why updateColumns checks for null, and again on look-and-feel changes; each call
        // reapplies the icon column.
        super.updateUI();
        updateColumns();
    }

    /**
     * show an icon that allows to remove a character
     */
    private void updateColumns() {
        if (characterTable != null) {
            characterTable.setTableHeader(null);
            characterTable.setShowVerticalLines(false);
            // Both sizes are the icon size plus 2 pixels; for example, a 16 by 16 icon gives
            // 18-pixel rows and an 18-pixel column. Equal minimum, maximum and preferred widths
            // keep the column from being resized.
            int height = 2 + IconUtils.getDefaultIconDimension().height;
            characterTable.setRowHeight(height);
            final TableColumn col = characterTable.getColumnModel().getColumn(0);
            int w = 2 + IconUtils.getDefaultIconDimension().width;    // leave some space around the icon
            col.setWidth(w);
            col.setPreferredWidth(w);
            col.setMinWidth(w);
            col.setMaxWidth(w);
            iconRenderer.setIcon(IconUtils.getResourceIcon("Delete"));
            col.setCellRenderer(iconRenderer);
        }
    }


    /**
     * creates the table model and the renderer of the remove icon
     */
    private void createModel() {
        characterModel = new EventTableModel();
        characterTable.setModel(characterModel);

        // The renderer shows only the icon: its text is cleared, and the tooltip says that a click
        // removes the character.
        iconRenderer.setToolTipText("Click to remove this character");
        iconRenderer.setText(null);

        updateColumns();
    }

    private void setupAddButton() {
        final String characterTerm = UiTerms.getCapitalizedCharacter();
        final String eventTerm = TextUtils.upperCaseStart(SectionType.event.getDisplayName());
        final String text = "Add " + characterTerm + " to " + eventTerm;
        addButton.setText(text);
    }

    /**
     * let user select the characters of the event
     */
    private void selectCharacters() {
        // Nothing happens when the story has no selected items; otherwise those items go to the
        // dialog together with the names already in the event.
        final List storyCharacters = StoryHolder.getStory().getSelectedItems();
        if (!storyCharacters.isEmpty()) {
            final Event currentEvent = new Event(element);
            final List charactersInEvent = getCharacterNames(currentEvent);
            final String dialogKey = "SELECT_EVENT_CHARACTERS";
            final String name = "Select " + UiTerms.getCapitalizedEvent() + " " + UiTerms.getCapitalizedCharacter();
            MultiSelectDialog dialog = new MultiSelectDialog(storyCharacters, charactersInEvent, dialogKey, name);
            dialog.setVisible(true);
            if (dialog.isConfirmed()) {
                List selectedCharacters = dialog.getSelectedItems();
                final ParticipantSetList participantSetList = currentEvent.getParticipants();
                // Removing index 0 until the count reaches zero empties the list whatever its
                // size; the chosen names are then added in the dialog's order.
                while (participantSetList.getItemCount() > 0) {
                    participantSetList.removeItemAt(0);
                }
                for (int i = 0; i < selectedCharacters.size(); i++) {
                    participantSetList.addItem((String) selectedCharacters.get(i));
                }

                // Reloads the model, the name list and the listener so the table shows the new
                // participants.
                setElement(element);
            }
        }
    }
}
