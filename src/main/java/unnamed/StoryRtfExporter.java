package unnamed;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.rtf.document.RtfDocumentSettings;

import message.Messages;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * Abstract superclass for all story <em>RTF</em> file exporters.
 * 
 */
public abstract class StoryRtfExporter implements ElementHandler {
    
    private static final String CANNOT_ADD_PREFIX = "Cannot add ";
    private static final String STORY_LABEL = "Story";
    private static final String DOCUMENT = "Document";
    protected String fileName = null;
    private TextFormatter context = null;
    private Story story = null;
    private Document document;
    
    public StoryRtfExporter(Story story) {
        setStory(story);
        setContext(new TextFormatter(story));
    }

    /**
     * Rejects null, empty and all-whitespace names, so close2 can later rely on a usable file
     * name.
     */
    protected void setFileName(final String newFileName) {
        if (newFileName != null
                && !newFileName.trim().equals("")) {
            fileName = newFileName;

        } else {
            throw new IllegalArgumentException("Filename is not valid");
        }
    }

    /**
     * Extension that the subclass's output file uses.
     */
    public abstract String getExtension();

    public abstract void handleText(String str);

    /**
     * Call after setDocument and before clear: the iText document must be open before content is
     * added, and the page setup is applied to the now open document.
     */
    public void refresh() {
        checkNotNull(DOCUMENT, getDocument());
        getDocument().open();
        new DocumentPageSetup(getDocument());
    }

    /**
     * Closing the document finishes the output, so nothing may be added after this call; close2 is
     * then used to show the file.
     */
    public void save() {
        checkNotNull(DOCUMENT, getDocument());
        getDocument().close();
    }
    
    /**
     * Unicode output is forced only when the stored FILE_TYPE is exactly "UTF-16". The comparison
     * is case-sensitive, and the default "ISO-8859-1" leaves it off.
     */
    protected void configureSettings(final RtfDocumentSettings settings) {
        final String charset = PersistentSettings.get("FILE_TYPE", "ISO-8859-1");
        if (charset.equals("UTF-16")) {
            settings.setAlwaysUseUnicode(true);
        } else {
            settings.setAlwaysUseUnicode(false);
        }
    }

    /**
     * Produces a document from the story data.
     */
    public void clear() {
        // Sections are written in this fixed order: cover, body, overview, chapters, characters,
        // events, notes, locations, ideas, references, submissions. Cover and chapters default to
        // on; the optional sections default to off.
        checkNotNull(DOCUMENT, getDocument());
        if (PersistentSettings.getBoolean("OUTPUT_COVER_PAGE",
                true)) {
            writeCoverPage(getStory());
        }
        writeStoryBody(getStory());
        if (PersistentSettings.getBoolean("OUTPUT_OVERVIEW", false)) {
            apply(getStory().getOverview());
        }
        if (writeChapters(getStory())) {
            if (!PersistentSettings.getBoolean("OUTPUT_CHAPTERS", true)
                    && !PersistentSettings
                            .getBoolean("OUTPUT_CHAPTERS", true)) {
                try {
                    getDocument().add(Chunk.NEXTPAGE);
                } catch (DocumentException e) {
                    Messages
                        .showError("Problem adding form feed after chapters\n"
                                + e);
                }
            }
        }
        if (PersistentSettings.getBoolean("OUTPUT_CHARACTERS", false)) {
            writeCharacters(getStory());
        }
        if (PersistentSettings
                .getBoolean("OUTPUT_EVENTS", false)) {
            writeEvents(getStory());
        }
        if (PersistentSettings.getBoolean("OUTPUT_NOTES", false)) {
            writeNotes(getStory());
        }
        if (PersistentSettings.getBoolean("OUTPUT_LOCATIONS", false)) {
            writeLocations(getStory());
        }
        if (PersistentSettings.getBoolean("OUTPUT_IDEAS", false)) {
            writeIdeas(getStory());
        }
        if (PersistentSettings.getBoolean("OUTPUT_REFERENCES", false)) {
            writeReferences(getStory());
        }
        if (PersistentSettings.getBoolean("OUTPUT_SUBMISSIONS", false)) {
            writeSubmissions(getStory());
        }
    }

    /**
     * Produces story cover page.
     * 
     * @param story
     *            Story to compile cover page from.
     */
    public void writeCoverPage(final Story story) {
        // The cover page writer adds its content to the document from its constructor, so creating
        // it is the whole step.
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        new CoverPageWriter(getDocument(), getContext(), story);
    }

    public abstract void writeStoryBody(Story story);
    
    /**
     * Adds the overview to the document.
     * 
     * @param entry
     *            Overview to process.
     */
    public void apply(final StoryEntry entry) { 
        checkNotNull(DOCUMENT, getDocument());
        // The null check's message uses the display name for an overview.
        checkNotNull(UiTerms.getCapitalizedOverview(), entry);
        new ChapterWriter(getDocument(), getContext(), entry);
    }

    /**
     * Adds each chapter of the story to the document.
     * 
     * @param story
     *            Story to write chapters for.
     * @return <code>true</code> if any chapter reported a created page
     */
    protected boolean writeChapters(final Story story) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        // The flag is set if any single chapter reports a page; it does not depend on the last
        // chapter alone.
        boolean pageCreated = false;
        final ChapterSet chapters = story.getChapters();
        Chapter2 chapter = null;
        for (int i = 0; i < chapters.getItemCount(); i++) {
            chapter = (Chapter2) chapters.getItem(i);
            // Only the final chapter is passed last = true; for example, with 3 chapters the flags
            // are false, false, true.
            boolean last = (i + 1 == chapters.getItemCount());
            if (applyWithOptions(story.getTitle(), chapter, last)) {
                pageCreated = true;
            }
        }
        return pageCreated;
    }

    /**
     * Add chapter to the document.
     * 
     * @param object
     *            Text node to add as a chapter, if any.
     */
    public boolean applyWithOptions(final String storyTitle, final Chapter2 object, final boolean last) {
        // The result is whether the document accepted the chapter.
        boolean pageCreated = false;
        try {
            checkNotNull(DOCUMENT, getDocument());
            checkNotNull(SectionType
                    .getCapitalizedDisplayNameForTag(XmlNodeType.chapter
                            .getNodeName()), object);
            // A failure to add one chapter shows an error, and the loop in writeChapters goes on
            // to the next chapter.
            pageCreated = getDocument().add(new ChapterDocument(getContext(), object, last));
        } catch (DocumentException e) {
            Messages.showError("Problem adding chapter" + object.getTitle()
                    + "\n" + e);
        }
        return pageCreated;
    }

    /**
     * Produces character index from the story. Omitted if empty.
     */
    public void writeCharacters(final Story story) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        // The heading and the surrounding blank lines are written only when at least one character
        // exists. Unlike events, references and submissions, this section ends with a newline
        // rather than a page break.
        final CharacterSetGroup charactersElement = story.getCharacters();
        try {
            if (charactersElement.getItemCount() > 0) {
                getDocument().add(
                        getContext().createHeadingParagraph(
                                TextUtils.upperCaseStart(
                                        SectionType.characters
                                                .getDisplayName())));
                getDocument().add(Chunk.NEWLINE);
                // Iterate through characters
                StoryCharacter character = null;
                for (int i = 0; i < charactersElement.getItemCount(); i++) {
                    character = (StoryCharacter) charactersElement.getItem(i);
                    apply(character);
                }
                getDocument().add(Chunk.NEWLINE);
            }
        } catch (DocumentException e) {
            // A DocumentException part-way stops the remaining characters, but later sections are
            // still written.
            Messages.showError(CANNOT_ADD_PREFIX + UiTerms.getCapitalizedCharacters() + " "
                            + e);
        }
    }

    /**
     * Add character to the document.
     * 
     * @param object
     *            Character node to add.
     */
    public void apply(final StoryCharacter object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedCharacter(), object);
        // The character builder writes itself into the document when it is constructed.
        new CharacterPdfBuilder(getDocument(), getContext(), object);
    }

    /**
     * Produces event index from the story. Omitted if empty.
     */
    public void writeEvents(final Story source) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, source);
        final EventSetList events = source.getEvents();
        try {
            // An empty event list writes nothing at all, not even the heading or the page break.
            if (events.getItemCount() > 0) {
                getDocument().add(
                        getContext().createHeadingParagraph(
                                TextUtils.upperCaseStart(
                                        SectionType.events.getDisplayName())));
                getDocument().add(Chunk.NEWLINE);
                for (int i = 0; i < events.getItemCount(); i++) {
                    apply((Event) events.getItem(i));
                }
                // Events always end on a page break so the next section starts on a fresh page.
                getDocument().add(Chunk.NEXTPAGE);
            }
        } catch (DocumentException e) {
            // The error message names the section by its display name.
            Messages.showError(CANNOT_ADD_PREFIX + SectionType.events.getDisplayName()
                    + " " + e);
        }
    }

    /**
     * Add event to the document.
     * 
     * @param object
     *            Event node to add.
     */
    public void apply(final Event object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedEvent(), object);
        new DescribedItemWriter(getDocument(), getContext(), object);
    }

    /**
     * Adds a list of notes to the document.
     * 
     * @param story
     *            Story whose notes are iterated through.
     */
    public void writeNotes(final Story story) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        // Notes, ideas and locations get neither a heading nor a page break; each item's writer is
        // responsible for its own layout.
        final NoteSet notes = story.getNotes();
        for (int i = 0; i < notes.getItemCount(); i++) {
            apply((NoteItem) notes.getItem(i));
        }
    }

    /**
     * Add note to the document.
     * 
     * @param object
     *            Note node to add.
     */
    public void apply(final NoteItem object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getNote(), object);
        new DescribedItemWriter(getDocument(), getContext(), object);
    }

    /**
     * Adds a scene as a section to document.
     * 
     * @param scene
     *            Scene to extract details from.
     */
    public void apply(final Scene2 scene) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedScene(), scene);
        new SceneChapter(getDocument(), getContext(), scene);
    }

    /**
     * Adds a list of ideas to the document.
     * 
     * @param story
     *            Story whose ideas are iterated through.
     */
    public void writeIdeas(final Story story) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        final IdeaSetCollection ideas = story.getIdeas();
        for (int i = 0; i < ideas.getItemCount(); i++) {
            apply((Idea) ideas.getItem(i));
        }
    }

    /**
     * Add idea to the document.
     * 
     * @param object
     *            Idea node to add.
     */
    public void apply(final Idea object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedIdea(), object);
        new PdfEntryWriter(getDocument(), getContext(), object);
    }

    /**
     * Adds each location of the story to the document.
     */
    public void writeLocations(final Story story) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, story);
        final LocationList locations = story.getLocations();
        for (int i = 0; i < locations.getItemCount(); i++) {
            apply(locations.getItem(i));
        }
    }

    /**
     * Add single location to the document.
     * 
     * @param object
     *            Location node to add.
     */
    public void apply(final ItemRecord object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedLocation(), object);
        new EventDocumentWriter(getDocument(), getContext(), object);
    }

    /**
     * Produces submission list from the story. Omitted if empty.
     */
    public void writeSubmissions(final Story book) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, book);
        final SubmissionSetList submissions = book.getSubmissions();
        try {
            // The submission entries follow the heading directly, with no blank line between them.
            if (submissions.getItemCount() > 0) { // Section heading
                getDocument().add(
                        getContext().createHeadingParagraph(
                                TextUtils.upperCaseStart(
                                        SectionType.submissions
                                                .getDisplayName())));
                for (int i = 0; i < submissions.getItemCount(); i++) {
                    apply((Submission) submissions.getItem(i));
                }
                getDocument().add(Chunk.NEXTPAGE);
            }
        } catch (DocumentException e) {
            // The message uses the singular submission display name.
            Messages.showError(CANNOT_ADD_PREFIX
                    + SectionType.submission.getDisplayName() + " " + e);
        }
    }

    /**
     * Add submission record to the document.
     * 
     * @param object
     *            Submission node to add.
     */
    public void apply(final Submission object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedSubmission(), object);
        new PdfSubmissionTable(getDocument(), getContext(), object);
    }

    /**
     * Produces reference list from the story. Omitted if empty.
     */
    public void writeReferences(final Story book) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(STORY_LABEL, book);
        final ReferenceSet references = book.getReferences();
        try {
            // The heading text is the capitalised singular reference term.
            if (references.getItemCount() > 0) {
                getDocument().add(
                        getContext().createHeadingParagraph(
                                TextUtils.upperCaseStart(
                                        UiTerms.getCapitalizedReference())));
                // Iterate through references
                for (int i = 0; i < references.getItemCount(); i++) {
                    apply((ContributorRecord) references.getItem(i));
                }
                getDocument().add(Chunk.NEXTPAGE);
            }

        } catch (DocumentException e) {
            Messages.showError(CANNOT_ADD_PREFIX + UiTerms.getCapitalizedReference()
                    + " " + e);
        }
    }

    /**
     * Add reference record to the document.
     * 
     * @param object
     *            Reference node to add.
     */
    public void apply(final ContributorRecord object) {
        checkNotNull(DOCUMENT, getDocument());
        checkNotNull(UiTerms.getCapitalizedReference(), object);
        new ReportItemWriter(getDocument(), getContext(), object);
    }

    /**
     * Opens the previously generated file with its default application.
     */
    public void close2() {
        // Requires setFileName to have been called. A non-zero result from FileOpener means the
        // file could not be shown; that is reported to the user but not thrown.
        if (fileName == null) {
            throw new IllegalArgumentException("Filename is null");
        } else {
            if (FileOpener.openFile(fileName) != 0) {
                Messages.showError("Problem displaying file "
                    + "'" + fileName + "'");
            }
        }
    }
    
    /**
     * Every public entry point uses this check to fail fast, with the element's display name in
     * the message, rather than failing later inside a writer.
     */
    private void checkNotNull(final String elementName, final Object element) {
        if (element == null) {
            throw new IllegalArgumentException(elementName + " is null. Cannot continue.");
        }
    }

    /**
     * @return story
     */
    public Story getStory() {
        return story;
    }

    /**
     * @param story the story to set
     */
    public void setStory(Story story) {
        // A null story is rejected here. The constructor calls this before building the
        // TextFormatter, so the formatter never receives null from it.
        this.checkNotNull(STORY_LABEL, story);
        this.story = story;
    }

    /**
     * @return context
     */
    public TextFormatter getContext() {
        return context;
    }

    /**
     * @param context the context to set
     */
    public void setContext(final TextFormatter context) {
        this.context = context;
    }

    public void applySetting(final FontStyles fontSet) {
        // context is set by the constructor, so this works unless setContext(null) has been
        // called.
        context.setFontSet(fontSet);
    }

    /**
     * @return document
     */
    public Document getDocument() {
        return document;
    }

    /**
     * @param document the document to set
     */
    public void setDocument(final Document document) {
        this.document = document;
    }
}
