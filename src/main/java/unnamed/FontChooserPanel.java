package unnamed;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SpinnerNumberModel;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

/**
 * A panel for viewing and editing font settings.
 */
public class FontChooserPanel extends JPanel
{
    /**
     * Constructor
     */
    public FontChooserPanel()
    {
        // Components must exist before the spinner listener is added and before layout.
        initComponents();

        addSpinnerListener();

        layoutComponents();
    }

    /**
     * Initialise components
     */
    private void initComponents()
    {
        fontComboBox = getComboBox();
        fontComboBox.setToolTipText("Fonts");

        sizeSpinner = ComponentFactory.newSpinner();
        previewLabel = ComponentFactory.newTextField("Abc 123");
        boldButton = createStyleButton("B", "Set bold");
        boldButton.addActionListener(new ForwardingActionListener3(this));
        italicButton = createStyleButton("I", "Set italic");
        italicButton.addActionListener(new ActionForwarder4(this));
        underlineButton = createStyleButton("U", "Set underline");
        underlineButton.addActionListener(new SecondForwardingActionListener(this));

        // Sizes run from 1 to 200 in steps of 1, starting at 12.
        sizeSpinner.setModel(new SpinnerNumberModel(12, 1, 200, 1));
        sizeSpinner.setToolTipText("Set font size");

        titleLabel = ComponentFactory.newLabel();
        titleLabel.setForeground(ComponentFactory.getBorderColor());
    }

    private PersistentCheckBox createStyleButton(String text, String tip)
    {
        PersistentCheckBox button = ComponentFactory.newRadioButtonWithTip(text, tip);
        button.setBorder(ComponentFactory.newEmptyBorder());
        button.setMargin(new Insets(0, 5, 0, 0));
        return button;
    }
    /**
     * Layout components
     */
    private void layoutComponents()
    {
        setLayout(new MigLayout("insets 0 5 0 5", "[][grow,fill]", "[]"));

        add(titleLabel, "gapbottom 1, span, split 2, aligny center");
        add(new JSeparator(), "gapleft rel, growx");
        add(fontComboBox);
        add(ComponentFactory.newLabelWithText("Size"), "growx 0, alignx right");
        add(sizeSpinner, "alignx left");
        add(boldButton, "growx 0, alignx center");
        add(italicButton, "growx 0, alignx center");
        add(underlineButton, "growx 0, alignx center");

        add(previewLabel, "wrap");
    }

    /**
     * Initialise panel for use
     *
     * @param header The title of the panel
     * @param settingsName Name for settings storage
     * @param defaultFontName The default font name
     * @param defaultSize The deault font size
     * @param defaultBold The default bold setting
     * @param defaultItalic The default italic setting
     * @param defaultUnderline The default underline setting
     */
    public void init(String header, String settingsName, 
                     String defaultFontName, int defaultSize,
                     boolean defaultBold, boolean defaultItalic, 
                     boolean defaultUnderline)
    {
        // The name is the prefix of every settings key, so a null or blank name is rejected; a
        // name of "EDITOR" stores the font under "EDITOR_FONT_NAME".
        validateName(settingsName);
        setName(settingsName);

        this.defaultFontName = defaultFontName;
        this.defaultPointSize = defaultSize;
        this.defaultBold = defaultBold;
        this.defaultItalic = defaultItalic;
        this.defaultUnderline = defaultUnderline;

        setBorder(null);

        // Stored values replace the defaults just copied in, and must be loaded before the spinner
        // and preview show pointSize.
        loadSettings();

        sizeSpinner.setValue(pointSize);

        updatePreview();

        titleLabel.setText(header);
    }

    /**
     * Load settings from persistent storage
     */
    public void loadSettings()
    {
        fontName = PersistentSettings.get(getName() + "_FONT_NAME",
                                          defaultFontName);
        pointSize = PersistentSettings.getInt(getName() + "_POINT_SIZE",
                                              defaultPointSize);
        bold = PersistentSettings.getBoolean(getName() + "_BOLD",
                                             defaultBold);
        italic = PersistentSettings.getBoolean(getName() + "_ITALIC",
                                               defaultItalic);
        underline = PersistentSettings.getBoolean(getName() + "_UNDERLINE",
                                                  defaultUnderline);
    }

    /**
     * Save settings from the running program to permanent storage
     */
    public void saveSettings()
    {
        // Writes the current fields, so changes made since loading are persisted only when this is
        // called.
        PersistentSettings.put(getName() + "_FONT_NAME", fontName);
        PersistentSettings.putInt(getName() + "_POINT_SIZE", pointSize);

        PersistentSettings.putBoolean(getName() + "_BOLD", bold);
        PersistentSettings.putBoolean(getName() + "_ITALIC", italic);
        PersistentSettings.putBoolean(getName() + "_UNDERLINE", underline);
    }

    /**
     * Reset to default settings
     */
    public void reset()
    {
        fontName = defaultFontName;
        pointSize = defaultPointSize;
        bold = defaultBold;
        italic = defaultItalic;
        underline = defaultUnderline;
        // Only the fields and the display change; saveSettings must be called to persist the
        // defaults.
        updatePreview();
    }

    /**
     * Validate the settings name
     * @param name The name to validate
     */
    void validateName(String name)
    {
        // Trimming makes names of only whitespace invalid as well.
        if (name == null || name.trim().equals(""))
        {
            throw new IllegalStateException("Name is not valid");
        }
    }

    /**
     * Get/create the font combobox
     *
     * @return The combobox of font names.
     */
    private JComboBox getComboBox()
    {
        JComboBox comboBox = ComponentFactory.newComboBox(GraphicsEnvironment.
                getLocalGraphicsEnvironment().getAvailableFontFamilyNames());

        fontListener = new ComboBoxListener(this, comboBox);

        comboBox.addItemListener(fontListener);

        return comboBox;
    }

    /**
     * Update the font size spinner
     */
    private void updateSizeSpinner()
    {
        sizeSpinner.setValue(pointSize);
    }

    /**
     * Find a font name in the combox list
     */
    private void selectFontInComboBox()
    {
        // The listener is detached so the selection made here does not notify fontListener; it is
        // reattached at the end.
        fontComboBox.removeItemListener(fontListener);

        boolean found = false;
        // Look for exact match
        for (int i = 0; i < fontComboBox.getItemCount(); i++)
        {
            String item = ((String)fontComboBox.getItemAt(i)).trim();
            // An exact match wins; otherwise the first item starting with the name is chosen, so
            // "Courier" selects "Courier New" when there is no plain "Courier". With no match the
            // selection is left as it was.
            if (fontName.equals(item))
            {
                fontComboBox.setSelectedIndex(i);
                found = true;
                break;
            }
        }

        // Look for match at start of item
        if (!found)
        {
            for (int i = 0; i < fontComboBox.getItemCount(); i++)
            {
                String item = ((String)fontComboBox.getItemAt(i)).trim();
                if (item.startsWith(fontName))
                {
                    fontComboBox.setSelectedIndex(i);
                    found = true;
                    break;
                }
            }
        }

        fontComboBox.addItemListener(fontListener);
    }

    /**
     * Update the displayed font parameters
     */
    final void updatePreview()
    {
        updateSizeSpinner();

        selectFontInComboBox();

        boldButton.setSelected(bold);
        italicButton.setSelected(italic);

        underlineButton.setSelected(underline);

        // BOLD and ITALIC are separate bits, so adding them acts as a bitwise OR; both set give 1
        // + 2 = 3.
        int style = Font.PLAIN;
        if (bold)
        {
            style += Font.BOLD;
        }

        if (italic)
        {
            style += Font.ITALIC;
        }

        Font font = new Font(fontName, style, pointSize);

        previewLabel.setFont(font);
        // Underline is not a Font style, so the label applies it separately.
        previewLabel.setUnderline(underline);
    }

    /**
     * Add the font size listener
     */
    private void addSpinnerListener()
    {
        // Add listener for when the font size is changed
        sizeSpinner.addChangeListener(new SpinnerChangeListener(this));
    }

    /**
     * Each style handler copies the button state into its field and then refreshes the whole
     * preview from the fields.
     */
    final void onUnderlineToggled(ActionEvent evt)
    {
        underline = underlineButton.isSelected();

        updatePreview();
    }

    final void onItalicToggled(ActionEvent evt)
    {
        italic = italicButton.isSelected();

        updatePreview();
    }

    final void onBoldToggled(ActionEvent evt)
    {
        bold = boldButton.isSelected();

        updatePreview();
    }

    // Display components
    private JComboBox fontComboBox; // Choose font

    SettingSpinner sizeSpinner; // Point size

    private UnderlinedLabel previewLabel; // for preview

    private PersistentCheckBox boldButton; // Bold setting
    private PersistentCheckBox italicButton; // Italic seting
    private PersistentCheckBox underlineButton; // Underline seting

    // Data etc
    String fontName = "Courier"; // The font name

    private String defaultFontName = "Courier"; // The default font name

    int pointSize = 12; // The current point size

    private int defaultPointSize = 12; // The default point size

    private boolean bold = false; // Bold setting

    private boolean defaultBold = false; // The default bold setting

    private boolean italic = false; // Italic setting

    private boolean defaultItalic = false; // The default italic setting

    private boolean underline = false; // Underline setting

    private boolean defaultUnderline = false; // The default underline setting

    /** Listener for combo box events. */
    private ItemListener fontListener;

    private JLabel titleLabel = null;
}
