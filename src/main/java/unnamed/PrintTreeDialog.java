/*
 * Dialog of checkboxes choosing which story sections are printed, together with the builder of
 * that printout. Each box is created with a settings key and a default of selected, then loads its
 * stored state; saveOptions writes them back and, if the dialog was accepted, first builds and
 * prints the text. buildPrintText wraps the DOM element in a Story and assembles an HTML fragment:
 * an underlined heading per chosen section, item titles indented with non-breaking spaces and HTML
 * line breaks between lines. The finished text goes to a ConsoleWriter.
 */
package unnamed;

import org.w3c.dom.Element;

public class PrintTreeDialog extends BaseDialog {
    /**
     * Every printed line ends with this break, and each section adds one more, leaving a blank
     * line between sections.
     */
    private final String NEW_LINE = "<br>";
    private PersistentCheckBox overviewOption;
    private PersistentCheckBox chapterOption;
    private PersistentCheckBox sceneOption;
    private PersistentCheckBox characterOption;
    private PersistentCheckBox eventOption;
    private PersistentCheckBox locationOption;
    private PersistentCheckBox notesOption;
    private PersistentCheckBox ideasOption;
    private PersistentCheckBox referencesOption;
    private PersistentCheckBox submissionsOption;
    /**
     * Story root the printout is built from; buildPrintText asserts that it is not null.
     */
    private Element element = null;

    public PrintTreeDialog(String title, Element element) {
        super(title, DialogType.TreePrintDialog);
        this.element = element;

        // The options must exist before layoutComponents adds them, so this order is required.
        createOptions();
        layoutComponents();
    }

    // -----------------------------------------------------------------------

    private void createOptions() {
        overviewOption = createOption("PRINT_TREE_OVERVIEW", SectionType.overview.getCapitalizedDisplayName());
        chapterOption = createOption("PRINT_TREE_CHAPTERS", SectionType.chapters.getCapitalizedDisplayName());
        sceneOption = createOption("PRINT_TREE_SCENES", SectionType.scenes.getCapitalizedDisplayName());
        characterOption = createOption("PRINT_TREE_CHARACTERS", SectionType.characters.getCapitalizedDisplayName());
        eventOption = createOption("PRINT_TREE_EVENTS", SectionType.events.getCapitalizedDisplayName());
        locationOption = createOption("PRINT_TREE_LOCATIONS", SectionType.locations.getCapitalizedDisplayName());
        notesOption = createOption("PRINT_TREE_NOTES", SectionType.notes.getCapitalizedDisplayName());
        ideasOption = createOption("PRINT_TREE_IDEAS", SectionType.ideas.getCapitalizedDisplayName());
        referencesOption = createOption("PRINT_TREE_REFERENCES", SectionType.references.getCapitalizedDisplayName());
        submissionsOption = createOption("PRINT_TREE_SUBMISSIONS", SectionType.submissions.getCapitalizedDisplayName());
    }

    /**
     * init is called before loadSettings, so the key and the default of true are in place when
     * loading runs.
     */
    private PersistentCheckBox createOption(String key, String label) {
        final PersistentCheckBox option = ComponentFactory.newRadioButtonWithTip(label, "If selected then include " + label + " in print out");
        option.init(key, true);
        option.loadSettings();
        return option;
    }

    // -----------------------------------------------------------------------

    private void layoutComponents() {
        // Three equal growing columns; every third box wraps and submissions sits alone on the
        // last row. Ideas come before notes here, while the printout lists notes first.
        setLayout(ComponentFactory.newMigLayout("",
                "[grow,fill][grow,fill][grow,fill]",
                ""));
        add(overviewOption);
        add(chapterOption);
        add(sceneOption,"wrap");
        add(characterOption);
        add(eventOption);
        add(locationOption,"wrap");
        add(ideasOption);
        add(notesOption);
        add(referencesOption,"wrap");
        add(submissionsOption,"wrap");
    }

    // -----------------------------------------------------------------------
    @Override
    public boolean saveOptions() {
        // Settings are written on accept and cancel alike; only an accepted dialog builds and
        // prints, and it does so before the settings are saved. Returns false in every case.
        super.saveOptions();

        if(isAccepted()) {
            buildPrintText();
        }

        overviewOption.saveSettings();
        chapterOption.saveSettings();
        sceneOption.saveSettings();
        characterOption.saveSettings();
        eventOption.saveSettings();
        locationOption.saveSettings();
        ideasOption.saveSettings();
        notesOption.saveSettings();
        referencesOption.saveSettings();
        submissionsOption.saveSettings();

        return false;
    }

    // -----------------------------------------------------------------------
    private void buildPrintText() {
        assert element != null;

        String text = "";
        final Story story = new Story(element);

        // The overview prints only its title, underlined and with no section heading, followed by
        // a blank line.
        if(overviewOption.isSelected())
        {
            text += underline(story.getOverview().getTitle()) + NEW_LINE + NEW_LINE;
        }

        // Chapters / Scenes
        if(chapterOption.isSelected() || sceneOption.isSelected())
        {
            // The chapters heading appears only when chapter titles are on; with scenes alone,
            // scene titles print at the double indent under no heading.
            if(chapterOption.isSelected())
            {
                text += underline(SectionType.chapters.getCapitalizedDisplayName()) + NEW_LINE;
            }

            // Example: with both boxes on and two chapters, the first holding one scene, the
            // output is the heading, chapter 1 at one indent, its scene at two indents, chapter 2
            // at one indent, then a blank line.
            for(int iChapter=0; iChapter < story.getChapterCount(); iChapter++)
            {
                if(chapterOption.isSelected())
                {
                    text += indent() + story.getChapter(iChapter).getTitle() + NEW_LINE;
                }

                // The scene loop runs for every chapter even when scene titles are off; it then
                // adds nothing.
                for(int iScene=0; iScene < story.getChapter(iChapter).getSceneCount(); iScene++)
                {
                    if(sceneOption.isSelected())
                    {
                        text += indent() + indent() + story.getChapter(iChapter).getScene(iScene).getTitle() + NEW_LINE;
                    }
                }
            }
            // Closes the combined chapter and scene block with one blank line.
            text += NEW_LINE;
        }

        // Characters
        if(characterOption.isSelected())
        {
            text += underline(SectionType.characters.getCapitalizedDisplayName()) + NEW_LINE;
            // Characters are listed by getNameOrUnknown rather than by a title.
            for(int iCharacter=0; iCharacter < story.getCharacterCount(); iCharacter++)
            {
                text += indent() + story.getCharacter(iCharacter).getNameOrUnknown() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Events
        if(eventOption.isSelected())
        {
            // A section with no items still prints its heading and trailing blank line; the same
            // holds for every section below.
            text += underline(SectionType.events.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iEvent=0; iEvent < story.getEventCount(); iEvent++)
            {
                text += indent() + story.getEvent(iEvent).getTitle() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Locations
        if(locationOption.isSelected())
        {
            text += underline(SectionType.locations.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iLocation=0; iLocation < story.getLocationCount(); iLocation++)
            {
                text += indent() + story.getLocation(iLocation).getTitle() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Notes
        if(notesOption.isSelected())
        {
            text += underline(SectionType.notes.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iNote=0; iNote < story.getNoteCount(); iNote++)
            {
                text += indent() + story.getNote(iNote).getTitle() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Ideas
        if(ideasOption.isSelected())
        {
            text += underline(SectionType.ideas.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iIdea=0; iIdea < story.getIdeaCount(); iIdea++)
            {
                text += indent() + story.getIdea(iIdea).getTitle() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // References
        if(referencesOption.isSelected())
        {
            text += underline(SectionType.references.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iRef=0; iRef < story.getReferenceCount(); iRef++)
            {
                text += indent() + story.getReference(iRef).getTitle() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Submissions
        if(submissionsOption.isSelected()) {
            text += underline(SectionType.submissions.getCapitalizedDisplayName()) + NEW_LINE;
            for(int iWriting=0; iWriting < story.getSubmissionCount(); iWriting++)
            {
                // Submissions are listed by getSentToSingleLine rather than by a title.
                text += indent() + story.getSubmission(iWriting).getSentToSingleLine() + NEW_LINE;
            }
            text += NEW_LINE;
        }

        // Print...
        printText(text);
    }

    // -----------------------------------------------------------------------
    private String underline(String text) {
        // Wraps the text in HTML underline tags, so a heading such as Notes prints underlined.
        return "<u>" + text + "</u>";
    }

    // -----------------------------------------------------------------------
    private String indent() {
        // Appends eight non-breaking space entities, so one indent is eight spaces wide and a
        // scene line, indented twice, starts with sixteen.
        String text = "";
        for(int i=0; i<8; i++)
            text += "&nbsp;";
        return text;
    }

    // -----------------------------------------------------------------------
    private void printText(String text) {
        // A new ConsoleWriter is created for each print.
        final ConsoleWriter writer = new ConsoleWriter();
        writer.print(text);
    }
}
