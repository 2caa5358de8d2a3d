/*
 * Static builders for Swing and application components, so every place that creates a control gets
 * the same default settings. The titled variants add a titled border whose title color comes from
 * the persisted TEXT_COLOR setting, falling back to the theme foreground. Several builders chain
 * through one another: the radio-button helpers all end in newRadioButtonBase, and the titled text
 * area starts from the wrapped text area. Read the return type, not the method name, to see what
 * each builder makes; for example, newRadioButton returns a PersistentCheckBox and newTree a
 * PersistentTextField.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.ListModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.beansbinding.BindingGroup;

import persistence.PersistentSettings;

import xmlutils.XmlBean;

/**
 * Centralized class that stores all the factory methods for creating components.
 */
public class ComponentFactory 
    {
    public static JSlider newSlider()
        {
        return new JSlider();
        }

    public static BindingGroup newBindingGroup()
        {
        return new BindingGroup();
        }

    /**
     * Reads the look and feel's titled-border title color from the UIManager defaults; the result
     * is null if the current look and feel has no Color under that key.
     */
    public static Color getBorderColor()
        {
        return UIManager.getDefaults().getColor("TitledBorder.titleColor");
        }

    public static ButtonGroup newButtonGroup()
        {
        return new ButtonGroup();
        }

    public static BorderLayout newBorderLayout()
        {
        return new BorderLayout();
        }
    
    public static Color newColor(int red, int green, int blue)
        {
        return new Color(red, green, blue);
        }
    
    /**
     * Passes the title, description and plural flag unchanged to a new DatePanel2.
     */
    public static DatePanel2 newTitledChoice(String title, String descriptionText, boolean plural_Text)
        {
        return new DatePanel2(title, descriptionText, plural_Text);
        }
    
    
    public static Dimension newDimension(int width, int height)
        {
        return new Dimension(width, height);
        }

    public static JEditorPane newEditorPane()
        {
        return new JEditorPane();
        }

    /**
     * Style takes the java.awt.Font constants, such as Font.BOLD, and fontSize is in points.
     */
    public static Font getFont(String name, int style, int fontSize)
        {
        return new Font(name, style, fontSize);
        }

    public static FontChooserPanel newFontChooserPanel()
        {
        return new FontChooserPanel();
        }

    public static Insets newInsets(int top, int left, int bottom, int right)
        {
        return new Insets(top, left, bottom, right);
        }

    /**
     * The list gets the shared colored titled border but no surrounding scroll pane.
     */
    public static JList newTitledList(String title)
        {
        JList result = new JList();
        result.setBorder(ComponentFactory.newTitledBorderWithColor(title));
        return result;
        }

    /**
     * An HTML text pane with a 20-pixel margin between its border and its text on all four sides.
     */
    public static HtmlTextPane newMarginPane()
        {
        HtmlTextPane pane = new HtmlTextPane();
        Insets newInsets = ComponentFactory.newInsets(20, 20, 20, 20);
        pane.setMargin(newInsets);
        return pane;
        }

    public static JPanel newPanel()
        {
        return new JPanel();
        }    
    
    public static JLabel newLabel()
        {
        return new JLabel();
        }    

    public static JLabel newLabelWithText(String the_text)
        {
        return new JLabel(the_text);
        }    

    /**
     * Same as newLabelWithText, plus a tooltip; passing a null tooltip leaves the label without
     * one.
     */
    public static JLabel newLabelWithTip(String the_text, String tooltip_text)
        {
        JLabel result = newLabelWithText(the_text);
        result.setToolTipText(tooltip_text);
        return result;
        }

    /**
     * TRAILING puts the text at the right edge in left-to-right locales and at the left edge in
     * right-to-left ones, which suits a label placed before an input field.
     */
    public static Component newRightAlignedLabel(String label)
        {
        JLabel result = newLabelWithText(label);
        result.setHorizontalAlignment(SwingConstants.TRAILING);
        return result;
        }

    /**
     * Returns a menu with no text; newNamedMenu calls this and sets the text afterwards.
     */
    public static JMenu getMenu()
        {
        return new JMenu();
        }    

    public static JMenu newNamedMenu(String menuName)
        {
        JMenu result = getMenu();
        result.setText(menuName);
        
        return result;
        }    
    
    public static JMenuBar getMenuBar()
        {
        return new JMenuBar();
        }

    /**
     * The three strings are MigLayout's layout, column and row constraints, in that order, for
     * example ("fill", "[][grow]", "").
     */
    public static LayoutManager newMigLayout(String layoutConstraints, String colConstraints, String rowConstraints)
        {
        return new MigLayout(layoutConstraints, colConstraints, rowConstraints);
        }

	  /**
	   * Uses the same colored titled border as the other titled builders, so the title color
	   * follows the TEXT_COLOR setting.
	   */
	  public static JPanel newTitledPanel(String title)
        {
        JPanel result = ComponentFactory.newPanel();
        
        Border newTitledBorderWithColor = ComponentFactory.newTitledBorderWithColor(title);
        result.setBorder(newTitledBorderWithColor);

        return result;
        }
    
    public static JProgressBar newProgressBar()
        {
        // String painting is turned on, so the bar draws its percentage text over itself.
        JProgressBar result = new JProgressBar();
        result.setStringPainted(true);
        return result;
        }

    /**
     * A separator, also known as an etched line. 
     */
    public static Component newSeparator()
        {
        return new JSeparator();
        }

    public static JSplitPane getSplitPane()
        {
        // One-touch expandable adds small arrow buttons on the divider that collapse either side
        // with a single click.
        JSplitPane result = new JSplitPane();
        result.setOneTouchExpandable(true);

        return result;
        }

    /**
     * Returns a tabbed pane with the JGoodies client properties set.
     */
    public static JTabbedPane newTabbedPane()
	  {
        JTabbedPane result = new JTabbedPane();

        // Get rid of the content border so the tabs can blend in and look cleaner.
        // This only applies to some look and feels.
        result.putClientProperty("jgoodies.noContentBorder", Boolean.TRUE);
        // Requests embedded tabs where the look and feel supports them.
        result.putClientProperty("jgoodies.embeddedTabs", Boolean.TRUE);

        return result;
        }
    
    /**
     * Returns a new XML text editor.
     */
    public static XmlTextEditor newContentPane()
        {
        return new XmlTextEditor();
        }

    /**
     * Returns a FontChooserPanel, the same type that newFontChooserPanel returns.
     */
    public static FontChooserPanel newScrollableGroup()
        {
        return new FontChooserPanel();
        }

    public static HeaderFooterPanel newStatusPanel()
        {
        return new HeaderFooterPanel();
        }

    /**
     * Builds an UnderlinedLabel and sets labelName as its text.
     */
    public static UnderlinedLabel newTextField(String labelName)
        {
        UnderlinedLabel result = new UnderlinedLabel();
        result.setText(labelName);
        return result;
        }

    public static JButton newButton()
        {
        return new JButton();
        }    

    /**
     * The action is installed first and the explicit text and tooltip are set afterwards, so they
     * replace any name or short description the action would otherwise supply.
     */
    public static JButton newActionButton(String actionName, String toolTip, AbstractAction action)
        {
        JButton result = new JButton(action);
        result.setText(actionName);
        result.setToolTipText(toolTip);
        return result;
        }    
    
    public static JButton newButtonWithText(String actionName)
        {
        return new JButton(actionName);
        }    
    
    public static JButton newButtonWithTip(String the_text, String tooltip_text)
        {
        JButton result = new JButton(the_text);
        result.setToolTipText(tooltip_text);
        return result;
        }

    public static JScrollPane getScrollPane()
        {
        JScrollPane result = new JScrollPane();
        return result;
        }

    /*
     * Creates and returns a scrollpane that contains the given component.
     */
    public static Component newScrollPaneFor(JList jList)
        {
        return new JScrollPane(jList);
        }

	  /**
	   * Builds an empty scroll pane with the colored titled border; the caller sets its viewport
	   * view.
	   */
	  public static JScrollPane newTitledScrollPane(String title)
        {
        JScrollPane result = ComponentFactory.getScrollPane();

        Border newTitledBorderWithColor = ComponentFactory.newTitledBorderWithColor(title);
        result.setBorder(newTitledBorderWithColor);

        return result;
        }

    public static JList newList()
        {
        return new JList();
        }    

    /**
     * Returns a DefaultListModel typed as the read-only ListModel interface, so a caller must cast
     * it to add elements.
     */
    public static ListModel newListModel()
        {
        return new DefaultListModel();
        }    

    public static StyledText newNamedTextPanel(String name)
        {
        return new StyledText(name);
        }

    public static ComboBoxBase newComboBoxBase()
        {
        return new ComboBoxBase();
        }
    
    /**
     * Creates an empty ComboBoxBase with the colored titled border and returns it as a JComboBox.
     */
    public static JComboBox newTitledComboBox(String title)
        {
        ComboBoxBase result = newComboBoxBase();
        
        Border newTitledBorderWithColor = ComponentFactory.newTitledBorderWithColor(title);
        result.setBorder(newTitledBorderWithColor);

        return result;
        }
    
    public static JComboBox newComboBox(String[] theValues)
        {
        return new ComboBoxBase(theValues);
        }

    /**
     * The model starts with no items and, being empty, no selected item.
     */
    public static DefaultComboBoxModel newComboBoxModel()
        {
        return new DefaultComboBoxModel(new String [] {});
        }
    
    /**
     * Turning the grid on makes the table draw both horizontal and vertical cell lines.
     */
    public static ThemedTable newGridTable()
        {
        ThemedTable result = new ThemedTable();
        result.setShowGrid(true);
        return result;
        }

    public static DefaultTableModel newTableModel()
        {
        // The model starts with zero rows and zero columns.
        return new DefaultTableModel(new Object[][] {}, new String[] {});
        }

    /**
     * All three check-box builders return ElementTextBox instances; the tip variant also sets a
     * tooltip.
     */
    public static ElementTextBox newCheckBox()
        {
        return new ElementTextBox();
        }
    
    public static ElementTextBox newCheckBoxWithText(String theText)
        {
        return new ElementTextBox(theText);
        }

   public static ElementTextBox newCheckBoxWithTip(String theText, String tipText)
       {
       ElementTextBox result = new ElementTextBox(theText);
       result.setToolTipText(tipText);
       return result;
       }
    
    /**
     * Starts from the wrapped two-row text area and adds the colored titled border to it.
     */
    public static ThemedTextArea newTitledTextArea(String title)
        {
        ThemedTextArea result = newWrappedTextArea();
        Border newTitledBorderWithColor = ComponentFactory.newTitledBorderWithColor(title);
        result.setBorder(newTitledBorderWithColor);
        return result;
        }
    
    /**
     * Creates a text area that is initially configured to "wrap" its text.
     * This way, none of the text will be hidden by default.
     */
    public static ThemedTextArea newWrappedTextArea()
        {
        ThemedTextArea result = new ThemedTextArea();
        result.setLineWrap(true);
        // Two rows sets the preferred height to two lines of text, and wrapping at word boundaries
        // keeps whole words together when a line breaks.
        result.setRows(2); 
        result.setWrapStyleWord(true);
        return result;
        }

    /**
     * Uses the look and feel's default title color, unlike newTitledBorderWithColor.
     */
    public static Border newTitledBorderWithText(String title)
        {
        return BorderFactory.createTitledBorder(title);
        }

    public static TitledBorder newTitledBorderWithColor(String title)
        {
        TitledBorder result = BorderFactory.createTitledBorder(title);
        // Looks up TEXT_COLOR on every call, so borders built after a color change get the new
        // color while borders built earlier keep their old one.
        Color titleColor = PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor());
        result.setTitleColor(titleColor);
        
        return result;
        }

    public static Border newEmptyBorder()
        {
        // Zero insets on every side, so the border takes no space and draws nothing.
        return BorderFactory.createEmptyBorder(0, 0, 0, 0);
        }

    /**
     * Returns a one pixel line border.
     */
    public static Border newLineBorder()
        {
        // Drawn in the theme foreground color as it is at the moment of the call.
        return BorderFactory.createLineBorder(ThemeColor.ForegroundColor.getColor(), 1);
        }

    /**
     * newRadioButton, newRadioButtonWithText and newRadioButtonWithTip all return
     * PersistentCheckBox instances built by newRadioButtonBase.
     */
    public static PersistentCheckBox newRadioButton(String text)
        {
        return ComponentFactory.newRadioButtonWithText(text);
        }
    
    public static PersistentCheckBox newRadioButtonWithTip(String text, String tipText)
        {
        PersistentCheckBox result = newRadioButtonWithText(text);
        result.setToolTipText(tipText);
        return result;
        }
    
    public static PersistentCheckBox newRadioButtonWithText(String text)
        {
        PersistentCheckBox result = newRadioButtonBase();
        result.setText(text);
        return result;
        }
    
    public static PersistentCheckBox newRadioButtonBase()
        {
        return new PersistentCheckBox();
        }

    /**
     * newToggleButton and newToggleButtonWithText do the same thing: each builds a
     * PersistentRadioButton with newToggleButtonBase and sets its text.
     */
    public static PersistentRadioButton newToggleButton(String text)
        {
        PersistentRadioButton result = newToggleButtonBase();
        result.setText(text);
        return result;
        }

    public static PersistentRadioButton newToggleButtonBase()
        {
        return new PersistentRadioButton();
        }

    public static PersistentRadioButton newToggleButtonWithText(String text)
        {
        PersistentRadioButton result = newToggleButtonBase();
        result.setText(text);
        return result;
        }

    public static PersistentRadioButton newToggleButtonWithTip(String text, String tipText)
        {
        PersistentRadioButton result = newToggleButtonBase();
        result.setText(text);
        result.setToolTipText(tipText);
        
        return result;
        }

    /**
     * newTreeView and newTree both return a plain PersistentTextField.
     */
    public static PersistentTextField newTreeView()
        {
        return new PersistentTextField();
        }

    public static SettingSpinner newSpinner()
        {
        return new SettingSpinner();
        }

    /**
     * The argument is used only as the spinner's tooltip, never as displayed text.
     */
    public static SettingSpinner newSpinnerWithTip(String the_text)
        {
        SettingSpinner result = newSpinner();
        result.setToolTipText(the_text);
        return result;
        }
    
    public static PersistentTextField newTree()
        {
        return new PersistentTextField();
        }

    /**
     * Passes the name straight to the XmlBean constructor.
     */
    public static XmlBean newXmlBean(String xmlBeanName)
        {
        return new XmlBean(xmlBeanName);
        }

    /**
     * Sets the menu item's text and tooltip only; no action or listener is attached here.
     */
    public static JMenuItem getMenuItem(String menuItemName, String toolTip)
        {
        JMenuItem result = new JMenuItem(menuItemName);
        result.setToolTipText(toolTip);
        
        return result;
        }

    public static TypeComboBox newTypeComboBox(String text)
        {
        return new TypeComboBox(text);
        }

    /**
     * Returns a CharacterRoleComboModel typed as the plain ComboBoxModel interface.
     */
    public static ComboBoxModel newComboBoxModelImpl()
        {
        return new CharacterRoleComboModel();
        }

    /**
     * Passes the three strings to ToggleBox in this order: heading, description, control header.
     */
    public static ToggleBox newHeaderPanel(String headingValue, String descriptionText, String controlHeader) 
        {
        return new ToggleBox(headingValue, descriptionText, controlHeader);
        }
    }
