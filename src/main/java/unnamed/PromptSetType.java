package unnamed;

import persistence.PersistentSettings;

import text.TextUtils;

/**
 * The kinds of prompt set, one per kind of story element. The constant's name is the type part of
 * a prompt set's file name, e.g. "Building Scenes.scene.prompts.xml".
 */
public enum PromptSetType {
	overview("VISIBLE_OVERVIEWS", Defaults.VISIBLE_OVERVIEWS),
	chapter("VISIBLE_CHAPTERS", Defaults.VISIBLE_CHAPTERS),
	scene("VISIBLE_SCENES", Defaults.VISIBLE_SCENES),
	character("VISIBLE_CHARACTERS", Defaults.VISIBLE_CHARACTERS),
	event("VISIBLE_EVENTS", Defaults.VISIBLE_EVENTS),
	location("VISIBLE_LOCATIONS", Defaults.VISIBLE_LOCATIONS),
	note("VISIBLE_NOTES", Defaults.VISIBLE_NOTES);

	private final String visibleKey;
	private final boolean visibleByDefault;

	private PromptSetType(String visibleKey, boolean visibleByDefault) {
		this.visibleKey = visibleKey;
		this.visibleByDefault = visibleByDefault;
	}

	/**
	 * A type is offered while the story section it belongs to is shown.
	 */
	public static boolean isAvailable(PromptSetType type) {
		return PersistentSettings.getBoolean(type.visibleKey, type.visibleByDefault);
	}

	/**
	 * @return the icon of the type, e.g. "Scene" (the same name the download list uses).
	 */
	public String getIconName() {
		return TextUtils.upperCaseStart(name());
	}

	/**
	 * @return the name shown in menus, e.g. "Scene".
	 */
	@Override
	public String toString() {
		return TextUtils.upperCaseStart(name());
	}
}
