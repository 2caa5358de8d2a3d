package unnamed;

import org.w3c.dom.Element;

/**
 * The open story document: its root element and the file it is saved to, the story built from
 * the root, the section elements, the selection ids kept in the overview, and the saved state.
 */
public interface Project {

	Element getRoot();

	/**
	 * Replaces the root and rebuilds the story from it.
	 */
	void setRoot(Element root);

	/** Same as getRoot. */
	Element getRootElement();

	String getFileName();

	void setFileName(String fileName);

	/**
	 * @return the story built from the current root
	 */
	Story getDocument();

	/** Same as getDocument. */
	Story getStory();

	/** Same as getDocument. */
	Story getContent();

	/** Same as getDocument. */
	Story getContext();

	/** Same as getDocument. */
	Story getData();

	/** Same as getDocument. */
	Story getStoryData();

	/** Same as getDocument. */
	Story getTextTree();

	Element getChaptersElement();

	Element getCharactersElement();

	Element getEventsElement();

	Element getIdeasElement();

	Element getLocationsElement();

	Element getNotesElement();

	Element getOverviewElement();

	Element getReferencesElement();

	Element getSubmissionsElement();

	/** Same as getChaptersElement. */
	Element getChapterContainer();

	/** The element standing for the whole project: the root. */
	Element getProjectElement();

	boolean hasUnsavedChanges();

	/** Same as hasUnsavedChanges. */
	boolean isModified();

	/**
	 * Stores the TextChecksum of the root as saved; the story has unsaved changes while its
	 * checksum differs.
	 */
	void setChecksum(long checksum);

	/**
	 * @return the story's prose as plain text
	 */
	String getText();

	/**
	 * Rebuilds the story from the root, so that newly added characters are listed.
	 */
	void refreshCharacters();

	ChapterSet getChapters();

	/** Same as getChapters. */
	ChapterSet getChapterList();

	CharacterSetGroup getCharacterList();

	IdeaSetCollection getIdeas();

	/**
	 * @return the scene whose id the overview holds as current scene, or null
	 */
	Scene2 getCurrentScene();

	/**
	 * @return the id of the current chapter, 0 for none
	 */
	long getCurrentActId();

	void setCurrentActId(long id);

	void setCurrentSceneId(long id);

	void fireRootChanged();
}
