package unnamed;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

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
 * Provides the Create/Retrieve/Update/Delete interface for the Idea element.
 */
@SuppressWarnings("serial")
public class IdeaEditor extends ChapterEditorBase implements ItemListener2, Refreshable3, StringHandler, EventSubscriber {

	/**
	 * Description of this idea
	 */
	private XmlTextEditor descriptionPanel;

	/**
	 * Details: title, description
	 */
	private JPanel detailsPanel;

	/**
	 * Title of idea
	 */
	private ElementTextBox titleField;

	/**
	 * Given a title element, provides a String for the title field.
	 */
	private XmlBean titleBean;

	private BindingGroup bindingGroup;

	/**
	 * The story data
	 */
	private final Document2 storyData;

	/**
	 * The most recently created EditorKeyHandler
	 */
	private EditorKeyHandler editListener = null;

	/**
	 * init() must run before setEditorName, because init creates descriptionPanel. The
	 * subscriptions come last, so no event reaches onEvent before the components exist.
	 */
	public IdeaEditor(final JFrame theFrame, final Document2 storyData) {
		super(theFrame, XmlNodeType.ideas.getNodeName(), XmlNodeType.idea.getNodeName(), "currentIdea");
		this.storyData = storyData;
		init();
		descriptionPanel.setEditorName(UiTerms.getCapitalizedIdea() + " Editor");
		EventBus.subscribe(ElementEvent.class, this);
		EventBus.subscribe(ElementUpdatedEvent.class, this);
		EventBus.subscribe(SaveRequestEvent.class, this);
	}

	/**
	 * Get the element holding the ideas.
	 *
	 * @return Ideas element
	 */
	@Override
	public Element getElement4() {
		return storyData.getIdeasElement();
	}

	/**
	 * Initialize the interface.
	 */
	private void init() {
		createComponents();
		// Two-way binding between the title bean's text and the title field. Both must already
		// exist, so createComponents runs first. The binding is added to the group before bind()
		// at the end of init.
		AutoBinding titleBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, titleBean, ELProperty.create("${text}"), titleField, BeanProperty.create("text"));
		bindingGroup.addBinding(titleBinding);
		layoutComponents();
		bindingGroup.bind();
		addPanel(detailsPanel);
	}

	/**
	 * Layout the components
	 */
	private void layoutComponents() {

		// Single column. The first row holds the item selector and the second row, holding the
		// details, takes the extra height.
		setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[][grow,fill]"));
		add(itemSelector, "span 2, wrap");

		// The label column keeps its natural width and the field column grows. The second row,
		// holding the description, takes the extra height.
		detailsPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[][grow,fill]", "[][grow,fill]"));

		detailsPanel.add(ComponentFactory.newLabelWithText("Title"), "align right");
		detailsPanel.add(titleField, "wrap");

		detailsPanel.add(descriptionPanel, "grow 100, span 2, wrap");

		add(detailsPanel, "wrap");
	}

	/**
	 * Create the interface components.
	 */
	private void createComponents() {
		bindingGroup = new BindingGroup();
		titleBean = new XmlBean("title");
		itemSelector = createItemSelector();
		detailsPanel = ComponentFactory.newPanel();
		descriptionPanel = ComponentFactory.newContentPane();
		titleField = new ElementTextBox();
		// One handler receives key, mouse and focus events from the title field. editListener
		// keeps only the most recent handler.
		editListener = new EditorKeyHandler(this);
		titleField.addKeyListener(editListener);
		titleField.addMouseListener(editListener);
		titleField.addFocusListener(editListener);
	}

	/**
	 * Build the popup context menu.
	 */
	@Override
	protected void buildContextMenu() {
		// The field's handler is the one attached, so that populate reaches the menu shown.
		if (menuHandler == null) {
			menuHandler = new IdeaMenuHandler(storyData, this);
		}
		final JPopupMenu menu = menuHandler.createPopupMenu();
		menuHandler.attach(menu, itemSelector.getElement());
		descriptionPanel.populatePopupMenu(menu);
	}


	/**
	 * ElementEvent reloads the selection for an idea or the ideas container. ElementUpdatedEvent
	 * redisplays only the idea that is currently selected. SaveRequestEvent writes the description
	 * only when an idea is selected.
	 */
	public void onEvent(Object event) {

		if (event instanceof ElementEvent) {
			final Element element = ((ElementEvent) event).getElement();

			if (ElementTypes.isIdea(element) || ElementTypes.isIdeas(element)) {
				updateFromElement(element);
			}

		} else if (event instanceof ElementUpdatedEvent) {
			final Element element = ((ElementUpdatedEvent) event).getElement();

			if (ElementTypes.isIdea(element) && element.equals(itemSelector.getElement())) {
				showItem(element);
			}

		} else if (event instanceof SaveRequestEvent) {

			if (descriptionPanel != null && itemSelector.getElement() != null) {
				saveElement(descriptionPanel, getNodeName(), itemSelector.getElement());
			}
		}
	}

	private void showItem(Element element) {
		displayElement(element);
	}

	/**
	 * Get tag name for an idea.
	 *
	 * @return Tag name.
	 */
	public String getNodeName() {
		return XmlNodeType.idea.getNodeName();
	}

	/**
	 * Set the data content from the selected element.
	 *
	 * @param element
	 *            Self or Parent element.
	 */
	public void updateFromElement(final Element element) {

		if (ElementTypes.isIdea(element)) {
			selectElement(element);

		} else if (ElementTypes.isIdeas(element)) {
			selectIdeas(element);
			// The idea shown from the list gets its Options menu as one selected would.
			if (menuHandler == null && itemSelector.getElement() != null) {
				buildContextMenu();
				menuHandler.populate(itemSelector.getElement());
			}
		}
		itemSelector.updateCounter();
		// The details stay hidden while the list is empty.
		detailsPanel.setVisible(itemSelector.getChildCount() > 0);

	}

	/**
	 * Given a selected element, find it.
	 *
	 * @param foundElement
	 *            Element provided to make selection.
	 */
	private void selectElement(final Element foundElement) {

		// An element the selector does not contain is ignored.
		if (itemSelector.containsElement(foundElement)) {

			/*
			 * Save edits before changing the selection
			 */
			saveDescription();

			itemSelector.setElement(foundElement);
			displayElement(foundElement);

			// Create menu handler
			if (menuHandler == null) {
				menuHandler = new IdeaMenuHandler(storyData, this);
				buildContextMenu();
				saveElement(descriptionPanel, getNodeName(), foundElement);
			}

			// Load the idea list
			itemSelector.loadList((Element) foundElement.getParentNode());

			menuHandler.populate(foundElement);
		}

	}

	/**
	 * Load editor from idea element.
	 *
	 * @param element
	 *            Idea element
	 */
	@Override
	protected void displayElement(Element element) {
		// Data must belong
		assert ElementTypes.isIdea(element);

		// The title field is also set directly from the element's title child, alongside the bound
		// bean.
		titleBean.setElement(element);
		descriptionPanel.setElement(element);
		itemSelector.selectElement(element);
		titleField.setText(XmlUtils.getText(element, "title"));
	}

	/**
	 * Add an idea to the list.
	 */
	public void addItem() {
		// ensureElement runs first so that getParentElement is non-null when the idea is created.
		ensureElement();

		final Element idea = XmlUtils.createElement(getParentElement(), XmlNodeType.idea.getNodeName());

		// Save blank title
		idea.appendChild(XmlUtils.createElement(idea, "title"));

		// Save blank description
		idea.appendChild(XmlUtils.createElement(idea, "description"));

		addItem(idea);
		updateVisibility();
		// Focus moves to the title so the new idea can be named at once.
		titleField.requestFocusInWindow();
	}

	/**
	 * Make sure we have a parent element.
	 */
	@Override
	public void ensureElement() {
		if (getParentElement() == null) {
			setElement(storyData.getIdeasElement());
		}
	}

	/**
	 * Add an Idea to the idea list.
	 *
	 * @param idea
	 *            New Idea element.
	 */
	public void addItem(final Element idea) {

		itemSelector.addItem(idea);
		// The story is rebuilt from the root after every add and every delete.
		StoryHolder.createStory(storyData.getRoot());
		detailsPanel.setVisible(itemSelector.getChildCount() > 0);
	}

	/**
	 * Remove Idea at specified index from the list.
	 *
	 * @param index
	 *            Zero-based index into the collection.
	 */
	public void removeItem(final int index) {
		// The index serves only to compute the flag passed in. The element removed is the current
		// selection.
		itemSelector.removeCurrent(isItemValid(index));

		StoryHolder.createStory(storyData.getRoot());
		updateVisibility();
	}

	/**
	 * Show the details only when there are items.
	 */
	private void updateVisibility() {
		detailsPanel.setVisible(itemSelector.getChildCount() > 0);
	}

	private boolean isItemValid(int index) {
		Element element = itemSelector.getElementAt(index);
		return new Idea(element).isSelectable();
	}

	/**
	 * Set the element containing list of items.
	 *
	 * @param element
	 *            Idea or Ideas node
	 */
	@Override
	public void setElement(Element element) {
		// The base class is updated first, then the selector's parent and list element, and then
		// the list is reloaded.
		super.setElement(element);
		itemSelector.setParentElement(element);
		itemSelector.setListElement(element);
		itemSelector.loadList(element);
	}

	/**
	 * Present the search results in the general text box here in the UI.
	 *
	 * @param result
	 *            Search result object.
	 */
	@Override
	public void applyOption(final SearchResult result) {
		attach(descriptionPanel, result);
	}

	/**
	 * Update description field from the editor.
	 */
	@Override
	public void saveDescription() {
		// With nothing selected, nothing is saved.
		if (itemSelector.getElement() != null) {
			XmlUtils.setText(itemSelector.getElement(), "description", descriptionPanel.getText());
		}
	}

	/**
	 * Create the component which handles browsing through the list of ideas.
	 *
	 * @return ItemSelector
	 */
	private ItemSelector createItemSelector() {
		return new ItemSelector(getShortName(), this);
	}

	/**
	 * Create a new idea element.
	 * <p>
	 * The text is taken as the description of the idea. The title is derived from the text.
	 *
	 */
	public void handle(final String text) {
		// The whole text becomes the description. The ElementEvent published last brings this
		// editor's onEvent to select the new idea.
		Idea idea = storyData.getIdeas().createIdea();
		idea.setTitle(extractTitle(text));
		idea.setDescription(text);
		storyData.getIdeas().add(idea);
		EventBus.publish(new ElementNode(idea.getElement()));
		EventBus.publish(new ElementEvent(idea.getElement()));
	}

	private String extractTitle(String text) {
		// Text with no newline, or starting with one, gets this default title. Otherwise the title
		// is the first line without its surrounding spaces. A null text throws.
		String title = "Generated Idea";
		int cx = text.indexOf('\n');
		if (cx > 0) {
			title = text.substring(0, cx).trim();
		}

		return title;
	}

	/**
	 * @return the selected idea element
	 */
	public Element getSelectedElement() {
		// Throws before the selector is created. Once it exists, the result may be null when
		// nothing is selected.
		if (itemSelector == null) {
			throw new IllegalArgumentException("Item selector is null");
		}
		return itemSelector.getCurrentElement();
	}

	/**
	 * Refresh the display of the current idea.
	 */
	public void refresh() {

		// Publishes only when an idea is selected.
		if (getSelectedElement() != null) {
			EventBus.publish(new ElementNode2(getSelectedElement()));
		}
	}

}
