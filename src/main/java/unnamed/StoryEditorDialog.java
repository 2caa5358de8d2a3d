/*
 * Modal dialog that edits the title and description of a story XML element and remembers its size
 * and position under a settings prefix. The constructor creates the editor and a title text box,
 * and binds the title box to an XML bean. It also lays them out, restores the saved geometry and
 * registers a window listener that is given the dialog. setElement points the bean, editor and
 * title box at an element. exit writes the title and description back into that element and then
 * stores the geometry.
 */
package unnamed;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;

import javax.swing.JDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.w3c.dom.Element;

import persistence.PersistentSettings;

import xmlutils.XmlBean;
import xmlutils.XmlUtils;

//******************************************************************************************

public class StoryEditorDialog extends JDialog
{
  private XmlTextEditor editor;
  private ElementTextBox titleField;
  private XmlBean titleBean;

  private BindingGroup bindings;

  /**
   * Per instance, so each dialog saves its geometry under its own prefix.
   */
  private String settingsPrefix = "FULL_SCREEN_EDITOR";
  /**
   * Null until setElement runs; saveToElement writes into it, so setElement must be called before
   * exit or saveToElement.
   */
  private Element element = null;
  protected static final String TITLE_TAG = "title";
  protected static final String DESCRIPTION_TAG = "description";

  //******************************************************************************************

  public StoryEditorDialog(String title, String defaultSettingsPrefix,
    Frame parent)
  {
    this(title,defaultSettingsPrefix,parent,true);
  }

  //******************************************************************************************

  public StoryEditorDialog(String title, String defaultSettingsPrefix, Frame parent,
    boolean isTitleVisible)
  {
    // Passing true makes the dialog modal to its parent frame.
    super(parent, true);
    settingsPrefix = defaultSettingsPrefix;

    // create components & apply data bindings
    initBindings();

    // add components to panel
    layoutComponents();

    restoreWindowState(isTitleVisible);

    this.setTitle(title);

    addWindowListener(new WindowCloseListener(this));
  }

  //******************************************************************************************

  private void initBindings()
  {
    // create binding group
    bindings = ComponentFactory.newBindingGroup();

    // create the title bean
    titleBean = ComponentFactory.newXmlBean(TITLE_TAG);

    // create the description editor
    editor = ComponentFactory.newContentPane();

    // create the title field
    titleField = ComponentFactory.newCheckBox();

    // Closing the window disposes the dialog instead of only hiding it.
    setDefaultCloseOperation(DISPOSE_ON_CLOSE);

    // bind the title
    AutoBinding titleBinding = Bindings.createAutoBinding(
        AutoBinding.UpdateStrategy.READ_WRITE, titleBean,
        ELProperty.create("${text}"), titleField, BeanProperty.create("text"));
    // READ_WRITE keeps the bean's text and the title box's text in step in both directions; the
    // group starts working only once bind() is called.
    bindings.addBinding(titleBinding);

    bindings.bind();
  }

  //******************************************************************************************

  private void layoutComponents()
  {
    // create the form
    setLayout(ComponentFactory.newMigLayout("insets 5 5 5 5", "[][grow,fill]",
      "[][grow,fill]"));

    // set up title
    add(ComponentFactory.newLabelWithText("Title"), "gapleft 10");
    add(titleField, "gapright 10, grow 100,wrap");

    // the editor
    add(editor, "span 2, grow 150, wrap");
  }

  //******************************************************************************************

  final void exit()
  {
    // The element is saved first, so the text is written even though the geometry keys are stored
    // after it.
    saveToElement();

    // The keys are the prefix plus _HEIGHT, _WIDTH, _X_POSITION and _Y_POSITION, the same ones
    // restoreWindowState reads.
    PersistentSettings.putInt(settingsPrefix + "_HEIGHT", getSize().height);

    PersistentSettings.putInt(settingsPrefix + "_WIDTH", getSize().width);

    PersistentSettings.putInt(settingsPrefix + "_X_POSITION", getLocation().x);

    PersistentSettings.putInt(settingsPrefix + "_Y_POSITION", getLocation().y);
  }

  //******************************************************************************************

  public void saveToElement()
  {
    XmlUtils.setText(element,TITLE_TAG,titleField.getText());
    XmlUtils.setText(element,DESCRIPTION_TAG,editor.getText());
  }

  //******************************************************************************************

  private void restoreWindowState(boolean includeTitle)
  {
    int defaultPadding = 30;
    // The title box appears only when the constructor is given true; the full-screen and options
    // controls are always hidden in this dialog.
    titleField.setVisible(includeTitle);

    editor.hideFullScreen();
    editor.hideOptionsButton();

    Dimension s = new Dimension();

    // default size is the screen size less the padding
    DisplayInfo display = new DisplayInfo();
    // With nothing saved, the width is the screen width minus 30 and the height is the screen
    // height minus 60. For example, a 1920 by 1080 screen gives 1890 by 1020, placed at 15, 15
    // (padding / 2).
    int defaultWidth = display.getScreenWidth() - defaultPadding;
    int defaultHeight = display.getScreenHeight() - 2 * defaultPadding;

    s.height = PersistentSettings.getInt(settingsPrefix + "_HEIGHT",
      defaultHeight);
    s.width = PersistentSettings.getInt(settingsPrefix + "_WIDTH", defaultWidth);
    setSize(s);

    Point p = new Point();
    p.x = PersistentSettings.getInt(settingsPrefix + "_X_POSITION",
      defaultPadding / 2);
    p.y = PersistentSettings.getInt(settingsPrefix + "_Y_POSITION",
      defaultPadding / 2);

    setLocation(p);
  }

//******************************************************************************************

  public void setElement(Element anElement)
  {
    element = anElement;
    editor.setElement(anElement);
    titleBean.setElement(anElement);
    // The title box is also set directly from the title child, so it shows the element's title as
    // soon as the element is set.
    titleField.setText(XmlUtils.getText(element,TITLE_TAG));
  }

//******************************************************************************************

public String getText()
{
  return editor.getText();
}
}
