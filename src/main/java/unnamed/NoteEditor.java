/*
 * Edits the note children of the store's notes element. An ItemSelector lists the notes, and a
 * title field and an XmlTextEditor show the selected one. Most changes arrive through the
 * EventBus: the constructor subscribes to seven event classes, and onEvent routes each to showing,
 * creating, deleting, retitling or reloading a note. addItem and removeItem only publish events,
 * so the real work happens when onEvent receives them. The title field is bound read-write to an
 * XmlBean, while the description is copied into the XML by saveDescription.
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
 * NoteEditor edits note entries, each with a title and a description.
 */
public class NoteEditor extends ChapterEditorBase implements
        ItemListener2,
        Refreshable3,
        EventSubscriber {

    private XmlTextEditor textEditor;
    private JPanel formPanel;
    private ElementTextBox titleField;
    private XmlBean titleBean;

    private BindingGroup bindings; // binds editor GUI to in-memory model
    private EditorKeyHandler inputListener = null; // listen to keyboard,
                                                   // mouse and focus events
                                                   // in the title field

    private final Document2 store; // in-memory store of data

    /**
     * init must run before subscribeEvents so the components, itemSelector above all, exist before
     * any event is handled. textEditor is only named after init has created it.
     */
    public NoteEditor(JFrame f, Document2 store) {
        super(f, 
                XmlNodeType.notes.getNodeName(), 
                XmlNodeType.note.getNodeName(), 
                "currentNote");
        this.store = store;
        init();
        subscribeEvents();

        textEditor.setEditorName(UiTerms.getCapitalizedNote() + " Editor");
    }

    /**
     * Each class registered here has its own instanceof branch in onEvent, so handling a new event
     * class needs both a subscribe call and a branch.
     */
    private void subscribeEvents() {
        EventBus.subscribe(ElementItem.class, this);
        EventBus.subscribe(XmlDataItem.class, this);
        EventBus.subscribe(SaveRequestEvent.class, this);
        EventBus.subscribe(IdentifiedValue.class, this);
        EventBus.subscribe(IntegerValue.class, this);
        EventBus.subscribe(NamedIntegerValue.class, this);
        EventBus.subscribe(IntegerLabelItem.class, this);
    }

    @Override
    public Element getElement2() {
        // Read from the store on every call, not cached.
        return this.store.getNotesElement();
    }

    /**
     * createComponents must come first because the binding needs titleBean and titleField. bind()
     * runs last, after the binding is in the group.
     */
    private void init() {
        createComponents();
        // READ_WRITE keeps the bean's text and the field's text property in step in both
        // directions.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                titleBean, ELProperty.create("${text}"), titleField,
                BeanProperty.create("text"));

        bindings.addBinding(binding);

        layoutForm();
        bindings.bind();
    }

    private void layoutForm() {
        // One column with two rows: the item selector on top, and the form panel taking the
        // remaining height.
        setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
                "[grow,fill]",
                "[][grow,fill]"));
        add(itemSelector, "span 2, wrap");

        // In the form, a right-aligned Title label and the title field share the first row. The
        // text editor spans both columns and grows into the second row.
        formPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0",
                "[][grow,fill]",
                "[][grow,fill]"));
        formPanel.add(ComponentFactory.newLabelWithText("Title"), "align right");
        formPanel.add(titleField, "wrap");

        formPanel.add(this.textEditor, "grow 100, span 2, wrap");
        add(formPanel, "wrap");

    }

    private void createComponents() {
        bindings = ComponentFactory.newBindingGroup();

        titleBean = ComponentFactory.newXmlBean("title");

        // itemSelector is an inherited field assigned here, and nearly every handler dereferences
        // it.
        itemSelector = createItemSelector();
        formPanel = ComponentFactory.newPanel();
        textEditor = ComponentFactory.newContentPane();
        titleField = ComponentFactory.newCheckBox();

        // One EditorKeyHandler receives the title field's key, mouse and focus events.
        inputListener = new EditorKeyHandler(this);
        titleField.addKeyListener(inputListener);
        titleField.addMouseListener(inputListener);
        titleField.addFocusListener(inputListener);

        setupPanel(formPanel);
    }

    /**
     * Nothing is published when no note is selected.
     */
    public void refresh() {
        if (getSelectedElement() != null) {
            EventBus.publish(new ElementNode2(getSelectedElement()));
        }
    }

    /*
     * Respond to the events this editor subscribes to.
     */
    public void onEvent(Object event) {
        // ElementItem events are acted on only for a note or the notes list; any other element is
        // ignored.
        if (event instanceof ElementItem) {
            ElementItem item = (ElementItem)event;
            Element element = item.getElement();
            if (ElementTypes.isNote(element) || ElementTypes.isNotes(element)) {
                showItem(element);
            }
        }
        else if (event instanceof IdentifiedValue) {
            IdentifiedValue value = (IdentifiedValue)event;
            createNote(value);
        }
        else if (event instanceof IntegerValue) {
            IntegerValue value = (IntegerValue)event;
            // The event's index picks the note, and its flag is passed on as deleteItem's noPrompt
            // argument.
            deleteItem(value.getIndex().intValue(), value.isFlagged());
        }
        else if (event instanceof NamedIntegerValue) {
            NamedIntegerValue value = (NamedIntegerValue)event;
            applyNoteTitle(value);
        }
        else if (event instanceof IntegerLabelItem) {
            IntegerLabelItem value = (IntegerLabelItem)event;
            applyNoteText(value);
        }
        else if (event instanceof XmlDataItem) {
            XmlDataItem item = (XmlDataItem)event;
            Element element = item.getElement();
            // Reloads only when the changed element is a note and is the one currently shown, so
            // changes to other notes leave the form alone.
            if (ElementTypes.isNote(element) 
               && element.equals(this.itemSelector.getElement())) {
                reloadElement(element);
            }
        }
        else if (event instanceof SaveRequestEvent
                && this.textEditor != null && 
                itemSelector.getElement() != null) {
            // A save request re-runs setupEditor for the shown note, and only when a text editor
            // and a shown note both exist.
            setupEditor(this.textEditor, 
                    getNodeName(), this.itemSelector.getElement());
        }
    }

    private void reloadElement(Element element) {
        loadElement(element);
    }

    public String getNodeName() {
        return XmlNodeType.note.getNodeName();
    }

    @Override
    public void applyChange(SearchResult c) {
        applyResult(textEditor, c);
    }

    /**
     * A single note is selected directly. A notes list is shown, and if no context menu exists
     * yet, one is created for the note the list then shows. The counter and form visibility are
     * updated in every case, even for an element of neither kind.
     */
    public void showItem(Element element) {
        if (ElementTypes.isNote(element)) {
            selectElement(element);
        }
        else if (ElementTypes.isNotes(element)) {
            showListElement(element);
            // The note shown from the list gets its Options menu as one selected would.
            Element shown = itemSelector.getElement();
            if (this.contextMenu == null && shown != null) {
                this.contextMenu = new NoteContextMenu(this.textEditor);
                attachContextMenu();
                setupEditor(this.textEditor, getNodeName(), shown);
                this.contextMenu.setElement(shown);
            }
        }
        itemSelector.updateCounter();
        updateVisibility();
    }

    /**
     * The index must lie in 0 to childCount-1. With 3 notes, index 3 is rejected and the error
     * names 2 as the highest index.
     */
    private void applyNoteTitle(NamedIntegerValue event) {
        Integer index = event.getId();
        if (index >= 0 && index < this.itemSelector.getChildCount()) {
            selectItemIndex(index);
            setTitle(event.getTitle());
        }
        else {
            showRangeError("Cannot set Location title.", index,
                    this.itemSelector.getChildCount() - 1);
        }
    }

    /**
     * Same range check as applyNoteTitle; the note is selected before its text is placed in the
     * editor.
     */
    private void applyNoteText(IntegerLabelItem event) {
        Integer index = event.getKey();
        if (index >= 0 && index < this.itemSelector.getChildCount()) {
            selectItemIndex(index);
            setDescription(event.getDescription());
        }
        else {
            showRangeError("Cannot set Location text.", index,
                    this.itemSelector.getChildCount() - 1);
        }
    }

    /**
     * These setters change only GUI components and write no XML themselves.
     */
    private void setTitle(String s) {
        this.titleField.setText(s);
    }

    private void setDescription(String s) {
        this.textEditor.setText(s);
    }

    /* Select a particular note element */
    private void selectElement(Element element) {
        // Elements not in the selector's list are ignored. The shown note's description is saved
        // before switching, so text typed for it is kept. The context menu and editor setup are
        // made only on the first selection.
        if (itemSelector.containsElement(element)) {
            saveDescription();
            itemSelector.setElement(element);
            loadElement(element);
            if (this.contextMenu == null) {
                this.contextMenu = new NoteContextMenu(this.textEditor);
                attachContextMenu();
                setupEditor(this.textEditor, getNodeName(), element);
            }
            // The parent is cast to Element and taken as the list to reload.
            itemSelector.loadList((Element)element.getParentNode());
            this.contextMenu.setElement(element);
        }
    }

    @Override
    protected void loadElement(Element element) {
        // Precondition: a note element, checked only when assertions are enabled.
        assert ElementTypes.isNote(element);
        titleBean.setElement(element);
        textEditor.setElement(element);
        itemSelector.selectElement(element);
        titleField.setText(XmlUtils.getSingleLineText(
                element, "title"));
    }

    /**
     * Creation is not done here. The current index is published, and onEvent hands the event to
     * createNote.
     */
    public void addItem() {
        EventBus.publish(new IdentifiedValue(Integer.valueOf(
            itemSelector.getIndex())));
    }

    /**
     * If no parent list is set yet, the store's notes element becomes current, giving createNote a
     * parent to add to.
     */
    @Override
    public void ensureNewElement() {
        if (getParentElement() == null) {
            this.setCurrentElement(this.store.getNotesElement());
        }
    }

    /**
     * Deletion also goes through the event bus; onEvent passes the index to deleteItem.
     */
    public void removeItem(int index) {
        EventBus.publish(new IntegerValue(Integer.valueOf(index)));
    }

    /**
     * The form is hidden while the list is empty.
     */
    private void updateVisibility() {
        formPanel.setVisible(itemSelector.getChildCount() > 0);
    }

    /**
     * The result is passed to deleteCurrent as its first argument.
     */
    private boolean hasItemContent(int index) {
        Element e = itemSelector.getElementAt(index);
        NoteItem c = new NoteItem(e);
        return c.isSelectable();
    }

    @Override
    public void setCurrentElement(Element e) {
        // The superclass records the element first. The selector then takes it as both parent and
        // list element and reloads its entries.
        super.setCurrentElement(e);
        itemSelector.setParentElement(e);
        itemSelector.setListElement(e);
        this.itemSelector.loadList(e);
    }

    /*
    Persists the text in the GUI to the store document.
     */
    @Override
    public void saveDescription() {
        // Nothing is written when no note is shown; otherwise the editor text replaces the note's
        // description text.
        if (this.itemSelector.getElement() != null) {
            XmlUtils.setText(this.itemSelector.getElement(), 
                "description", this.textEditor.getText());
        }
    }

    private ItemSelector createItemSelector() {
        return new ItemSelector(getItemNodeName(), this);
    }

    /** Return the element selected in the item selector.
     * Throws an IllegalArgumentException if the item selector is null.
     */
    public Element getSelectedElement() {
        // The check is explicit because refresh calls this and itemSelector is only assigned in
        // createComponents.
        if (itemSelector == null) {
            throw new IllegalArgumentException("Item selector is null");
        }
        return itemSelector.getCurrentElement();
    }

    /*
    createNote is a handler to respond to an event and create a new 
    XML note record based on given data
   */
    private void createNote(IdentifiedValue e) {
        // The parent must exist before createElement is called on it.
        ensureNewElement();
        selectItemIndex(e.getIndex());

        //create the note node in the xml document
        Element element = XmlUtils.createElement(getParentElement(), 
                getNodeName());
        // Each new note starts with empty title and description children.
        element.appendChild(XmlUtils.createElement(element, "title"));
        element.appendChild(XmlUtils.createElement(element, "description"));

        itemSelector.addItem(element);
        
        // The story is rebuilt from the store root, and visibility is updated because the list may
        // have just gone from empty to one note.
        StoryHolder.createStory(store.getRoot());
        updateVisibility();

        // Write the text to the GUI.
        titleField.setText(e.getTitle());
        textEditor.setText(e.getDescription());

        // Focus moves to the title so the new note can be named at once.
        titleField.requestFocusInWindow();
    }

    public void deleteItem(int index, boolean noPrompt) {
        // With 2 notes, index -1 or 2 shows a range error naming 1 as the highest index, and
        // nothing is deleted.
        if (index >= 0 && index < itemSelector.getChildCount()) {
            itemSelector.selectIndex(index);
            this.itemSelector.deleteCurrent(hasItemContent(index), noPrompt);
            // As in createNote, the story is rebuilt and the form is hidden if the list is now
            // empty.
            StoryHolder.createStory(store.getRoot());
            updateVisibility();
        }
        else {
            showRangeError("Cannot delete ", index,
                    this.itemSelector.getChildCount() - 1);
        }
    }
}
