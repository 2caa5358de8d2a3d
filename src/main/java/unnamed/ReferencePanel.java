/*
 * Editor panel for reference elements kept under the document's references element. A list
 * selector sits above title, authors, pages, publication date and other-text fields and a
 * read-only preview of the exported reference text. The title, pages and other fields are bound
 * read-write to XML beans, so edits flow into whichever element the beans point at. Selection
 * arrives from the list, from ElementItem and XmlDataItem events on the bus, and from search
 * results. Selecting a reference resets the fields, loads the element and rebuilds the preview,
 * which then publishes the selection on the bus.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import utils.Args;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

/**
 * Editor panel for editing references.
 */
public class ReferencePanel extends ChapterEditorBase implements ItemListener2, EventSubscriber,
                                                                 Acceptor {
    private DatePanel2 dateField;
    private AuthorsPanel textArea;
    private JButton optionsButton;
    private JPanel mainPanel;
    private JPanel otherPanel;
    private JPanel titlePanel;
    private JScrollPane textScroll;
    private JTextArea preview;
    private ElementTextBox otherField;
    private ElementTextBox pagesField;
    private ElementTextBox titleField;
    private XmlBean otherBean;
    private XmlBean pagesBean;
    private XmlBean titleBean;
    private BindingGroup bindings;
    /**
     * Child element names read and written under each reference element.
     */
    private static final String PAGES = "pages";
    private static final String OTHER = "other";
    private static final String AUTHORS = "authors";
    private static final String PUBLICATION_DATE = "publicationDate";
    /**
     * Record for the current reference. It is created on the first updateReference or addItem and
     * afterwards only re-pointed, so loadElement can rely on it after updateReference.
     */
    private ContributorRecord reference = null;
    private final Document2 document;

    /**
     * Order matters: bindFields creates every component and layoutFields places them. Only after
     * that is this panel registered with the authors panel and as the date field's change
     * listener, and then subscribed to both event types on the bus.
     */
    public ReferencePanel(MainWindow mainWindow, Document2 document) {
        super(mainWindow, XmlNodeType.references.getNodeName(),
              XmlNodeType.reference.getNodeName(), "currentReference");
        this.document = document;
        // This must run before bindFields, which passes mainWindow to the new authors panel.
        this.mainWindow = mainWindow;
        bindFields();
        layoutFields();
        textArea.addReference(this);
        dateField.addChangeListener(this);
        EventBus.subscribe(ElementItem.class, this);
        EventBus.subscribe(XmlDataItem.class, this);
        setContentPanel(mainPanel);
    }

    @Override
    public Element getContainerElement() {
        return document.getReferencesElement();
    }

    /**
     * Builds every component and binds the text of the pages, other and title fields read-write to
     * the text of their beans. Each of these fields also gets a key listener made with this panel.
     */
    private void bindFields() {
        bindings = ComponentFactory.newBindingGroup();
        titleBean = ComponentFactory.newXmlBean("title");
        pagesBean = ComponentFactory.newXmlBean(PAGES);
        otherBean = ComponentFactory.newXmlBean(OTHER);
        // One selector object serves as both tree and item selector and has this panel as its
        // listener.
        tree = itemSelector = createTree();
        mainPanel = ComponentFactory.newPanel();
        // Preferred sizes of 10000 ask for more room than any window gives, leaving the actual
        // sizes to the layout's grow constraints.
        mainPanel.setPreferredSize(new Dimension(10000, 10000));
        textScroll = ComponentFactory.newTitledScrollPane("How " + UiTerms.getCapitalizedReference() +
                                                          " Text Will Appear");
        preview = ComponentFactory.newWrappedTextArea();
        textScroll.setPreferredSize(new Dimension(10000, 1000));
        textArea = new AuthorsPanel(mainWindow, this);
        textArea.setPreferredSize(new Dimension(10000, 1000));
        otherPanel = ComponentFactory.newTitledPanel("Other Details");
        dateField = createDateField();
        pagesField = ComponentFactory.newCheckBoxWithTip("", "Pages used. E.g. 'pp 12-27");
        otherField =
                ComponentFactory.newCheckBoxWithTip("", "Text to add to end of reference. E.g 'Out of print'");
        optionsButton = ComponentFactory.newButtonWithText("Options");
        titleField = ComponentFactory.newCheckBoxWithTip("", "Reference title. E.g. 'Great Expectations'");
        titlePanel = ComponentFactory.newPanel();
        preview.setEditable(false);
        preview.setToolTipText("This shows have reference will appear when exported.");
        preview.setFont(new Font("Arial", Font.PLAIN, 12));
        textScroll.setViewportView(preview);
        dateField.setPreferredSize(new Dimension(100, 24));
        dateField.setToolTipText("The date when reference published. E.g. '1912'");
        AutoBinding pagesBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                              pagesBean,
                                                              ELProperty.create("${text}"),
                                                              pagesField,
                                                              BeanProperty.create("text"));
        bindings.addBinding(pagesBinding);
        pagesField.addKeyListener(new ReleaseRefreshAdapterThree(this));
        AutoBinding otherBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                              otherBean,
                                                              ELProperty.create("${text}"),
                                                              otherField,
                                                              BeanProperty.create("text"));
        bindings.addBinding(otherBinding);
        otherField.addKeyListener(new ReleaseRefreshAdapter(this));
        AutoBinding titleBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                                                              titleBean,
                                                              ELProperty.create("${text}"),
                                                              titleField,
                                                              BeanProperty.create("text"));
        bindings.addBinding(titleBinding);
        titleField.addKeyListener(new ReleaseRefreshAdapterTwo(this));
        // Starts all three bindings together, after every key listener is attached.
        bindings.bind();
    }

    /**
     * Puts the selector above the main panel. The main panel stacks the title row (options button,
     * label, title field), the authors panel, the other-details panel and the preview. The second
     * and fourth rows, the authors panel and the preview, take the spare height. In the
     * other-details panel, pages and date share a row and the other text spans two columns below.
     */
    private void layoutFields() {
        setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]", "[][grow,fill]"));
        add(tree, "wrap");
        titlePanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[]20[][grow,fill]", "[]"));
        titlePanel.add(optionsButton);
        titlePanel.add(ComponentFactory.newLabelWithText("Title"), "align right");
        titlePanel.add(titleField, "wrap");
        mainPanel.setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[grow,fill]",
                                                          "[][grow,fill][][grow,fill]"));
        mainPanel.add(titlePanel, "wrap");
        mainPanel.add(textArea, "wrap");
        otherPanel.setLayout(ComponentFactory.newMigLayout("", "[][grow,fill][grow,fill]", "[][]"));
        otherPanel.add(ComponentFactory.newLabelWithText("Pages"), "align right");
        otherPanel.add(pagesField, "growx 100");
        otherPanel.add(dateField, "wrap");
        otherPanel.add(ComponentFactory.newLabelWithText("Other Text"), "align right");
        otherPanel.add(otherField, "span 2, growx 200,wrap");
        mainPanel.add(otherPanel, "wrap");
        mainPanel.add(textScroll, "grow 100, wrap");
        add(mainPanel, "span, grow 100,wrap");
    }

    /**
     * An ElementItem is shown when it is a reference or the references list. An XmlDataItem
     * reloads the fields only when it concerns the reference the selector currently holds, so
     * changes to other references leave the fields alone. Any other event is ignored.
     */
    public void onEvent(Object event) {
        Element element;
        if (event instanceof ElementItem) {
            element = ((ElementItem)event).getElement();
            if (ElementTypes.isReference(element) || ElementTypes.isReferences(element)) {
                showElement(element);
            }
        } else if (event instanceof XmlDataItem) {
            element = ((XmlDataItem)event).getElement();
            if (ElementTypes.isReference(element) && element.equals(tree.getElement())) {
                reloadElement(element);
            }
        }
    }

    /**
     * Reloads the fields from the element, then rebuilds the preview, which also republishes the
     * selection.
     */
    private void reloadElement(Element element) {
        loadElement(element);
        updatePreview();
    }

    public String getNodeName() {
        return XmlNodeType.reference.getNodeName();
    }

    /**
     * Builds the Options popup from a new exporter over the document and attaches it both as the
     * button's popup menu and through a mouse listener. The exporter field is replaced on every
     * call, so any target element must be set after this runs.
     */
    @Override
    protected void createOptionsMenu() {
        exporter = new Exporter(document);
        JPopupMenu menu = exporter.createPopupMenu();
        exporter.addMenuItems(menu, null);
        optionsButton.setComponentPopupMenu(menu);
        optionsButton.addMouseListener(new PopupMouseListener(this, menu));
    }

    /**
     * Joins authors text, date, title, pages and other text; each helper adds its own separator.
     * Example: with authors text A, formatted date 1912, title 'Great Expectations', pages 'pp
     * 12-27' and no other text, the preview reads A followed by '(1912). Great Expectations. (pp
     * 12-27). '. Nothing happens until both the authors panel and the preview exist.
     */
    public void updatePreview() {
        if (textArea != null && preview != null) {
            String text = "" + textArea.getText();
            String withDate = text + getDatePart();
            String withTitle = withDate + getTitlePart();
            String withPages = withTitle + getPagesPart();
            String withOther = withPages + getOtherPart();
            preview.setText(withOther);
            // After every rebuild, the selector's current element is published on the bus.
            publishSelection();
        }
    }

    /**
     * Trimmed pages text in parentheses with '. ' after it, so ' pp 12-27 ' gives '(pp 12-27). '.
     * Blank text or a missing field gives an empty string.
     */
    private String getPagesPart() {
        String result = "";
        if (pagesField != null) {
            result = pagesField.getText().trim();
            if (result.length() > 0) {
                result = "(" + result + "). ";
            }
        }
        return result;
    }

    /**
     * Trimmed other text, appended as is with no separator; empty when the field is missing.
     */
    private String getOtherPart() {
        return otherField == null ? "" : otherField.getText().trim();
    }

    /**
     * Trimmed title with a full stop added only when missing, then a space: 'Title' and 'Title.'
     * both give 'Title. '. A blank title gives an empty string.
     */
    private String getTitlePart() {
        String result = titleField.getText().trim();
        if (result.length() > 0) {
            if (!result.endsWith(".")) {
                result += ".";
            }
            result += " ";
        }
        return result;
    }

    /**
     * The formatted date wrapped as '(1912). '. A null or empty formatted date, or no date field,
     * gives an empty string.
     */
    private String getDatePart() {
        String result = "";
        if (dateField != null) {
            result = dateField.getFormattedDate();
            if (result == null) {
                result = "";
            }
            if (result.length() > 0) {
                result = "(" + result + "). ";
            }
        }
        return result;
    }

    /**
     * The publication date changed: show it in the preview.
     */
    public void accept(Object source) {
        updatePreview();
    }

    /**
     * Shows the reference holding the hit.
     */
    @Override
    public void showSearchResult(SearchResult result) {
        showElement(result.getElement());
    }

    /**
     * Empties the fields. The beans are let go first, so the old reference keeps its text.
     */
    @Override
    public void resetFields() {
        titleBean.setElement(null);
        pagesBean.setElement(null);
        otherBean.setElement(null);
        titleField.setText("");
        pagesField.setText("");
        otherField.setText("");
        // Detaches the authors panel from any authors element.
        setAuthors(null);
        preview.setText("");
    }

    @Override
    protected void loadElement(Element element) {
        assert ElementTypes.isReference(element);
        updateReference(element);
        if (reference == null) {
            throw new IllegalArgumentException("Reference is null");
        }
        titleBean.setElement(element);
        pagesBean.setElement(element);
        otherBean.setElement(element);
        titleField.setText(XmlUtils.getSingleLineText(element, "title"));
        pagesField.setText(XmlUtils.getSingleLineText(element, PAGES));
        otherField.setText(XmlUtils.getSingleLineText(element, OTHER));
        // The authors panel edits the reference's first authors child, not the reference element
        // itself.
        setAuthors(XmlUtils.getFirstChild(element, AUTHORS));
        tree.selectElement(element);
        dateField.setStoryDate(reference.getPublicationDate());
    }

    private void setAuthors(Element element) {
        textArea.setReferenceElement(element);
    }

    /**
     * Publication date field created with the pattern 'yyyy'.
     */
    private DatePanel2 createDateField() {
        return ComponentFactory.newTitledChoice("Publication Date", "yyyy", false);
    }

    /**
     * A single reference is selected; a references list is loaded into the selector. Both then
     * refresh the counter and hide the editor when the list is empty. Any other element type only
     * gets the counter and visibility refresh.
     */
    public void showElement(Element element) {
        if (ElementTypes.isReference(element)) {
            selectReference(element);
        } else if (ElementTypes.isReferences(element)) {
            showListElement(element);
            // The reference shown from the list gets its Options menu as one selected would.
            if (exporter == null && tree.getElement() != null) {
                exporter = new Exporter(document);
                createOptionsMenu();
                // createOptionsMenu replaced the exporter made just above, so the target is set on
                // the exporter that owns the menu.
                exporter.setTargetElement(tree.getElement());
            }
        }
        tree.updateCounter();
        updateVisibility();
    }

    /**
     * The editor part is visible only while the list holds at least one reference.
     */
    private void updateVisibility() {
        mainPanel.setVisible(tree.getChildCount() > 0);
    }

    /**
     * An element not in the list only reloads the list and the preview. A listed one is reset,
     * loaded and re-pointed, and the date field is set again from a StoryDate built on its
     * publicationDate child. The exporter and its menu are built on the first selection, and the
     * exporter's target follows every selection. The list is then reloaded from the element's
     * parent node, which must be an Element for the cast to succeed.
     */
    public void selectReference(Element element) {
        if (tree.containsElement(element)) {
            resetFields();
            tree.setElement(element);
            loadElement(element);
            updateReference(element);
            dateField.setStoryDate(new StoryDate(
                    XmlUtils.getFirstChild(element, PUBLICATION_DATE)));
            if (exporter == null) {
                exporter = new Exporter(document);
                createOptionsMenu();
            }
            exporter.setTargetElement(element);
        }
        tree.loadList((Element)element.getParentNode());
        updatePreview();
    }

    /**
     * Makes the element both the parent and the list element of the selector, then loads its
     * children into the list.
     */
    @Override
    public void setListParent(Element element) {
        tree.setParentElement(element);
        tree.setListElement(element);
        tree.loadList(element);
    }

    /**
     * A null item only refreshes the preview. An Element is selected through the base class, and
     * the editor is shown only when the list has entries. Other objects are ignored.
     */
    public void itemSelected(Object item) {
        if (item == null) {
            updatePreview();
        } else if (item instanceof Element) {
            selectItem(tree, (Element)item);
            mainPanel.setVisible(tree.getChildCount() > 0);
        }
    }

    private ItemSelector createTree() {
        return new ItemSelector(getListNodeName(), this);
    }

    /**
     * Creates a new reference under the list parent, which falls back to the document's references
     * element when none is set. It gives the reference empty title, pages and other text, adds it
     * to the list, rebuilds the story from the document root and puts focus in the title field.
     */
    public void addItem() {
        ensureListParent();
        Element element = XmlUtils.createElement(getListParent(), getNodeName());
        // The record is replaced here, so later loads re-point this new record.
        reference = new ContributorRecord(element);
        reference.setTitle("");
        reference.setPages("");
        reference.setOther("");
        dateField.setStoryDate(new StoryDate(XmlUtils.getFirstChild(element,
                                                                    PUBLICATION_DATE)));
        tree.addItem(element);
        StoryHolder.createStory(document.getRoot());
        updateVisibility();
        titleField.requestFocusInWindow();
    }

    @Override
    public void ensureListParent() {
        if (getListParent() == null) {
            setListParent(document.getReferencesElement());
        }
    }

    /**
     * Removes the current list entry, passing the isSelectable result of the record at the index
     * as the flag. It then rebuilds the story from the document root and updates the editor's
     * visibility.
     */
    public void removeItem(int index) {
        tree.removeCurrent(isEmptyAt(index));
        StoryHolder.createStory(document.getRoot());
        updateVisibility();
    }

    private boolean isEmptyAt(int index) {
        return new ContributorRecord(tree.getElementAt(index)).isSelectable();
    }

    /**
     * Creates the record once and afterwards only re-points it, so a single ContributorRecord
     * instance serves every selection.
     */
    private void updateReference(Element data) {
        if (reference == null) {
            reference = new ContributorRecord(data);
        } else {
            reference.setElement(data);
        }
    }

    /**
     * Returns the selector's current element, which publishSelection sends on the bus.
     */
    public Element getSelectedElement() {
        Args.checkForNull("Item selector is null");
        return tree.getCurrentElement();
    }

    private void publishSelection() {
        EventBus.publish(new ElementNode2(getSelectedElement()));
    }

}
