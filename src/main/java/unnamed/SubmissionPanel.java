/*
 * Edits submission elements: an item selector picks one submission, and a details panel shows its
 * sent-to text, four dates, a result choice and an amount. initBindings creates every component
 * and binds the sent-to editor and the amount field both ways to XmlBeans. The constructor then
 * lays out the components, attaches listeners and subscribes to element events on the EventBus.
 * Those events go through onEvent to onSubmissionChanged or refreshElement, which end in
 * loadElement filling every field from the chosen element. addItem and removeItem change the list,
 * rebuild the story through StoryHolder and hide the details panel when no submissions are left.
 */
package unnamed;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

/**
 * Handles display of a submission
 *
 */
public class
        SubmissionPanel extends ChapterEditorBase
        implements ItemListener2, EventSubscriber
{

    private DatePanel2 paidDateField;
    private DatePanel2 publishedDateField;
    private DatePanel2 replyDateField;
    private DatePanel2 sentDateField;
    private XmlTextEditor sentToEditor;
    private JComboBox resultComboBox;
    private JPanel detailsPanel;
    private ElementTextBox amountField;
    private XmlBean amountDueBean;
    private XmlBean sentToBean;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    Submission submissionModel = null;
    private final Document2 submissionSource;
    private static final String SENT_TO_PROPERTY = "sentTo";
    private static final String AMOUNT_DUE_PROPERTY = "amountDue";

    public SubmissionPanel(JFrame frm, Document2 source)
    {
        super(frm, "submissions", "submission", "currentSubmission");
        submissionSource = source;
        // initBindings must run first because it creates every component that layoutComponents and
        // the listener lines below use.
        initBindings();
        layoutComponents();
        sentToEditor.hideFullScreen();
        sentToEditor.getTextPane().addFocusListener(new FocusLostListener(this));
        sentToEditor.getTextPane().addKeyListener(new KeyReleaseListener(this));
        resultComboBox.addItemListener(new ComboSelectionListener(this));
        EventBus.subscribe(ElementEvent.class, this);
        EventBus.subscribe(ElementUpdatedEvent.class, this);
        setDetailsPanel(detailsPanel);  
    }

    @Override
    public Element getSourceElement()
    {
        // Reads the submissions container from the document given to the constructor on every call
        // instead of caching it.
        return submissionSource.getSubmissionsElement();
    }

    private void initBindings()
    {
        bindingGroup = ComponentFactory.newBindingGroup();
        amountDueBean = ComponentFactory.newXmlBean(AMOUNT_DUE_PROPERTY);
        sentToBean = ComponentFactory.newXmlBean(SENT_TO_PROPERTY);
        // itemSelector is an inherited field; createItemSelector gives it this panel as owner.
        itemSelector = createItemSelector();
        detailsPanel = ComponentFactory.newPanel();
        sentToEditor = new XmlTextEditor(UiTerms.getCapitalizedSubmission() + " Editor", SENT_TO_PROPERTY);
        sentDateField = createDateField("Date Sent",
                "Click to set date when " + UiTerms.getCapitalizedSubmission() + " sent");
        replyDateField = createDateField("Date Reply",
                "Click to set date when reply to " + UiTerms.getCapitalizedSubmission() + " received");
        publishedDateField = createDateField("Date Published",
                "Click to set date when " + UiTerms.getCapitalizedSubmission() + " published");
        paidDateField = createDateField("Date Paid",
                "Click to set date when paid for " + UiTerms.getCapitalizedSubmission());
        resultComboBox = ComponentFactory.newComboBoxBase();
        amountField = ComponentFactory.newCheckBox();

        sentToEditor.setBorder(ComponentFactory.newTitledBorderWithText("Sent To:"));
        // READ_WRITE keeps the editor text and the bean's text property in step both ways. No
        // binding takes effect until bindingGroup.bind() runs at the end of this method.
        Binding b =
                Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                sentToBean,
                ELProperty.create("${text}"),
                sentToEditor,
                BeanProperty.create("text"));
        bindingGroup.addBinding(b);
        // updateResultSelection selects by index, so this order is fixed: 0 blank for None, 1
        // Accepted, 2 Rejected, 3 Rewrite requested, 4 Ignored. Reordering these strings breaks
        // that mapping.
        resultComboBox.setModel(
                new javax.swing.DefaultComboBoxModel<String>(
        new String[]
                {
                    "",
                    "Accepted",
                    "Rejected",
                    "Rewrite requested",
                    "Ignored"
                }));
        resultComboBox.setBorder(ComponentFactory.newTitledBorderWithText("Result"));
        amountField.setBorder(ComponentFactory.newTitledBorderWithText("Amount"));

        b =
                Bindings.createAutoBinding(
                UpdateStrategy.READ_WRITE,
                amountDueBean,
                ELProperty.create("${text}"),
                amountField,
                BeanProperty.create("text"));
        bindingGroup.addBinding(b);
        bindingGroup.bind();
    }

    private void layoutComponents()
    {
        setLayout(
                ComponentFactory.newMigLayout(
                "insets 0 0 0 0",
                "[grow,fill]",
                "[][grow,fill]"));
        // Main items selector panel
        add(itemSelector, "wrap");
        // The two columns grow equally. The sent-to editor spans both and takes the growing first
        // row, the dates fill the next two rows in pairs, and the result box and amount field
        // share the last row.
        detailsPanel.setLayout(
                ComponentFactory.newMigLayout(
                "insets 0 0 0 0",
                "[grow 100,fill][grow 100,fill]",
                "[grow,fill][][][]"));
        detailsPanel.add(sentToEditor, "span 2,wrap");
        detailsPanel.add(sentDateField, "align left");
        detailsPanel.add(publishedDateField, "align left, wrap");
        detailsPanel.add(replyDateField, "align left");
        detailsPanel.add(paidDateField, "align left,wrap");
        detailsPanel.add(resultComboBox, "hmin 60");
        detailsPanel.add(amountField, "hmin 60,wrap");
        add(detailsPanel, "wrap");
    }

    public void onEvent(Object obj)
    {
        // Only the two subscribed event types arrive here; any other object falls through
        // untouched.
        if (obj instanceof ElementEvent)
        {
            ElementEvent event = (ElementEvent) obj;
            Element e = event.getElement();
            if (ElementTypes.isSubmission(e) || ElementTypes.isSubmissions(e))
            {
                onSubmissionChanged(e);
            }
        }
        else if (obj instanceof ElementUpdatedEvent)
        {
            ElementUpdatedEvent updatedEvent = (ElementUpdatedEvent) obj;
            Element source = updatedEvent.getElement();
            // Updates to other submissions, or to non-submission elements, are ignored, so the
            // fields are never overwritten with an element that is not selected.
            if (ElementTypes.isSubmission(source) && source.equals(itemSelector.getElement()))
            {
                refreshElement(source);
            }
        }
    }

    private void refreshElement(Element source)
    {
        loadElement(source);
    }

    public String getNodeName()
    {
        return XmlNodeType.submission.getNodeName();

    }

    @Override
    protected void buildContextMenu()
    {
        // The menu is built once per panel, and later calls do nothing. The editor's own popup
        // items are appended to the same menu.
        if (contextMenu == null)
        {
            contextMenu = new
                    SubmissionMenu(submissionSource);
            JPopupMenu menu = contextMenu.createPopupMenu();
            contextMenu.attach(menu, null);
            sentToEditor.populatePopupMenu(menu);
        }
    }

    private DatePanel2 createDateField(String title, String caption)
    {
        DatePanel2 panel =
                ComponentFactory.newTitledChoice(
                title,
         "HH:mm E dd MMM yyyy",
                false);
        panel.setToolTipText(caption);
        return panel;
    }

    @Override
    public void onItemChanged(SearchResult result)
    {
        showSearchResult(sentToEditor, result);
    }

    @Override
    public void saveDescription()
    {
        // Writes the editor text into the "sentTo" child of the selected element, which the editor
        // shows. Nothing is written when no element is selected.
        if (itemSelector.getElement() != null)
        {
            XmlUtils.setText(
                    itemSelector.getElement(),
                    SENT_TO_PROPERTY,
                    sentToEditor.getText());
        }
    }

    @Override
    protected void loadElement(Element e)
    {
        // This is checked only when assertions are enabled; otherwise any element is loaded as if
        // it were a submission.
        assert ElementTypes.isSubmission(e);
        amountField.setText(XmlUtils.getSingleLineText(e, AMOUNT_DUE_PROPERTY));
        amountDueBean.setElement(e);
        sentToEditor.setElement(e);
        sentToBean.setElement(e);
        sentToEditor.setText(XmlUtils.getText(e, SENT_TO_PROPERTY));
        // The Submission wrapper is recreated on every load and must exist before
        // updateResultSelection, which reads it.
        submissionModel = new Submission(e);
        sentDateField.setStoryDate(submissionModel.getSentDate());
        replyDateField.setStoryDate(submissionModel.getResultDate());
        paidDateField.setStoryDate(submissionModel.getPaidDate());
        publishedDateField.setStoryDate(submissionModel.getPublishedDate());
        updateResultSelection();
    }

    /**
    Sets proper selection for result item, based on submission
     * result
     */
    private void updateResultSelection()
    {
        assert submissionModel != null;
        // A result value with no case below throws IllegalArgumentException instead of keeping the
        // previous selection.
        switch (submissionModel.getResult())
        {
            case None:
                resultComboBox.setSelectedIndex(0);
                break;
            case Accepted:
                resultComboBox.setSelectedIndex(1);
                break;
            case Rejected:
                resultComboBox.setSelectedIndex(2);
                break;
            case RewriteRequested:
                resultComboBox.setSelectedIndex(3);
                break;
            case Ignored:
                resultComboBox.setSelectedIndex(4);
                break;
            default:
                throw new IllegalArgumentException("Invalid submission result " +
                        submissionModel.getResult());
        }

    }

    public ItemSelector createItemSelector()
    {
        return new ItemSelector(getSelectorLabel(), this);
    }

    public void onSubmissionChanged(Element e)
    {
        // A single submission is reselected, while the submissions container reloads the whole
        // list instead.
        if (ElementTypes.isSubmission(e))
        {
            updateSubmission(e);
        }
        else if (ElementTypes.isSubmissions(e))
        {
            reloadItems(e);
            // The submission shown from the list gets its Options menu as one selected would.
            if (contextMenu == null && itemSelector.getElement() != null)
            {
                buildContextMenu();
                contextMenu.populate(itemSelector.getElement());
            }
        }
        // Both branches reach these lines, so the counter and the visibility of the details panel
        // always match the list after a change.
        itemSelector.updateCounter();
        detailsPanel.setVisible(itemSelector.getChildCount() > 0);
    }

    private void updateSubmission(Element e)
    {
        // Elements not already in the selector are ignored.
        if (itemSelector.containsElement(e))
        {
            // Saving first writes the editor text into the previously selected submission before
            // setElement moves the selection.
            saveDescription();
            itemSelector.setElement(e);
            buildContextMenu();
            itemSelector.selectElement(e);
            amountDueBean.setElement(e);
            submissionModel = new Submission(e);
            // loadElement just below sets these dates again, along with every other field.
            sentDateField.setStoryDate(submissionModel.getSentDate());
            replyDateField.setStoryDate(submissionModel.getResultDate());
            paidDateField.setStoryDate(submissionModel.getPaidDate());
            publishedDateField.setStoryDate(submissionModel.getPublishedDate());
            loadElement(e);
            // Reloads the list from the submission's parent, so the element must have one.
            itemSelector.loadList((Element) e.getParentNode());
            // contextMenu is non-null here because buildContextMenu ran above.
            contextMenu.populate(e);
        }
    }

    public void addItem()
    {
        // A root element must exist before the new child is created under it.
        ensureSubmission();
        Element s = XmlUtils.createElement(getRootElement(), getNodeName());
        submissionModel = new Submission(s);
        // Each new submission starts with empty sent-to and amount values, a fresh random id, and
        // four StoryDate objects built from the element's date children.
        submissionModel.setSentTo("");
        submissionModel.setAmountDue("");
        submissionModel.setId(RandomSource.newId());
        submissionModel.setSentDate(new StoryDate(XmlUtils.getFirstChild(s, "sentDate")));
        submissionModel.setResultDate(new StoryDate(XmlUtils.getFirstChild(s, "resultDate")));
        submissionModel.setPaidDate(new StoryDate(XmlUtils.getFirstChild(s, "paidDate")));
        submissionModel.setPublishedDate(new StoryDate(XmlUtils.getFirstChild(s, "publishedDate")));
        itemSelector.addItem(s);
        // The story is rebuilt from the document root after the list changes, as removeItem also
        // does.
        StoryHolder.createStory(submissionSource.getRoot());
        updateVisibility();
        sentToEditor.requestFocusInWindow();
    }

    @Override
    public void ensureSubmission()
    {
        // Sets the root only when none exists, so an existing root is kept.
        if (getRootElement() == null)
        {
            setRootElement(submissionSource.getSubmissionsElement());
        }
    }

    public void removeItem(int index)
    {
        // isItemValid runs before removal, so it reads the element at index while that element is
        // still listed. Its selectable flag is what removeCurrent receives.
        itemSelector.removeCurrent(isItemValid(index));
        StoryHolder.createStory(submissionSource.getRoot());
        updateVisibility();
    }

    private boolean isItemValid(int index)
    {
        Element e = itemSelector.getElementAt(index);
        assert e != null;
        return new Submission(e).isSelectable();
    }

    private void updateVisibility()
    {
        // Hide details panel if no submissions remain
        detailsPanel.setVisible(itemSelector.getChildCount() > 0);
    }

    @Override
    public void setRootElement(Element e)
    {
        // The superclass is set first and then the selector's parent, so both hold the same
        // element.
        super.setRootElement(e);
        itemSelector.setParentElement(e);
    }

    public Element getSelectedElement()
    {
        if (itemSelector == null)
        {
            // Fails at once if called before initBindings has created the selector.
            throw new IllegalArgumentException("Item selector is null");
        }
        return itemSelector.getCurrentElement();
    }

    /**
    Advise other subscribers something has happened
     */
    final void publishChange()
    {
        // Nothing is published until the editor has an element loaded, and the event carries the
        // selector's current element.
        if (sentToEditor != null && sentToEditor.getElement() != null)
        {
            EventBus.publish(new ElementNode2(getSelectedElement()));
        }
    }
}  // end of class
