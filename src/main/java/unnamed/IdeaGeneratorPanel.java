/*
 * Swing panel where the user ticks story characters in a checkbox table, picks an idea category
 * with toggle buttons and asks an IdeaGenerator for idea text, which is shown and kept in a
 * newest-first history list. The constructor builds and lays out the components, points the
 * generator at the ideas data file, fills the table with valid story characters and gives the
 * generator the valid locations and events. A generate request runs generateFromSelection, then
 * setSelectedItems, then generateIdea, which reads the category from selectedIdeaType. A non-blank
 * result goes to setIdeaText and the history; otherwise a hint is shown. Registered handlers get
 * the shown text from notifyIdeaListeners, except while the hint is showing.
 */
package unnamed;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumn;

import help.HelpButton;

import message.Messages;

import net.miginfocom.swing.MigLayout;

public class IdeaGeneratorPanel extends JPanel {

	// UI components
	private JTable ideaTable;
	private ButtonGroup typeGroup;
	private JButton generateButton;
	private HelpButton helpButton;
	private JButton addToStoryButton;
	private JList previousList;
	private JRadioButton randomRadio;
	private JRadioButton crimeRadio;
	private JRadioButton eventRadio;
	private JRadioButton leisureRadio;
	private JRadioButton locationRadio;
	private JRadioButton meetingRadio;
	private JRadioButton miscRadio;
	private JRadioButton moneyRadio;
	private JRadioButton personalRadio;
	private JRadioButton relationshipRadio;
	private JRadioButton workRadio;
	private JScrollPane charactersScroll;
	private JScrollPane currentIdeaScroll;
	private JScrollPane previousIdeasScroll;
	private JTextArea ideaText;
	
	/**
	 * StringHandler objects added through addIdeaListener; each one receives the shown idea text,
	 * in the order they were added.
	 */
	private final List ideaListeners;
	/**
	 * Holds the characters, locations, events and data file that ideas are built from. The three
	 * setters and loadPromptItems replace its lists.
	 */
	private final IdeaGenerator ideaGenerator;
	// True while the text area shows the hint for a failed generation rather than an idea.
	private boolean showingHint;
	
	public IdeaGeneratorPanel() {
		
		initComponents();
		layoutComponents();
		
		// The generator is created after the components exist and before loadPromptItems and any
		// generate call, both of which use it.
		ideaGenerator = new IdeaGenerator();
		ideaGenerator.setDataFile2(AppPaths.getIdeasPath() + AppPaths.getIdeasFileName());
		// configureIdeaTable reads columns 0 and 1, so the SelectionTableModel installed by
		// getTable must already be in place.
		configureIdeaTable();
		refreshIdeaTable();
		previousList.addListSelectionListener(new PreviousListSelectionListener(this));
		setRadioIcons();
		
		// listeners which receive the current idea
		ideaListeners = new ArrayList();
		
		loadPromptItems();
		
		helpButton.setIcon(IconUtils.getResourceIcon("Help32"));
		helpButton.setHelpID("create_ideas_dialog");
		
		// Replaces the button texts and the history title set in initComponents with SectionType
		// display names.
		updateTexts();
	}
	
	private void initComponents() {
		typeGroup = ComponentFactory.newButtonGroup();
		currentIdeaScroll = ComponentFactory.newTitledScrollPane("Current " + SectionType.idea.getCapitalizedDisplayName());
		ideaText = ComponentFactory.newWrappedTextArea();
		previousIdeasScroll = ComponentFactory.newTitledScrollPane("Previously generated " + UiTerms.getCapitalizedIdeas() + " (Click to select)");
		previousList = getList();
		addToStoryButton = ComponentFactory.newButton();
		charactersScroll = ComponentFactory.newTitledScrollPane("Characters To Use In Idea");
		ideaTable = getTable();
		helpButton = new HelpButton();

		// Nearly white background, with black text in the disabled state, so the read-only idea
		// text stays legible.
		ideaText.setBackground(new Color(254, 255, 255));
		ideaText.setColumns(20);
		ideaText.setEditable(false);
		ideaText.setLineWrap(true);
		ideaText.setRows(5);
		ideaText.setWrapStyleWord(true);
		ideaText.setBorder(null);
		ideaText.setDisabledTextColor(new Color(0, 0, 0));
		currentIdeaScroll.setViewportView(ideaText);
		
		previousList.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
		previousList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		previousIdeasScroll.setViewportView(previousList);
		
		generateButton = ComponentFactory.newButtonWithText("Generate New " + UiTerms.getCapitalizedIdea());
		generateButton.addActionListener(new GenerateButtonActionListener(this));
		
		randomRadio = ComponentFactory.newToggleButton("Random");
		// Random starts selected, so selectedIdeaType finds a selected button from the start; the
		// group then keeps exactly one selected.
		randomRadio.setSelected(true);
		typeGroup.add(randomRadio);
		
		crimeRadio = ComponentFactory.newToggleButton("Crime");
		typeGroup.add(crimeRadio);
		
		eventRadio = ComponentFactory.newToggleButton("Event");
		typeGroup.add(eventRadio);
		// Only the Event, Personal, Location and Relationship buttons get listeners; each leads to
		// the matching show...Tip method.
		eventRadio.addActionListener(new EventRadioActionListener(this));
		
		leisureRadio = ComponentFactory.newToggleButton("Leisure");
		typeGroup.add(leisureRadio);
		
		meetingRadio = ComponentFactory.newToggleButton("Meeting");
		typeGroup.add(meetingRadio);
		
		miscRadio = ComponentFactory.newToggleButton("Misc.");
		typeGroup.add(miscRadio);
		
		moneyRadio = ComponentFactory.newToggleButton("Money");
		typeGroup.add(moneyRadio);
		
		personalRadio = ComponentFactory.newToggleButton("Personal");
		typeGroup.add(personalRadio);
		personalRadio.addActionListener(new PersonalTipActionListener(this));
		
		locationRadio = ComponentFactory.newToggleButton("Location");
		typeGroup.add(locationRadio);
		locationRadio.addActionListener(new LocationTipActionListener(this));
		
		relationshipRadio = ComponentFactory.newToggleButton("Relationship");
		typeGroup.add(relationshipRadio);
		relationshipRadio.addActionListener(new RelationshipTipActionListener(this));
		
		workRadio = ComponentFactory.newToggleButton("Work");
		typeGroup.add(workRadio);

		addToStoryButton.setText("Add Current " + UiTerms.getCapitalizedIdea() + " To Story");
		addToStoryButton.addActionListener(new AddToStoryActionListener(this));
		
		ideaTable.setCellSelectionEnabled(true);
		ideaTable.setShowVerticalLines(false);
		charactersScroll.setViewportView(ideaTable);
	}
	
	private void layoutComponents() {
		
		// use Miglayout to get everything in the right place
		setLayout(new MigLayout("", "[grow,fill]", "[grow,fill][grow, fill][grow,fill][]"));
		
		// The characters table and the Idea Type panel share the first row. The two scroll panes
		// below span both columns.
		add(charactersScroll, "h 100");
		
		JPanel panel = ComponentFactory.newPanel();
		panel.setBorder(ComponentFactory.newTitledBorderWithText("Idea Type"));
		
		// Buttons sit three to a row, and each "wrap" ends a row; the fourth row holds only
		// Relationship and Work.
		panel.setLayout(new MigLayout("", "[][][]", "[grow][grow][grow][grow]"));
		panel.add(randomRadio);
		panel.add(crimeRadio);
		panel.add(eventRadio, "wrap");
		panel.add(leisureRadio);
		panel.add(locationRadio);
		panel.add(meetingRadio, "wrap");
		panel.add(miscRadio);
		panel.add(moneyRadio);
		panel.add(personalRadio, "wrap");
		panel.add(relationshipRadio);
		panel.add(workRadio, "wrap");
		
		add(panel, "growx 50, wrap");
		
		add(currentIdeaScroll, "h 100, growx 200,span 2 1, wrap");
		add(previousIdeasScroll, "h 100,growx 200, span 2 1, wrap");
		// The empty label fills the first column of the last row, so the three buttons joined by
		// "split 3" sit together in the second column.
		add(ComponentFactory.newLabelWithText(""));
		add(generateButton, "split 3");
		add(addToStoryButton);
		add(helpButton, "wrap");
	}
	
	private int getSelectedCharacterCount() {
		// Counts checked rows through the SelectionTableModel set in getTable; the tip methods use
		// this count.
		return ((SelectionTableModel)ideaTable.getModel()).countSelected();
	}
	
	private void updateTexts() {

		generateButton.setText("Generate New " + SectionType.idea.getCapitalizedDisplayName());
		addToStoryButton.setText("Add Current " + SectionType.idea.getCapitalizedDisplayName() + " To Story");
		previousIdeasScroll.setBorder(BorderFactory.createTitledBorder("Previously Generated " + SectionType.ideas.getCapitalizedDisplayName() + " (Click to select)"));
	}
	
	// configure the table for selecting characters
	private void configureIdeaTable() {
		
		// Reordering is turned off before the header is removed, and the table has no header after
		// this.
		ideaTable.getTableHeader().setReorderingAllowed(false);
		ideaTable.setTableHeader(null);
		ideaTable.setShowVerticalLines(false);
		
		int nameWidth = 120;
		// Column 0 holds the characters and column 1 their checkboxes, which generateFromSelection
		// reads back. The checkbox column may grow to at most 35 pixels.
		ideaTable.getColumnModel().getColumn(0).setPreferredWidth(nameWidth);

		int checkBoxWidth = 30;
		TableColumn checkBoxColumn = ideaTable.getColumnModel().getColumn(1);
		checkBoxColumn.setPreferredWidth(checkBoxWidth);
		checkBoxColumn.setMaxWidth(checkBoxWidth + 5);
	}
	
	public void addIdeaListener(StringHandler handler) {
		ideaListeners.add(handler);
	}
		
	private void loadPromptItems() {
		
		// Only locations and events whose isValid returns true reach the generator. An empty story
		// gives it empty lists, which the location and event tips check.
		Story story = StoryHolder.getStory();
		
		List locations = story.getLocations().getItems();
		List validLocations = new ArrayList();
		for (int i=0; i < locations.size(); i++) {
			if (((ItemRecord)locations.get(i)).isValid()) {
				validLocations.add((ItemRecord)locations.get(i));
			}
		}
		ideaGenerator.setLocations(validLocations);
		
		List events = story.getEvents().getItems();
		List validEvents = new ArrayList();
		for (int i=0; i < events.size(); i++) {
			if (((Event)events.get(i)).isValid()) {
				validEvents.add((Event)events.get(i));
			}
		}
		ideaGenerator.setEvents(validEvents);
	}    

	/**
	 * Rebuilds the table rows from the story's current characters, skipping any whose isValid is
	 * false; it can be called again after the story changes.
	 */
	public void refreshIdeaTable() {
		
		// filter out invalid characters
		List characters = StoryHolder.getStory().getCharacters().getItems();
		List validCharacters = new ArrayList();
		for (int i=0; i < characters.size(); i++) {
			StoryCharacter character = (StoryCharacter)characters.get(i);
			if (character.isValid()) {
				validCharacters.add(character);
			}
		}
				
		((SelectionTableModel)ideaTable.getModel()).setItems(validCharacters);
	}
		
	String getIdeaText() {
		return ideaText.getText();
	}
	
	/**
	 * The newest entry is kept at index 0. A string equal to the current first entry is not added
	 * again, but it may still appear lower down. For example, [B, A] plus A gives [A, B, A], and
	 * adding A again leaves that unchanged. With an empty list, lastString is "", so any non-empty
	 * idea is added.
	 */
	private void addToPreviousList(String theString) {
				
		DefaultListModel model = (DefaultListModel)previousList.getModel();
		String lastString = "";
		if (model.size() > 0) {
			lastString = (String)model.get(0);
		}
		
		// avoid repeating the most recent entry
		if (!lastString.equals(theString)) {
			model.add(0, theString);
			// Selecting the new entry notifies the list's selection listeners as well.
			previousList.setSelectedIndex(0);
		}
	}
	
	private JList getList() {

		DefaultListModel model = new DefaultListModel();
		JList list = ComponentFactory.newList();
		list.setModel(model);
		
		return list;
	}
	
	private JTable getTable() {
		JTable table = ComponentFactory.newGridTable();
		table.setModel(new SelectionTableModel());
		return table;
	}
	
	/**
	 * A null or whitespace-only result leaves the history unchanged and sets showingHint, so
	 * notifyIdeaListeners will not forward the hint text.
	 */
	public void generateIdea() {
		
		String idea = ideaGenerator.format(selectedIdeaType());
		if (idea != null && idea.trim().length() > 0) {
			setIdeaText(idea);
			addToPreviousList(idea);
		}
		else {
			showingHint = true;
			ideaText.setText("Could not generate " + UiTerms.getCapitalizedIdea() + ". "
					+ "Try selecting other " + UiTerms.getCapitalizedCharacters() + ", " + UiTerms.getCapitalizedEvents() + " and "	+ UiTerms.getCapitalizedLocations()); 
		}
	}
	
	/**
	 * Maps the selected button to a category key. Random asks the generator for an entry from
	 * "WN_IDEA_ALL". If no button is selected, the assertion fails when assertions are enabled;
	 * otherwise null is returned.
	 */
	private String selectedIdeaType() {
		String type = null;
		if (randomRadio.isSelected()) {
			type = ideaGenerator.pickRandomEntry("WN_IDEA_ALL");
		}
		else if (crimeRadio.isSelected()) {
			type = "WN_IDEA_CRIME";
		}
		else if (eventRadio.isSelected()) {
			type = "WN_IDEA_EVENT";
		}
		else if (leisureRadio.isSelected()) {
			type = "WN_IDEA_LEISURE";
		}
		else if (locationRadio.isSelected()) {
			type = "WN_IDEA_LOCATION";
		}
		else if (meetingRadio.isSelected()) {
			type = "WN_IDEA_MEETING";
		}
		else if (miscRadio.isSelected()) {
			type = "WN_IDEA_MISCELLANEOUS";
		}
		else if (moneyRadio.isSelected()) {
			type = "WN_IDEA_MONEY";
		}
		else if (personalRadio.isSelected()) {
			type = "WN_IDEA_PERSONAL";
		}
		else if (relationshipRadio.isSelected()) {
			type = "WN_IDEA_RELATIONSHIP";
		}
		else if (workRadio.isSelected()) {
			type = "WN_IDEA_WORK";
		}    			
		else {
			assert false;
		}
		
		return type;
	}

	/**
	 * These three setters hand the lists straight to the generator. setSecondaryItems and
	 * setPrimaryItems replace the events and locations that loadPromptItems loaded.
	 */
	public  void setSelectedItems(List characters) {
		ideaGenerator.setCharacters(characters);
	}
	
	public void setSecondaryItems(List events) {
		ideaGenerator.setEvents(events);
	}
	
	private void setRadioIcons() {
        
		setRadioIcon(randomRadio, "Random32.png");
		setRadioIcon(crimeRadio, "Crime32.png");
		setRadioIcon(eventRadio, "Event32.png");
		setRadioIcon(leisureRadio, "Leisure32.png");
		setRadioIcon(locationRadio, "Location32.png");
		setRadioIcon(miscRadio, "Miscellaneous32.png");
		setRadioIcon(meetingRadio, "Meeting32.png");
		setRadioIcon(moneyRadio, "Money32.png");
		setRadioIcon(personalRadio, "Character32.png");
		setRadioIcon(relationshipRadio, "Relationship32.png");
		setRadioIcon(workRadio, "Work32.png");
    }
    
    /**
     * Wraps the button's current label in an HTML table, with the icon in the left cell and the
     * label in the right. It reads getText, so running it a second time would nest the markup; the
     * constructor calls it once, after the labels are set.
     */
    private void setRadioIcon(JRadioButton radioButton, String iconName) {
    	radioButton.setText("<html><table cellpadding=" + 
				0 + "><tr><td><img src=file:'" + iconName + 
				"'/></td><td width=" + 8 + "/>" + radioButton.getText() + "</td></tr></table></html>");
    }

	public void setPrimaryItems(List locations) {
		
		// update idea generator with locations
		ideaGenerator.setLocations(locations);
	}    		

	/**
	 * Clears the hint flag so this text can be forwarded. Moving the caret to 0 shows the start of
	 * a long idea.
	 */
	final void setIdeaText(String text) {
		showingHint = false;
		ideaText.setText(text);
		ideaText.setCaretPosition(0);
	}
	
	
	/**
	 * Each row whose checkbox cell holds Boolean.TRUE contributes the StoryCharacter in column 0.
	 * With nothing ticked, the generator gets an empty list and still generates.
	 */
	final void generateFromSelection(ActionEvent e) {
		
		// set the selected characters into the ideagenerator
		List selectedCharacters = new ArrayList();
		SelectionTableModel model = (SelectionTableModel)ideaTable.getModel();
		for (int i=0; i < ideaTable.getRowCount(); i++) {
			Object selected = model.getValueAt(i, 1);
			if (selected == Boolean.TRUE) {
				selectedCharacters.add((StoryCharacter)model.getValueAt(i, 0));
			}
		}
		
		// now generate
		setSelectedItems(selectedCharacters);
		generateIdea();
	}

	final void notifyIdeaListeners(ActionEvent e) {
		
		// While the failure hint is shown, listeners receive nothing.
		if (showingHint) {
			return;
		}
		for (int i=0; i< ideaListeners.size(); i++) {			
			((StringHandler)ideaListeners.get(i)).handle(ideaText.getText());
		}
	}
	
	
	/**
	 * The count comes from the table's ticked rows, not from the generator's last character list.
	 */
	final void showRelationshipTip(ActionEvent e) {
		
		// suggest selecting 2 or more characters for the relationship tip
		if (getSelectedCharacterCount() < 2) {
			Messages.showInformation("Tip. You can generate better relationship " 
					+ UiTerms.getCapitalizedIdeas() + " if you select at least two " + UiTerms.getCapitalizedCharacters());
		}
	}
	
	final void showPersonalTip(ActionEvent e) {
		
		// suggest selecting a character for the personal tip
		if (getSelectedCharacterCount() < 1) {
			Messages.showInformation("Tip. You can generate better personal " 
					+ UiTerms.getCapitalizedIdeas() + " if you select at least one " + UiTerms.getCapitalizedCharacter());
		}
	}
	
	final void showLocationTip(ActionEvent e) {
		
		// Checks the generator's current locations, which loadPromptItems or setPrimaryItems last
		// set; the event tip below does the same with events.
		if (ideaGenerator.getLocations().size() < 1) {
			Messages.showInformation("Tip. You can generate better " 
					+ UiTerms.getCapitalizedLocation() + " " + SectionType.ideas.getDisplayName() + " if your story has some "
					+ UiTerms.getCapitalizedLocations() + ".");
		}		
	}
	
	final void showEventTip(ActionEvent e) {
		
		if (ideaGenerator.getEvents().size() < 1) {
			Messages.showInformation("You can generate better "
					+ UiTerms.getCapitalizedEvent() + " " + SectionType.ideas.getDisplayName() + " if your story has some "
					+ UiTerms.getCapitalizedEvents() + ".");
		}
	}
}
