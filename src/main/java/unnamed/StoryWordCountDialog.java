/*
 * Shows word counts per story section, a total and a page count, with a check box per section that
 * chooses whether the section is included. The counters are built from the story once, in the
 * constructor. The layout creates every label and box, and updateCounts then fills the labels and
 * disables those whose box is cleared. Box states are read from persistent settings when the boxes
 * are created, but they are written only when saveIncludeSettings is called. Each box's action
 * listener is a RefreshActionListener for this dialog.
 */
package unnamed;

import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

@SuppressWarnings("serial")
public class StoryWordCountDialog extends BaseDialog
{
	/**
	 * Supplies the per-section and total word counts that updateCounts reads.
	 */
	private CountStatistics wordCounts;
	/**
	 * Supplies the page count shown in pageCountLabel.
	 */
	private Timestamped pageCounts;

	private JLabel overviewCountLabel;
	private JLabel chaptersCountLabel;
	private JLabel scenesCountLabel;

	private JLabel charactersCountLabel;
	private JLabel eventsCountLabel;
	private JLabel locationsCountLabel;
	private JLabel notesCountLabel;
	private JLabel ideasCountLabel;
	private JLabel totalCountLabel;
	private JLabel pageCountLabel;

	private PersistentCheckBox overviewCheckBox;
	private PersistentCheckBox chaptersCheckBox;
	private PersistentCheckBox scenesCheckBox;

	private PersistentCheckBox charactersCheckBox;
	private PersistentCheckBox eventsCheckBox;
	private PersistentCheckBox locationsCheckBox;
	private PersistentCheckBox notesCheckBox;
	private PersistentCheckBox ideasCheckBox;
	private PersistentCheckBox titlesCheckBox;

	/**
	 * When this is true, canClose shows a note about the writing target.
	 */
	boolean changed = false;

	public StoryWordCountDialog(final Story story)
	{
		super("Story Word Count", DialogType.StoryWordCountDialog);
		wordCounts = new WordCounter(story);
		pageCounts = new WordsPerPageCounter(story);
		layoutComponents();
		setOptionalButtonText("Set Words Per Page");
		// Replace button's action listener
		final JButton b = super.getOptionalButton();
		// Every listener already on the button is removed, so a click runs only the
		// ShowDialogListener added below.
		final ActionListener[] ls = b.getActionListeners();
		for (int i = 0; i < ls.length; i++)
		{
			b.removeActionListener(ls[i]);
		}
		b.setToolTipText("Set number of words which make up one page");
		b.addActionListener(new ShowDialogListener(this));

		hideCancelButton();
		// updateCounts needs the labels and boxes made in layoutComponents, so it runs last.
		updateCounts();
	}

	@Override
	public boolean canClose()
	{
		// Returns false in every case; changed only decides whether the note is shown first.
		if (changed)
		{
			final String message = "Please note that changes to the sections included the Story"
					+ "\nWord Count can affect the Writing Target total.\n\n"
					+ "Select Story Tools -> Writing Targets to reset 'Words Written' to zero";
			Messages.showInformation(message);
		}

		return false;
	}

	private JLabel createCountLabel()
	{
		final JLabel lbl = ComponentFactory.newLabel();
		// LEFT (2) OR TRAILING (11) is 11, which is TRAILING, so the text sits at the trailing
		// edge: the right side in left-to-right layouts.
		lbl.setHorizontalAlignment(SwingConstants.LEFT | SwingConstants.TRAILING);
		return lbl;
	}

	private void layoutComponents()
	{
		overviewCountLabel = createCountLabel();
		scenesCountLabel = createCountLabel();
		chaptersCountLabel = createCountLabel();
		totalCountLabel = createCountLabel();

		charactersCountLabel = createCountLabel();
		eventsCountLabel = createCountLabel();
		locationsCountLabel = createCountLabel();
		notesCountLabel = createCountLabel();
		ideasCountLabel = createCountLabel();
		totalCountLabel = createCountLabel();
		pageCountLabel = createCountLabel();

		// The key is WORD_COUNT_INCLUDE_ plus the upper-cased node name. saveIncludeSettings must build
		// the same keys or the selections will not reload. On first use only chapters and scenes
		// are selected.
		overviewCheckBox = createCheckBox(XmlNodeType.overview.getNodeName().toUpperCase(), false);
		chaptersCheckBox = createCheckBox(XmlNodeType.chapters.getNodeName().toUpperCase(), true);
		scenesCheckBox = createCheckBox(XmlNodeType.scenes.getNodeName().toUpperCase(), true);

		charactersCheckBox = createCheckBox(XmlNodeType.characters.getNodeName().toUpperCase(), false);
		eventsCheckBox = createCheckBox(XmlNodeType.events.getNodeName().toUpperCase(), false);
		locationsCheckBox = createCheckBox(XmlNodeType.locations.getNodeName().toUpperCase(), false);
		notesCheckBox = createCheckBox(XmlNodeType.notes.getNodeName().toUpperCase(), false);
		ideasCheckBox = createCheckBox(XmlNodeType.ideas.getNodeName().toUpperCase(), false);

		// The titles box is set up through init with its own key instead of through
		// createCheckBox, and it defaults to unselected.
		titlesCheckBox = ComponentFactory.newRadioButtonWithTip("", "Select to include titles in word counts");
		titlesCheckBox.init("WORD_COUNT_INCLUDE_TITLES", false);
		addCheckListener(titlesCheckBox);

		// There are three columns: the check box, the right-aligned description, and the count
		// label, which grows to fill the remaining width.
		final String columnDefs = "[][align right][grow,fill]";
		setLayout(ComponentFactory.newMigLayout("", columnDefs, "[]"));

		add(titlesCheckBox);
		add(ComponentFactory.newLabelWithText("Include Item Titles?"), "wrap");
		// An empty label with wrap leaves a blank row between the titles option and the section
		// rows.
		add(ComponentFactory.newLabelWithText(""), "wrap");
		
		add(overviewCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedOverview()));
		add(overviewCountLabel, "wrap");
		
		// Scenes are laid out above chapters, although the boxes were created in the other order.
		add(scenesCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedScenes()));
		add(scenesCountLabel, "wrap");
		
		add(chaptersCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedChapters()));
		add(chaptersCountLabel, "wrap");
		
		add(charactersCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedCharacters()));
		add(charactersCountLabel, "wrap");
		
		add(eventsCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedEvents()));
		add(eventsCountLabel, "wrap");
		
		add(locationsCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedLocations()));
		add(locationsCountLabel, "wrap");
		
		add(notesCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedNotes()));
		add(notesCountLabel, "wrap");
		
		add(ideasCheckBox);
		add(createDescriptionLabel(UiTerms.getCapitalizedIdeas()));
		add(ideasCountLabel, "wrap");
		
		// skip 2 moves the underline into the third column, so it sits under the counts.
		add(ComponentFactory.newRightAlignedLabel("_______"), "skip 2, align right,wrap");
		add(ComponentFactory.newLabelWithText(""));
		add(ComponentFactory.newLabelWithText(" Total words"));
		add(totalCountLabel, "wrap");
		add(ComponentFactory.newRightAlignedLabel("_______"), "skip 2, align right,wrap");
		add(ComponentFactory.newLabelWithText(""), "wrap");
		add(ComponentFactory.newLabelWithText(""), "wrap");
		add(ComponentFactory.newLabelWithText(""));
		add(ComponentFactory.newLabelWithText("Page Count"));
		add(pageCountLabel, "wrap");
		// Makes the OK button the dialog's default button, the one Enter activates.
		getRootPane().setDefaultButton(getOkButton());
	}

	/**
	 * Builds the label text and tip from the section term. A term "Scenes" gives "Scenes Text"
	 * with the tip "Words in Scenes description text."
	 */
	private JLabel createDescriptionLabel(final String description)
	{
		final JLabel label = ComponentFactory.newLabelWithTip(description + " Text", "Words in "
				+ description + " description text.");
		return label;
	}

	/**
	 * Each box also gets a RefreshActionListener, so clicking it reaches this dialog.
	 * defaultSetting is used when no value is stored under the key.
	 */
	private PersistentCheckBox createCheckBox(final String type, final boolean defaultSetting)
	{
		final PersistentCheckBox checkBox = ComponentFactory.newRadioButtonWithTip("",
				"Select to include");
		// Only reads the stored state. Nothing is written until saveIncludeSettings runs.
		checkBox.setSelected(PersistentSettings.getBoolean("WORD_COUNT_INCLUDE_"
				+ type, defaultSetting));
		addCheckListener(checkBox);
		return checkBox;
	}

	private void addCheckListener(final PersistentCheckBox checkBox)
	{
		checkBox.addActionListener(new RefreshActionListener(this));
	}

	/**
	 * Writes the titles box and all eight section boxes. The section keys repeat those built in
	 * layoutComponents, so a renamed key must change in both places.
	 */
	final void saveIncludeSettings()
	{
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_TITLES", titlesCheckBox.isSelected());

		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.overview.getNodeName().toUpperCase(), overviewCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.scenes.getNodeName().toUpperCase(), scenesCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.chapters.getNodeName().toUpperCase(), chaptersCheckBox.isSelected());

		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.characters.getNodeName().toUpperCase(), charactersCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.events.getNodeName().toUpperCase(), eventsCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.locations.getNodeName().toUpperCase(), locationsCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.notes.getNodeName().toUpperCase(), notesCheckBox.isSelected());
		PersistentSettings.putBoolean("WORD_COUNT_INCLUDE_"
				+ XmlNodeType.ideas.getNodeName().toUpperCase(), ideasCheckBox.isSelected());
	}

	final void updateCounts()
	{
		// Labels of excluded sections stay visible with their counts but are disabled.
		overviewCountLabel.setEnabled(overviewCheckBox.isSelected());
		chaptersCountLabel.setEnabled(chaptersCheckBox.isSelected());
		scenesCountLabel.setEnabled(scenesCheckBox.isSelected());

		charactersCountLabel.setEnabled(charactersCheckBox.isSelected());
		eventsCountLabel.setEnabled(eventsCheckBox.isSelected());
		locationsCountLabel.setEnabled(locationsCheckBox.isSelected());
		notesCountLabel.setEnabled(notesCheckBox.isSelected());
		ideasCountLabel.setEnabled(ideasCheckBox.isSelected());

		// Section labels use formatCount, so a zero count shows as blank.
		overviewCountLabel.setText(formatCount(wordCounts.getOverviewWords()));
		chaptersCountLabel.setText(formatCount(wordCounts.getChapterWords()));
		scenesCountLabel.setText(formatCount(wordCounts.getSceneWords()));

		charactersCountLabel.setText(formatCount(wordCounts.getCharacterWords()));
		eventsCountLabel.setText(formatCount(wordCounts.getEventWords()));
		locationsCountLabel.setText(formatCount(wordCounts.getLocationWords()));
		notesCountLabel.setText(formatCount(wordCounts.getNoteWords()));
		ideasCountLabel.setText(formatCount(wordCounts.getIdeaWords()));
		// The total is formatted directly, so a zero total shows as a number rather than blank.
		totalCountLabel.setText(TextUtils.formatNumberString(wordCounts.getTotalWords()) + " ");

		// The page label shows the value returned by pageCounts.getStartTime().
		pageCountLabel.setText(TextUtils.formatNumberString(pageCounts.getStartTime()) + " ");
	}

	private String formatCount(final long count)
	{
		// Zero gives a single space; any other value gives the formatted number plus a trailing
		// space. So 0 shows blank, and a label is never empty.
		return count == 0 ? " " : TextUtils.formatNumberString(count) + " ";
	}
}
