package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

import persistence.PersistentSettings;

/**
 * Panel to allow a user to choose the contents of a header or a footer for a document
 */
public class HeaderFooterPanel extends JPanel implements Persistable {
	
	/** The header label. */
	private JLabel headerLabel;
	
	/** The alignment group. */
	private ButtonGroup alignmentGroup;
	
	/** The section title option. */
	private PersistentCheckBox sectionTitleOption;
	
	/** The page number option. */
	private PersistentCheckBox pageNumberOption;
	
	/** The pages option. */
	private PersistentCheckBox pagesOption;
	
	/** The story title option. */
	private PersistentCheckBox storyTitleOption;
	
	/** The center option. */
	private PersistentRadioButton centerOption;
	
	/** The left option. */
	private PersistentRadioButton leftOption;
	
	/** The right option. */
	private PersistentRadioButton rightOption;
	
	/** The text field. */
	private PersistentTextField textField;
	
	/**
	 * Instantiates a new header footer panel.
	 */
	public HeaderFooterPanel() {
		// Runs before any control is created or given settings.
		PersistentSettings.init();
		
		// Replaced by the name passed to initSettings.
		this.setName("WIN_HEADER_FOOTER");
		
		createControls();
		layoutControls();
	}
	
	/**
	 * Creates the controls of the panel. <p>
	 * Call initSettings to persist settings.
	 */
	private void createControls() {
		alignmentGroup = ComponentFactory.newButtonGroup();
		
		leftOption = ComponentFactory.newToggleButtonBase();
		
		centerOption = ComponentFactory.newToggleButtonBase();
		
		rightOption = ComponentFactory.newToggleButtonBase();
		
		storyTitleOption = ComponentFactory.newRadioButtonBase();
		
		sectionTitleOption = ComponentFactory.newRadioButtonBase();
		
		pageNumberOption = ComponentFactory.newRadioButtonBase();
		
		textField = ComponentFactory.newTreeView();
		
		pagesOption = ComponentFactory.newRadioButtonBase();
		
		// Only the three alignment buttons are grouped, so at most one of them is selected; the
		// other options are independent.
		alignmentGroup.add(leftOption);
		
		alignmentGroup.add(centerOption);
		
		alignmentGroup.add(rightOption);
		
		headerLabel = ComponentFactory.newLabel();
	}
	
	/**
	 * layout dialog panel.
	 */
	private void layoutControls() {
		// The first column and the last, filling column grow; the seven fixed columns between them
		// hold the options.
		this.setLayout(new MigLayout("", "[grow][][][][][][][][grow, fill]", "[][]"));
		
		// "cell 1 0" leaves column 0 of the header row empty for the row label below; the other
		// labels flow after it.
		this.add(ComponentFactory.newLabelWithText("Left"), "cell 1 0, align center");
		
		this.add(ComponentFactory.newLabelWithText("Center"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Right"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Story Title?"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Section Title?"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Page No.?"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Pages?"), "align center");
		
		this.add(ComponentFactory.newLabelWithText("Text To Display"), "align left, wrap");
		
		// Row two must add controls in the same order as the header labels so that each one sits
		// under its caption.
		this.add(headerLabel, "align right");
		
		this.add(leftOption, "align center");
		
		this.add(centerOption, "align center");
		
		this.add(rightOption, "align center");
		
		this.add(storyTitleOption, "align center");
		
		this.add(sectionTitleOption, "align center");
		
		this.add(pageNumberOption, "align center");
		
		this.add(pagesOption, "align center");
		
		this.add(textField, "wrap");
	}
	
	/**
	 * Inits the settings.
	 *
	 * @param label the label that will be produced in the ui
	 * @param name the common name between all potential ui elements linked to preferences
	 * @param textBoxText text to display in text box
	 */
	public void initSettings(String label, String name, boolean left, boolean center, boolean right, boolean storyTitle,
			boolean sectionTitle, boolean pageNumber, boolean pages, String textBoxText) {
		// Keys are the name plus a suffix, e.g. name "HEADER" gives "HEADER_LEFT" and
		// "HEADER_TEXT".
		headerLabel.setText(label);
		
		// A null or empty name throws before any control gets a key; a name that is only spaces
		// passes.
		validateName(name);
		
		this.setName(name);
		
		leftOption.init(name + "_LEFT", left);
		
		centerOption.init(name + "_CENTER", center);
		
		rightOption.init(name + "_RIGHT", right);
		
		sectionTitleOption.init(name + "_SECTION_TITLE", sectionTitle);
		
		storyTitleOption.init(name + "_STORY_TITLE", storyTitle);
		
		pageNumberOption.init(name + "_PAGE_NUMBER", pageNumber);
		
		pagesOption.init(name + "_PAGES", pages);
		
		textField.init(name + "_TEXT", textBoxText);
		
		// Runs only after every control has its key.
		loadSettings();
	}
	
	/**
	 * Saves the settings of the panel's controls.
	 */
	public void saveSettings() {
		leftOption.saveSettings();
		
		centerOption.saveSettings();
		
		rightOption.saveSettings();
		
		sectionTitleOption.saveSettings();
		
		storyTitleOption.saveSettings();
		
		pageNumberOption.saveSettings();
		
		pagesOption.saveSettings();
		
		textField.saveSettings();
	}
	
	/**
	 * Loads the settings of the panel's controls.
	 */
	public void loadSettings() {
		sectionTitleOption.loadSettings();
		
		pageNumberOption.loadSettings();
		
		pagesOption.loadSettings();
		
		storyTitleOption.loadSettings();
		
		centerOption.loadSettings();
		
		leftOption.loadSettings();
		
		rightOption.loadSettings();
		
		textField.loadSettings();
	}
	
	/**
	 * Resets every control in the same order as loadSettings.
	 */
	public void reset() {
		sectionTitleOption.reset();
		
		pageNumberOption.reset();
		
		pagesOption.reset();
		
		storyTitleOption.reset();
		
		centerOption.reset();
		
		leftOption.reset();
		
		rightOption.reset();
		
		textField.reset();
	}
	
	/**
	 * Validate name.
	 *
	 * @param name the name
	 */
	void validateName(String name) {
		if (name == null || name.equals("")) {
			throw new IllegalStateException("Name is not valid");
		}
	}
}
