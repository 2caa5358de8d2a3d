package unnamed;

import java.util.ArrayList;
import java.util.List;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * NoteAddonPresenter loads the background add-ons into the view and builds the note text from the selection.
 */
public class NoteAddonPresenter implements IndexListener {

	/** The model. */
	private final BackgroundAddonManager model;
	
	/** The view. */
	private final AddonView view;
	
	/**
	 * Throws if either argument is null, or if the add-on directory holds no files. The first
	 * add-on is selected before the view is filled, so description and entries come from it.
	 */
	public NoteAddonPresenter(BackgroundAddonManager model, AddonView view) {
		if (model == null) {
			throw new IllegalArgumentException("Note Addon Model is null");
		}
		if (view == null) {
			throw new IllegalArgumentException("Note Addon View is null");
		}
		this.model = model;
		this.view = view;
		this.view.showItem(this);
		
		initSelectedAddon();
		populateView();
		refreshView();
	}
	
	/**
	 * Gets the dir.
	 *
	 * @return the dir
	 */
	private String getDir() {
		return AppPaths.getPromptsAddonsDirectory();
	}
	
	/**
	 * Gets the selected text.
	 *
	 * @return the selected text
	 */
	public String getSelectedText() {
		String returnValue = "";
		// The add-on name comes from LAST_BACKGROUND_ADDON, which selectAddon updates.
		returnValue += TextUtils.NEW_LINE + TextUtils.NEW_LINE + UiTerms.getCapitalizedNote() + " text created from addon: "
				+ model.readAddonName(getDir() + PersistentSettings.get("LAST_BACKGROUND_ADDON", ""))
				+ TextUtils.NEW_LINE + TextUtils.NEW_LINE + view.getSelectedText();
		
		return returnValue;
	}
	
	/**
	 * Populate view.
	 */
	private void populateView() {

		// only the file name is passed back
		List<String> files = model.listAddonFiles(getDir());
		
		// get a list of file names
		List<String> fileName = new ArrayList<String>();
		// Names are added in listing order, so view index i matches files.get(i) in
		// onIndexChanged.
		for (String file : files) {
			fileName.add(model.readAddonName(getDir() + file));
		}

		view.setItems(fileName);
		view.insertText(model.getFormattedDescription());
	}
	
	/**
	 * Refresh view.
	 */
	private void refreshView() {
		this.view.setEntries(model.getEntries());
	}
	
	/**
	 * Creates the addon document for the provided file.
	 *
	 * @param addonFile the addon file
	 * @return the addon file
	 */
	public AddonDocument getAddonFile(String addonFile) {
		AddonDocument file = new AddonDocument();
		file.setFile(getDir() + addonFile);
		return file;
	}
	
	/**
	 * Inits the selected addon setting the first as default provided files were found.
	 */
	private void initSelectedAddon() {
		// only the file name is passed back
		List<String> files = model.listAddonFiles(getDir());
		
		if (files.isEmpty()) {
			throw new IllegalStateException("There are no background add-ons in the directory " + getDir());
		}
		
		// Always starts with the first file and overwrites the saved last choice.
		selectAddon(files.get(0));
	}
	
	/**
	 * Set the selected addon.
	 *
	 * @param addonFileName the selected addon
	 */
	private void selectAddon(String addonFileName) {
		// Selected document has changed, so remember that setting
		PersistentSettings.put("LAST_BACKGROUND_ADDON", addonFileName);
		model.setAddon(getAddonFile(addonFileName));
	}
	
	/**
	 * Selects the addon at the given index and refreshes the view.
	 * @param index
	 */
	@Override
	public void onIndexChanged(int index) {
		
		// only the file name is passed back
		List<String> files = model.listAddonFiles(this.getDir());
		
		// Lists the directory again; the index must match that listing, and one out of range
		// throws IndexOutOfBoundsException.
		selectAddon(files.get(index));
		
		refreshView();
	}
}
