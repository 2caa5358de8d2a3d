/*
 * A Swing panel for editing chapters: an item selector on top picks a chapter under the document's
 * chapters element, and a tab pane below shows its title and description on the details tab and
 * its scenes in a SceneEditorPanel. Selections arrive through selectElement, called directly or
 * from ElementEvent messages on the EventBus; a chapter is bound into the title field, description
 * editor and menu, a chapter list is loaded into the selector, and a scene selects its parent
 * chapter and switches to the scenes tab. saveChanges writes the description and the scene
 * editor's changes back to the DOM and runs before another chapter is bound. The constructor must
 * create components before laying them out, titling tabs and subscribing, since each later step
 * uses fields the first one sets.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import utils.Args;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

public class ChapterEditor extends ChapterEditorBase implements ItemListener2, Refreshable3, EventSubscriber {

    /**
     * Holds the chapter description; saveChanges syncs it and copies its text into the chapter's
     * description child.
     */
    private XmlTextEditor descriptionEditor;
    private JPanel detailsPanel;
    private JPanel tabsContainer;
    private JPanel scenePanel;
    private JTabbedPane tabs;
    private ElementTextBox titleField;
    /**
     * Bean the title field is bound to; loadElement points it at the chapter being edited.
     */
    private XmlBean titleBean;
    private BindingGroup bindingGroup;

    /**
     * Tab indexes as built by createComponents: details first, scenes second; init relies on the
     * scenes tab being at index 1.
     */
    private static final int DETAILS_TAB = 0;
    private static final int SCENES_TAB = 1;

    /**
     * Set once by createPopupMenu; a non-null value means the description editor's popup is
     * already populated.
     */
    private PopupMenuProvider2 contextMenuHandler = null;

    private final Document2 document;
    
    private SceneEditorPanel sceneEditor;

    private EditorKeyHandler editorKeyHandler = null;

    /**
     * Creates new chapter editor with associated outline.
     *
     * @param document Document2 editor is associated with.
     */
    public ChapterEditor(final JFrame frame, final Document2 document) {
        super(frame, SectionType.chapters.getTagName(), SectionType.chapter.getTagName(), "currentChapter");

        this.document = document;
        this.parentFrame = frame;

        // Order matters: createComponents makes every field the later calls use, init retitles tab
        // 1 which exists only after createComponents, and updateTabs may then remove the scenes
        // tab.
        createComponents();
        layoutComponents();
        init();
        subscribeEvents();
        updateTabs();

        descriptionEditor.setEditorName(UiTerms.getCapitalizedChapter() + " Editor");
    }

    /**
     * Subscribe to the events we are interested in.
     */
    private void subscribeEvents() {
        // onEvent branches on exactly these seven types; a type added here needs a branch there too.
        EventBus.subscribe(ElementEvent.class, this);
        EventBus.subscribe(TabValuesChanged.class, this);
        EventBus.subscribe(ElementUpdatedEvent.class, this);
        EventBus.subscribe(XmlDataItem.class, this);
        EventBus.subscribe(SaveRequestEvent.class, this);
        EventBus.subscribe(DocumentChangedEvent.class, this);
        EventBus.subscribe(LinkActivatedEvent.class, this);
    }

    @Override
    public Element getRootElement() {
        return document.getChaptersElement();
    }

    /**
     * Selects the indicated element.
     *
     * @param e Element to select.
     */
    public void selectElement(final Element e) {
        // Saving first writes the outgoing chapter's description and scenes to the DOM before the
        // fields are rebound to e.
        if (ElementTypes.isChapter(e)) {
            saveChanges();
            bindChapter(e);
            itemSelector.updateCounter();
            // Post the chapter element
            EventBus.publish(new ElementWrapper2(e));
        } else if (ElementTypes.isChapters(e)) {
            // Display the list, and the scenes of the chapter shown
            loadListElement(e);
            // The list may have no current chapter; in that case the scene navigation is left as
            // it was.
            if (itemSelector.getElement() != null) {
                sceneEditor.updateNavigation(itemSelector.getElement());
            }
            // The chapter shown from the list gets its Options menu as one selected would.
            if (elementMenu == null && itemSelector.getElement() != null) {
                elementMenu = new ChapterMenu(document);
                createPopupMenu();
                bindOutline(descriptionEditor, getNodeName(), itemSelector.getElement());
                elementMenu.populate(itemSelector.getElement());
            }
            showDetailsTab();
            itemSelector.updateCounter();
        } else if (ElementTypes.isScene(e)) {
            // A scene has been selected
            selectParent(e);
        }
        // Runs after every branch, hiding the tab area whenever the selector lists no chapters.
        updateVisibility();
    }

    /**
     * Manually set the item to edit.
     *
     * @param selectedChapter User's selected element.
     */
    private void bindChapter(final Element selectedChapter) {
        // The parent comes from the DOM, so the chapter must already be attached under its
        // chapters element.
        itemSelector.setElement(selectedChapter);
        itemSelector.setParentElement((Element) selectedChapter.getParentNode());

        //------------------------------------------------------------------
        // Load any fields
        //------------------------------------------------------------------
        loadElement(selectedChapter);
        itemSelector.selectElement(selectedChapter);

        // Menu, popup and outline binding are set up on the first chapter bound and reused
        // afterwards; only populate runs on each call.
        if (elementMenu == null) {
            elementMenu = new ChapterMenu(document);
            createPopupMenu();
            bindOutline(descriptionEditor, getNodeName(), selectedChapter);
        }

        // Reloads the selector from the chapter's siblings so the list matches the DOM after
        // selection.
        itemSelector.loadList((Element) selectedChapter.getParentNode());
        elementMenu.populate(selectedChapter);
        showDetailsTab();
    }

    /**
     * Select parent.
     *
     * @param e Selected element.
     */
    private void selectParent(final Element e) {
        // A detached scene only causes the tab switch; a chapter without a parent of its own is
        // made current but not loaded.
        if (e.getParentNode() != null) {
            itemSelector.setElement((Element) e.getParentNode());
            if (e.getParentNode().getParentNode() != null) {
                itemSelector.setListElement((Element) e.getParentNode().getParentNode());
                moveToParentItem(e);
                loadElement((Element) e.getParentNode());
            }
        }
        showScenesTab();
    }

    /**
     * Move to parent.
     *
     * @param currentElement Current element to find parent for.
     */
    private void moveToParentItem(final Element currentElement) {
        // Example: scene S in chapter C in list L gives parent C, both the parent and list element
        // set to L, and position indexOfElement(C).
        Element parent = (Element) currentElement.getParentNode();

        itemSelector.setParentElement((Element) parent.getParentNode());
        itemSelector.setListElement((Element) parent.getParentNode());

        final int position = indexOfElement(parent);

        // The position is updated only when the selector holds at least one chapter.
        if (itemSelector.getChildCount() > 0) {
            itemSelector.updatePosition(position);
        }
    }

    /**
     * Creates all UI components.
     */
    private void createComponents() {

        bindingGroup = new BindingGroup();
        titleBean = new XmlBean("title");
        itemSelector = createItemSelector();
        tabsContainer = new JPanel();
        tabs = new JTabbedPane();
        detailsPanel = ComponentFactory.newPanel();
        detailsPanel.setBorder(null);
        detailsPanel.setLayout(new MigLayout("", "0[grow,fill]0", "0[grow,fill]0"));

        titleField = new ElementTextBox();

        descriptionEditor = ComponentFactory.newContentPane();

        scenePanel = ComponentFactory.newPanel();
        scenePanel.setBorder(null);
        scenePanel.setLayout(new BorderLayout());

        sceneEditor = new SceneEditorPanel(parentFrame, document);

        // READ_WRITE keeps titleField's text and titleBean's text property in step both ways, so
        // typing in the field updates the bean that loadElement points at the chapter.
        final AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, titleBean, ELProperty.create("${text}"), titleField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // One handler serves as key, mouse and focus listener for the title field.
        editorKeyHandler = new EditorKeyHandler(this);
        titleField.addKeyListener(editorKeyHandler);
        titleField.addMouseListener(editorKeyHandler);
        titleField.addFocusListener(editorKeyHandler);

        // A small minimum size lets the layout cell shrink the editor below its preferred size.
        descriptionEditor.setMinimumSize(new Dimension(10, 10));

        // Adding details first and scenes second fixes them at DETAILS_TAB 0 and SCENES_TAB 1.
        tabs.addTab(UiTerms.getCapitalizedChapter() + " Details", detailsPanel);
        scenePanel.add(sceneEditor, BorderLayout.CENTER);
        tabs.addTab("Scene Editor", scenePanel);

        // Bound after the title binding is added, so that binding is active from the start.
        bindingGroup.bind();

        detailsPanel.addAncestorListener(new AncestorRefreshListener(this));
    }

    /**
     * Layout all components.
     */
    private void layoutComponents() {

        // One filling column; the first row fits its content and the second takes the remaining
        // height.
        tabsContainer.setLayout(new MigLayout("", "0[grow,fill]0", "0[]0[grow,fill]0"));

        setLayout(new BorderLayout());
        add(itemSelector, BorderLayout.NORTH);
        add(tabsContainer, BorderLayout.CENTER);

        JPanel panel = ComponentFactory.newPanel();
        // Three columns: the label, the stretching title field, and a trailing column.
        panel.setLayout(new MigLayout("", "[][grow,fill][]0", "[]"));

        panel.add(ComponentFactory.newLabelWithText("Title"), "align right");
        panel.add(titleField, "growx 100,wrap");

        detailsPanel.add(panel, "wrap");
        detailsPanel.add(descriptionEditor, "grow, wrap");

        tabsContainer.add(tabs, "Center");
    }

    /**
     * Handle any application events.
     *
     * @param event Event to handle.
     */
    @Override
    public void onEvent(final Object event) {
        if (event instanceof ElementEvent) {
            final Element e = ((ElementEvent) event).getElement();

            // Only chapter-list, chapter and scene elements are acted on; any other element in an
            // ElementEvent is ignored.
            if (ElementTypes.isChapters(e) || 
                ElementTypes.isChapter(e) ||
                ElementTypes.isScene(e)) { 
                this.selectElement(e);
            }

        } else if (event instanceof LinkActivatedEvent) {
            // Switch to the scenes tab
            showScenesTab();
        } else if (event instanceof TabValuesChanged) {
            updateTabs();
        } else if (event instanceof ElementUpdatedEvent) {
            Element element = ((ElementUpdatedEvent) event).getElement();
            // A chapter update reloads the fields only when it is the chapter currently shown, and
            // the wrapper is published again so listeners see the updated element.
            if (ElementTypes.isChapter(element) && element.equals(itemSelector.getElement())) {
                refreshElement(element);
                // re-post
                EventBus.publish(new ElementWrapper2(element));
            } else if (ElementTypes.isScene(element)) {
                // A scene was updated, refresh the scene editor
                if (sceneEditor != null) {
                    // The updated scene is selected first, then its parent chapter is passed to
                    // addElement.
                    sceneEditor.setSelectedElement(element);
                    sceneEditor.addElement((Element) element.getParentNode());
                }
            }
        } else if (event instanceof XmlDataItem) {
            // Text changed in the story (e.g. Global Replace): reload the chapter shown.
            if (((XmlDataItem) event).getElement().equals(itemSelector.getElement())) {
                refreshElement(itemSelector.getElement());
            }
        } else if (event instanceof SaveRequestEvent) {
            // Rebinds the outline to the current chapter when a save is requested; with no chapter
            // selected nothing happens.
            if (descriptionEditor != null && itemSelector.getElement() != null) {
                bindOutline(descriptionEditor, getNodeName(), itemSelector.getElement());
            }

        } else if (event instanceof DocumentChangedEvent) {
            // After a document change the selector's current chapter is reloaded and made the
            // selected element; with no chapters nothing is done.
            if (itemSelector.getChildCount() > 0) {
                loadElement(itemSelector.getCurrentElement());
                itemSelector.setElement(itemSelector.getCurrentElement());
            }
        }
    }

    /**
     * Refresh chapter element.
     *
     * @param element Element to refresh
     */
    private void refreshElement(final Element element) {
        loadElement(element);
    }

    private void updateTabs() {
        // Only show Scenes tab if Scenes are visible
        if (PersistentSettings.getBoolean("VISIBLE_SCENES", true)) {
            // addTab on a component already in a JTabbedPane moves it to a new tab at the end
            // instead of adding a second one, so the selected index is saved and restored to keep
            // the user's tab.
            int shown = tabs.getSelectedIndex();
            tabs.addTab(UiTerms.getCapitalizedScene() + " Editor", scenePanel);
            tabs.setSelectedIndex(shown);
        } else {
            // JTabbedPane.remove has no effect when the scene panel is already absent, so hiding
            // twice is harmless.
            tabs.remove(scenePanel);
        }
    }

    /**
     * Returns the node name of the edited elements.
     *
     * @return Key identifier for node type.
     */
    public String getNodeName() {
        return XmlNodeType.chapter.getNodeName();
    }

    /**
     * Initialization of UI components.
     */
    private void init() {
        // Index 1 must exist here, so init has to run after createComponents and before updateTabs
        // can remove the scenes tab.
        tabs.setTitleAt(SCENES_TAB, SectionType.getCapitalizedDisplayNameForTag(XmlNodeType.scene.getNodeName()));
        tabs.setTitleAt(DETAILS_TAB, SectionType.getCapitalizedDisplayNameForTag(getNodeName()) + " Details");

        // JGoodies tabs setup
        tabs.putClientProperty("jgoodies.noContentBorder", Boolean.TRUE);
        tabs.putClientProperty("jgoodies.embeddedTabs", Boolean.TRUE);
    }

    /**
     * Applies the change to the description editor if it concerns a chapter.
     *
     * @param searchResult The change details.
     */
    @Override
    public void onChanged(final SearchResult searchResult) {

        // Filters by node name, so changes found in scenes or other element types are ignored
        // here.
        if (searchResult.getElement().getNodeName().equals(getNodeName())) {
            super.applyChange(descriptionEditor, searchResult);
        }

    }

    public Element getSelectedElement() {
        Args.checkForNull(itemSelector, "Item selector is null");
        return itemSelector.getCurrentElement();
    }

    /**
     * Shows the scenes tab.
     */
    private void showScenesTab() {
        // updateTabs may have removed the scenes tab, so it is selected only when present.
        if (tabs.indexOfComponent(scenePanel) >= 0) {
            tabs.setSelectedComponent(scenePanel);
        }
    }

    /**
     * Shows the details tab.
     */
    private void showDetailsTab() {
        // Index 0 stays valid because the details tab is never removed; only the scene panel is.
        tabs.setSelectedIndex(DETAILS_TAB);
        refreshView();

        if (itemSelector.getElement() != null) {
            // Announces the current chapter to other listeners; nothing is posted when none is
            // selected.
            EventBus.publish(new ElementWrapper2(itemSelector.getElement()));
        }
    }

    /**
     * Create the master UI selector for choosing chapters.
     *
     * @return Our newly created item selector.
     */
    private ItemSelector createItemSelector() {
        return new ItemSelector(getListTagName(), this);
    }

    public void deleteElement(final Element e) {
        // A null argument does nothing; otherwise e is recorded in SelectedElementHolder and the
        // details tab shown.
        if (e != null) {
            SelectedElementHolder.setSelectedElement(e);
            showDetailsTab();
        }
    }


    @Override
    public void saveChanges() {
        // Sync first so getText returns the editor's latest content.
        descriptionEditor.syncXmlText();

        // With no chapter bound, the synced text is not written and the scene editor is not saved.
        if (itemSelector.getElement() != null) {
            XmlUtils.setText(itemSelector.getElement(), "description", descriptionEditor.getText());
            sceneEditor.saveChanges();
        }
    }

    /**
     * Load from in-memory DOM into UI components.
     *
     * @param selectedChapter Element to load from.
     */
    @Override
    protected void loadElement(final Element selectedChapter) {
        // Only chapters are expected; with assertions disabled, another element type would still
        // be loaded.
        assert (ElementTypes.isChapter(selectedChapter));
        titleBean.setElement(selectedChapter);
        descriptionEditor.setElement(selectedChapter);
        // The field text is also set directly, from the single-line form of the title child.
        titleField.setText(XmlUtils.getSingleLineText(selectedChapter, "title"));
    }

    /**
     * Add a new chapter to the parent element of the list.
     */
    public void addItem() {
        // Guarantees a parent, the document's chapters element by default, before the new element
        // is created under it.
        ensureParent();

        final Element newChapter = XmlUtils.createElement(itemSelector.getParentElement(), getNodeName());
        // Add Title and Description elements to Chapter
        newChapter.appendChild(XmlUtils.createElement(newChapter, "title"));
        newChapter.appendChild(XmlUtils.createElement(newChapter, "description"));
        itemSelector.addItem(newChapter);

        // Called with the document root after the chapter list changes, as removeItem also does.
        StoryHolder.createStory(document.getRoot());
        updateVisibility();
        // Focus goes to the title so the new chapter can be named at once.
        titleField.requestFocusInWindow();
    }

    @Override
    public void ensureParent() {
        if (itemSelector.getParentElement() == null) {
            itemSelector.setParentElement(document.getChaptersElement());
        }
    }

    public SceneEditorPanel getSceneEditor() {
        return sceneEditor;
    }

    @Override
    protected void createPopupMenu() {
        // Builds the context menu once; later calls leave the existing popup as it is.
        if (contextMenuHandler == null) {
            contextMenuHandler = new ChapterMenu(document);
            final JPopupMenu popup = contextMenuHandler.createPopupMenu();
            contextMenuHandler.attach(popup, null);
            descriptionEditor.populatePopupMenu(popup);
        }
    }

    /**
     * Remove chapter at the specified position.
     *
     * @param position the chapter position to remove.
     */
    public void removeItem(final int position) {
        // The chapter's isSelectable result is what removeCurrent receives as its flag.
        final boolean isEmpty = isEmptyItem(position);
        itemSelector.removeCurrent(isEmpty);
        StoryHolder.createStory(document.getRoot());
        updateVisibility();
    }

    /**
     * Checks the chapter at the specified position.
     *
     * @param position the chapter position.
     *
     * @return the chapter's selectable state.
     */
    private boolean isEmptyItem(final int position) {
        final Element chapter = itemSelector.getElementAt(position);
        final Chapter2 myChapter = new Chapter2(chapter);

        return myChapter.isSelectable();
    }

    /**
     * Check required visibility of UI.
     */
    private void updateVisibility() {
        // Example: removing the last chapter leaves zero children and hides the tabs until addItem
        // adds one.
        tabsContainer.setVisible(itemSelector.getChildCount() > 0);
    }

    public JScrollPane getScrollPane() {
        return new JScrollPane();
    }

    public void refresh() {
        // Posts the selected chapter as an ElementNode2; nothing is published when no chapter is
        // current.
        if (this.getSelectedElement() != null) {
            EventBus.publish(new ElementNode2(this.getSelectedElement()));
        }

    }

}
