/*
 * Shows an XML story as a single-selection Swing tree whose nodes are DOM Elements, and keeps it
 * in step with events from the supplied EventPublisher. onEvent routes each subscribed event type
 * to a handler that updates the tracked selectedElement, rebuilds or redraws the tree, or saves
 * colours. The move methods change the XmlTreeModel, publish an XmlElementNode for each element
 * they touch (which this tree also receives) and rebuild the story through StoryHolder. The model
 * field stays null until setRoot or setupForCurrentSection creates one, and both build it from
 * nodeModel.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.bushe.swing.event.EventSubscriber;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import utils.Args;

public class StoryTree extends JTree implements ElementLoader, EventSubscriber
{

	/**
	 * Refreshed on ProjectEvent and asked to publish changes on RefreshEvent.
	 */
	private TreeChangeTracker menuHandler = null;

	private Document2 document;
	
	/**
	 * Set through setListener; while it is null, loadFromElement does nothing.
	 */
	private MainWindow selectionListener = null;
	private ElementRenderer nodeModel = null;
	private XmlTreeModel model = null;

	/**
	 * Kept so it can be detached while the tree sets selection paths itself, which keeps those
	 * changes from reaching the handler.
	 */
	private TreeSelectionListener treeSelectionListener = null;

	private Element root = null;
	/**
	 * Tracked separately from the Swing selection path; the event handlers update it before the
	 * view is redrawn.
	 */
	private Element selectedElement = null;

	private EventPublisher eventBus;
	private ElementTreeCellRenderer renderer;

	/*
	 * Create Tree from XML Document
	 */
	public StoryTree(Document2 document, EventPublisher eventBus) {
		root = document.getRoot();
		// eventBus must be assigned before subscribeToEvents, which uses it.
		this.eventBus = eventBus;
		subscribeToEvents();
		setDocument(document);
		setRowHeight(computeRowHeight());
		treeSelectionListener = new TreeSelectionHandler(this);
		addTreeSelectionListener(treeSelectionListener);
		nodeModel = new TreeLabels();
		renderer = new ElementTreeCellRenderer(nodeModel);
		setCellRenderer(renderer);
		new TreeDragHandler(this, 2);
		new TreeInputHandler(this);
		getSelectionModel().setSelectionMode(
				TreeSelectionModel.SINGLE_TREE_SELECTION);
		menuHandler = new TreeChangeTracker(this);
		setRootVisible(true);
		setOpaque(true);
		addMouseListener(new TreePopupListener(this));
	}

	private void subscribeToEvents() {
		eventBus.subscribe(ElementNode.class, this);
		eventBus.subscribe(ElementItem.class, this);
		eventBus.subscribe(XmlElementNode.class, this);
		eventBus.subscribe(ElementPair.class, this);
		eventBus.subscribe(TabValuesChanged.class, this);
		eventBus.subscribe(ProjectEvent.class, this);
		eventBus.subscribe(RefreshEvent.class, this);
		eventBus.subscribe(ElementSelectedEvent.class, this);
		eventBus.subscribe(ColorTag.class, this);
		eventBus.subscribe(NumberingChangedEvent.class, this);
		eventBus.subscribe(ElementNode2.class, this);
		eventBus.subscribe(XmlElementItem.class, this);
		eventBus.subscribe(ElementDetachedEvent.class, this);
	}

	/*
	 * moveBefore Move 'ourElement' before 'sibling'
	 */
	void moveBefore(Element ourElement, Element sibling) {
		Args.checkForNull(ourElement, "Moved Node");
		Args.checkForNull(sibling, UiTerms
				.getCapitalizedReference()
				+ " Node");
		assert ourElement.getParentNode() != null;
		assert sibling.getParentNode() != null;
		model.moveBefore(ourElement, sibling);
		// The moved element is notified last, so it ends up as the element held in
		// SelectedElementHolder.
		notifyElementChanged(sibling);
		notifyElementChanged(ourElement);
		StoryHolder.createStory(document.getRoot());
	}

	/*
	 * moveAfter Move 'ourElement' after 'sibling'
	 */
	void moveAfter(Element ourElement, Element sibling) {
		Args.checkForNull(ourElement, "Moved Node");
		Args.checkForNull(sibling, UiTerms
				.getCapitalizedReference()
				+ " Node");
		assert ourElement.getParentNode() != null;
		assert sibling.getParentNode() != null;
		model.moveAfter(ourElement, sibling);
		notifyElementChanged(sibling);
		notifyElementChanged(ourElement);
		StoryHolder.createStory(document.getRoot());
	}

	/*
	 * moveToNewParent Place 'ourElement' under 'newParent'
	 */
	void moveToNewParent(Element ourElement, Element newParent) {
		Args.checkForNull(newParent, "New Parent");
		Args.checkForNull(ourElement, "Moved Node");
		assert ourElement.getParentNode() != null;
		// The model removes the element from its current parent first and then adds it under the
		// new parent.
		model.removeChildById((Element)ourElement.getParentNode(), ourElement);
		model.addChild(newParent, ourElement);
		notifyElementChanged(newParent);
		notifyElementChanged(ourElement);
		StoryHolder.createStory(document.getRoot());
	}

	/*
	 * Publish a change event for the element and make it
	 * the selected element.
	 */
	final void notifyElementChanged(Element element) {
		// This tree subscribes to XmlElementNode too, so this publish also sets selectedElement
		// here and schedules a refreshView.
		eventBus.publish(new XmlElementNode(element));
		SelectedElementHolder.setSelectedElement(element);
	}

	private void setDocument(Document2 xmlDocument) {
		document = xmlDocument;
	}

	/*
	 * Compute a suitable Row Height
	 * for the tree.
	 */
	final int computeRowHeight()
	{
		// Example: icon size 24 and text size 18 give 24; with icons hidden the icon height
		// becomes 0 and the result is 18.
		int height = 0;
		height += PersistentSettings.getInt("ICON_SIZE", 24);
		int textHeight = 0;
		textHeight += PersistentSettings.getInt("TREE_FONT_CONTROL_TEXT_SIZE", 24);
		height = PersistentSettings.getBoolean("SHOW_TREE_ICONS", true) ? height
				: 0;
		return height > textHeight ? height : textHeight;
	}

	public void setRoot(Object node)
	{
		// A new model is built from this root, and then every row is expanded.
		root = (Element) node;
		model = new XmlTreeModel(getRoot(), nodeModel);		
		setModel(model);
		expandAll();
	}

	public void setModel(XmlTreeModel model) {
		this.model = model;
		super.setModel(model);
	}

	public void expandAll() {
		expandAllRows();
	}

	public void collapseAll() {
		// Runs from the last row upward and stops at row 1, so the root row stays expanded; going
		// upward means collapsing a row never shifts rows that are still to be visited.
		for (int row = getRowCount() - 1; row > 0; row--) 
			collapseRow(row);
	}

	public void expandAllRows() {
		// getRowCount is read on every pass, so rows revealed by an expansion are expanded too and
		// the loop reaches every depth.
		for (int i = 0; i < getRowCount(); i++) {
			expandRow(i);
		}
	}

	public List getVisibleNodes() {
		List<Object> nodes = new ArrayList<Object>();
		for (int i = 0; i < getRowCount(); i++) {
			TreePath path = getPathForRow(i);
			nodes.add(path.getLastPathComponent());
		}
		return nodes;
	}

	private boolean isAllElementPath(TreePath path) {
		boolean allElements = true;
		Object[] tuple = path.getPath();
		for (int i = 0; i < tuple.length; i++) {
			if (!(tuple[i] instanceof Element)) {
				allElements = false;
				break;
			}
		}
		return allElements;
	}

	/**
	 * The field is always updated, but the Swing selection changes only when every component of
	 * the path is an Element.
	 */
	public void selectElement(Element selected) {
		setSelectedElement(selected);
		TreePath path = getPathTo(selected);
		if (isAllElementPath(path)) {
			setSelectionPath(path);
		}
	}

	/**
	 * Unlike selectElement, this selects and scrolls without checking the path.
	 */
	public void selectAndScroll(Element selected) {
		setSelectedElement(selected);
		TreePath path = getPathTo(selected);
		setSelectionPath(path);
		scrollPathToVisible(path);
	}

	/**
	 * Defers the UI update with invokeLater instead of running it during this call.
	 */
	@Override
	public void updateUI() {
		SwingUtilities.invokeLater(new TableStyleUpdater(this));
	}

	public void refreshView() {
		SwingUtilities.invokeLater(new TableRefreshRunnable(this));
	}

	/**
	 * The default UI update, run once the style settings are applied.
	 */
	void refresh() {
		super.updateUI();
	}

	/**
	 * The model sends no change events, so it is rebuilt from the root. Expanded nodes stay
	 * expanded and the selected element stays selected, without notifying the selection listener.
	 */
	void setupForCurrentSection() {
		if (root != null && nodeModel != null) {
			// Expanded paths are taken from the old model before it is replaced; they hold the
			// same Element objects, so expandPath can reuse them on the new model.
			Enumeration<TreePath> expanded = model == null ? null : getExpandedDescendants(new TreePath(root));
			setModel(new XmlTreeModel(root, nodeModel));
			while (expanded != null && expanded.hasMoreElements()) {
				expandPath(expanded.nextElement());
			}
			// A selected element with no parent is no longer attached to the tree, so it is not
			// reselected.
			if (selectedElement != null && selectedElement.getParentNode() != null) {
				removeTreeSelectionListener(treeSelectionListener);
				TreePath path = getPathTo(selectedElement);
				setSelectionPath(path);
				scrollPathToVisible(path);
				addTreeSelectionListener(treeSelectionListener);
			}
		}
	}

	/**
	 * Climbs the parent links, putting each node in front, and stops after an element named story;
	 * for story A with child B and grandchild C, the path is [A, B, C]. Each parent met before
	 * story must be an Element for the cast to succeed.
	 */
	public TreePath getPathTo(Element leaf) {
		List path = new ArrayList();
		Element node = leaf;
		while (node != null) {
			path.add(0, node);
			if (node.getNodeName().equals("story"))
				break; // root node reached
			node = (Element) node.getParentNode();
		}
		return new TreePath(path.toArray());
	}
	
	public void setListener(MainWindow listener) {
		selectionListener = listener;
	}
	
	public void setNodeModel(ElementRenderer model) {
		nodeModel = model;
	}
	
	public Element getSelectedElement() {
		return selectedElement;
	}

	public void setSelectedElement(Element selection) {
		selectedElement = selection;
	}

	public Element getRoot() {
		return root;
	}

	/**
	 * Expanding the parent's path makes the node visible; a node without a parent is ignored.
	 */
	private void expandToParent(Element node) {
		Element parent = (Element) node.getParentNode();
		if (parent != null) {
			TreePath path = getPathTo(parent);
			expandPath(path);
		}
	}

	ElementRenderer getNodeModel() {
		return nodeModel;
	}

	/**
	 * Acts only once setListener has supplied a window: the active tab is refreshed, and then the
	 * element becomes the held selection.
	 */
	public void loadFromElement(Element anElement)
	{
		if (selectionListener != null)
		{
			selectionListener.refreshActiveTab();
			SelectedElementHolder.setSelectedElement(anElement);
		}
	}

	public void onEvent(Object anEvent) {
		if (anEvent instanceof ElementNode) {
			onSelectionChanged(anEvent);
		} else if (anEvent instanceof ElementItem) {
			onExternalSelection(anEvent);
		} else if (anEvent instanceof ElementNode2) {
			onNodeEvent(anEvent);
		} else if (anEvent instanceof XmlElementNode) {
			onElementEvent(anEvent);
		} else if (anEvent instanceof ElementPair) {
			onRenameEvent(anEvent);
		} else if (anEvent instanceof TabValuesChanged) {
			// A tab value change is reported as a change of the document root, which also makes
			// the root the held selection.
			notifyElementChanged(document.getRoot());
		} else if (anEvent instanceof ProjectEvent) {
			menuHandler.refresh();
		} else if (anEvent instanceof XmlElementItem) {
			expandToParent(((XmlElementItem) anEvent).getElement());
		} else if (anEvent instanceof ElementDetachedEvent) {
			selectAndScroll(((ElementDetachedEvent) anEvent).getElement());
		} else if (anEvent instanceof RefreshEvent) {
			StoryHolder.createStory(document.getRoot());
			collapseAll();
			menuHandler.publishChanges();
		} else if (anEvent instanceof ElementSelectedEvent) {
			// The selected element becomes the new tree root.
			setRoot(((ElementSelectedEvent) anEvent).getElement());
		} else if (anEvent instanceof ColorTag) {
			ColorTag tag = (ColorTag) anEvent;
			if (tag.getName().equals("TEXT_COLOR"))
				PersistentSettings.putColor("TEXT_COLOR", tag.getColor());
			else if (tag.getName().equals("BACKGROUND_COLOR"))
				PersistentSettings.putColor("BACKGROUND_COLOR", tag
						.getColor());
			else if (tag.getName().equals("SELECTION_COLOR"))
				PersistentSettings.putColor("SELECTION_COLOR", tag.getColor());
			// The renderer is replaced for every ColorTag, even when its name matches none of the
			// three stored colours.
			setCellRenderer(new ElementTreeCellRenderer(nodeModel));
		} else if (anEvent instanceof NumberingChangedEvent) {
			updateUI();
		}
	}

	/**
	 * ElementNode and ElementPair redraw through updateUI, while ElementNode2 and XmlElementNode
	 * redraw through refreshView; both defer the work with invokeLater.
	 */
	private void onSelectionChanged(Object anEvent) {
		selectedElement = ((ElementNode) anEvent).getElement();
		updateUI();
	}

	private void onNodeEvent(Object anEvent) {
		selectedElement = ((ElementNode2) anEvent).getElement();
		refreshView();
	}

	private void onElementEvent(Object anEvent) {
		selectedElement = ((XmlElementNode) anEvent).getElement();
		refreshView();
	}

	private void onRenameEvent(Object anEvent) {
		selectedElement = ((ElementPair) anEvent).getElement();
		updateUI();
	}

	/**
	 * Ignored when the element is already selected; otherwise the listener is detached while the
	 * path is set, so the selection handler does not see this change.
	 */
	private void onExternalSelection(Object anEvent) {
		ElementItem item = (ElementItem) anEvent;
		if (!item.getElement().equals(selectedElement)) {
			removeTreeSelectionListener(treeSelectionListener);
			selectedElement = item.getElement();
			setSelectedElement(selectedElement);
			TreePath path = getPathTo(selectedElement);
			setSelectionPath(path);
			scrollPathToVisible(path);
			addTreeSelectionListener(treeSelectionListener);
		}
	}

	/**
	 * Dropping a node on itself does nothing. A scene dropped on a chapter under a different
	 * parent is moved into that chapter, and any other drop places the node before or after the
	 * reference node.
	 */
	public void moveNode(Element node, Element referenceNode,
			boolean shouldInsertAfter) {
		if (node.equals(referenceNode))
			return;

		if (isSceneUnderChapter(node, referenceNode))
		{
			moveToNewParent(node, referenceNode);
			return;
		}

		if (shouldInsertAfter)
		{
			moveAfter(node, referenceNode);
		}
		else
		{
			moveBefore(node, referenceNode);
		}
	}

	/**
	 * Example: a scene whose parent is chapter X, dropped on chapter Y whose parent is P, gives
	 * true when X is not P; a scene and a chapter that share a parent give false.
	 */
	private boolean isSceneUnderChapter(Element node, Element referenceNode) {
		boolean oldStylePlacement = false;
		if (node.getNodeName().equals(XmlNodeType.scene.getNodeName())
				&& referenceNode.getNodeName().equals(
						XmlNodeType.chapter.getNodeName())
				&& node.getParentNode() != referenceNode.getParentNode())
			oldStylePlacement = true;
		return oldStylePlacement;
	}
	
}
