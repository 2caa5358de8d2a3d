/*
 * Holds at most one loaded add-on document and answers questions about it. loadAddon or setAddon
 * must run first, because getItems, getFormattedDescription and getEntries each check the held
 * document and fail while none is set. listAddonFiles and readAddonName work without that state:
 * the first lists a directory's files by the add-on extension, the second reads one file's name
 * through a fresh document that is not kept.
 */
package unnamed;

import file.FileUtils;

import java.util.Iterator;
import java.util.List;

import text.TextUtils;

import utils.Args;

/**
 * Lists, reads and loads Background Add-on files.
 *
 */

public class BackgroundAddonManager {
	
	/**
	 * Null until loadAddon or setAddon runs; every reader of the add-on checks it first.
	 */
	private AddonDocument addon = null;
	
	public BackgroundAddonManager() {
	}

	public List listAddonFiles(final String directory) {

		if (!FileUtils.exists(directory)) {
			throw new IllegalArgumentException("Directory '" + directory + "' is not valid");
		}

		return FileUtils.getFileList(directory, "." + AppPaths.getBackgroundAddonFileName());
	}

	public List getItems() {
		requireAddon(addon);
		return addon.getSectionNames();
	}

	public String getFormattedDescription() {
		requireAddon(addon);
		String description = "";

		// Each newline is doubled before the text is wrapped to width 80, and NEW_LINE is appended
		// after every wrapped line, including the last.
		final List formatted = TextUtils.getFormattedText(addon.getDescription().replace("\n", "\n\n"), 80);
		for (Iterator iter = formatted.iterator(); iter.hasNext();) {
			String line = (String) iter.next();
			description += line + TextUtils.NEW_LINE;
		}

		return description;
	}


	public String readAddonName(final String filename) {

		if (!FileUtils.exists(filename)) {
			throw new IllegalArgumentException("File '" + filename + "' is not valid");
		}

		final AddonDocument document = new AddonDocument();
		document.setFile(filename);

		return document.getName();

	}

	public void setAddon(final AddonDocument addon) {
		// Null is rejected, so this setter can never clear the held add-on.
		requireAddon(addon);
		this.addon = addon;
	}

	public void loadAddon(final String filename) {

		// The file must exist
		// otherwise an IllegalArgumentException is thrown
		if (!FileUtils.exists(filename)) {
			throw new IllegalArgumentException("File '" + filename + "' is not valid");
		}

		// The held add-on is replaced only after the existence check passes; a missing file leaves
		// the old one in place.
		addon = new AddonDocument();
		addon.setFile(filename);

	}

	List getEntries() {
		requireAddon(addon);
		return this.addon.getEntries();
	}

	private void requireAddon(final AddonDocument a) {
		Args.checkForNull(a, "Background Add-On is null");
	}

}
