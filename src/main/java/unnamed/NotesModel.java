package unnamed;

/**
 * The editable side of a tab name setting, as a SettingsBinder sees it: the plural and singular
 * names, whether the tab is shown, and the items told about edits.
 */
public interface NotesModel {

	void addItem(RenameableItem item);

	String getPluralName();

	void setPluralName(String name);

	String getSingularName();

	void setSingularName(String name);

	boolean isTabVisible();

	void setTabVisible(boolean visible);
}
