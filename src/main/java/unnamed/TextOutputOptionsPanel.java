/*
 * Options panel for text export, made of persistent checkboxes, three link-handling buttons and
 * three end-marker text fields, each stored under its own settings key. The constructor creates
 * the controls, lays them out under three headed sections, then gives each one a key, a default
 * and a tooltip; layout and init both use the created fields, so creation must come first.
 * saveSettings and refresh each act on all 31 persistent controls, while selectAll and clearAll
 * toggle only the 19 content, cover, contents and end-marker checkboxes.
 */
package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import net.miginfocom.swing.MigLayout;

public class TextOutputOptionsPanel extends JPanel implements Refreshable {
    /**
     * Groups the three link buttons so at most one of ignore, summary and detail is selected at a
     * time.
     */
    private ButtonGroup linkGroup;
    private PersistentCheckBox ignoreBlankLines;
    private PersistentCheckBox chapterTextOption;
    private PersistentCheckBox chapterNumbersOption;
    private PersistentCheckBox characterOption;
    private PersistentCheckBox coverPageOption;
    private PersistentCheckBox storyEndMarkerOption;
    private PersistentCheckBox chapterEndMarkerOption;
    private PersistentCheckBox sceneEndMarkerOption;
    private PersistentCheckBox eventOption;
    private PersistentCheckBox ideaOption;
    private PersistentCheckBox newPageAfterEachChapter;
    private PersistentCheckBox newPageAfterLastChapter;
    private PersistentCheckBox chapterTitlesOption;
    private PersistentCheckBox newPageAfterEachScene;
    private PersistentCheckBox newPageAfterLastScene;
    private PersistentCheckBox sceneTitlesOption;
    private PersistentCheckBox locationOption;
    private PersistentCheckBox notesOption;
    private PersistentCheckBox overviewOption;
    private PersistentCheckBox referencesOption;
    private PersistentCheckBox sceneTextOption;
    private PersistentCheckBox sceneNumbersOption;
    private PersistentCheckBox smartQuotesOption;
    private PersistentCheckBox submissionsOption;
    private PersistentCheckBox tableOfContentsOption;
    /**
     * These three are the only radio buttons here and the only members of linkGroup.
     */
    private PersistentRadioButton detailLinksOption;
    private PersistentRadioButton ignoreLinksOption;
    private PersistentRadioButton summaryLinksOption;
    /**
     * Text fields holding the marker strings for story, chapter and scene ends; each sits on the
     * same row as its show-marker checkbox.
     */
    private PersistentTextField storyEndText;
    private PersistentTextField chapterEndText;
    private PersistentTextField sceneEndText;

    public TextOutputOptionsPanel() {
        createControls();
        layoutControls();
        initSettings();
    }

    // -----------------------------------------------------------
    private void createControls() {
        linkGroup = new ButtonGroup();

        // Labels come from UiTerms rather than literals, so the chapter, scene and other tab
        // wording follows whatever UiTerms returns.
        overviewOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedOverview());
        // Chapter and scene options each come in text, numbers and titles variants, plus a pair of
        // new-page options.
        chapterTextOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedChapter() + " Text");
        chapterNumbersOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedChapter() + " Numbers");
        locationOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedLocations());
        ideaOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedIdeas());
        characterOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedCharacters());
        eventOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedEvents());
        notesOption=  ComponentFactory.newRadioButton(UiTerms.getCapitalizedNotes());
        submissionsOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedSubmissions());

        coverPageOption = ComponentFactory.newRadioButton("Cover Page");
        storyEndMarkerOption = ComponentFactory.newRadioButton("Show 'End Of Story' Marker");
        chapterEndMarkerOption = ComponentFactory.newRadioButton("Show 'End Of " + UiTerms.getCapitalizedChapter() + "' Marker");
        sceneEndMarkerOption = ComponentFactory.newRadioButton("Show 'End Of " + UiTerms.getCapitalizedScene() + "' Marker");
        ignoreBlankLines = ComponentFactory.newRadioButton("Ignore Blank Lines");
        smartQuotesOption = ComponentFactory.newRadioButton("Use Smart Quotes");
        referencesOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedReferences());

        // The marker fields are created here but get their keys only in initSettings.
        storyEndText = ComponentFactory.newTree();
        chapterEndText = ComponentFactory.newTree();
        sceneEndText = ComponentFactory.newTree();

        // This option concerns RTF export, as both its label and its tooltip say.
        tableOfContentsOption = ComponentFactory.newRadioButton("RTF Table Of Contents");

        sceneTextOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedScene() + " Text");
        newPageAfterEachChapter = ComponentFactory.newRadioButton("New Page After Each " + UiTerms.getCapitalizedChapter());
        newPageAfterLastChapter = ComponentFactory.newRadioButton("New Page After Last " + UiTerms.getCapitalizedChapter());
        chapterTitlesOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedChapter() + " Titles");
        newPageAfterEachScene = ComponentFactory.newRadioButton("New Page After Each " + UiTerms.getCapitalizedScene());
        newPageAfterLastScene = ComponentFactory.newRadioButton("New Page After Last " + UiTerms.getCapitalizedScene());
        sceneTitlesOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedScene() + " Titles");
        sceneNumbersOption = ComponentFactory.newRadioButton(UiTerms.getCapitalizedScene() + " Numbers");
        // The link options are toggle buttons that show text.
        ignoreLinksOption = ComponentFactory.newToggleButtonWithText("Ignore Links");
        summaryLinksOption = ComponentFactory.newToggleButtonWithText("Summary Links");
        detailLinksOption = ComponentFactory.newToggleButtonWithText("Detail Links");

        // This tooltip is replaced by the one set in initSettings, which runs afterwards.
        ignoreBlankLines.setToolTipText("Remove any unnecessary blank lines from output.");
        // These centred starting texts equal the defaults later passed to init.
        storyEndText.setText("--The End--");
        storyEndText.setHorizontalAlignment(SwingConstants.CENTER);
        chapterEndText.setText("***");
        chapterEndText.setHorizontalAlignment(SwingConstants.CENTER);
        sceneEndText.setText("---");
        sceneEndText.setHorizontalAlignment(SwingConstants.CENTER);

        // Only the link buttons are grouped; every checkbox toggles on its own.
        linkGroup.add(ignoreLinksOption);
        linkGroup.add(summaryLinksOption);
        linkGroup.add(detailLinksOption);
    }

    // -----------------------------------------------------------
    private void addSectionHeader(String title)
    {
        // Headers are coloured like the component borders.
        JLabel label = ComponentFactory.newLabelWithText(title);
        label.setForeground(ComponentFactory.getBorderColor());

        // span with split 2 places the label and the separator in one cell across the whole row,
        // and the separator grows into the width the label leaves.
        add(label, "gapbottom 1, span, split 2, aligny center");
        add(new JSeparator(), "gapleft rel, growx");
    }

    // -----------------------------------------------------------
    private void layoutControls() {
        // One growing, filling column spec; each wrap ends a row, and span 2 or span 3 widens the
        // last control of a row.
        setLayout(new MigLayout("", "[grow, fill]", "[]"));

        addSectionHeader(UiTerms.getCapitalizedChapter() + " and " + UiTerms.getCapitalizedScene() + " Tabs");
        add(chapterNumbersOption);
        add(chapterTitlesOption);
        add(chapterTextOption, "wrap");
        add(newPageAfterEachChapter);
        // span 3 lets the last-chapter box take the rest of the row after the each-chapter box.
        add(newPageAfterLastChapter, "span 3, wrap");
        add(sceneNumbersOption);
        add(sceneTitlesOption);
        add(sceneTextOption, "wrap");
        add(newPageAfterEachScene);
        add(newPageAfterLastScene, "span 3,wrap");

        // Other Tabs holds the non-chapter content options, four per row when references is shown.
        addSectionHeader("Other Tabs");
        add(overviewOption);
        add(characterOption);
        add(eventOption);
        add(notesOption, "wrap");
        add(ideaOption);
        add(locationOption);
        // References is laid out only when enabled, yet it is still created, initialised, saved,
        // reset and set by selectAll and clearAll while hidden.
        if (AppInfo.isReferencesEnabled()) {
            add(referencesOption);
        }
        add(submissionsOption, "wrap");

        // Miscellaneous groups formatting choices, the link buttons and the three marker rows.
        addSectionHeader("Miscellaneous");
        add(coverPageOption);
        add(smartQuotesOption, "wrap");
        add(ignoreBlankLines);
        add(tableOfContentsOption, "wrap");
        add(ignoreLinksOption);
        add(summaryLinksOption);
        add(detailLinksOption, "wrap");
        // Each marker row is the checkbox, a right-aligned label, then the text field spanning two
        // cells.
        add(storyEndMarkerOption);
        add(ComponentFactory.newLabelWithText("'End Of Story' marker"), "align right");
        add(storyEndText, "span 2, wrap");
        add(chapterEndMarkerOption);
        add(ComponentFactory.newLabelWithText("'End Of " + UiTerms.getCapitalizedChapter() + "' marker"), "align right");
        add(chapterEndText, "span 2, wrap");
        add(sceneEndMarkerOption);
        add(ComponentFactory.newLabelWithText("'End Of " + UiTerms.getCapitalizedScene() + "' marker"), "align right");
        add(sceneEndText, "span 2, wrap");
    }

    // -----------------------------------------------------------------------
    public final void initSettings()
    {
        // Overview defaults to off, chapter and scene text and numbers default to on, and the
        // other tab options below default to off.
        overviewOption.init("OUTPUT_OVERVIEW", UiTerms.getCapitalizedOverview(), false);
        overviewOption.setToolTipText("Include " + UiTerms.getCapitalizedOverview() + " details in exported text");

        chapterTextOption.init("OUTPUT_CHAPTERS", UiTerms.getCapitalizedChapter() + " Text", true);
        chapterTextOption.setToolTipText("Include " + UiTerms.getCapitalizedChapter() + " details in exported text");

        chapterNumbersOption.init("OUTPUT_CHAPTER_NUMBERS", UiTerms.getCapitalizedChapter() + " Numbers", true);
        chapterNumbersOption.setToolTipText("Include " + UiTerms.getCapitalizedChapter() + " numbers in exported text");

        sceneTextOption.init("OUTPUT_SCENES", UiTerms.getCapitalizedScene() + " Text", true);
        sceneTextOption.setToolTipText("Include " + UiTerms.getCapitalizedScene() + " details in exported text");

        sceneNumbersOption.init("OUTPUT_SCENE_NUMBERS", UiTerms.getCapitalizedScene() + " Numbers", true);
        sceneNumbersOption.setToolTipText("Include " + UiTerms.getCapitalizedScene() + " numbers in exported text");

        characterOption.init("OUTPUT_CHARACTERS", UiTerms.getCapitalizedCharacters(), false);
        characterOption.setToolTipText("Include " + UiTerms.getCapitalizedCharacter() + " details in exported text");

        locationOption.init("OUTPUT_LOCATIONS", UiTerms.getCapitalizedLocations(), false);
        locationOption.setToolTipText("Include " + UiTerms.getCapitalizedLocations() + " in exported text");

        ideaOption.init("OUTPUT_IDEAS", UiTerms.getCapitalizedIdeas(), false);
        ideaOption.setToolTipText("Include " + UiTerms.getCapitalizedIdeas() + " in exported text");

        notesOption.init("OUTPUT_NOTES", UiTerms.getCapitalizedNotes(), false);
        notesOption.setToolTipText("Include " + UiTerms.getCapitalizedNotes() + " in exported text");

        eventOption.init("OUTPUT_EVENTS", UiTerms.getCapitalizedEvents(), false);
        eventOption.setToolTipText("Include " + UiTerms.getCapitalizedEvents() + " in exported text");

        referencesOption.init("OUTPUT_REFERENCES", UiTerms.getCapitalizedReferences(), false);
        referencesOption.setToolTipText("Include " + UiTerms.getCapitalizedReferences() + " in exported text");

        submissionsOption.init("OUTPUT_SUBMISSIONS", UiTerms.getCapitalizedSubmissions(), false);
        submissionsOption.setToolTipText("Include " + UiTerms.getCapitalizedSubmissions() + " in exported text");

        // Page-break, title, chapter and scene marker and table-of-contents defaults come from
        // Defaults rather than literals.
        newPageAfterEachChapter.init("OUTPUT_NEW_PAGE_AFTER_EACH_CHAPTER", "New Page After Each " + UiTerms.getCapitalizedChapter(), Defaults.NEW_PAGE_AFTER_EACH_CHAPTER);
        newPageAfterEachChapter.setToolTipText("Include new page after each " + UiTerms.getCapitalizedChapter());

        newPageAfterLastChapter.init("OUTPUT_NEW_PAGE_AFTER_LAST_CHAPTER", "New Page After Last " + UiTerms.getCapitalizedChapter(), Defaults.NEW_PAGE_AFTER_LAST_CHAPTER);
        newPageAfterLastChapter.setToolTipText("Include new page after last " + UiTerms.getCapitalizedChapter());

        // Chapter and scene titles take their defaults from Defaults, like the page-break options.
        chapterTitlesOption.init("OUTPUT_CHAPTER_TITLE", UiTerms.getCapitalizedChapter() + " Titles", Defaults.OUTPUT_CHAPTER_TITLE);
        chapterTitlesOption.setToolTipText("Include " + UiTerms.getCapitalizedChapter() + " titles");

        newPageAfterEachScene.init("OUTPUT_NEW_PAGE_AFTER_EACH_SCENE", "New Page After Each " + UiTerms.getCapitalizedScene(), Defaults.NEW_PAGE_AFTER_EACH_SCENE);
        newPageAfterEachScene.setToolTipText("Include new page after each " + UiTerms.getCapitalizedScene());

        newPageAfterLastScene.init("OUTPUT_NEW_PAGE_AFTER_LAST_SCENE", "New Page After Last " + UiTerms.getCapitalizedScene(), Defaults.NEW_PAGE_AFTER_LAST_SCENE);
        newPageAfterLastScene.setToolTipText("Include new page after last " + UiTerms.getCapitalizedScene());

        sceneTitlesOption.init("OUTPUT_SCENE_TITLE", UiTerms.getCapitalizedScene() + " Titles", Defaults.OUTPUT_SCENE_TITLE);
        sceneTitlesOption.setToolTipText("Include " + UiTerms.getCapitalizedScene() + " titles");

        // Cover page, blank-line removal, smart quotes and the story end marker default to on; the
        // chapter and scene show-marker defaults come from Defaults instead.
        coverPageOption.init("OUTPUT_COVER_PAGE", "Cover Page", true);
        coverPageOption.setToolTipText("Include cover page with writer's details");

        ignoreBlankLines.init("REMOVE_BLANK_LINES", "Remove Blank Lines", true);
        ignoreBlankLines.setToolTipText("Remove extra blank lines from output");

        smartQuotesOption.init("SMART_QUOTES", "Use Smart Quotes", true);
        smartQuotesOption.setToolTipText("Convert quotes to matching pairs");

        storyEndMarkerOption.init("END_MARKER_SHOW", "Show 'Story End Marker'", true);
        storyEndMarkerOption.setToolTipText("Add text to mark end of story.");

        // Text fields take a key and a default string but no label.
        storyEndText.init("END_MARKER_TEXT", "--The End--");
        storyEndText.setToolTipText("The text which will be used as the end of story marker.");

        // The show flag's default comes from Defaults, while its marker text default is a literal.
        chapterEndMarkerOption.init("END_CHAPTER_MARKER_SHOW", "Show '" + UiTerms.getCapitalizedChapter() + " End Marker'", Defaults.END_CHAPTER_MARKER_SHOW);
        chapterEndMarkerOption.setToolTipText("Add text to mark end of chapter.");

        chapterEndText.init("END_CHAPTER_MARKER_TEXT", "***");
        chapterEndText.setToolTipText("The text which will be used as the end of " + UiTerms.getChapter() + " marker.");

        sceneEndMarkerOption.init("END_SCENE_MARKER_SHOW", "Show '" + UiTerms.getCapitalizedScene() + " End Marker'", Defaults.END_SCENE_MARKER_SHOW);
        sceneEndMarkerOption.setToolTipText("Add text to mark end of " + UiTerms.getScene() + ".");

        sceneEndText.init("END_SCENE_MARKER_TEXT", "---");
        sceneEndText.setToolTipText("The text which will be used as the end of " + UiTerms.getCapitalizedScene() + " marker.");

        // Ignore is the only link choice defaulting to selected, which fits the group's single
        // selection.
        ignoreLinksOption.init("EXPAND_LINKS_IGNORE", "Ignore Links", true);
        ignoreLinksOption.setToolTipText("When exporting ignore any links");

        summaryLinksOption.init("EXPAND_LINKS_SUMMARY", "Link Summary", false);
        summaryLinksOption.setToolTipText("Expand any link text to a summary.");

        detailLinksOption.init("EXPAND_LINKS_DETAIL", "Link Detail", false);
        detailLinksOption.setToolTipText("Fully expand any link text");

        // The table of contents default also comes from Defaults.
        tableOfContentsOption.init("OUTPUT_TOC", "RTF Table of Contents", Defaults.OUTPUT_TOC);
        tableOfContentsOption.setToolTipText("Include a 'Table of Contents' when exporting as RTF");
    }

    // -----------------------------------------------------------------------
    public void saveSettings()
    {
        // Writes every persistent control, including references when it is hidden.
        tableOfContentsOption.saveSettings();
        overviewOption.saveSettings();
        chapterNumbersOption.saveSettings();
        chapterTitlesOption.saveSettings();
        chapterTextOption.saveSettings();
        sceneNumbersOption.saveSettings();
        sceneTextOption.saveSettings();
        sceneTitlesOption.saveSettings();
        characterOption.saveSettings();
        locationOption.saveSettings();
        ideaOption.saveSettings();
        notesOption.saveSettings();
        eventOption.saveSettings();
        referencesOption.saveSettings();
        submissionsOption.saveSettings();
        coverPageOption.saveSettings();

        ignoreBlankLines.saveSettings();
        smartQuotesOption.saveSettings();

        storyEndMarkerOption.saveSettings();
        chapterEndMarkerOption.saveSettings();
        sceneEndMarkerOption.saveSettings();

        newPageAfterEachChapter.saveSettings();
        newPageAfterLastChapter.saveSettings();

        newPageAfterEachScene.saveSettings();
        newPageAfterLastScene.saveSettings();

        // Marker texts are saved separately from their show flags, so a text is kept even when its
        // flag is off.
        storyEndText.saveSettings();
        chapterEndText.saveSettings();
        sceneEndText.saveSettings();

        // Each link button saves under its own key; the group has no single stored value.
        ignoreLinksOption.saveSettings();
        summaryLinksOption.saveSettings();
        detailLinksOption.saveSettings();
    }

    // -----------------------------------------------------------------------
    @Override
    public void refresh() {
        // Resets every persistent control; the list has the same members as saveSettings, in a
        // different order.
        tableOfContentsOption.reset();
        overviewOption.reset();
        chapterTextOption.reset();
        chapterNumbersOption.reset();
        sceneTextOption.reset();
        sceneNumbersOption.reset();
        characterOption.reset();
        locationOption.reset();
        ideaOption.reset();
        notesOption.reset();
        eventOption.reset();
        referencesOption.reset();
        submissionsOption.reset();
        coverPageOption.reset();
        ignoreBlankLines.reset();
        smartQuotesOption.reset();
        storyEndMarkerOption.reset();
        chapterEndMarkerOption.reset();
        sceneEndMarkerOption.reset();
        newPageAfterEachChapter.reset();
        newPageAfterLastChapter.reset();
        chapterTitlesOption.reset();
        newPageAfterEachScene.reset();
        newPageAfterLastScene.reset();
        sceneTitlesOption.reset();
        storyEndText.reset();
        chapterEndText.reset();
        sceneEndText.reset();
        ignoreLinksOption.reset();
        summaryLinksOption.reset();
        detailLinksOption.reset();
    }

    // -----------------------------------------------------------------------
    public void selectAll() {
        // Selects the 19 content, cover, table-of-contents and end-marker checkboxes.
        setAllSelected(true);
    }

    // -----------------------------------------------------------------------
    public void clearAll() {
        // Clears the same 19 checkboxes; every other control keeps its state.
        setAllSelected(false);
    }

    // -----------------------------------------------------------------------
    private void setAllSelected(boolean selected) {
        // Leaves untouched the blank-line and smart-quote options, the four new-page options, the
        // link buttons and the marker texts; no saveSettings is called here.
        overviewOption.setSelected(selected);
        chapterTextOption.setSelected(selected);
        chapterNumbersOption.setSelected(selected);
        chapterTitlesOption.setSelected(selected);
        sceneTextOption.setSelected(selected);
        sceneTitlesOption.setSelected(selected);
        sceneNumbersOption.setSelected(selected);
        characterOption.setSelected(selected);
        locationOption.setSelected(selected);
        ideaOption.setSelected(selected);
        notesOption.setSelected(selected);
        eventOption.setSelected(selected);
        referencesOption.setSelected(selected);
        submissionsOption.setSelected(selected);
        coverPageOption.setSelected(selected);
        tableOfContentsOption.setSelected(selected);
        storyEndMarkerOption.setSelected(selected);
        chapterEndMarkerOption.setSelected(selected);
        sceneEndMarkerOption.setSelected(selected);
    }
}
