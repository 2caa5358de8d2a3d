/*
 * The Characters tab editor. loadElement wraps the selected element in a StoryCharacter and fills
 * every field and sub-panel from it, and saveChanges writes the names and description back before
 * the selection moves, a character is added or the list reloads. onEvent receives the five event
 * types subscribed at construction and handles each by its type: selecting or reloading,
 * refreshing the fields, refreshing the icon and gender-dependent panels, or updating the picture.
 * The character field is shared by these paths and is null while nothing is shown, so each path
 * tests it first.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The Characters tab: steps through the story's characters and edits the one shown: names,
 * gender, role, icon, dates of birth and death, description, picture, personality and family,
 * personal and other relationships.
 */
public class CharacterView extends ChapterEditorBase implements EventSubscriber<Object> {

	private static final long serialVersionUID = 1L;

	/** The character shown; GenderComboListener sets its gender. */
	StoryCharacter character = null;

	private final Document2 document;
	private JPanel detailsPanel;
	private JLabel iconLabel;
	private ElementTextBox titleField;
	private ElementTextBox firstNameField;
	private ElementTextBox middleNameField;
	private ElementTextBox lastNameField;
	private ElementTextBox usualNameField;
	private JComboBox genderCombo;
	private TypeComboBox roleCombo;
	private LifeDatesPanel lifeDatesPanel;
	private CharacterPromptPanel descriptionPanel;
	private PicturePanel picturePanel;
	private PersonalityPanel personalityPanel;
	private RelationshipPanel2 familyPanel;
	private RelationshipPanel personalPanel;
	private RelationshipPanel3 otherPanel;

	/**
	 * @param frame the main window.
	 * @param document the story whose characters are edited.
	 */
	public CharacterView(MainWindow frame, Document2 document) {
		// "currentCharacter" is the overview child holding the id of the character last shown, so
		// loadListElement can return to it.
		super(frame, XmlNodeType.characters.getNodeName(), XmlNodeType.character.getNodeName(),
				"currentCharacter");
		this.mainWindow = frame;
		this.document = document;
		// The components must exist before layoutComponents adds them to panels.
		createComponents();
		layoutComponents();
		subscribeEvents();
	}

	private void createComponents() {
		// The view is passed as the selector's ItemListener2, so add and remove requests arrive at
		// addRequested and removeRequested.
		itemSelector = new ItemSelector(getItemNodeName(), this);
		detailsPanel = ComponentFactory.newPanel();

		iconLabel = ComponentFactory.newLabel();
		iconLabel.setToolTipText("Click to edit the " + UiTerms.getCapitalizedCharacter() + " icon");
		iconLabel.addMouseListener(new MouseClickAdapter(this));

		titleField = newNameField();
		firstNameField = newNameField();
		middleNameField = newNameField();
		lastNameField = newNameField();
		usualNameField = newNameField();

		// GenderComboListener relies on this order: Male, Female, Neuter.
		genderCombo = new JComboBox(new Object[] {Gender.Male, Gender.Female, Gender.Neuter});
		// Nothing is selected until a character is loaded. The listener is added only after this,
		// so the clearing reaches no listener.
		genderCombo.setSelectedIndex(-1);
		genderCombo.addItemListener(new GenderComboListener(this));

		roleCombo = ComponentFactory.newTypeComboBox(CharacterType.Unassigned.getKey());
		roleCombo.setModel(ComponentFactory.newComboBoxModelImpl());

		lifeDatesPanel = new LifeDatesPanel();
		descriptionPanel = new CharacterPromptPanel();
		picturePanel = new PicturePanel();
		personalityPanel = new PersonalityPanel();
		familyPanel = new RelationshipPanel2(document);
		personalPanel = new RelationshipPanel(document);
		otherPanel = new RelationshipPanel3(document);
		// refreshView shows this panel only while the list has characters.
		addPanel(detailsPanel);
	}

	private ElementTextBox newNameField() {
		ElementTextBox field = ComponentFactory.newCheckBox();
		field.addActionListener(new OwnerActionListener(this));
		return field;
	}

	private void layoutComponents() {
		// One filling column; the selector row keeps its size and the details row takes the rest
		// of the height.
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[][grow,fill]"));
		add(itemSelector, "wrap");

		JPanel namesPanel = ComponentFactory.newPanel();
		namesPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
				"[][grow,fill][][grow,fill][][grow,fill]", "[][][]"));
		namesPanel.add(iconLabel, "span 1 2");
		namesPanel.add(ComponentFactory.newLabelWithText("Title"), "split 2");
		namesPanel.add(titleField, "growx");
		namesPanel.add(ComponentFactory.newLabelWithText("First"), "align right");
		namesPanel.add(firstNameField);
		namesPanel.add(ComponentFactory.newLabelWithText("Middle"), "align right");
		namesPanel.add(middleNameField, "wrap");
		namesPanel.add(ComponentFactory.newLabelWithText("Last"), "skip 2, align right");
		namesPanel.add(lastNameField);
		namesPanel.add(ComponentFactory.newLabelWithText("Usual"), "align right");
		namesPanel.add(usualNameField, "wrap");
		namesPanel.add(genderCombo, "skip 1");
		namesPanel.add(roleCombo, "span 2");
		namesPanel.add(lifeDatesPanel, "span 2, wrap");

		JTabbedPane tabs = ComponentFactory.newTabbedPane();
		tabs.addTab("Description", descriptionPanel);
		tabs.addTab("Picture", picturePanel);
		tabs.addTab("Personality", personalityPanel);
		tabs.addTab("Family", familyPanel);
		tabs.addTab("Personal", personalPanel);
		tabs.addTab("Other", otherPanel);

		detailsPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]",
				"[][grow,fill]"));
		detailsPanel.add(namesPanel, "wrap");
		detailsPanel.add(tabs, "grow");
		add(detailsPanel, "grow");
		// Stays hidden until refreshView finds at least one character.
		detailsPanel.setVisible(false);
	}

	/**
	 * Every subscription routes to onEvent, which dispatches on the event's class.
	 */
	private void subscribeEvents() {
		EventBus.subscribe(ElementEvent.class, this);
		EventBus.subscribe(XmlDataItem.class, this);
		EventBus.subscribe(XmlElementNode.class, this);
		EventBus.subscribe(FileReference.class, this);
		EventBus.subscribe(ClearPictureEvent.class, this);
	}

	/**
	 * Shows the characters under the given characters element, starting with the one last shown.
	 */
	@Override
	public void setRootElement(Element element) {
		// A null element is ignored. loadListElement calls setCurrentElement rather than
		// setRootElement, so this override does not call itself.
		if (element != null) {
			loadListElement(element);
		}
	}

	@Override
	public void ensureSubmission() {
		if (getParentElement() == null) {
			// super.setRootElement bypasses the override: it only gives the selector its parent
			// and list, without loading a character. addItem reaches this through the
			// ensureParentElement chain.
			super.setRootElement(document.getCharactersElement());
		}
	}

	/**
	 * Reloads the list of characters and shows the given character.
	 */
	public void refreshElement(Element element) {
		// The element's parent must be the characters element. For a detached element the parent
		// is null and setRootElement skips it.
		refreshList((Element) element.getParentNode());
		showElement(element);
	}

	/**
	 * Reloads the list of characters from the given characters element.
	 */
	public void refreshList(Element list) {
		// Saving first keeps edits to the shown character before loadListElement refills the
		// fields.
		saveChanges();
		setRootElement(list);
	}

	/**
	 * Brings the parts that depend on the character's gender and icon up to date.
	 */
	public void updateView() {
		if (character != null) {
			iconLabel.setIcon(character.getIcon());
			familyPanel.setParentView(character.getGender());
			personalPanel.setViewType(character.getGender());
			lifeDatesPanel.refresh();
			personalityPanel.refresh();
		}
	}

	/**
	 * Enter in a name field: the names are stored and the new name shown in the list.
	 */
	public void handleAction(ActionEvent e) {
		if (character != null) {
			// After the names are saved, the selector's entry is refreshed. The published
			// XmlElementNode also comes back to onEvent, which calls updateView because it names
			// this character.
			saveNames();
			itemSelector.refreshCurrent();
			EventBus.publish(new XmlElementNode(character.getElement()));
		}
	}

	/**
	 * A click on the icon opens the icon editor.
	 */
	public void processMouseClick(MouseEvent e) {
		if (character != null) {
			new EditAction(character.getElement()).actionPerformed(
					new ActionEvent(iconLabel, ActionEvent.ACTION_PERFORMED, "Edit"));
			// The wrapper is rebuilt over the same element after the icon editor returns, before
			// updateView reads the icon.
			character = new StoryCharacter(character.getElement());
			updateView();
			EventBus.publish(new XmlElementNode(character.getElement()));
		}
	}

	@Override
	protected void loadElement(Element element) {
		character = new StoryCharacter(element);
		titleField.setText(character.getTitle());
		firstNameField.setText(character.getFirstName());
		middleNameField.setText(character.getMiddleName());
		lastNameField.setText(character.getLastName());
		usualNameField.setText(character.getUsualName());
		genderCombo.setSelectedItem(character.getGender());
		// Unknown is not one of the three items, so setSelectedItem would leave the previous
		// character's gender selected. The selection is cleared explicitly instead.
		if (Gender.Unknown.equals(character.getGender())) {
			genderCombo.setSelectedIndex(-1);
		}
		roleCombo.setElement(element);
		lifeDatesPanel.setElement(element);
		descriptionPanel.showElement(element);
		descriptionPanel.loadElement(element);
		picturePanel.setFile(character.getFileName());
		personalityPanel.setElement(element);
		familyPanel.setElement(element);
		personalPanel.load(element);
		otherPanel.setElement(element);
		// Last, because it reads the character set at the top of this method.
		updateView();
	}

	private void saveNames() {
		// Each name is trimmed, so a field holding only spaces is stored as "".
		character.setTitle(titleField.getText().trim());
		character.setFirstName(firstNameField.getText().trim());
		character.setMiddleName(middleNameField.getText().trim());
		character.setLastName(lastNameField.getText().trim());
		character.setUsualName(usualNameField.getText().trim());
	}

	@Override
	public void saveChanges() {
		// A character whose element was removed from the story is not written to.
		if (character != null && character.getElement().getParentNode() != null) {
			saveNames();
			descriptionPanel.saveText();
		}
	}

	/**
	 * Adds a blank character after the current one.
	 */
	@Override
	public void addItem() {
		// The parent is ensured before createElement needs it. The shown character is saved before
		// loadElement replaces it.
		ensureParentElement();
		saveChanges();
		Element element = XmlUtils.createElement(getParentElement(), getItemNodeName());
		itemSelector.addItem(element);
		new CharacterSetGroup(getParentElement()).createItemFromElement(element);
		loadElement(element);
		StoryHolder.createStory(document.getRoot());
		refreshView();
		// Focus goes to the first name so the new character can be named at once.
		firstNameField.requestFocusInWindow();
	}

	/**
	 * Removes the character at the index, asking first when it has details.
	 */
	@Override
	public void removeItem(int index) {
		// The element is taken before deletion so its parent can be checked afterwards.
		Element element = itemSelector.getElementAt(index);
		itemSelector.selectIndex(index);
		itemSelector.deleteCurrent(new StoryCharacter(element).isSelectable(), false);
		// A null parent means the deletion went through. If it was declined, the element keeps its
		// parent and the character stays shown.
		if (element.getParentNode() == null) {
			character = null;
		}
		StoryHolder.createStory(document.getRoot());
		refreshView();
	}

	@Override
	public void onNoSelection() {
		// Only the reference is dropped. The fields keep their text, but refreshView hides the
		// panel because no character is left.
		character = null;
	}

	@Override
	public void onItemChanged(SearchResult result) {
		// Search hits are shown only in the description panel.
		descriptionPanel.highlightMatch(result);
	}

	private void showElement(Element element) {
		if (ElementTypes.isCharacter(element)) {
			// A character from another list is ignored. The shown character is saved only when the
			// selection actually changes, but the fields are reloaded either way.
			if (itemSelector.containsElement(element)) {
				if (!element.equals(itemSelector.getElement())) {
					saveChanges();
					itemSelector.setElement(element);
					itemSelector.selectElement(element);
				}
				loadElement(element);
				itemSelector.updateCounter();
			}
		} else if (ElementTypes.isCharacters(element)) {
			saveChanges();
			setRootElement(element);
		}
		refreshView();
	}

	public void onEvent(Object event) {
		if (event instanceof ElementEvent) {
			showElement(((ElementEvent) event).getElement());
		} else if (event instanceof XmlDataItem) {
			// Fields are reloaded only when the event names the selected element.
			Element e = ((XmlDataItem) event).getElement();
			if (e != null && e.equals(itemSelector.getElement())) {
				loadElement(e);
			}
		} else if (event instanceof XmlElementNode) {
			Element e = ((XmlElementNode) event).getElement();
			if (character != null && e != null && e.equals(character.getElement())) {
				updateView();
			}
		} else if (event instanceof FileReference) {
			if (character != null) {
				String path = ((FileReference) event).getPath();
				// A null path is stored as "".
				character.setFileName(path == null ? "" : path);
			}
		} else if (event instanceof ClearPictureEvent) {
			if (character != null) {
				picturePanel.setFile("");
			}
		}
	}

	/**
	 * The personality table of the character shown, with a summary of the strongest traits.
	 */
	private static final class PersonalityPanel extends ActionHandler {

		private static final long serialVersionUID = 1L;
		/**
		 * The table shows this model. setElement hands it the character's personality.
		 */
		private final TraitTableModel model = new TraitTableModel();
		private final JTable table;
		private final JButton addButton;
		private Element element = null;

		PersonalityPanel() {
			table = ComponentFactory.newGridTable();
			table.setModel(model);
			table.getTableHeader().setReorderingAllowed(false);
			table.setRowHeight(CommonUtils.getRowHeight());
			// The first three columns are capped at 60 pixels.
			for (int column = 0; column < 3; column++) {
				table.getColumnModel().getColumn(column).setMaxWidth(60);
			}
			TableRowActionListener listener = new TableRowActionListener(this, table, model);
			// The listener is registered for both row and column selection, so a change in either
			// reaches it.
			table.getSelectionModel().addListSelectionListener(listener);
			table.getColumnModel().getSelectionModel().addListSelectionListener(listener);

			addButton = ComponentFactory.newButton();
			addButton.setIcon(IconUtils.getIcon("Add"));
			addButton.setToolTipText("Add a personality trait");
			addButton.addActionListener(new DelegatingActionListener3(this));
			// The summary is inherited from ActionHandler; it is display only.
			summaryField.setEditable(false);

			JScrollPane scrollPane = ComponentFactory.getScrollPane();
			scrollPane.setViewportView(table);
			setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[][grow,fill]", "[][grow,fill]"));
			add(addButton);
			add(summaryField, "wrap");
			add(scrollPane, "span 2, grow");
		}

		void setElement(Element character) {
			element = character;
			model.setPersonality(character);
			// Refreshed so the summary matches the newly loaded personality.
			refresh();
		}

		void refresh() {
			summaryField.setText(getSummaryText());
		}

		@Override
		String getSummaryText() {
			String text = "";
			// Without a personality the summary is empty.
			if (model.getPersonality() != null) {
				StoryCharacter person = new StoryCharacter(element);
				TraitDescriber describer = new TraitDescriber(model.getPersonality(), 2);
				describer.setPerson(person.getGender());
				describer.setName(person.getNameOrUnknown());
				// Runs of whitespace become single spaces and the ends are trimmed, e.g. "Ann
				// is\n calm " becomes "Ann is calm".
				text = describer.getText().replaceAll("\\s+", " ").trim();
			}
			return text;
		}

		@Override
		boolean isRowEditable(int row) {
			// With three traits, only rows 0 to 2 are editable; -1 (no row selected) is not.
			return row >= 0 && row < model.getDataSize();
		}

		@Override
		void handle(ActionEvent e) {
			model.addTrait();
			// The summary is rebuilt so it includes the trait just added.
			refresh();
		}
	}
}
