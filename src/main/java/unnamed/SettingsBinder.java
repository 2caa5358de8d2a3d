/*
 * Binds a NotesModel to its NotesSettings view through UiTerms storage, and registers itself with
 * the model in the constructor. The menu callbacks copy names and visibility in different
 * directions. onCreate and onOpen write from the view into UiTerms, and onClose reads UiTerms back
 * into the view. onSave copies the view into the model, and onExit copies the model into the view.
 * setDefaultValues chains create, close and save, so the view's defaults pass through UiTerms into
 * the model.
 */
package unnamed;

public class SettingsBinder implements MenuCallbacks, RenameableItem {
    private NotesModel model = null;
    private NotesSettings view = null;
    private MainWindow _frame = null;

    public SettingsBinder(NotesModel m, NotesSettings v) {
        this(null, m, v);
    }

    /**
     * The model must be non-null because this binder registers itself as its listener. A null
     * window only skips the UI refresh in rename.
     */
    public SettingsBinder(MainWindow wnd, NotesModel m, NotesSettings v) {
        super();
        _frame = wnd;
        model = m;
        view = v;
        model.addItem(this);
    }

    public void onCreate() {
        UiTerms.put(view.getTextNotesKey(), view.getNotesName());
        UiTerms.put(view.getTextNoteKey(), view.getNoteName());

        // Visibility is stored only when the view supplies a key. With a null key, visibility
        // never enters UiTerms.
        if (view.getVisibleNotesKey() != null) {
            UiTerms.putBoolean(view.getVisibleNotesKey(), view.isVisibleByDefault());
        }
    }

    public void onOpen() {
        UiTerms.put(view.getTextNotesKey(), view.getTextNotes());
        UiTerms.put(view.getTextNoteKey(), view.getNoteText());

        if (view.getVisibleNotesKey() != null) {
            UiTerms.putBoolean(view.getVisibleNotesKey(), view.isVisible());
        }
    }

    public void onClose() {
        // When a key has no stored value, the view's own default names are used as the fallback.
        view.setTextNotes(UiTerms.get(view.getTextNotesKey(), view.getNotesName()));
        view.setNoteText(UiTerms.get(view.getTextNoteKey(), view.getNoteName()));

        if (view.getVisibleNotesKey() != null) {
            view.setVisible(UiTerms.getBoolean(view.getVisibleNotesKey(), view.isVisibleByDefault()));
        }
    }

    public void onSave() {
        model.setPluralName(view.getTextNotes());
        model.setSingularName(view.getNoteText());
        model.setTabVisible(view.isVisible());
    }

    public void onExit() {
        view.setTextNotes(model.getPluralName());
        view.setNoteText(model.getSingularName());
        view.setVisible(model.isTabVisible());
    }

    public void setDefaultValues() {
        onCreate();
        onClose();
        onSave();
    }

    public void rename(String key, String value) {
        UiTerms.put(key, value);
        // onClose reloads every term into the view, so the renamed value shows up at once.
        onClose();

        // Without a window, the tabs, the tree label cache and the published tab values are left
        // as they are.
        if (_frame != null) {
            _frame.updateTabs();
            TreeLabels.resetVisibilityCache();
            TabValues.publishUpdate();
        }
    }
}
