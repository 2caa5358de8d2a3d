package unnamed;

/**
 * The kinds of dialog, each with the help page it opens and its default size. The constant's name
 * is the settings-key prefix under which the dialog's position and size are stored: "_x_position",
 * "_y_position", "_width" and "_height" are appended to it (see ResetScreenSizesAction).
 */
public enum DialogType {

	AddonCharacterGenerator("create_character_from_add_on", 500, 450),
	AnalysisDialog("word_count_dialog", 500, 450),
	AppearanceDialog("appearance_settings", 650, 550),
	AutoSaveDialog("auto_save", 400, 250),
	ChapterExportChoice("export", 400, 300),
	ChapterStatisticsDialog("word_count_dialog", 500, 400),
	CharacterIconDialog("edit_character_icon", 550, 450),
	CreateTimeline("create_timeline_details", 500, 400),
	DatePickerDialog("dates", 400, 350),
	EditorSettingsDialog("appearance_settings", 400, 300),
	EventSummaryDialog("event_summary", 600, 450),
	ExportRtfSetupDialog("export_rtf", 600, 500),
	ExportSetupDialog("export_setup", 600, 500),
	ExportStoryTextDialog("export_text", 500, 400),
	FindDialog("find", 450, 250),
	GenerateIdeasDialog("create_ideas_dialog", 600, 450),
	GetComboItem("combo_selector", 400, 200),
	GetListItem("list_selector", 400, 400),
	GetListItems("list_multi_selector", 400, 450),
	GlobalFindDialog("global_find", 550, 450),
	GlobalReplaceDialog("replace_all", 550, 450),
	HelpDialog("help", 600, 450),
	LinkSelectorDialog("links", 450, 450),
	NameGeneratorDialog("name_picker", 500, 400),
	NewStoryNameDialog("saving", 400, 200),
	OtherRelationshipEditor("other_relationships", 450, 300),
	PersonalRelationshipEditor("personal_relationships_editor", 450, 300),
	PreferencesDialog("screens", 500, 250),
	PromptEditorDialog("prompt_set_editor", 550, 450),
	PromptSetEditorDialog("prompt_set_editor", 650, 500),
	PromptSetViewerDialog("prompt_set_editor", 600, 500),
	PromptTestDialog("prompt_set_editor", 500, 400),
	PromptTextDialog("prompt_set_editor", 500, 400),
	ReplaceDialog("replace", 450, 300),
	SentryConfigurationDialog("help", 450, 350),
	SentryStyleDialog("help", 400, 300),
	StoryBoardBackgroundDialog("story_board", 500, 450),
	StoryBoardView("using_the_story_board", 800, 600),
	StoryReadabilityDialog("story_readability", 550, 450),
	StoryWordCountDialog("word_count_dialog", 500, 400),
	TargetPanel("setting_targets", 500, 400),
	TextReadabilityDialog("readability", 500, 400),
	ThesaurusDialog("thesaurus", 500, 450),
	TipDialog("help", 450, 300),
	TitleGeneratorDialog("create_title", 500, 350),
	TraitListSelector("personality_trait_selector", 450, 450),
	TreePrintDialog("treeview", 450, 400),
	UnlockDATDialog("get_unlock_code", 450, 300),
	UpdateAppearanceFilesDialog("appearance_data", 550, 400),
	UpdateBackgroundAddonFilesDialog("add-ons", 550, 400),
	UpdateBackgroundStoryBoardImagesDialog("story_board", 550, 400),
	UpdateNamesDialog("name_data", 550, 400),
	UpdatePersonalityFilesDialog("personality_data", 550, 400),
	UpdatePromptSetsDialog("prompt_set_editor", 550, 400),
	VisitSiteDialog("buying", 500, 350),
	WebItemEditor("web_tools", 500, 350),
	WordCountDialog("word_count_dialog", 450, 350),
	WordsPerPageDialog("get_int_dialog", 350, 200);

	private final String helpID;
	private final int width;
	private final int height;

	private DialogType(String helpID, int width, int height) {
		this.helpID = helpID;
		this.width = width;
		this.height = height;
	}

	/**
	 * @return the prefix of the settings keys that hold this dialog's bounds.
	 */
	public String getPropertyName() {
		return name();
	}

	/**
	 * Same as getPropertyName.
	 */
	public String getKey() {
		return getPropertyName();
	}

	/**
	 * Same as getPropertyName.
	 */
	public String getKeyPrefix() {
		return getPropertyName();
	}

	/**
	 * Same as getPropertyName.
	 */
	public String getSettingsKey() {
		return getPropertyName();
	}

	/**
	 * @return the help page ID (the page name without ".htm").
	 */
	public String getHelpID() {
		return helpID;
	}

	/**
	 * @return default width in pixels, used until the user resizes the dialog.
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * @return default height in pixels.
	 */
	public int getHeight() {
		return height;
	}
}
