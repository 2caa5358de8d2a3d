package unnamed;

/**
 * Holds the plural and single display names for notes and whether notes are shown. Each value is
 * read from UiTerms under a configurable key, with a default as fallback.
 */
public class NotesSettings {

    private String textNotes = null;
    private String notesName = null;
    private String textNotesKey = null;
    private String noteText = null;
    private String noteName = null;
    private String textNoteKey = null;
    private boolean visibleByDefault;
    private boolean visible;
    private String visibleNotesKey;

    /**
     * Uses the standard keys; notes are visible unless configured otherwise.
     */
    public NotesSettings() {
        this("TEXT_NOTES",
                "TEXT_NOTE",
                "VISIBLE_NOTES",
                "notes",
                "note",
                true);
    }
    
    /**
     * Constructs a <strong>NotesSettings</strong> set of
     * values that control the name displayed for a list of notes and their set
     * by the user.
     *
     * @param keyForTextNotes The configuration key for the plural name to be
     * used on the controls that navigate a list of notes e.g. 'textNotes'.
     * @param keyForTextNote The configuration key for the single name to be
     * used on the controls that navigate a list of notes e.g. 'textNote'.
     * @param keyForVisibleNotes The configuration key to whether notes are
     * visible by default. The value is of the format of a boolean
     * <strong>true</strong> or <strong>false</strong>.
     * @param defaultTextNotes The startup name for the list of notes
     * @param defaultTextNote The startup name for the single note
     * @param defaultVisibility The visibility used when none is configured
     */
    public NotesSettings(String keyForTextNotes, String keyForTextNote,
            String keyForVisibleNotes, String defaultTextNotes,
            String defaultTextNote, boolean defaultVisibility) {
        
        // Sets default values
        
        setNotesName(defaultTextNotes);
        setNoteName(defaultTextNote);
        setVisibleByDefault(defaultVisibility);
        
        // Sets keys
        
        setTextNotesKey(keyForTextNotes);
        setTextNoteKey(keyForTextNote);
        setVisibleNotesKey(keyForVisibleNotes);
        
        // Sets values held in configuration

        setTextNotes(UiTerms.get(keyForTextNotes, notesName));
        // Like the line above, this falls back to a default (noteName) set earlier. The defaults
        // must therefore be assigned before the configured values are read.
        setNoteText(UiTerms.get(keyForTextNote, noteName));
        
        // With a null visibility key, visible stays false whatever defaultVisibility is.
        // Boolean.valueOf gives false for any stored text other than "true" in any case.
        if(keyForVisibleNotes!= null)
            setVisible(Boolean.valueOf(UiTerms.get(keyForVisibleNotes, Boolean.toString(visibleByDefault))));
        
    }

    /**
     * @return the textNotes
     */
    public String getTextNotes() {
        return textNotes;
    }

    /**
     * @param textNotes the textNotes to set
     */
    public void setTextNotes(String textNotes) {
        this.textNotes = textNotes;
    }

    /**
     * @return the notesName
     */
    public String getNotesName() {
        // notesName holds the default plural name; the configured value is textNotes.
        return notesName;
    }

    /**
     * @param notesName the notesName to set
     */
    public void setNotesName(String notesName) {
        this.notesName = notesName;
    }

    /**
     * @return the noteText
     */
    public String getNoteText() {
        // noteText is the configured single name; noteName holds its default.
        return noteText;
    }

    /**
     * @param noteText the noteText to set
     */
    public void setNoteText(String noteText) {
        this.noteText = noteText;
    }

    /**
     * @return the noteName
     */
    public String getNoteName() {
        return noteName;
    }

    /**
     * @param noteName the noteName to set
     */
    public void setNoteName(String noteName) {
        this.noteName = noteName;
    }

    /**
     * @return the visibleByDefault
     */
    public boolean isVisibleByDefault() {
        return visibleByDefault;
    }

    /**
     * @param visibleByDefault the visibleByDefault to set
     */
    public void setVisibleByDefault(boolean visibleByDefault) {
        this.visibleByDefault = visibleByDefault;
    }

    /**
     * @return the visible
     */
    public boolean isVisible() {
        return visible;
    }

    /**
     * @param visible the visible to set
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * @return the textNotesKey
     */
    public String getTextNotesKey() {
        return textNotesKey;
    }

    /**
     * @param textNotesKey the textNotesKey to set
     */
    public void setTextNotesKey(String textNotesKey) {
        this.textNotesKey = textNotesKey;
    }

    /**
     * @return the textNoteKey
     */
    public String getTextNoteKey() {
        return textNoteKey;
    }

    /**
     * @param textNoteKey the textNoteKey to set
     */
    public void setTextNoteKey(String textNoteKey) {
        this.textNoteKey = textNoteKey;
    }

    /**
     * @return the visibleNotesKey
     */
    public String getVisibleNotesKey() {
        return visibleNotesKey;
    }

    /**
     * @param visibleNotesKey the visibleNotesKey to set
     */
    public void setVisibleNotesKey(String visibleNotesKey) {
        this.visibleNotesKey = visibleNotesKey;
    }
}
