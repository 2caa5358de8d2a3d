package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The Events tab: steps through the story's events and edits the one shown: title, start and end
 * date and time, the characters taking part and the description.
 */
public class DatePanel extends ChapterEditorBase implements EventSubscriber<Object> {

	private static final long serialVersionUID = 1L;
	private static final String DATE_FORMAT = "HH:mm E dd MMM yyyy";

	/** The start date; DateUpdateListener copies it to the end date. */
	DatePanel2 sourceDate;

	/** The end date. */
	DatePanel2 targetDate;

	private final Document2 document;
	private JPanel detailsPanel;
	private ElementTextBox titleField;
	private XmlTextEditor descriptionField;
	private EventCharactersPanel charactersPanel;
	private JButton copyDateButton;
	private Event event = null;

	/**
	 * @param frame the main window.
	 * @param document the story whose events are edited.
	 */
	public DatePanel(MainWindow frame, Document2 document) {
		super(frame, XmlNodeType.events.getNodeName(), XmlNodeType.event.getNodeName(), "currentEvent");
		this.mainWindow = frame;
		this.document = document;
		createComponents();
		layoutComponents();
		EventBus.subscribe(ElementEvent.class, this);
		EventBus.subscribe(XmlDataItem.class, this);
		EventBus.subscribe(XmlElementWrapper.class, this);
	}

	private void createComponents() {
		itemSelector = new ItemSelector(getItemNodeName(), this);
		detailsPanel = ComponentFactory.newPanel();
		titleField = ComponentFactory.newCheckBox();
		titleField.addActionListener(new TitleListener(this));
		sourceDate = new DatePanel2("Start", DATE_FORMAT, true);
		targetDate = new DatePanel2("End", DATE_FORMAT, true);
		copyDateButton = ComponentFactory.newButtonWithTip("Same End",
				"Make the end date and time the same as the start");
		copyDateButton.addActionListener(new DateUpdateListener(this));
		descriptionField = ComponentFactory.newContentPane();
		descriptionField.setEditorName(UiTerms.getCapitalizedEvent() + " Editor");
		charactersPanel = new EventCharactersPanel(null);
		contextMenu = new EventPopupMenu(document);
		addPanel(detailsPanel);
	}

	private void layoutComponents() {
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[][grow,fill]"));
		add(itemSelector, "wrap");
		detailsPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
				"[][grow,fill][][grow,fill][]", "[][][grow,fill]"));
		detailsPanel.add(ComponentFactory.newLabelWithText("Title"), "align right");
		detailsPanel.add(titleField, "span 4, wrap");
		detailsPanel.add(sourceDate, "span 2");
		detailsPanel.add(targetDate, "span 2");
		detailsPanel.add(copyDateButton, "wrap");
		detailsPanel.add(descriptionField, "span 4, grow");
		detailsPanel.add(charactersPanel, "growy");
		add(detailsPanel, "grow");
		detailsPanel.setVisible(false);
	}

	/**
	 * Shows the events under the given events element, starting with the one last shown.
	 */
	@Override
	public void setRootElement(Element element) {
		if (element != null) {
			loadListElement(element);
		}
	}

	@Override
	public void ensureSubmission() {
		if (getParentElement() == null) {
			super.setRootElement(document.getEventsElement());
		}
	}

	/**
	 * Reloads the list of events from the given events element.
	 */
	public void refreshList(Element list) {
		saveChanges();
		setRootElement(list);
	}

	/**
	 * @return the end date, the one a copy changes.
	 */
	public StoryDate getSelectedDate() {
		return targetDate.getStoryDate();
	}

	/**
	 * Shows the given date again in the end date field and tells the story it changed.
	 */
	public void update(Object date) {
		if (date instanceof StoryDate) {
			targetDate.setStoryDate((StoryDate) date);
		}
		if (event != null) {
			EventBus.publish(new XmlElementNode(event.getElement()));
		}
	}

	@Override
	protected void loadElement(Element element) {
		event = new Event(element);
		titleField.setText(event.getTitle());
		sourceDate.setStoryDate(event.getStartDate());
		targetDate.setStoryDate(event.getEndDate());
		descriptionField.setElement(element);
		charactersPanel.setElement(element);
		attachExportMenu(descriptionField, getItemNodeName(), element);
	}

	/**
	 * Stores the title typed; Enter also shows the new title in the list.
	 */
	final void saveTitle() {
		if (event != null) {
			event.setTitle(titleField.getText());
			itemSelector.refreshCurrent();
			EventBus.publish(new XmlElementNode(event.getElement()));
		}
	}

	@Override
	public void saveChanges() {
		if (event != null && event.getElement().getParentNode() != null) {
			event.setTitle(titleField.getText());
			event.setDescription(descriptionField.getText());
		}
	}

	/**
	 * Adds a blank event after the current one.
	 */
	@Override
	public void addItem() {
		ensureParentElement();
		saveChanges();
		Element element = XmlUtils.createElement(getParentElement(), getItemNodeName());
		XmlUtils.setText(element, "title", "");
		XmlUtils.setText(element, "description", "");
		itemSelector.addItem(element);
		loadElement(element);
		StoryHolder.createStory(document.getRoot());
		refreshView();
		titleField.requestFocusInWindow();
	}

	/**
	 * Removes the event at the index, asking first when it has details.
	 */
	@Override
	public void removeItem(int index) {
		Element element = itemSelector.getElementAt(index);
		itemSelector.selectIndex(index);
		itemSelector.deleteCurrent(new Event(element).isSelectable(), false);
		if (element.getParentNode() == null) {
			event = null;
		}
		StoryHolder.createStory(document.getRoot());
		refreshView();
	}

	@Override
	public void onNoSelection() {
		event = null;
	}

	@Override
	public void onItemChanged(SearchResult result) {
		showSearchResult(descriptionField, result);
	}

	private void showElement(Element element) {
		if (ElementTypes.isEvent(element)) {
			if (itemSelector.containsElement(element)) {
				if (!element.equals(itemSelector.getElement())) {
					saveChanges();
					itemSelector.setElement(element);
					itemSelector.selectElement(element);
				}
				loadElement(element);
				itemSelector.updateCounter();
			}
		} else if (ElementTypes.isEvents(element)) {
			saveChanges();
			setRootElement(element);
		}
		refreshView();
	}

	public void onEvent(Object e) {
		if (e instanceof ElementEvent) {
			showElement(((ElementEvent) e).getElement());
		} else if (e instanceof XmlDataItem) {
			Element element = ((XmlDataItem) e).getElement();
			if (element != null && element.equals(itemSelector.getElement())) {
				loadElement(element);
			}
		} else if (e instanceof XmlElementWrapper && event != null) {
			// A date of the event shown was picked: show it again.
			Element date = ((XmlElementWrapper) e).getElement();
			if (date != null && date.getParentNode() == event.getElement()) {
				sourceDate.setStoryDate(event.getStartDate());
				targetDate.setStoryDate(event.getEndDate());
			}
		}
	}

	/**
	 * Enter in the title field stores the title.
	 */
	private static final class TitleListener implements ActionListener {
		private final DatePanel owner;

		TitleListener(DatePanel owner) {
			this.owner = owner;
		}

		public void actionPerformed(ActionEvent e) {
			owner.saveTitle();
		}
	}
}
