package unnamed;

import javax.swing.JMenuBar;

/**
 * Builds the main window's menu bar: File, Story Tools, Export, Settings, Web Look-up (when the
 * web menu is enabled) and Help.
 */
public class MenuBarBuilder {

	private final MainWindow frame;

	private final Document2 story;

	public MenuBarBuilder(MainWindow frame, Document2 story) {
		this.frame = frame;
		this.story = story;
	}

	/**
	 * A new bar is built on every call. The menus fetch the shared action registry, so the story
	 * must already be set in AppPaths.
	 */
	public JMenuBar getMenuBar() {
		JMenuBar menuBar = ComponentFactory.getMenuBar();
		menuBar.add(new FileMenu(frame, story));
		menuBar.add(new StoryToolsMenu(frame, story));
		menuBar.add(new ExportMenu());
		menuBar.add(new SettingsMenu(frame));
		if (AppInfo.isWebMenuEnabled()) {
			menuBar.add(new WebLookupMenu());
		}
		menuBar.add(new HelpMenu());
		return menuBar;
	}
}
