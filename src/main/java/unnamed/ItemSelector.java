/*
 * A Swing panel that pages through the child elements with one tag name under a parent DOM
 * element, using first, previous, next and last buttons, a "n of m" display and a chooser. All
 * list state (parent element, tag name, child list and current index) lives in a
 * ChildElementNavigator model. Navigation methods move the model's index, publish the chosen
 * element to SelectedElementHolder, reload the chooser and redraw the position fields. addItem and
 * removeItem change the model's list and the DOM tree together so the two stay in step. fireChange
 * and onActivate hand add and remove requests to the ItemListener2.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.lang.ref.WeakReference;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlUtils;

public class ItemSelector extends JPanel
{
    private static final long serialVersionUID = 1L;
    /**
     * Chooser whose entries are reloaded from the parent's children with the current tag name in
     * refreshSelection and loadList.
     */
    private ElementChooser itemList;

    /** Button to add an item */
    JButton addButton;

    /** Button selecting the first entry in the selector */
    private JButton firstButton;

    private JButton lastButton;

    /** Text displaying the total number of entries in the selector */
    private JTextField countField;

    private JButton nextButton;

    /** Button selecting the previous entry in the selector */
    private JButton previousButton;

    /** Button to remove the currently selected item */
    private JButton removeButton;

    /** Text displaying the position of the current entry in the selector */
    private JTextField positionField;
    /**
     * Prepended to every icon resource name in updateButtonTexts; for example, a prefix of "Small"
     * asks for the icon "SmallNext".
     */
    private String iconPrefix = "";
    /**
     * Created in both constructors before anything else, because nearly every method, including
     * updateButtonTexts, delegates to it.
     */
    private ChildElementNavigator model = null;
    /**
     * Stays null when the no-argument constructor is used; refreshSelection checks for null before
     * notifying it.
     */
    private ItemListener2 listener = null;

    /** Creates a new instance of ItemSelector */
    public ItemSelector()
    {
        model = new ChildElementNavigator();
        initComponents();
        layoutComponents();
    }

    public ItemSelector(String tagName, ItemListener2 listener)
    {
        this(tagName, listener, "");
    }

    public ItemSelector(String tagName, ItemListener2 listener, String iconPrefix)
    {
        // The order matters here: updateButtonTexts needs the tag name from setTagName and the
        // buttons made by initComponents, and registerAddListener needs addButton to exist.
        model = new ChildElementNavigator();
        setTagName(tagName);
        this.listener = listener;
        this.iconPrefix = iconPrefix;
        initComponents();
        layoutComponents();
        updateButtonTexts();
        registerAddListener();
        setFocusable(false);
    }

    public Element getElement()
    {
        return model.getElement();
    }

    public boolean containsElement(Element element)
    {
        return model.isNewElement(element);
    }

    public void setElement(Element element)
    {
        model.setElement(element);
    }

    /**
     * Builds a flat, borderless, non-focusable button, so clicking it leaves keyboard focus where
     * it was; configureButton later replaces the text with an icon and a tooltip.
     */
    private JButton createButton(String text, String toolTip, String name)
    {
        JButton button = ComponentFactory.newButton();
        Insets margins = new Insets(0, 0, 0, 0);
        button.setMargin(margins);
        button.setBorderPainted(false);
        button.setContentAreaFilled(false);
        button.setToolTipText(toolTip);
        button.getAccessibleContext().setAccessibleName(name);
        button.setFocusable(false);
        button.setName(name);
        button.setText(text);
        return button;
    }

    private void initComponents()
    {
        setName("ItemSelector");

        addButton = createButton("", "Add new item", "Add");
        removeButton = createButton("", "Remove item", "Remove");
        firstButton = createButton("", "Go to first item", "First");
        previousButton = createButton("", "Go to previous item", "Previous");
        // The position and count displays are text fields made read-only, centred, transparent and
        // borderless below, so they read as plain "n of m" text.
        positionField = ComponentFactory.newCheckBox();
        positionField.setFocusable(false);
        countField = ComponentFactory.newCheckBox();
        countField.setFocusable(false);
        nextButton = createButton("", "Go to next item", "Next");
        lastButton = createButton("", "Go to last item", "Last");
        itemList = new ElementChooser();
        // Each navigation button gets its own listener object that holds this panel; addButton's
        // listener is attached separately by registerAddListener.
        removeButton.addActionListener(new ForwardActionListener(this));
        firstButton.addActionListener(new ForwardingActionListener4(this));
        previousButton.addActionListener(new DelegatingActionListener4(this));
        positionField.setEditable(false);
        positionField.setHorizontalAlignment(JTextField.CENTER);
        positionField.setOpaque(false);
        positionField.setRequestFocusEnabled(false);
        positionField.setBorder(null);
        countField.setEditable(false);
        countField.setHorizontalAlignment(JTextField.CENTER);
        countField.setOpaque(false);
        countField.setBorder(null);
        nextButton.addActionListener(new NextActionListener(this));
        lastButton.addActionListener(new LastActionListener(this));
        itemList.setModel(ComponentFactory.newComboBoxModel());
        setFocusable(false);
    }

    /* ******************************************** */
    /* Private methods                              */
    /* ******************************************** */
    /**
     * layoutComponents()
     *
     * Performs layout of the components.
     */
    private void layoutComponents()
    {
        // MigLayout with zero insets; the components sit on one row, and the chooser ends that row
        // with "wrap".
        setLayout(ComponentFactory.newMigLayout("insets 0 0 0 0", "[fill]", "[]"));
        add(addButton);
        add(removeButton);
        add(firstButton);
        add(previousButton);
        add(positionField);
        add(ComponentFactory.newLabelWithText(" of "));
        add(countField);
        add(nextButton);
        add(lastButton);
        add(itemList, "wrap");
    }

    private void registerAddListener()
    {
        // The add listener reaches the button through a WeakReference rather than holding it
        // directly.
        WeakReference reference = new WeakReference(addButton);
        addButton.addActionListener(new WeakActionListener2(this, reference));
    }

    /**
     * Re-runs selectIndex on the current index so the current element is published again, then
     * redraws the counter.
     */
    public void refreshCurrent()
    {
        // No current element?
        if(!hasSelection())
            // Nothing to do
            return;
        selectIndex(getIndex());
        updateCounter();
    }

    /**
     * Changes only the position display and the global selection; the model's index is left as it
     * was. Throws for null, or for an element that indexOf does not find among the children.
     */
    public void showElement(Element element)
    {
        // Nothing to do?
        if(element == null)
            throw new IllegalArgumentException("Invalid Element");
        // Determine the position of this element in the current list
        int index = indexOf(element);
        // Unknown?
        if(index < 0)
            throw new IllegalArgumentException("Index is " + index);
        // Update the position display
        updatePosition(index);
        // Select the element in the interface
        SelectedElementHolder.setSelectedElement(element);
    }

    /**
     * Rejects negative indexes and any index at or past the child count except 0, so index 0 is
     * accepted even on an empty list. Example: with 3 children, 3 throws and 2 is stored; with 0
     * children, 0 is stored.
     */
    public void selectIndex(int index)
    {
        if(index < 0 || index != 0 && index >= getChildCount())
            throw new IllegalArgumentException("Invalid index of " + index + " Valid range=0-" + (getChildCount() - 1));
        if(getChildCount() <= 0 || index >= 0 && index < getChildCount())
            setIndex(index);
        else
            setIndex(0);

        // The selected element is published only when there are children, and a null element from
        // the model is skipped.
        if(getChildCount() > 0)
        {
            Element element = getSelectedElement();
            if(element != null)
            {
                SelectedElementHolder.setSelectedElement(element);
            }
        }
    }

    /**
     * updateCounter
     *
     * Updates the counter on the item selector to show the correct index
     * and count for the items.
     */
    public void updateCounter()
    {
        updatePosition(getIndex());
    }

    /**
     * Shows the given position and the number of items.
     *
     * @param index
     */
    public void updatePosition(int index)
    {
        // Shows a 1-based position, or "0" when the list is empty; for example, index 2 of 5
        // children shows "3" of "5".
        if(getChildCount() == 0)
            positionField.setText("0");
        else
            positionField.setText("" + (index + 1));
        countField.setText("" + getChildCount());
    }

    /**
     * Returns true only for non-null text that contains at least one character that is not
     * whitespace.
     */
    public boolean isNotBlank(String text)
    {
        boolean result = false;
        if(text != null && text.trim().length() > 0)
            result = true;
        return result;
    }

    public boolean hasChildText(Element parent, String childName)
    {
        String text = XmlUtils.getText(parent, childName);
        return isNotBlank(text);
    }

    public Element getCurrentElement()
    {
        // Uses the clamped index from getIndex rather than the model's raw value.
        return getElementAt(getIndex());
    }

    /**
     * Does nothing on an empty list; otherwise it moves to the last child, publishes it and
     * reloads the chooser.
     */
    public void selectLast()
    {
        if(getChildCount() > 0)
        {
            setIndex(getChildCount() - 1);
            selectIndex(getIndex());
            refreshSelection(getIndex());
        }
    }

    final void fireChange()
    {
        // A parent element must already be set before an add is requested.
        assert getParentElement() != null;
        listener.addRequested();
    }

    /**
     * Notifies the listener of the element at the index, reloads the chooser from the parent and
     * tag name, and redraws the position. With children present, an index outside 0 to count-1
     * throws IllegalStateException.
     */
    private void refreshSelection(int index)
    {
        resetList();
        if(getChildCount() > 0)
        {
            if(index >= getChildCount() || index < 0)
                throw new IllegalStateException("Trying to use index of " + index + ". Valid range=0-" + getChildCount());
            if(listener != null)
                listener.itemSelected(getElementAt(index));
        }
        itemList.loadChildren(getParentElement(), getTagName());
        // The chooser is always set to its first entry, whatever index was passed.
        itemList.setSelectedIndex(0);
        updatePosition(index);
    }

    /**
     * Makes the element the model's current parent and loads its children with the model's tag
     * name; null is rejected.
     */
    public void setParentElement(Element element)
    {
        if(element == null)
            throw new IllegalArgumentException("Parent Element is null");
        model.setCurrentElement(element);
        model.loadChildren(element);
    }

    public Element getParentElement()
    {
        return model.getCurrentElement();
    }

    /**
     * Reloads only the chooser; the model's child list and index are left unchanged.
     */
    public void loadList(Element parent)
    {
        resetList();
        itemList.loadChildren(parent, getTagName());
    }

    @Override
    public void updateUI()
    {
        // Swing's JPanel constructor calls updateUI before this class's fields are assigned, so at
        // that point the model and buttons are still null; the null checks in updateButtonTexts
        // and configureButton cover that call.
        updateButtonTexts();
        super.updateUI();
    }

    protected void updateButtonTexts()
    {
        if(model != null)
        {
            // The display word comes from the tag name; for example, the tooltip reads "Go to next
            // " followed by that word.
            String type = SectionType.getCapitalizedDisplayNameForTag(model.getTagName());

            configureButton(removeButton, iconPrefix + "Remove", "Remove " + type);

            configureButton(firstButton, iconPrefix + "First", "Go to first " + type);

            configureButton(previousButton, iconPrefix + "Previous", "Go to previous " + type);

            configureButton(nextButton, iconPrefix + "Next", "Go to next " + type);

            configureButton(lastButton, iconPrefix + "Last", "Go to last " + type);

            configureButton(addButton, iconPrefix + "Add", "Add " + type);
        }
    }

    protected void configureButton(JButton button, String icon, String text)
    {
        if(button != null)
        {
            button.setIcon(IconUtils.getResourceIcon(icon));
            // The text is cleared so that only the icon shows, and the description moves to the
            // tooltip.
            button.setText("");
            button.setToolTipText(text);
        }
    }

    public void reselectCurrent()
    {
        selectIndex(getIndex());
    }

    /**
     * The parent is taken from the element's DOM parent, which is cast to Element. The element
     * must then be found among that parent's children with the current tag name, or else indexOf
     * returns a negative index and selectIndex throws.
     */
    public void selectElement(Element element)
    {
        if(element == null)
        {
            throw new IllegalArgumentException("Selected Element is null");
        }

        // Set the parent for this list
        Element parent = (Element) element.getParentNode();
        setParentElement(parent);
        setListElement(parent);

        // Select the element in this list
        selectIndex(indexOf(element));
    }

    public int indexOf(Element element)
    {
        return model.indexOf(element);
    }

    public int getChildCount()
    {
        return model.getChildCount();
    }

    /**
     * This method adds an element to the current list of child elements
     * after the current item, or at the end when the list is empty.
     *
     * @param element
     */
    public void addItem(Element element)
    {
        int origCount = getChildCount();
        if(getChildCount() == 0)
        {
            model.addChild(element);
            getParentElement().appendChild(element);
            setIndex(0);
        }
        else if(getIndex() + 1 != getChildCount())
        {
            // Move to the following position
            moveItemForward();
            // Fetch the old element at that position
            Element oldElement = getElementAt(getIndex());
            // Add the element into the DOM
            getParentElement().insertBefore(element, oldElement);
            // Perform the matching operation in the list
            model.insertChild(getIndex(), element);
        }
        else
        {
            model.addChild(element);
            getParentElement().appendChild(element);
            moveItemForward();
        }

        assert getChildCount() == (origCount + 1);

        // The id is added only after the element is in the DOM and in the model.
        IdUtils.appendIdElement(element);

        // Adjust the listCombo selection
        selectIndex(getIndex());

        refreshSelection(getIndex());

        // Notify interested parties of the change
        EventBus.publish(new ElementNode(element));
        // The parent is selected first and the new element second, so the element is left as the
        // final selection.
        SelectedElementHolder.setSelectedElement((Element) element.getParentNode());
        SelectedElementHolder.setSelectedElement(element);
    }

    /**
     * Removes the child from both the model list and the DOM, then clamps the index to the shorter
     * list. Example: with 3 children, removing index 2 sets the index to 1, and removing index 0
     * keeps 0, which now points at the old second child. Removing the only child leaves index 0.
     */
    public void removeItem(int indexToRemove)
    {
        // Get current element details
        Element currentElement = getElementAt(indexToRemove);
        assert currentElement != null;
        // Must run before the list changes, because it uses indexOf and the old positions.
        Element nextToSelect = findElementToSelect(currentElement);
        assert nextToSelect != null;
        // Remove current element from the list
        model.getList().remove(currentElement);
        // Remove it from the parent node
        getParentElement().removeChild(currentElement);
        int newIndex = indexToRemove;
        if(indexToRemove >= getChildCount() && indexToRemove > 0)
            // Adjust to allow for removed item
            newIndex = indexToRemove - 1;
        setIndex(newIndex);
        EventBus.publish(new ElementPair(currentElement, nextToSelect));
    }

    private Element findElementToSelect(Element currentElement)
    {
        // Prefers the element before the removed one. Position 0 maps to the element after it, a
        // sole child to the parent, and an element not in the list throws.
        assert currentElement != null;
        // Find the index of the element being removed
        int location = indexOf(currentElement);
        Element nextToSelect = null;
        // The count is taken before removal, so a count of 1 or less means the element being
        // removed is the only child. Example: in A, B, C, removing A selects B and removing C
        // selects B.
        if(getChildCount() <= 1)
            // With no child elements left the parent is selected.
            nextToSelect = getParentElement();
        else if(location > 0)
            nextToSelect = getElementAt(location - 1);
        else if(location == 0)
            nextToSelect = getElementAt(1);
        else
            throw new IllegalStateException("Cannot get next Element to select");
        return nextToSelect;
    }

    /**
     * This function removes the current element (sub-item) from its parent.
     * If notify is set the user is asked before it is removed.
     *
     * @see Element
     */
    public void removeCurrent(boolean notify)
    {
        // Not a forced delete, so confirmDelete may still ask the user.
        deleteCurrent(notify, false);
    }

    /**
     * Unless force is set, there can be up to two questions: an optional general one when notify
     * is set, then the word-limit check in confirmDelete. force skips both. A dialog result of 0
     * counts as yes.
     */
    public void deleteCurrent(boolean notify, boolean force)
    {
        boolean isOkayToExecute = true;
        if(!force)
        {
            if(notify)
            {
                // We ask the user if they really meant to remove the item
                int type = Dialogs.yesNoDialog("This is not blank. Are you sure you want to delete it?", "Delete Current");
                if(type != 0)
                    isOkayToExecute = false;
            }
        }

        // If ok to destroy..
        if(isOkayToExecute && (force || confirmDelete()))
        {
            // Remove the child element
            removeItem(getIndex());
            // After removal, the clamped index is selected again and the chooser is reloaded; on
            // an empty list, selectIndex(0) is accepted and the listener is not called.
            selectIndex(getIndex());
            refreshSelection(getIndex());
        }
    }

    /**
     * Asks the user only when the current element's word count reaches Defaults.getDefaultLimit();
     * otherwise returns true, including when there is no current element.
     */
    private boolean confirmDelete()
    {
        boolean ok = true;
        Element currentElement = getCurrentElement();
        if(currentElement != null)
        {
            int wordCount = countWords(currentElement);
            if(wordCount >= Defaults.getDefaultLimit())
            {
                int type = Dialogs.yesNoDialog(buildDeleteMessage(currentElement), "Are You Sure You Want To Delete This?", true);
                if(type != 0)
                    ok = false;
            }
        }
        return ok;
    }

    /**
     * Chapters report their total word count, scenes their own word count, and other elements the
     * words in their "description" child text; the result is 0 when there is nothing to count.
     */
    private int countWords(Element currentElement)
    {
        int total = 0;

        if(ElementTypes.isChapter(currentElement))
        {
            Chapter2 chapter = new Chapter2(currentElement);
            total = chapter.getTotalWordCount();
        }
        else if(ElementTypes.isScene(currentElement))
        {
            Scene2 scene = new Scene2(currentElement);
            total = scene.getWordCount();
        }
        else if(currentElement != null)
        {
            String text = XmlUtils.getChildText(currentElement, "description");
            if(text != null)
                total = TextUtils.getWordCount(text);
        }

        return total;
    }

    /**
     * Builds the confirmation text according to the element's type, including its title where it
     * has one and its word count from countWords.
     */
    private String buildDeleteMessage(Element currentElement)
    {
        String message = "Do you really want to delete this ";
        if(ElementTypes.isChapter(currentElement))
        {
            message = message + UiTerms.getCapitalizedChapter() + " '"
                    + new Chapter2(currentElement).getTitle() + "' ?";
            message = message + "\n\nIncluding the " + UiTerms.getCapitalizedChapter() + " and "
                    + UiTerms.getCapitalizedScene() + " text this has a total of "
                    + TextUtils.formatNumberString(countWords(currentElement)) + " words.";
        }
        else if(ElementTypes.isScene(currentElement))
        {
            message = message + UiTerms.getCapitalizedScene() + " '"
                    + new Scene2(currentElement).getTitle() + "' ?";
            message = message
                    + "\n\nThis has a total of "
                    + TextUtils.formatNumberString(countWords(currentElement))
                    + " words.";
        }
        else
        {
            // The element's tab text is lower-cased and then given a capital first letter, so
            // "NOTES" would read "Notes".
            message = message
                    + TextUtils.upperCaseStart(TabValues.getTextForElement(
                            currentElement).toLowerCase()) + "?\n\n";

            message = message
                    + " The text for this has a total of "
                    + TextUtils.formatNumberString(countWords(currentElement))
                    + " words.";
        }

        message = message
                + "\n\nIf you delete this you will not be able to get the text back.";

        message = message
                + "\n\nClick 'Yes' to delete or 'No' to keep\n\n";
        return message;
    }

    /**
     * selectLast already refreshes the selection, and refreshSelection then runs again when there
     * are children.
     */
    final void onLastAction(ActionEvent e)
    {
        selectLast();
        if(getChildCount() > 0)
            refreshSelection(getIndex());
    }

    final void onNextAction(ActionEvent e)
    {
        assert model.getList() != null;
        // Moves only when a following child exists; at the last item nothing happens.
        if(getIndex() + 1 < getChildCount())
        {
            moveItemForward();
            selectIndex(getIndex());
            refreshSelection(getIndex());
        }
    }

    final void onActivate(ActionEvent e)
    {
        // Asks the listener to remove the current index; does nothing on an empty list.
        if(getChildCount() > 0)
            listener.removeRequested(getIndex());
    }

    final void onPreviousAction(ActionEvent e)
    {
        // Does nothing at index 0.
        if(getIndex() > 0)
        {
            moveItemBackward();
            selectIndex(getIndex());
            refreshSelection(getIndex());
        }
    }

    final void onFirstAction(ActionEvent e)
    {
        // Sets index 0 even on an empty list, which selectIndex accepts.
        setIndex(0);
        selectIndex(getIndex());
        refreshSelection(getIndex());
    }

    /**
     * Clamps only when the stored index is greater than the child count, to count-1 with a floor
     * of 0. Example: a stored index of 5 with 3 children gives 2, while a stored index of 3 with 3
     * children is returned unchanged, as is a negative index.
     */
    public int getIndex()
    {
        int index = model.getIndex();
        if(index > model.getChildCount())
        {
            index = model.getChildCount() - 1;
            if(index < 0)
                index = 0;
        }
        return index;
    }

    private void moveItemForward()
    {
        model.moveNext();
    }

    private void moveItemBackward()
    {
        model.movePrevious();
    }

    public void setIndex(int index)
    {
        model.setIndex(index);
    }

    public Element getSelectedElement()
    {
        return model.getSelectedElement();
    }

    private void resetList()
    {
        model.validateTagName();
    }

    /**
     * Reports whether the model currently holds a child list.
     */
    private boolean hasSelection()
    {
        return model.hasList();
    }

    public boolean containsItem(Element element)
    {
        return model.containsElement(element);
    }

    public void setTagName(String tagName)
    {
        model.setTagName(tagName);
    }

    public Element getElementAt(int currentIndex)
    {
        Element child = model.getChild(currentIndex);
        return child;
    }

    private String getTagName()
    {
        return model.getTagName();
    }

    /**
     * Reloads the children without changing the model's current parent element.
     */
    public void setListElement(Element parentElement)
    {
        model.loadChildren(parentElement);
    }
}
