/*
 * Builds a dialog of nine check options, one per story section, for choosing which sections a
 * story text export includes. The constructor creates the options, places them in a three-by-three
 * grid and then initializes each with a settings key and label. confirm writes every option's
 * settings back, but only when canConfirm allows it.
 */
package unnamed;

import net.miginfocom.swing.MigLayout;

/**
 * Output text options dialog.
 * <p>Select the sections to be exported.
 *
 */
@SuppressWarnings("serial")
public class ExportTextDialog extends BaseDialog {

	/**
	 * Each option is created in createOptions and then given its settings key in initOptions, so
	 * both must run before any other method here touches these fields.
	 */
	private PersistentCheckBox chaptersOption;
	private PersistentCheckBox charactersOption;
	private PersistentCheckBox eventsOption;
	private PersistentCheckBox ideasOption;
	private PersistentCheckBox locationsOption;
	private PersistentCheckBox notesOption;
	private PersistentCheckBox overviewOption;
	private PersistentCheckBox referencesOption;
	private PersistentCheckBox submissionsOption;

	/**
	 * Create selection of text output options dialog
	 */
	public ExportTextDialog() {
		super("Export Story Text", DialogType.ExportStoryTextDialog);
		// The order matters because layoutOptions and initOptions use the fields that
		// createOptions assigns, and calling either one first would throw a NullPointerException.
		createOptions();
		layoutOptions();
		initOptions();
	}

	/**
	 * Create the selection options.
	 */
	private void createOptions() {
		overviewOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedOverview());
		chaptersOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedChapters());
		charactersOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedCharacters());
		eventsOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedEvents());
		locationsOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedLocations());
		ideasOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedIdeas());
		notesOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedNotes());
		referencesOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedReferences());
		submissionsOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedSubmissions());
	}

	/**
	 * Lay out the components.
	 */
	private void layoutOptions() {
		// Three growing, filling columns with 30-pixel gaps; the "wrap" constraint on every third
		// add ends a row, giving three rows of three.
		setLayout(new MigLayout("", "[grow,fill]30[grow,fill]30[grow,fill]", "[][][]"));
		add(overviewOption);
		add(chaptersOption);
		add(charactersOption, "wrap");
		add(eventsOption);
		add(locationsOption);
		add(ideasOption, "wrap");
		add(notesOption);
		add(referencesOption);
		add(submissionsOption, "wrap");
	}

	/**
	 * Initialize options.
	 */
	public void initOptions() {
		overviewOption.init("OUTPUT_OVERVIEW", UiTerms.getCapitalizedOverview(), false);
		// Chapters is the only option passed true as the third argument, and each option gets its
		// own key, such as OUTPUT_CHAPTERS.
		chaptersOption.init("OUTPUT_CHAPTERS", UiTerms.getCapitalizedChapters(), true);
		charactersOption.init("OUTPUT_CHARACTERS", UiTerms.getCapitalizedCharacters(), false);
		locationsOption.init("OUTPUT_LOCATIONS", UiTerms.getCapitalizedLocations(), false);
		ideasOption.init("OUTPUT_IDEAS", UiTerms.getCapitalizedIdeas(), false);
		notesOption.init("OUTPUT_NOTES", UiTerms.getCapitalizedNotes(), false);
		eventsOption.init("OUTPUT_EVENTS", UiTerms.getCapitalizedEvents(), false);
		referencesOption.init("OUTPUT_REFERENCES", UiTerms.getCapitalizedReferences(), false);
		submissionsOption.init("OUTPUT_SUBMISSIONS", UiTerms.getCapitalizedSubmissions(), false);
	}

	/**
	 * Save configuration settings.
	 */
	@Override
	public boolean confirm() {
		// Settings are written only when canConfirm passes, and the method returns false in either
		// case.
		if ( canConfirm())
		{
		saveOutputOptions();
		}
		return false;
	}

	private void saveOutputOptions() {
		overviewOption.saveSettings();
		chaptersOption.saveSettings();
		charactersOption.saveSettings();
		eventsOption.saveSettings();
		locationsOption.saveSettings();
		notesOption.saveSettings();
		ideasOption.saveSettings();
		referencesOption.saveSettings();
		submissionsOption.saveSettings();
	}
}
