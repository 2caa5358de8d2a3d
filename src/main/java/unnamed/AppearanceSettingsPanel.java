/*
 * Builds a tabbed appearance dialog for fonts, tabs, colors, themes, icon size, line spacing and
 * tree numbering, and stores most choices in PersistentSettings as soon as they are made. The
 * constructor creates every component, lays them out, loads stored values into them and only then
 * subscribes to ColorTag events on the EventBus. An incoming ColorTag is stored under one of three
 * color keys, and then all three choosers are reloaded from settings. Icon, spacing and tree-icon
 * changes store a value and queue a UI refresh on the AWT event queue. The listener objects built
 * in initComponents each receive this panel, and the package-private handlers are what they can
 * reach.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import net.miginfocom.swing.MigLayout;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

import persistence.PersistentSettings;

import ui.FontPicker;

import utils.Args;

/**
 * Subclass of BaseDialog, given the title and dialog type; as an EventSubscriber it receives the
 * ColorTag messages it subscribes to in subscribeToEvents.
 */
public class AppearanceSettingsPanel extends BaseDialog implements EventSubscriber {

	private ButtonGroup iconSizeGroup;
	private ButtonGroup lineSpacingGroup;

	private ColorChooserPanel backgroundColorChooser;

	private ColorChooserPanel selectionColorChooser;
	private ColorChooserPanel textColorChooser;

	private FontPicker mainFontPicker;
	private FontPicker treeFontPicker;
	private FontPicker menuFontPicker;
	private FontPicker smallerTextFontPicker;
	private FontPicker titledBorderFontPicker;

	private JButton defaultFontsButton;
	private JButton defaultLookAndFeelButton;
	private JCheckBox showTreeIconsCheckBox;
	private JCheckBox showChapterNumbersCheckBox;
	private JCheckBox showSceneNumbersCheckBox;
	private JList themeList;
	private JPanel fontsPanel;
	private JPanel iconsPanel;
	private JPanel lookAndFeelPanel;
	private JPanel lineSpacingPanel;

	private JPanel tabsPanel;
	private JRadioButton oneAndHalfSpacingButton;
	private JRadioButton singleSpacingButton;
	private JRadioButton doubleSpacingButton;
	private JRadioButton largeIconButton;
	private JRadioButton mediumIconButton;
	private JRadioButton smallIconButton;
	private JRadioButton tinyIconButton;
	private JScrollPane themeScrollPane;

	/**
	 * These three keys are used both as PersistentSettings property names and as ColorTag names;
	 * onEvent ignores any tag whose name is not one of them.
	 */
	private static final String textColorKey = "TEXT_COLOR";

	private static final String backgroundColorKey = "BACKGROUND_COLOR";
	private static final String selectionColorKey = "SELECTION_COLOR";

	/**
	 * Arial at size 14 is the reset value in resetFonts and the fallback in initFontPicker; only
	 * the smaller-text font resets to 12 instead.
	 */
	private static final String DEFAULT_FONT = "Arial";
	private static final int defaultFontSize = 14;
	/**
	 * Owning window; applySettings asks it to update its tabs, and requestRefresh does nothing
	 * without it.
	 */
	final MainWindow _frame;

	private JTabbedPane settingsTabbedPane;

	/** Creates the appearance settings dialog for the given frame */
	public AppearanceSettingsPanel(MainWindow frame) {
		super("Appearance Settings", DialogType.AppearanceDialog);
		Args.checkForNull(frame,"Frame is null");
		_frame = frame;
		// initComponents must run first, because buildLayout and loadAppearance use the fields it
		// creates.
		initComponents();
		buildLayout();
		loadAppearance();
		// buildLayout has already given tabsPanel a BorderLayout, so adding with no constraint
		// puts this panel in the center.
		tabsPanel.add(new DefaultTabsPanel(_frame));
		completeInit();
		// Subscribing last means onEvent, which reloads the choosers, can only run once they
		// exist.
		subscribeToEvents();
	}


	/**
	 * Drops the border, margin and opaque background so the button has no inset and paints no
	 * background of its own inside its titled panel.
	 */
	private JRadioButton createRadioButton(String name, String tip) {
		JRadioButton button = ComponentFactory.newToggleButtonWithTip(name,tip);
		button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		button.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		button.setOpaque(false);
		return button;
	}


	private void subscribeToEvents() {
		EventBus.subscribe(ColorTag.class, this);
	}

	/**
	 * initComponents already added the Look and Feel tab, so the tab order ends up Look and Feel,
	 * Fonts, Tabs.
	 */
	private void buildLayout() {

		fontsPanel.setLayout(new MigLayout("", "[grow, fill]", "[]"));
		fontsPanel.add(defaultFontsButton, "w 180, grow 0, wrap");

		fontsPanel.add(mainFontPicker, "grow 100, align right,wrap");

		// On Mac only the main font picker is shown; the other four are still created, loaded by
		// loadFontPickers and reset by resetFonts.
		if (!CommonUtils.isMac()) {
			fontsPanel.add(treeFontPicker, "grow 100, align right,wrap");
			
			fontsPanel.add(titledBorderFontPicker, "grow 100, align right,wrap");
			fontsPanel.add(menuFontPicker, "grow 100, align right,wrap");
			fontsPanel.add(smallerTextFontPicker, "grow 100, align right,wrap");
		}
		settingsTabbedPane.addTab("Fonts", IconUtils.getIcon("Fonts24"), fontsPanel);

		tabsPanel.setLayout(new BorderLayout());
		settingsTabbedPane.addTab("Tabs", IconUtils.getIcon("Tabs24"), tabsPanel);

		// The Mac layout uses two columns, indents the default button by 17, and has no theme
		// list.
		if (CommonUtils.isMac()) {
			lookAndFeelPanel.setLayout(ComponentFactory.newMigLayout("", "[][grow, fill]", "[]"));
			lookAndFeelPanel.add(defaultLookAndFeelButton, "gap 17, growx 0, wrap");
			lookAndFeelPanel.add(textColorChooser, "growx 100, span2, wrap");
			lookAndFeelPanel.add(backgroundColorChooser, "growx 100, span 2, wrap");
			lookAndFeelPanel.add(selectionColorChooser, "growx 100, span 2, wrap");
		}
		else {
			lookAndFeelPanel.setLayout(ComponentFactory.newMigLayout("", "[grow]", "[]"));
			lookAndFeelPanel.add(defaultLookAndFeelButton, "wrap");
			lookAndFeelPanel.add(textColorChooser, "growx 100, span 2, wrap");
			lookAndFeelPanel.add(backgroundColorChooser, "growx 100, span 2, wrap");
			lookAndFeelPanel.add(selectionColorChooser, "growx 100, span 2, wrap");
			lookAndFeelPanel.add(themeScrollPane, "growx 100, growy 200,  wrap");
		}

		// The nogrid flow puts each size button on its own row; the empty label adds a blank row,
		// and the three check boxes then share one row.
		iconsPanel.setLayout(ComponentFactory.newMigLayout("nogrid", "[grow]", ""));
		iconsPanel.add(tinyIconButton, "wrap");
		iconsPanel.add(smallIconButton, "wrap");
		iconsPanel.add(mediumIconButton, "wrap");
		iconsPanel.add(largeIconButton, "wrap");
		iconsPanel.add(ComponentFactory.newLabelWithText(""), "wrap"); // separator

		iconsPanel.add(showTreeIconsCheckBox);
		iconsPanel.add(showChapterNumbersCheckBox);
		iconsPanel.add(showSceneNumbersCheckBox, "wrap");
		// Added without wrap, so the line spacing panel added next sits beside the icons panel on
		// the same row.
		lookAndFeelPanel.add(iconsPanel, "growx 100, growy 100, h 100");

		lineSpacingPanel.setLayout(ComponentFactory.newMigLayout("nogrid", "[grow]", ""));
		lineSpacingPanel.add(singleSpacingButton, "wrap");
		lineSpacingPanel.add(oneAndHalfSpacingButton, "wrap");
		lineSpacingPanel.add(doubleSpacingButton, "wrap");
		lookAndFeelPanel.add(lineSpacingPanel, "growx 100, growy 100, h 100, wrap");

		setLayout(new BorderLayout());
		add(settingsTabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Creates all components, groups the radio buttons so that only one per group can be selected,
	 * and wires their listeners. It reads no stored values except the two numbering flags;
	 * loadAppearance fills in the rest afterwards.
	 */
	private void initComponents() {
		iconSizeGroup = ComponentFactory.newButtonGroup();
		lineSpacingGroup = ComponentFactory.newButtonGroup();

		settingsTabbedPane = ComponentFactory.newTabbedPane();
		lookAndFeelPanel = ComponentFactory.newPanel();
		defaultLookAndFeelButton = ComponentFactory.newButtonWithText("Default Look and Feel");

		textColorChooser = createColorChooser(textColorKey);
		backgroundColorChooser = createColorChooser(backgroundColorKey);
		selectionColorChooser = createColorChooser(selectionColorKey);

		themeScrollPane = ComponentFactory.getScrollPane();
		// The theme list's scroll pane asks for 500 by 300 pixels.
		themeScrollPane.setPreferredSize(new java.awt.Dimension(500, 300));
		themeList = createThemeList();
		lineSpacingPanel = ComponentFactory.newPanel();
		singleSpacingButton = createRadioButton("1x", "Set single line spacing");
		oneAndHalfSpacingButton = createRadioButton("1.5 x", "Set line spacing to one and a half lines");
		doubleSpacingButton = createRadioButton("2 x", "Set line spacing to double");

		iconsPanel = ComponentFactory.newPanel();
		tinyIconButton = createRadioButton("Tiny", "16x16 pixels");
		smallIconButton = createRadioButton("Small", "24x24 pixels");
		mediumIconButton = createRadioButton("Medium", "32x32 pixels");
		largeIconButton = createRadioButton("Large", "48x48 pixels");
		showTreeIconsCheckBox = ComponentFactory.newRadioButtonBase();
		showChapterNumbersCheckBox = ComponentFactory.newRadioButtonBase();
		// Chapter and scene numbering are loaded here, not in loadAppearance.
		showChapterNumbersCheckBox.setSelected(PersistentSettings.getBoolean("TREE_SHOW_CHAPTER_NUMBERS", Defaults.SHOW_CHAPTER_NUMBERS));
		showSceneNumbersCheckBox = ComponentFactory.newRadioButtonBase();
		showSceneNumbersCheckBox.setSelected(PersistentSettings.getBoolean("TREE_SHOW_SCENE_NUMBERS", Defaults.SHOW_SCENE_NUMBERS));

		fontsPanel = ComponentFactory.newPanel();
		mainFontPicker = new FontPicker();
		treeFontPicker = new FontPicker();
		menuFontPicker = new FontPicker();
		titledBorderFontPicker = new FontPicker();
		smallerTextFontPicker = new FontPicker();
		defaultFontsButton = ComponentFactory.newButtonWithText("Default Font Values");
		tabsPanel = ComponentFactory.newPanel();

		// On Mac the button is relabelled to name the text color; elsewhere it keeps the label it
		// was created with.
		if (CommonUtils.isMac()) {
			defaultLookAndFeelButton.setText("Default Text "
					+ LanguageSpelling.capitalizedColor());
		}
		else {
			defaultLookAndFeelButton.setText("Default Look and Feel");
		}
		defaultLookAndFeelButton.addActionListener(new DefaultLookAndFeelListener(this));

		
		textColorChooser.setText("Display Text");
		backgroundColorChooser.setText("Text Background");
		selectionColorChooser.setText("Selection "+LanguageSpelling.getColor());

		themeScrollPane.setViewportView(themeList);

		lineSpacingPanel.setBorder(BorderFactory.createTitledBorder("Line Spacing"));
		lineSpacingGroup.add(singleSpacingButton);
		singleSpacingButton.addActionListener(new SingleSpacingListener(this));

		lineSpacingGroup.add(oneAndHalfSpacingButton);
		oneAndHalfSpacingButton.addActionListener(new OneAndHalfSpacingListener(this));

		lineSpacingGroup.add(doubleSpacingButton);
		doubleSpacingButton.addActionListener(new DoubleSpacingListener(this));

		iconsPanel.setBorder(BorderFactory.createTitledBorder("Icons"));
		iconSizeGroup.add(tinyIconButton);
		tinyIconButton.addActionListener(new TinyIconListener(this));

		iconSizeGroup.add(smallIconButton);
		smallIconButton.addActionListener(new SmallIconListener(this));

		iconSizeGroup.add(mediumIconButton);
		mediumIconButton.addActionListener(new MediumIconListener(this));

		iconSizeGroup.add(largeIconButton);
		largeIconButton.addActionListener(new LargeIconListener(this));

		showTreeIconsCheckBox.setText("Show tree icons");
		showTreeIconsCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		showTreeIconsCheckBox.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		showTreeIconsCheckBox.setOpaque(false);
		showTreeIconsCheckBox.addActionListener(new ShowTreeIconsListener(this));


		showChapterNumbersCheckBox.setText("Show tree "+UiTerms.getCapitalizedChapter()+" numbers");
		showChapterNumbersCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		showChapterNumbersCheckBox.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		showChapterNumbersCheckBox.setOpaque(false);
		showChapterNumbersCheckBox.addActionListener(new SecondaryActionEventForwarder(this));

		
		showSceneNumbersCheckBox.setText("Show tree "+UiTerms.getCapitalizedScene()+" numbers");
		showSceneNumbersCheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
		showSceneNumbersCheckBox.setMargin(ComponentFactory.newInsets(0, 0, 0, 0));
		showSceneNumbersCheckBox.setOpaque(false);
		showSceneNumbersCheckBox.addActionListener(new ActionEventForwarder(this));

		// The icon must exist as a classpath resource, since getResource returns null when it is
		// absent.
		settingsTabbedPane.addTab("Look and Feel", new ImageIcon(getClass().getResource("/icons/Appearance24.png")), lookAndFeelPanel);

		defaultFontsButton.addActionListener(new ActionDelegate(this));
	}

	/**
	 * Stores the tag's color only when the name matches one of the three keys, then refreshColors
	 * reloads all three choosers from settings and queues a refresh. reloadThemeDefaults publishes
	 * tags with these same names, which this method also receives.
	 */
	@Override
	public void onEvent(Object event) {

		if (event instanceof ColorTag) {
			ColorTag tag = (ColorTag) event;
			if (tag.getName().equals(textColorKey)) {
				PersistentSettings.putColor(textColorKey, tag.getColor());
				refreshColors();
			} else if (tag.getName().equals(backgroundColorKey)) {
				PersistentSettings.putColor(backgroundColorKey, tag.getColor());
				refreshColors();
			} else if (tag.getName().equals(selectionColorKey)) {
				PersistentSettings.putColor(selectionColorKey, tag.getColor());
				refreshColors();
			}
		}
	}

	/**
	 * Asks the frame to update its tabs only when hasChanged reports a change; it returns false in
	 * every case.
	 */
	@Override
	public boolean applySettings() {
		if (hasChanged()) {
			if (_frame != null) {
				_frame.updateTabs();
			}
		}
		return false;
	}

	/**
	 * The list model is an array copy of the theme names taken at creation, and the same
	 * ThemeManager instance is passed to the selection listener.
	 */
	private JList createThemeList() {
		final ThemeManager themeManager = new ThemeManager();
		JList list = new JList(themeManager.getThemeList().toArray());
		list.setBorder(ComponentFactory.newTitledBorderWithText("Select Theme"));

		list.addListSelectionListener(new ThemeSelectionListener(this, themeManager));
		return list;
	}

	/**
	 * Sets a font picker and its stored setting to the given font.
	 *
	 * @param fontPicker       the FontPicker object in question
	 * @param propertyName     the prefix of the stored property names
	 * @param defaultFontName  the default font name
	 * @param defaultFontSize  the default font size
	 */
	private void saveFontSetting(FontPicker fontPicker, String propertyName, String defaultFontName, int defaultFontSize) {
		// Keys are built by suffix; for example, the prefix SCREEN_FONT_SUB_TEXT gives
		// SCREEN_FONT_SUB_TEXT_SIZE and SCREEN_FONT_SUB_TEXT_NAME, the same keys initFontPicker
		// reads.
		fontPicker.setFontName(defaultFontName);
		fontPicker.setFontSize(defaultFontSize);
		PersistentSettings.putInt(propertyName + "_SIZE", defaultFontSize);
		PersistentSettings.put(propertyName + "_NAME", defaultFontName);
	}

	/**
	 * Reapplies the theme named by AppInfo, then reads the three ThemeColor values after
	 * applyTheme, stores each one and publishes it as a ColorTag.
	 */
	final void reloadThemeDefaults() {

		ThemeManager manager = new ThemeManager();
		manager.setCurrentThemeName(AppInfo.getThemeName());
		manager.applyTheme();
		manager.applyLookAndFeel();

		PersistentSettings.putColor(textColorKey, ThemeColor.ForegroundColor.getColor());
		EventBus.publish(new ColorTag(ThemeColor.ForegroundColor.getColor(), textColorKey));

		PersistentSettings.putColor(backgroundColorKey, ThemeColor.BackgroundColor.getColor());
		EventBus.publish(new ColorTag(ThemeColor.BackgroundColor.getColor(), backgroundColorKey));

		PersistentSettings.putColor(selectionColorKey, ThemeColor.SelectionColor.getColor());
		EventBus.publish(new ColorTag(ThemeColor.SelectionColor.getColor(), selectionColorKey));

		// Only the text chooser is set through setColor; the other two are updated by
		// refreshColors through setColorSilently from the values just stored.
		textColorChooser.setColor(ThemeColor.ForegroundColor.getColor());

		refreshColors();
	}

	final void onShowTreeIconsChanged(ActionEvent evt) {
		saveShowTreeIcons();
	}

	final void onChapterNumbersChanged(ActionEvent evt) {
		saveShowChapterNumbers();
	}

	final void onSceneNumbersChanged(ActionEvent evt) {
		saveShowSceneNumbers();
	}

	/**
	 * All four size handlers call saveIconSize, which reads whichever size button is selected, not
	 * which one fired.
	 */
	final void onLargeIconSelected(ActionEvent evt) {
		saveIconSize();
	}

	final void onMediumIconSelected(ActionEvent evt) {
		saveIconSize();
	}

	final void onSmallIconSelected(ActionEvent evt) {
		saveIconSize();
	}

	final void onTinyIconSelected(ActionEvent evt) {
		saveIconSize();
	}

	/**
	 * Resets all five pickers and their stored settings, including the ones hidden on Mac. It then
	 * reapplies the font policy and publishes one TextHolder for each font key, in the same order.
	 */
	final void resetFonts(ActionEvent evt) {
		saveFontSetting(mainFontPicker, "SCREEN_FONT_CONTROL_TEXT",
				DEFAULT_FONT, defaultFontSize);
		saveFontSetting(treeFontPicker, "TREE_FONT_CONTROL_TEXT",
				DEFAULT_FONT, defaultFontSize);
		saveFontSetting(menuFontPicker, "SCREEN_FONT_MENU_TEXT",
				DEFAULT_FONT, defaultFontSize);
		saveFontSetting(smallerTextFontPicker, "SCREEN_FONT_SUB_TEXT",
				DEFAULT_FONT, 12);
		saveFontSetting(titledBorderFontPicker, "SCREEN_FONT_WINDOW_TITLE_TEXT",
				DEFAULT_FONT, defaultFontSize);
		refreshAfterFontReset();

		EventBus.publish(new TextHolder("SCREEN_FONT_CONTROL_TEXT"));
		EventBus.publish(new TextHolder("TREE_FONT_CONTROL_TEXT"));
		EventBus.publish(new TextHolder("SCREEN_FONT_MENU_TEXT"));
		EventBus.publish(new TextHolder("SCREEN_FONT_SUB_TEXT"));
		EventBus.publish(new TextHolder("SCREEN_FONT_WINDOW_TITLE_TEXT"));
	}

	/**
	 * Loads stored values into the components without queuing a refresh; colors are applied
	 * silently.
	 */
	private void loadAppearance() {
		loadIconSize();
		loadLineSpacing();
		loadShowTreeIcons();
		applyColors();
		loadFontPickers();
	}

	private void loadLineSpacing() {
		// Falls back to 1.0 when no spacing is stored.
		float currentFloat = PersistentSettings.getFloat("SCREEN_LINE_SPACING", 1.0f);
		// Exact float comparison works here because 1.5 and 2.0 are exactly representable and are
		// stored as "1.5" and "2.0"; any other value, such as 1.25, selects single spacing.
		if (currentFloat == 2.0) {
			doubleSpacingButton.setSelected(true);
		} else if (currentFloat == 1.5) {
			oneAndHalfSpacingButton.setSelected(true);
		} else {
			singleSpacingButton.setSelected(true);
		}
	}

	private void loadIconSize() {
		// A missing setting gives 24, which selects the Small button.
		int size = PersistentSettings.getInt("ICON_SIZE", 24);
		switch (size) {
		case 16:
			tinyIconButton.setSelected(true);
			break;
		case 24:
			smallIconButton.setSelected(true);
			break;
		case 32:
			mediumIconButton.setSelected(true);
			break;
		case 48:
			largeIconButton.setSelected(true);
			break;
		default:
			// With assertions disabled, an unlisted size such as 20 leaves every icon button
			// unselected.
			assert (false);
		}
	}

	private void loadShowTreeIcons() {
		showTreeIconsCheckBox.setSelected(PersistentSettings.getBoolean("SHOW_TREE_ICONS", true));
	}

	private void saveIconSize() {
		// Cached icon paths are dropped before the new size is stored and a refresh is queued.
		IconUtils.clearPathCache();
		int size;
		if (tinyIconButton.isSelected()) {
			size = 16;
		} else if (smallIconButton.isSelected()) {
			size = 24;
		} else if (mediumIconButton.isSelected()) {
			size = 32;
		} else {
			// Falls through to 48 whenever none of the first three buttons is selected, including
			// when no button is selected at all.
			size = 48;
		}
		PersistentSettings.putInt("ICON_SIZE", size);
		requestRefresh();
	}

	final void saveLineSpacing() {
		float f;
		if (singleSpacingButton.isSelected()) {
			f = 1.0f;
		} else if (oneAndHalfSpacingButton.isSelected()) {
			f = 1.5f;
		} else {
			f = 2.0f;
		}

		// Stored as text through Float.toString, for example "1.5", which loadLineSpacing reads
		// back with getFloat.
		PersistentSettings.put("SCREEN_LINE_SPACING", Float.toString(f));
		requestRefresh();
	}

	private void saveShowTreeIcons() {
		PersistentSettings.putBoolean("SHOW_TREE_ICONS", showTreeIconsCheckBox.isSelected());
		requestRefresh();
	}


	/**
	 * Numbering changes publish a NumberingChangedEvent instead of calling requestRefresh.
	 */
	private void saveShowChapterNumbers() {
		PersistentSettings.putBoolean("TREE_SHOW_CHAPTER_NUMBERS", showChapterNumbersCheckBox.isSelected());
		EventBus.publish(new NumberingChangedEvent());
	}


	private void saveShowSceneNumbers() {
		PersistentSettings.putBoolean("TREE_SHOW_SCENE_NUMBERS", showSceneNumbersCheckBox.isSelected());
		EventBus.publish(new NumberingChangedEvent());
	}

	private ColorChooserPanel createColorChooser(String propertyName) {
		return new ColorChooserPanel(propertyName);
	}

	final void refreshColors() {
		applyColors();
		requestRefresh();
	}

	private void requestRefresh() {
		if (_frame == null) {
			return;
		}
		// The refresh is deferred with invokeLater, so it runs after the current event has been
		// handled.
		EventQueue.invokeLater(new UiTreeRefresher(this));
	}

	private void applyColors() {
		applyColorSetting(textColorChooser, textColorKey, ThemeColor.ForegroundColor.getColor());
		applyColorSetting(backgroundColorChooser, backgroundColorKey, ThemeColor.BackgroundColor.getColor());
		applyColorSetting(selectionColorChooser, selectionColorKey, ThemeColor.SelectionColor.getColor());
	}

	private void applyColorSetting(ColorChooserPanel panel, String propertyName, Color defaultColor) {
		// Uses the stored color if there is one, otherwise the current theme color, and sets it
		// without firing the chooser's change handling.
		Color c = PersistentSettings.getColor(propertyName, defaultColor);
		panel.setColorSilently(c);
	}

	private void loadFontPickers() {
		initFontPicker(mainFontPicker, "Main Text Font", "SCREEN_FONT_CONTROL_TEXT");
		initFontPicker(treeFontPicker, "Tree Font", "TREE_FONT_CONTROL_TEXT");
		initFontPicker(menuFontPicker, "Menu Font", "SCREEN_FONT_MENU_TEXT");
		initFontPicker(smallerTextFontPicker, "Smaller Text Font", "SCREEN_FONT_SUB_TEXT");
		initFontPicker(titledBorderFontPicker, "Titled Border Font", "SCREEN_FONT_WINDOW_TITLE_TEXT");
	}

	/**
	 * Reads the _NAME and _SIZE settings for the prefix, defaulting to Arial and 14, and attaches
	 * a new FontChangeListener on each call; the constructor calls this once per picker.
	 */
	private void initFontPicker(FontPicker fontPicker, String title, String propertyName) {
		fontPicker.setTitle(title);
		fontPicker.setFontName(PersistentSettings.get(propertyName + "_NAME", DEFAULT_FONT));
		fontPicker.setFontSize(PersistentSettings.getInt(propertyName + "_SIZE", defaultFontSize));
		fontPicker.attach(new FontChangeListener(this, propertyName));
	}

	/**
	 * Applies the font policy first, then the look and feel, then the theme, before queuing a
	 * refresh.
	 */
	final void refreshAfterFontReset() {
		ThemeManager manager = new ThemeManager();
		manager.applyFontPolicy();
		manager.applyLookAndFeel();
		manager.applyTheme();
		requestRefresh();
	}
}
