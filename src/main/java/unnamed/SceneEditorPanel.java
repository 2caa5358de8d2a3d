/*
 * Edits the scenes of a chapter. An ItemSelector at the top steps through scene elements. Below
 * it, a title field bound to the scene's title and a description editor show the current scene,
 * with optional grey previews of the neighbouring scenes' text. The panel reacts to EventBus
 * events for selection, refresh, updates, save requests and document changes, and publishes
 * ElementItem when it selects or re-binds a scene. Switching scenes first writes the editor text
 * back to the outgoing element through saveDescription, then binds the new one. The editor panel
 * is hidden whenever the selector has no children.
 */
package unnamed;

import javax.swing.JFrame;
import javax.swing.JLabel;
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

import persistence.PersistentSettings;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

/**
 * A panel that combines a scene editor with an ItemSelector
 * navigation panel for XML items.
 */
public class SceneEditorPanel extends ChapterEditorBase
    implements ItemListener2, Refreshable3, EventSubscriber {
    private XmlTextEditor descriptionEditor;
    private JLabel nextLabel;
    private JLabel previousLabel;
    private JPanel editorPanel;
    private ElementTextBox titleField;
    private XmlBean titleBean;
    private BindingGroup bindingGroup;
    /**
     * Used only to rebuild the story from its root after a scene is added or removed.
     */
    private final Project sceneDocument;
    private EditorKeyHandler editorKeyHandler = null;

    /**
     * Creates a new SceneEditorPanel object.
     *
     * @param doc current scene XML document
     */
    public SceneEditorPanel(JFrame frame, Project doc) {
        super(frame, XmlNodeType.scenes.getNodeName(),
            XmlNodeType.scene.getNodeName(),
            "currentScene");
        sceneDocument = doc;
        // init must come before buildLayout, which adds the selector, field and editor that init
        // creates. Subscribing last means no event is handled before those components exist.
        init();
        buildLayout();
        subscribeEvents();
    }

    private void subscribeEvents() {
        // One subscriber receives all six event types, and onEvent tells them apart with
        // instanceof checks.
        EventBus.subscribe(ElementEvent.class, this);
        EventBus.subscribe(RefreshEvent2.class,
            this);
        EventBus.subscribe(ElementUpdatedEvent.class, this);
        EventBus.subscribe(XmlDataItem.class, this);
        EventBus.subscribe(SaveRequestEvent.class, this);
        EventBus.subscribe(DocumentChangedEvent.class, this);
    }

    @Override
    public void refreshAfterRemoval() {
        if ((itemSelector != null) &&
                (itemSelector.getElement() != null) &&
                (itemSelector.getChildCount() > 0)) {
            // Points the selector's list back at its parent element before the index is checked
            // against the new child count.
            itemSelector.setListElement(itemSelector.getParentElement());

            // if last item removed, select the next lowest item in the
            // selector list or the selector list is the new list
            if (itemSelector.getIndex() >= itemSelector.getChildCount()) {
                if (itemSelector.getChildCount() > 0) {
                    itemSelector.refreshCurrent();
                    saveDescription();
                    selectElement(itemSelector.getElementAt(itemSelector
                            .getChildCount() - 1));
                }
            }

            // Rebinds the editor to whichever element is now current and tells listeners about it.
            if (itemSelector.getCurrentElement() != null) {
                bindElement(itemSelector.getCurrentElement());
                EventBus.publish(new ElementItem(
                        itemSelector.getCurrentElement()));
            }
        }

        itemSelector.updateCounter();
        updateVisibility();
    }

    @Override
    public Element getParentElement() {
        // Stays null when there is no selector or the selector has no parent element.
        Element element = null;

        if ((itemSelector != null) &&
                (itemSelector.getParentElement() != null)) {
            element = itemSelector.getParentElement();
        }

        return element;
    }

    private void init() {
        // All bindings go into this group, which is bound once, after the title binding has been
        // added.
        bindingGroup = ComponentFactory.newBindingGroup();
        titleBean = ComponentFactory.newXmlBean("title");

        editorPanel = ComponentFactory.newPanel();
        descriptionEditor = ComponentFactory.newContentPane();
        titleField = ComponentFactory.newCheckBox();
        previousLabel = ComponentFactory.newLabel();
        nextLabel = ComponentFactory.newLabel();

        itemSelector = createSelector();


        // READ_WRITE keeps the bean's text and the title field's text in step in both directions,
        // so typing in the field writes back to the bean.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                titleBean, ELProperty.create("${text}"), titleField,
                BeanProperty.create("text"));

        bindingGroup.addBinding(binding);
        previousLabel.setForeground(ComponentFactory.newColor(153, 153,
                153));
        previousLabel.setText("previous...");
        nextLabel.setForeground(ComponentFactory.newColor(153, 153, 153));
        nextLabel.setText("next...");
        descriptionEditor.setEditorName(UiTerms.getCapitalizedScene() +
            " Editor");
        // One handler serves as the key, mouse and focus listener on the title field.
        editorKeyHandler = new EditorKeyHandler(this);

        //handle alternate editing keys
        titleField.addKeyListener(editorKeyHandler);
        titleField.addMouseListener(editorKeyHandler);
        titleField.addFocusListener(editorKeyHandler);

        bindingGroup.bind();
        // Hides both preview labels at once when the SHOW_SCENE_PREVIEW setting is off.
        updateLabelVisibility();
        editorPanel.addAncestorListener(new AncestorRefreshListener2(
                this));
    }

    private void buildLayout() {
        setLayout(ComponentFactory.newMigLayout(
                "insets 0 0 0 0", "[grow,fill]", "[][grow,fill]"));

        add(itemSelector, "wrap");
        // Each RefreshEvent2 calls this again, so removing everything first lets a repeated call
        // rebuild the editor rows without duplicates.
        editorPanel.removeAll();

        // With previews on, the editor has four rows: title, previous label, editor and next
        // label. Without them it has only title and editor. The growing row moves to match.
        if (isPreviewEnabled()) {
            editorPanel.setLayout(ComponentFactory.newMigLayout(
                    "insets 0 0 0 0", "[][grow,fill][][]0", "[][][grow,fill][]"));
        } else {
            editorPanel.setLayout(ComponentFactory.newMigLayout(
                    "insets 0 0 0 0", "[][grow,fill][][]0", "[][grow,fill]"));
        }

        editorPanel.add(ComponentFactory.newLabelWithText("Title"),
            "align right");
        editorPanel.add(titleField, "growx 100,wrap");

        if (isPreviewEnabled()) {
            editorPanel.add(previousLabel, "span 4,wrap");
        }

        // The editor spans all four columns and, with its large grow weight, takes almost all
        // spare space.
        editorPanel.add(descriptionEditor,
            "grow 1000, wmin 100, hmin 100, span 4, wrap");

        if (isPreviewEnabled()) {
            editorPanel.add(nextLabel, "span 4,wrap");
        }

        add(editorPanel, "wrap");
    }

    public void onEvent(Object object) {
        if (object instanceof ElementEvent) {
            selectElement(
                ((ElementEvent) object).getElement());
        } else if (object instanceof RefreshEvent2) {
            updateLabelVisibility();
            buildLayout();
            updatePreviewLabels();
            updateUI();
        } else if (object instanceof ElementUpdatedEvent || object instanceof XmlDataItem) {
            // Both event types are read through ElementWrapper. Only a scene equal to the
            // selector's current element is re-bound, so updates to other elements are ignored.
            Element e = ((ElementWrapper) object)
                    .getElement();

            if (ElementTypes.isScene(e)) {
                if (e.equals(itemSelector.getElement())) {
                    refreshElement(e);
                }
            }
        } else if (object instanceof SaveRequestEvent) {
            // On a save request the editor is re-attached to the current scene; nothing happens
            // when no scene is selected.
            if ((descriptionEditor != null) &&
                    (itemSelector.getElement() != null)) {
                attachEditor(descriptionEditor, getNodeName(),
                    itemSelector.getElement());
            }
        } else if (object instanceof DocumentChangedEvent) {
            if (itemSelector.getChildCount() > 0) {
                itemSelector.refreshCurrent();
            }
        }

        // Every event, of any type, ends by showing or hiding the editor panel by child count.
        updateVisibility();
    }

    private void refreshElement(Element element) {
        bindElement(element);
    }

    public void setSelectedElement(Element e) {
        itemSelector.setElement(e);
    }

    public void addElement(Element element) {
        assert ElementTypes.isChapter(element);
        itemSelector.loadList(element);
    }

    public Element getSelectedElement() {
        return itemSelector.getElement();
    }

    /**
     * A scene becomes the edited element and a chapter loads the navigation list. Any other
     * element only refreshes visibility and the counter.
     */
    public void selectElement(Element e) {
        if (ElementTypes.isScene(e)) {
            // Saves the typed description into the outgoing scene before it is replaced;
            // re-selecting the current scene skips the save.
            if (!e.equals(itemSelector.getElement())) {
                saveDescription();
            }

            applyElement(e);
            EventBus.publish(new ElementItem(e));
        } else if (ElementTypes.isChapter(e)) {
            updateNavigation(e);
            EventBus.publish(new ElementItem(e));
        }

        updateVisibility();
        itemSelector.updateCounter();
    }

    @Override
    protected void updateNavigation(Element list) {
        super.updateNavigation(list);
        // The scene shown from the list gets its Options menu as one selected would.
        if (sceneExporter == null && itemSelector.getElement() != null) {
            ensurePopupMenu(itemSelector.getElement());
        }
    }

    /**
     * The selector's element is set and bound before the popup work. When sceneExporter is null,
     * ensurePopupMenu creates it, so the populate call after the if always has an exporter.
     */
    private void applyElement(Element element) {
        itemSelector.setElement(element);
        bindElement(element);
        itemSelector.selectElement(element);

        //skip refresh if popup menu is known to exist
        if (sceneExporter == null) {
            ensurePopupMenu(element);
            attachEditor(descriptionEditor, getNodeName(), element);
        }

        sceneExporter.populate(element);
        updatePreviewLabels();
    }

    @Override
    protected void buildContextMenu() {
        // The menu uses the sceneExporter field, which is repopulated for each selected scene.
        PopupMenuProvider2 menu = sceneExporter;
        // Creates a fresh popup from the exporter, ties it to the selected item and lets the
        // description editor add its own entries. sceneExporter must already be set, as
        // ensurePopupMenu ensures before calling.
        JPopupMenu popup = menu.createPopupMenu();
        menu.attach(popup, getSelectedItem());
        descriptionEditor.populatePopupMenu(popup);
    }

    public void refreshSelector() {
        if (itemSelector == null) {
            throw new IllegalStateException(
                "ItemSelector is null");
        }

        itemSelector.updateCounter();
    }

    private void ensurePopupMenu(Element e) {
        assert ElementTypes.isScene(e);

        // The exporter, its menu and the editor attachment are created once, for the first scene;
        // later calls only repopulate the exporter with the given scene.
        if (sceneExporter == null) {
            sceneExporter = new RtfExportMenuItems();
            buildContextMenu();
            attachEditor(descriptionEditor, getNodeName(), e);
        }

        sceneExporter.populate(e);
    }

    private void updatePreviewLabels() {
        // An empty list gets no preview text, and this return also skips updating label
        // visibility.
        if (itemSelector.getChildCount() <= 0) {
            return;
        }

        if (isPreviewEnabled()) {
            // Each preview shows at most 80 characters of the neighbouring scene's summary.
            final int value = 80;
            updatePreviousLabel(value);
            updateNextLabel(value);
        }

        updateLabelVisibility();
    }

    private void updateNextLabel(int value) {
        // At the last index, for example index 4 of 5 children, there is no next scene. Otherwise
        // the next summary is cut to its first 80 characters, then trimmed.
        if ((itemSelector.getIndex() + 1) >= itemSelector
                .getChildCount()) {
            setNextText(
                "[No Next " + UiTerms.getCapitalizedScene() +
                "] ...");
        } else {
            String summary = getSummary(itemSelector.getElementAt(
                        itemSelector.getIndex() + 1));
            summary = summary.substring(0,
                    Math.min(summary.length(), value));
            setNextText("[Start of Next " +
                UiTerms.getCapitalizedScene() +
                "] " + summary.trim() + "...");
        }
    }

    private void updatePreviousLabel(int value) {
        // The previous preview keeps the last characters of the trimmed summary. A 200-character
        // summary keeps characters 120 to 199, while a 50-character one is kept whole because
        // value drops to 50.
        if (itemSelector.getIndex() == 0) {
            setPreviousText("[No Previous " +
                UiTerms.getCapitalizedScene() +
                "] ...");
        } else {
            String summary = getSummary(
                    itemSelector.getElementAt(
                        itemSelector.getIndex() - 1))
                .trim();
            value = Math.min(summary.length(), value);
            summary = summary.substring(summary.length() - value);
            setPreviousText("[End of Previous " +
                UiTerms.getCapitalizedScene() +
                "] ..." +
                summary.trim());
        }
    }

    private String getSummary(Element element) {
        return new Scene2(element).getSummary2();
    }

    private void setPreviousText(String text) {
        previousLabel.setText(text);
    }

    private void setNextText(String text) {
        nextLabel.setText(text);
    }

    private void updateLabelVisibility() {
        nextLabel.setVisible(isPreviewEnabled());
        previousLabel.setVisible(isPreviewEnabled());
    }

    public String getNodeName() {
        return XmlNodeType.scene.getNodeName();
    }

    @Override
    public void attachSearchResult(SearchResult searchResult) {
        attachSearchResult(descriptionEditor, searchResult);
    }

    @Override
    protected void bindElement(Element element) {
        // Points both the title bean and the description editor at the scene. The field is also
        // set directly with the single-line title, then the previews are recomputed for the new
        // index.
        assert ElementTypes.isScene(element);

        titleBean.setElement(element);
        descriptionEditor.setElement(element);

        titleField.setText(XmlUtils.getSingleLineText(element, "title"));
        updatePreviewLabels();
    }

    public void addItem() {
        assert this.itemSelector.getParentElement() != null;

        // The new scene gets empty title and description children under the list's parent, and is
        // then added to the selector and the story rebuilt.
        Element sceneElement = XmlUtils.createElement(this.itemSelector
                .getParentElement(), getNodeName());
        sceneElement.appendChild(XmlUtils.createElement(sceneElement,
                "title"));
        sceneElement.appendChild(XmlUtils.createElement(sceneElement,
                "description"));
        this.itemSelector.addItem(sceneElement);
        StoryHolder.createStory(sceneDocument.getRoot());
        this.itemSelector.updateCounter();
        this.updateVisibility();
        // Focus moves to the title field so the new scene can be named at once.
        titleField.requestFocusInWindow();
    }

    /**
     * With no scene left, the title and previews are emptied and the editor hidden.
     */
    @Override
    public void onNoSelection() {
        titleBean.setElement(null);
        titleField.setText("");
        setPreviousText("");
        setNextText("");
        updateVisibility();
    }

    public void removeItem(int index) {
        itemSelector.removeCurrent(hasContentAt(index));
        // The story is rebuilt from the document root after each removal; the editor panel is
        // hidden once the last scene is gone.
        StoryHolder.createStory(sceneDocument.getRoot());

        if (itemSelector.getChildCount() == 0) {
            updateVisibility();
        }
    }

    private boolean hasContentAt(int index) {
        Element element = itemSelector.getElementAt(index);

        Scene2 scene = new Scene2(element);

        return scene.hasContent();
    }

    public Element getSelectedItem() {
        if (this.itemSelector == null) {
            throw new IllegalArgumentException(
                "Item selector is null");
        }

        return this.itemSelector.getCurrentElement();
    }

    @Override
    public void saveDescription() {
        // Writes the editor text only when the editor still shows the selector's current scene, so
        // the text is never stored into a different scene after a switch.
        if ((itemSelector.getElement() != null) &&
                itemSelector.getElement().equals(
                    descriptionEditor.getElement())) {
            XmlUtils.setText(itemSelector.getElement(),
                "description", descriptionEditor.getText());
        }
    }

    private boolean isPreviewEnabled() {
        // Defaults to true, so previews show unless SHOW_SCENE_PREVIEW is stored as false.
        return PersistentSettings.getBoolean("SHOW_SCENE_PREVIEW",
            true);
    }

    public void updateVisibility() {
        editorPanel.setVisible(itemSelector.getChildCount() > 0);
    }

    private ItemSelector createSelector() {
        return new ItemSelector(getNodeName(), this, "Light");
    }

    /**
     * Publishes a refresh request for the selected element.
     */
    public void refresh() {
        // Nothing is published when no scene is selected.
        if ((itemSelector != null) &&
                (itemSelector.getElement() != null)) {
            EventBus.publish(new ElementNode2(
                    itemSelector.getElement()));
        }
    }

    public void clearSelection() {
        itemSelector.setElement(null);
    }
}
