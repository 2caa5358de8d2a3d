/*
 * Edits the location elements of a story document. An item selector lists the children of the
 * parent element, the title field is bound both ways to the current element's title, and a text
 * editor holds its description. Adding and deleting go through the EventBus: addItem and
 * removeItem publish events that onEvent routes into startNewLocation and deleteLocation.
 * loadElement publishes the title and description, which come back through setLocationTitle and
 * setLocationText. After each add or delete the story is rebuilt from the document root, and the
 * details panel shows only while the selector has children.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.JPanel;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

/**
 * Edits the locations in the current story.
 * 
 */
public class LocationEditor extends ChapterEditorBase implements
		ItemListener2, Refreshable3, EventSubscriber<Object> {

	private XmlTextEditor descriptionField;
	private JPanel detailsPanel;
	private ElementTextBox titleField;
	private XmlBean titleBean;
	private BindingGroup bindingGroup;
	/**
	 * The story document whose root element is also the fallback parent for new locations.
	 */
	private final Document2 document;
	private EditorKeyHandler inputListener = null;

	/**
	 * Creates a new Editor for the passed-in document.
	 * 
	 * @param ownerFrame
	 *            the owning frame for the dialog
	 * @param document
	 *            the document to edit
	 */
	public LocationEditor(JFrame ownerFrame, Document2 document) {
		// The list and item node names come from XmlNodeType.
		super(ownerFrame, XmlNodeType.locations.getNodeName(),
				XmlNodeType.location.getNodeName(), "currentLocation");
		this.document = document;
		init();
		subscribeEvents();
		layoutComponents();

		// descriptionField exists only after init has run createComponents, so the editor name is
		// set last.
		descriptionField.setEditorName(UiTerms.getCapitalizedLocation()
				+ " Editor");
	}

	/**
	 * Each event class subscribed here is dispatched in onEvent by instanceof checks.
	 */
	private void subscribeEvents() {
		EventBus
				.subscribe(ElementItem.class,
						this);
		EventBus
				.subscribe(XmlDataItem.class, this);
		EventBus
				.subscribe(SaveRequestEvent.class, this);
		EventBus
				.subscribe(ValueEntry.class,
						this);
		EventBus.subscribe(IntegerOption.class,
				this);
		EventBus.subscribe(NamedIdItem.class,
				this);
		EventBus.subscribe(NamedNumber.class,
				this);
	}

	private void startNewLocation(ValueEntry event) {
		// If we have no parent element for
		// 'locations' create one because
		// it will be what the child is added to
		ensureParentElement();
		// The event's index is selected before the new element with empty title and description
		// children is added. The story is rebuilt and the visibility updated before the fields are
		// filled, so the title field can take focus.
		selectItemAt(event.getIndex());
		Element e = XmlUtils.createElement(getParentElement(), getNodeName());
		Element title = XmlUtils.createElement(e, "title");
		e.appendChild(title);
		Element description = XmlUtils.createElement(e, "description");
		e.appendChild(description);

		itemSelector.addItem(e);
		StoryHolder.createStory(this.document.getRoot());
		updateVisibility();

		titleField.setText(event.getTitle());
		descriptionField.setText(event.getDescription());
		titleField.requestFocusInWindow();
	}

	public void deleteLocation(int index, boolean noPrompt) {
		// Valid indexes run from 0 to childCount - 1, so with three locations, index 3 is reported
		// against the upper bound 2.
		if (index >= 0 && index < itemSelector.getChildCount()) {
			// This loads the record we're deleting
			itemSelector.selectIndex(index);
			itemSelector.deleteCurrent(hasItemContent(index), noPrompt);
			// The story is rebuilt from the document root after the deletion, as after an
			// addition.
			StoryHolder.createStory(this.document.getRoot());
			updateVisibility();
		} else {
			reportIndexError("Cannot delete ", index,
					itemSelector.getChildCount() - 1);
		}

	}

	private void setLocationTitle(NamedIdItem event) {
		Integer index = event.getId();
		// Uses the same index range as deleteLocation; a valid id selects that location before its
		// title is set.
		if (index >= 0 && index < itemSelector.getChildCount()) {
			selectItemAt(index);
			setTitle(event.getTitle());
		} else {
			reportIndexError("Cannot set Location title.", index,
					itemSelector.getChildCount() - 1);
		}
	}

	private void setLocationText(NamedNumber event) {
		Integer index = event.getKey();
		if (index >= 0 && index < itemSelector.getChildCount()) {
			selectItemAt(index);
			setDescription(event.getDescription());
		} else {
			reportIndexError("Cannot set Location text.", index,
					itemSelector.getChildCount() - 1);
		}
	}

	@Override
	public Element getRootElement() {
		return document.getRootElement();
	}

	private void init() {
		createComponents();
		AutoBinding<XmlBean, ?, ElementTextBox, Object> b = Bindings
				.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, titleBean,
						ELProperty.create("${text}"), titleField,
						BeanProperty.create("text"));
		bindingGroup.addBinding(b);
		bindingGroup.bind();
	}

	private void layoutComponents() {
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
				"[grow,fill]", "[][grow,fill]"));
		add(itemSelector, "span 2, wrap");
		detailsPanel.setLayout(ComponentFactory.newMigLayout(
				"insets 0 0 0 0", "[][grow,fill]", "[][grow,fill]"));
		detailsPanel.add(
				ComponentFactory.newLabelWithText("Title"),
				"align right");
		detailsPanel.add(titleField, "wrap");
		detailsPanel.add(descriptionField, "grow 100, span 2, wrap");
		add(detailsPanel, "wrap");
	}

	private void createComponents() {
		bindingGroup = ComponentFactory.newBindingGroup();
		titleBean = ComponentFactory.newXmlBean("title");
		itemSelector = createItemSelector();
		detailsPanel = ComponentFactory.newPanel();
		descriptionField = ComponentFactory.newContentPane();
		titleField = ComponentFactory.newCheckBox();

		inputListener = new EditorKeyHandler(this);
		titleField.addKeyListener(inputListener);
		titleField.addMouseListener(inputListener);
		titleField.addFocusListener(inputListener);
		addPanel(detailsPanel);
	}

	private void reloadElement(Element e) {
		this.loadElement(e);
	}

	public void showElement(Element e) {
		// A single location is selected directly. The locations container shows its list and, on
		// first use, creates the export menu for whichever location the selector then holds.
		if (ElementTypes.isLocation(e)) {
			selectElement(e);
		} else if (ElementTypes.isLocations(e)) {
			showLocations(e);
			// The location shown from the list gets its Options menu as one selected would.
			Element shown = itemSelector.getElement();
			// The menu is created only while it is still null and an element is shown, so later
			// calls reuse it.
			if (this.exportMenu == null && shown != null) {
				this.exportMenu = new LocationExportMenu();
				initExportMenu();
				attachExportMenu(descriptionField, this.getNodeName(), shown);
				exportMenu.populate(shown);
			}
		}
		itemSelector.updateCounter();
		updateVisibility();
	}

	private void selectElement(Element e) {
		// This can be called for any <location> element in the document
		// and we ignore those we don't hold.
		if (itemSelector.containsElement(e)) {
			// The current description is written back before switching, or edits to the previously
			// shown location would be lost when the new one loads.
			this.saveDescription();
			itemSelector.setElement(e);
			loadElement(e);
			itemSelector.updateCounter();
			if (this.exportMenu == null) {
				this.exportMenu = new LocationExportMenu();
				initExportMenu();
				attachExportMenu(descriptionField, this.getNodeName(), e);
			}

			// The list is reloaded from the selected element's parent node, which is cast to
			// Element.
			itemSelector.loadList((Element) e.getParentNode());
			exportMenu.populate(e);
		}
	}

	public String getNodeName() {
		return XmlNodeType.location.getNodeName();
	}

	@Override
	public void onSearchResult(SearchResult result) {
		attachSearchResult(descriptionField, result);
	}

	@Override
	protected void loadElement(Element e) {
		assert (ElementTypes.isLocation(e));
		// Setting the bean's element updates the title field through the READ_WRITE binding made
		// in init.
		titleBean.setElement(e);
		descriptionField.setElement(e);
		itemSelector.selectElement(e);
		// This editor subscribes to these events, so they come back to setLocationTitle and
		// setLocationText with the current index.
		EventBus.publish(new NamedIdItem(itemSelector
				.getIndex(), XmlUtils.getSingleLineText(e, "title")));
		EventBus.publish(new NamedNumber(itemSelector
				.getIndex(), XmlUtils.getText(e, "description")));
		descriptionField.setElement(e);
	}

	private void setTitle(String title) {
		titleField.setText(title);
	}

	private void setDescription(String text) {
		descriptionField.setText(text);
	}

	public void addItem() {
		EventBus.publish(new ValueEntry(itemSelector
				.getIndex()));
	}

	@Override
	public void ensureParentElement() {
		// Falls back to the document's root element when no parent has been set yet.
		if (this.getParentElement() == null) {
			this.setParentElement(document.getRootElement());
		}
	}

	public void removeItem(int index) {
		EventBus.publish(new IntegerOption(index));
	}

	private boolean hasItemContent(int index) {
		Element e = itemSelector.getElementAt(index);
		ItemRecord r = new ItemRecord(e);
		return r.isSelectable();
	}

	@Override
	public void setParentElement(Element element) {
		// The selector's parent and list elements both become the new element, and its list is
		// reloaded from it.
		super.setParentElement(element);
		itemSelector.setParentElement(element);
		itemSelector.setListElement(element);
		itemSelector.loadList(element);
	}

	public Element getSelectedElement() {
		// Thrown when called before createComponents has made the selector.
		if (itemSelector == null) {
			throw new IllegalArgumentException("Item selector is null");
		}
		return itemSelector.getCurrentElement();
	}

	@Override
	public void saveDescription() {
		// Does nothing while no element is selected. Otherwise the editor's text replaces the
		// description child of the current element.
		if (itemSelector.getElement() != null) {
			XmlUtils.setText(itemSelector.getElement(), "description",
					descriptionField.getText());
		}
	}

	private void updateVisibility() {
		// The details are hidden while the selector holds no locations.
		detailsPanel.setVisible(itemSelector.getChildCount() > 0);
	}

	private ItemSelector createItemSelector() {
		return new ItemSelector(this.getItemNodeName(), this);
	}

	public void refresh() {
		if (getSelectedElement() != null) {
			EventBus
					.publish(new XmlElementNode(
							getSelectedElement()));
		}
	}

	public void onEvent(Object event) {
		// ElementItem events for elements other than a location or the locations container are
		// ignored.
		if (event instanceof ElementItem) {
			ElementItem chosenItemEvent = (ElementItem) event;
			Element e = chosenItemEvent.getElement();
			if (ElementTypes.isLocation(e)
					|| ElementTypes.isLocations(e)) {
				showElement(e);
			}
		} else if (event instanceof ValueEntry) {
			startNewLocation((ValueEntry) event);
		} else if (event instanceof IntegerOption) {
			deleteLocation(((IntegerOption) event).getIndex(),
					((IntegerOption) event).isFlagged());
		} else if (event instanceof NamedIdItem) {
			setLocationTitle((NamedIdItem) event);
		} else if (event instanceof NamedNumber) {
			setLocationText((NamedNumber) event);
		} else if (event instanceof XmlDataItem) {
			// Only reload when the modified element is the one shown here.
			Element e = ((XmlDataItem) event).getElement();
			if (ElementTypes.isLocation(e)) {
				if (e.equals(itemSelector.getElement())) {
					reloadElement(e);
				}
			}
		} else if (event instanceof SaveRequestEvent) {
			// On a save request, the export menu is attached again to the description field for
			// the current element, when both exist.
			if (descriptionField != null
					&& itemSelector.getElement() != null) {
				attachExportMenu(descriptionField, this.getNodeName(),
						itemSelector.getElement());
			}
		}

	}

}
