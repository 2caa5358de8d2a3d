package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import text.TextUtils;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

//******************************************************************************************
//******************************************************************************************

public class StoryEditorPanel extends JPanel implements
    Refreshable3, StringConsumer, EventSubscriber
{
  //******************************************************************************************

  /** The main editor to allow entry of the main body text. */
  private XmlTextEditor editor;
  /** The field for entering the date of the story. */
  private DatePanel2 dateField;
  /** The field for entering the author of the story */
  private ElementTextBox authorField;
  /** The field for entering the title of the story */
  private ElementTextBox titleField;

  /** The XML bean to store the author's name. */
  private XmlBean authorBean;
  /** The XML bean to store the book title. */
  private XmlBean titleBean;
  /** Binds the components on the panel to their respective beans. */
  private BindingGroup bindings;

  /**
   * Holds on to a reference the story element currently held by the panel.
   */
  private Element overviewElement = null;
  /** Maintains the context of the application. */
  private final Document2 context;

  //******************************************************************************************

  // data entries
  private static final String TITLE_TAG = "title";
  private static final String AUTHOR_TAG = "author";
  private static final String DESCRIPTION_TAG = "description";

  //******************************************************************************************

  StoryMenu menuBuilder = null;

  private EditorKeyHandler editorListener = null;

  //******************************************************************************************

  public StoryEditorPanel(Document2 context)
  {
    this.context = context;

    // EventBus holds subscribers weakly by default, so the panel must stay reachable elsewhere to
    // keep receiving events.
    subscribeEvents();

    // create components & apply data bindings
    initBindings();

    // add components to panel
    layoutComponents();

    // Must follow initBindings, which creates the editor.
    editor.setEditorName(UiTerms.getCapitalizedOverview() + " Editor");

    addAncestorListener(new OverviewAncestorListener(this));
  }

  //******************************************************************************************

  private void initBindings()
  {
    // create binding group
    bindings = ComponentFactory.newBindingGroup();

    // create the author bean
    authorBean = ComponentFactory.newXmlBean(AUTHOR_TAG);

    // create the title bean
    titleBean = ComponentFactory.newXmlBean(TITLE_TAG);

    // create the description editor
    editor = ComponentFactory.newContentPane();

    // create date and time field
    dateField = createDateField();

    // create the title field
    titleField = ComponentFactory.newCheckBox();

    // create author field
    authorField = ComponentFactory.newCheckBox();

    // layoutComponents adds the editor again; Swing removes a component from its old position when
    // it is re-added, so only the MigLayout placement remains.
    add(editor, BorderLayout.CENTER);

    // bind the title
    AutoBinding titleBinding = Bindings.createAutoBinding(
        AutoBinding.UpdateStrategy.READ_WRITE, titleBean,
        ELProperty.create("${text}"), titleField, BeanProperty.create("text"));
    bindings.addBinding(titleBinding);

    editorListener = new EditorKeyHandler(this);
    // Only the title field forwards key, mouse and focus events to the handler; the author field
    // has no such listeners.
    titleField.addKeyListener(editorListener);
    titleField.addMouseListener(editorListener);
    titleField.addFocusListener(editorListener);

    // bind the author field
    AutoBinding authorBinding = Bindings.createAutoBinding(
        AutoBinding.UpdateStrategy.READ_WRITE, authorBean,
        ELProperty.create("${text}"), authorField, BeanProperty.create("text"));
    bindings.addBinding(authorBinding);

    // Binding starts here, after both bindings are added; with READ_WRITE the beans' text is
    // copied into the fields now, and later edits flow back into the beans.
    bindings.bind();
  }

  //******************************************************************************************

  private void layoutComponents()
  {
    // create the form
    setLayout(new MigLayout("insets 0 0 0 0", "[][grow, fill][]",
      "[][][grow, fill]"));

    // Three columns: label, stretching field, date. The third row grows to hold the editor.
    add(ComponentFactory.newLabelWithText("Title"), "align right");
    add(titleField);
    // A shrink weight of 300 makes the date field give up width before the title field when space
    // runs short.
    add(dateField, "shrink 300, wrap");
    // align label text to right side
    add(ComponentFactory.newLabelWithText("Author"), "align right");
    // Spans the field and date columns, so the author field is as wide as the title and date
    // together.
    add(authorField, "span 2, wrap");

    // the editor
    add(editor, "grow 200, span 3,wrap");
  }

  //******************************************************************************************

  @Override
  public void onEvent(Object event)
  {
    // ElementItem loads only overview or overviews nodes, and only when the node differs from the
    // current one. This stops publishCurrentElement's own event from triggering a reload.
    if (event instanceof ElementItem)
    {
      Element aNode = ((ElementItem) event).getElement();

      if ((ElementTypes.isOverview(aNode) || ElementTypes.isOverviews(aNode))
          && !aNode.equals(overviewElement))
        loadElement(aNode);
    }
    else if (event instanceof XmlDataItem)
    {
      Element aNode = ((XmlDataItem) event).getElement();

      // Unlike ElementItem there is no equality check, so the current overview is redisplayed each
      // time.
      if (ElementTypes.isOverview(aNode))
        refreshElement(aNode);
    }

    // react to date change
    else if (event instanceof XmlElementWrapper)
    {
      Element example = ((XmlElementWrapper) event).getElement();
      // Matching ignores case, so this accepts the "storyDate" child name that loadElement reads.
      if (example.getNodeName().equalsIgnoreCase("STORYDATE"))
      {
        StoryDate wrapperDate = new StoryDate(example);
        wrapperDate.setFormat(dateField.getFormat());

        dateField.setStoryDate(wrapperDate);
        // Published only after the date field has taken the new date.
        EventBus.publish(new TabValuesChanged());
      }
    }
    else if (event instanceof SaveRequestEvent)
      if (editor != null && overviewElement != null)
        addMenuItems(editor, XmlNodeType.overview.getNodeName(), overviewElement);
  }

//******************************************************************************************

  protected void publishCurrentElement()
  {
    // getOverviewElement returns overviewElement, so this publishes the loaded overview; if none is
    // loaded, nothing is published.
    if (getOverviewElement() != null)
      EventBus.publish(new ElementItem(getOverviewElement()));

    else
    if (overviewElement != null
        && (Element) overviewElement.getParentNode() != null)
      EventBus.publish(new ElementItem((Element) overviewElement
          .getParentNode()));
  }

//******************************************************************************************

  private void refreshElement(Element element)
  {
    // This refreshes only the title and editor; the author, date and description text keep the
    // values set by loadElement.
    showElement(element);
  }

//******************************************************************************************

  protected void showElement(Element element)
  {
    // Checked only when assertions are enabled.
    assert ElementTypes.isOverview(element);
    titleBean.setElement(element);
    editor.setElement(element);

    titleField.setText(XmlUtils.getSingleLineText(element, TITLE_TAG));
  }

//******************************************************************************************

  @Override
  public void accept(String text)
  {
    // text must not be null. Surrounding whitespace and one trailing period are removed, e.g. "
    // Night falls.. " becomes "Night falls.".
    String title = text.trim();

    // omit trailing periods
    if (title.endsWith("."))
      title = title.substring(0, title.length() - 1);

    titleField.setText(title);
  }

//******************************************************************************************

  /**
   * Creates the popup menu of the editor and adds the overview specific items.
   */
  private void createPopupMenu(Element element)
  {
    // A new StoryMenu is built for each loaded overview. menuBuilder must exist before
    // addMenuItems and before loadElement calls populate.
    menuBuilder = new StoryMenu(context);
    JPopupMenu popupMenu = menuBuilder.createPopupMenu();

    // populate the menu with addon menu items
    menuBuilder.populateMenu(popupMenu);

    // add the basic edit options
    editor.populatePopupMenu(popupMenu);

    addMenuItems(editor,XmlNodeType.overview.getNodeName(),element);
  }


  //******************************************************************************************

  protected void addMenuItems(XmlTextEditor winEditor, String aPrompt, Element overviewElement)
  {
    // overviewElement is only non-null after createPopupMenu has set menuBuilder, so the
    // SaveRequestEvent path passes this check.
    if (menuBuilder==null) throw new IllegalArgumentException("Build options are null");
    if (winEditor==null) throw new IllegalArgumentException("winEditor is null");
    if (overviewElement==null) throw new IllegalArgumentException("Element is null");

    // A fresh popup is built on every call; it is not reused between calls.
    JPopupMenu popupMenu = new JPopupMenu();

    // add the form specific menu items
    menuBuilder.attach(popupMenu,overviewElement);


    PromptSetEditorAction promptEditAction = new PromptSetEditorAction();

    popupMenu.add(createPromptMenu(aPrompt));
    JMenuItem menuItem = new JMenuItem(promptEditAction);
    menuItem.setText("Edit Prompt Sets");
    menuItem.setIcon(IconUtils.getResourceIcon("PromptSet"));
    popupMenu.add(menuItem);

    winEditor.populatePopupMenu(popupMenu);
  }

  //******************************************************************************************

  private JMenu createPromptMenu(String prompts)
  {
    JMenu addMenu = new JMenu();
    addMenu.setIcon(IconUtils.getResourceIcon(TextUtils.upperCaseStart(prompts)
        + "Prompt"));
    addMenu.setText("Create Details From Prompts");

    PromptRepository repository = new PromptRepository();
    repository.setName(prompts);
    repository.setDirectory(AppPaths.getPromptsPath());

    // Each item is cast to String, so a non-String entry throws ClassCastException.
    List items = repository.getItems();

    for (int i = 0; i < items.size(); i++)
    {
      // create the menu item with a lookup prompt
      String menuItemColourTitle = repository.getValue((String) items.get(i));
      JMenuItem promptMenuItem = new JMenuItem(menuItemColourTitle);
      // setAction overwrites the button text from the action's name, so the title has to be set
      // again afterwards.
      promptMenuItem.setAction(new PromptAction(AppPaths.getPromptsPath()
          + items.get(i)));
      promptMenuItem.setText(menuItemColourTitle);

      addMenu.add(promptMenuItem);

    }

    return (addMenu);
  }


  //******************************************************************************************

  private DatePanel2 createDateField()
  {
    // Read-only display is not enabled here; the pattern shows dates like 05 Mar 2010.
    return (new DatePanel2("Date", "dd MMM yyyy", false));
  }

  //******************************************************************************************

  /**
   * Sets the element for this editor.
   *
   * Loads the overview matching the given element.
   *
   * @param parameter
   */
  public void loadElement(Element parameter)
  {
    // Accepts either the overview itself or its container. A container with no overview child
    // leaves overviewElement null, and the fields keep their previous contents.
    Element matchingElement = findMatchingElement(parameter,
      XmlNodeType.overview.getNodeName());

    overviewElement = matchingElement;


    if (overviewElement != null)
    {
      createPopupMenu(overviewElement);

      Element storyDateElement = XmlUtils.getFirstChild(overviewElement,
          "storyDate");
      StoryDate date = new StoryDate(storyDateElement);
      dateField.setStoryDate(date);

      // The beans are pointed at the new element before the field texts are set.
      authorBean.setElement(overviewElement);
      titleBean.setElement(overviewElement);
      editor.setElement(overviewElement);
      titleField.setText(XmlUtils.getSingleLineText(overviewElement, TITLE_TAG));
      authorField.setText(XmlUtils.getSingleLineText(overviewElement, AUTHOR_TAG));
      editor.setText(XmlUtils.getChildText(overviewElement, DESCRIPTION_TAG));

      // Must follow createPopupMenu, which replaces menuBuilder.
      menuBuilder.populate(overviewElement);
    }
  }

  //******************************************************************************************

  public void selectLocation(SearchResult c)
  {
    new EditorPreparer(editor.getTextPane());

    if (c.getLocation() >= 0)
    {
      editor.setCaretPosition(0);
      // The location must lie within the document. The selection covers the target's length, e.g.
      // location 40 with target "moon" selects 40 to 44.
      editor.setCaretPosition(c.getLocation());
      editor.select(c.getLocation(), c.getLocation()
          + c.getTarget().length());
    }

  }

  //******************************************************************************************

  private Element findMatchingElement(Element example, String tag)
  {
    // example must not be null; only its first direct child with the tag is considered.
    Element matchingElement = null;

    if (example.getNodeName().equals(tag))
      matchingElement = example;
    else
      matchingElement = XmlUtils.getFirstChild(example, tag);

    return (matchingElement);
  }

  //******************************************************************************************

  /**
   * Writes the text typed in the editor into the overview.
   */
  public void saveChanges()
  {
    editor.syncXmlText();
  }

  //******************************************************************************************

  public Element getOverviewElement()
  {
    return (overviewElement);
  }

  //******************************************************************************************

  @Override
  public void refresh()
  {
    // Nothing is published when no overview is loaded.
    if (getOverviewElement() != null)
      EventBus.publish(new ElementNode2(getOverviewElement()));
  }

  private void subscribeEvents()
  {
    // onEvent handles only these four types.
    EventBus.subscribe(ElementItem.class, this);
    EventBus.subscribe(XmlDataItem.class, this);
    EventBus.subscribe(XmlElementWrapper.class, this);
    EventBus.subscribe(SaveRequestEvent.class, this);
  }

  //******************************************************************************************
}
