/*
 * Contract for a handler that takes story items through one overloaded apply method per item kind,
 * alongside text, refresh, clear, save and close steps, and reports a file extension.
 */
package unnamed;

import java.io.FileNotFoundException;

public interface ElementHandler {
	
	public void handleText(String caption) throws FileNotFoundException;
	public void refresh();
	void clear();
	void save();
	void close2();
	public void apply(StoryEntry storyEntry);
	/**
	 * The only apply variant that returns a result and takes extra options.
	 */
	public boolean applyWithOptions(String caption, Chapter2 newPart, boolean allScenes) ;
	public void apply(StoryCharacter storyCharacter);
	public void apply(NoteItem noteItem);
	public void apply(ItemRecord itemRecord);
	public void apply(Idea idea);
	public void apply(Event event);
	public void apply(Submission submission);
	public void apply(ContributorRecord person);
	public void apply(Scene2 storyScene);
	String getExtension();
}
