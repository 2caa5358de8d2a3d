package unnamed;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.event.AncestorEvent;

import message.Messages;

import org.bushe.swing.event.EventBus;

import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * Base of every tab editor: an ItemSelector over the items of one story section (for example the
 * chapter elements under chapters) and the fields showing the current item.
 * <p>
 * The subclasses name several of the hooks below differently. Each hook therefore exists here under
 * every name a subclass overrides or calls; the names of one hook call each other in a chain, so
 * whichever of them a subclass overrides is the one that runs.
 */
public abstract class ChapterEditorBase extends JPanel implements ItemListener2 {

	private static final long serialVersionUID = 1L;

	protected JFrame parentFrame;

	protected MainWindow mainWindow;

	/** Steps through the items of the section; created by the subclass. */
	protected ItemSelector itemSelector;

	/** The same selector under the name ReferencePanel uses. */
	protected ItemSelector tree;

	/** The Options menu of the current item, under the name each subclass uses. */
	protected PopupMenuProvider2 elementMenu;
	protected PopupMenuProvider2 sceneExporter;
	protected PopupMenuProvider2 exportMenu;
	protected PopupMenuProvider2 contextMenu;
	protected PopupMenuProvider2 menuHandler;
	protected Exporter exporter;

	/** Tag of the items, e.g. "chapter". */
	private final String itemTag;

	/** Child of the overview holding the id of the item last shown, e.g. "currentChapter". */
	private final String currentTag;

	/** Panel holding the fields; shown only while the section has items. */
	private JPanel contentPanel = null;

	/**
	 * @param frame the owning frame.
	 * @param sectionTag tag of the section element, e.g. "chapters".
	 * @param itemTag tag of the items, e.g. "chapter".
	 * @param currentTag child of the overview holding the id of the current item.
	 */
	public ChapterEditorBase(JFrame frame, String sectionTag, String itemTag, String currentTag) {
		super();
		this.parentFrame = frame;
		this.itemTag = itemTag;
		this.currentTag = currentTag;
		addAncestorListener(new AncestorForwarder(this));
	}

	// ---------------------------------------------------------------------------------------
	// Tag names
	// ---------------------------------------------------------------------------------------

	/**
	 * @return the tag of the items this editor steps through.
	 */
	public String getItemNodeName() {
		return itemTag;
	}

	public String getListTagName() {
		return getItemNodeName();
	}

	public String getShortName() {
		return getItemNodeName();
	}

	public String getListNodeName() {
		return getItemNodeName();
	}

	public String getSelectorLabel() {
		return getItemNodeName();
	}

	// ---------------------------------------------------------------------------------------
	// ItemListener2: add, remove, select
	// ---------------------------------------------------------------------------------------

	/**
	 * Adds a new item after the current one.
	 */
	public abstract void addItem();

	/**
	 * Removes the item at the given position.
	 */
	public abstract void removeItem(int index);

	public void addRequested() {
		addItem();
	}

	public void removeRequested(int index) {
		removeItem(index);
		refreshAfterRemoval();
	}

	public void itemSelected(Object item) {
		if (item instanceof Element) {
			rememberCurrent((Element) item);
		}
	}

	/**
	 * Shows the element chosen in the given selector.
	 */
	protected void selectItem(ItemSelector selector, Element element) {
		selector.setElement(element);
		loadElement(element);
		rememberCurrent(element);
	}

	/**
	 * Called after an item was removed.
	 */
	public void refreshAfterRemoval() {
		if (itemSelector.getChildCount() == 0) {
			onNoSelection();
		}
		refreshView();
	}

	/**
	 * Called when no item is left to show.
	 */
	public void onNoSelection() {
		resetFields();
	}

	/**
	 * Clears the fields.
	 */
	public void resetFields() {
	}

	/**
	 * @return the item being edited.
	 */
	public Element getSelectedElement() {
		return itemSelector == null ? null : itemSelector.getElement();
	}

	/**
	 * Moves the selector to the given position without loading or announcing the item.
	 */
	protected void selectItemAt(int index) {
		itemSelector.setIndex(index);
	}

	protected void selectItemIndex(int index) {
		selectItemAt(index);
	}

	protected int indexOfElement(Element element) {
		return itemSelector.indexOf(element);
	}

	protected void reportIndexError(String text, int index, int maxIndex) {
		Messages.showError(text + " Index " + index + " is outside the range 0 to " + maxIndex);
	}

	protected void showRangeError(String text, int index, int maxIndex) {
		reportIndexError(text, index, maxIndex);
	}

	// ---------------------------------------------------------------------------------------
	// The section element
	// ---------------------------------------------------------------------------------------

	/**
	 * @return the section element of the story this editor shows.
	 */
	public Element getRootElement() {
		return getElement2();
	}

	public Element getElement2() {
		return getElement4();
	}

	public Element getElement4() {
		return getContainerElement();
	}

	public Element getContainerElement() {
		return getSourceElement();
	}

	public Element getSourceElement() {
		return getParentElement();
	}

	/**
	 * @return the element whose items the selector holds.
	 */
	public Element getParentElement() {
		return getListParent();
	}

	public Element getListParent() {
		return itemSelector == null ? null : itemSelector.getParentElement();
	}

	/**
	 * Makes the section element the parent of the items, so a new item has a parent.
	 */
	public void ensureParent() {
		ensureParentElement();
	}

	public void ensureParentElement() {
		ensureNewElement();
	}

	public void ensureNewElement() {
		ensureElement();
	}

	public void ensureElement() {
		ensureListParent();
	}

	public void ensureListParent() {
		ensureSubmission();
	}

	public void ensureSubmission() {
		if (getParentElement() == null && getRootElement() != null) {
			setRootElement(getRootElement());
		}
	}

	/**
	 * Sets the element whose items are edited and loads them into the selector.
	 */
	public void setRootElement(Element element) {
		setCurrentElement(element);
	}

	public void setCurrentElement(Element element) {
		setElement(element);
	}

	public void setElement(Element element) {
		setParentElement(element);
	}

	public void setParentElement(Element element) {
		setListParent(element);
	}

	public void setListParent(Element element) {
		itemSelector.setParentElement(element);
		itemSelector.setListElement(element);
		itemSelector.loadList(element);
	}

	/**
	 * Shows the items of the given section element: the item last shown, or the first.
	 */
	protected void loadListElement(Element list) {
		setCurrentElement(list);
		if (itemSelector.getChildCount() > 0) {
			Element current = findCurrent(list);
			if (current == null) {
				// The list may have shrunk below the position last shown.
				current = itemSelector.getElementAt(Math.max(0,
						Math.min(itemSelector.getIndex(), itemSelector.getChildCount() - 1)));
			}
			itemSelector.setIndex(itemSelector.indexOf(current));
			itemSelector.setElement(current);
			loadElement(current);
		}
		refreshView();
	}

	protected void showLocations(Element list) {
		loadListElement(list);
	}

	protected void showListElement(Element list) {
		loadListElement(list);
	}

	protected void selectIdeas(Element list) {
		loadListElement(list);
	}

	protected void reloadItems(Element list) {
		loadListElement(list);
	}

	protected void updateNavigation(Element list) {
		loadListElement(list);
	}

	/**
	 * @return the item of list whose id the overview holds as current, or null.
	 */
	private Element findCurrent(Element list) {
		Element result = null;
		Element overview = ElementTypes.getOverview(list.getOwnerDocument().getDocumentElement());
		if (overview != null) {
			String id = XmlUtils.getText(overview, currentTag);
			if (id != null && id.trim().matches("[1-9][0-9]*")) {
				Element found = ElementTypes.findById(list, Long.parseLong(id.trim()));
				if (found != null && found.getParentNode() == list && found.getNodeName().equals(itemTag)) {
					result = found;
				}
			}
		}
		return result;
	}

	/**
	 * Records the element's id in the overview as the current item.
	 */
	private void rememberCurrent(Element element) {
		if (element != null && element.getNodeName().equals(itemTag)) {
			Element overview = ElementTypes.getOverview(element.getOwnerDocument().getDocumentElement());
			String id = XmlUtils.getText(element, "id");
			if (overview != null && id != null && !id.equals(XmlUtils.getText(overview, currentTag))) {
				XmlUtils.setText(overview, currentTag, id);
			}
		}
	}

	// ---------------------------------------------------------------------------------------
	// Loading and saving the current item
	// ---------------------------------------------------------------------------------------

	/**
	 * Fills the fields from the given item.
	 */
	protected void loadElement(Element element) {
		bindElement(element);
	}

	protected void bindElement(Element element) {
		displayElement(element);
	}

	protected void displayElement(Element element) {
	}

	/**
	 * Writes what the fields hold back into the current item.
	 */
	public void saveChanges() {
		saveDescription();
	}

	public void saveDescription() {
	}

	/**
	 * Brings the counter and the visibility of the fields up to date.
	 */
	public void refreshView() {
		if (itemSelector != null) {
			itemSelector.updateCounter();
			if (contentPanel != null) {
				contentPanel.setVisible(itemSelector.getChildCount() > 0);
			}
		}
	}

	public void onAncestorAdded(AncestorEvent event) {
		refreshView();
		publishCurrentElement();
	}

	/**
	 * Announces the item shown, e.g. when its tab is chosen, as a selection does: the Options
	 * menus and the outliner follow it.
	 */
	protected void publishCurrentElement() {
		if (getSelectedElement() != null) {
			EventBus.publish(new ElementItem(getSelectedElement()));
		}
	}

	/**
	 * The editor was hidden, e.g. another tab chosen: keep what was typed.
	 */
	public void onAncestorRemoved() {
		if (itemSelector != null && itemSelector.getElement() != null) {
			saveChanges();
			rememberCurrent(itemSelector.getElement());
		}
	}

	/**
	 * Sets the panel holding the fields.
	 */
	protected void addPanel(JPanel panel) {
		contentPanel = panel;
	}

	protected void setupPanel(JPanel panel) {
		addPanel(panel);
	}

	protected void setContentPanel(JPanel panel) {
		addPanel(panel);
	}

	protected void setDetailsPanel(JPanel panel) {
		addPanel(panel);
	}

	// ---------------------------------------------------------------------------------------
	// Options menu
	// ---------------------------------------------------------------------------------------

	/**
	 * Builds the Options menu of the current item. The menu itself is handed to the editor by
	 * attachExportMenu, so by default nothing more is done here.
	 */
	protected void createPopupMenu() {
		buildContextMenu();
	}

	protected void buildContextMenu() {
		createOptionsMenu();
	}

	protected void createOptionsMenu() {
	}

	protected void initExportMenu() {
		createPopupMenu();
	}

	protected void attachContextMenu() {
		createPopupMenu();
	}

	/**
	 * Gives the editor a fresh Options menu for the element from this editor's item menu.
	 *
	 * @param editor the text editor whose Options button shows the menu.
	 * @param nodeName tag of the element.
	 * @param element the item the menu acts on.
	 */
	protected void attachExportMenu(XmlTextEditor editor, String nodeName, Element element) {
		PopupMenuProvider2 provider = getItemMenu();
		if (provider != null) {
			JPopupMenu popup = provider.createPopupMenu();
			provider.attach(popup, element);
			provider.populate(element);
			editor.populatePopupMenu(popup);
		}
	}

	protected void bindOutline(XmlTextEditor editor, String nodeName, Element element) {
		attachExportMenu(editor, nodeName, element);
	}

	protected void attachEditor(XmlTextEditor editor, String nodeName, Element element) {
		attachExportMenu(editor, nodeName, element);
	}

	protected void setupEditor(XmlTextEditor editor, String nodeName, Element element) {
		attachExportMenu(editor, nodeName, element);
	}

	protected void saveElement(XmlTextEditor editor, String nodeName, Element element) {
		attachExportMenu(editor, nodeName, element);
	}

	private PopupMenuProvider2 getItemMenu() {
		PopupMenuProvider2 result = contextMenu;
		if (result == null) {
			result = exportMenu;
		}
		if (result == null) {
			result = elementMenu;
		}
		if (result == null) {
			result = sceneExporter;
		}
		if (result == null) {
			result = menuHandler;
		}
		return result;
	}

	// ---------------------------------------------------------------------------------------
	// Search results
	// ---------------------------------------------------------------------------------------

	/**
	 * Shows a search hit found in this editor's section.
	 */
	public void onChanged(SearchResult result) {
		applyChange(result);
	}

	public void applyChange(SearchResult result) {
		attachSearchResult(result);
	}

	public void attachSearchResult(SearchResult result) {
		onSearchResult(result);
	}

	public void onSearchResult(SearchResult result) {
		applyOption(result);
	}

	public void applyOption(SearchResult result) {
		showSearchResult(result);
	}

	public void showSearchResult(SearchResult result) {
		onItemChanged(result);
	}

	public void onItemChanged(SearchResult result) {
	}

	/**
	 * Selects the found text in the editor.
	 */
	protected void showSearchResult(XmlTextEditor editor, SearchResult result) {
		if (result.getLocation() >= 0) {
			editor.setCaretPosition(0);
			editor.setCaretPosition(result.getLocation());
			editor.select(result.getLocation(), result.getLocation() + result.getTarget().length());
		}
	}

	protected void applyChange(XmlTextEditor editor, SearchResult result) {
		showSearchResult(editor, result);
	}

	protected void attach(XmlTextEditor editor, SearchResult result) {
		showSearchResult(editor, result);
	}

	protected void attachSearchResult(XmlTextEditor editor, SearchResult result) {
		showSearchResult(editor, result);
	}

	protected void applyResult(XmlTextEditor editor, SearchResult result) {
		showSearchResult(editor, result);
	}
}
