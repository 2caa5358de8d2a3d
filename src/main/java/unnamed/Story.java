package unnamed;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import xmlutils.XmlUtils;

/**
 * The story held in a root element: its overview and the lists of each section (chapters,
 * characters, events, locations, notes, ideas, references, submissions). Sections missing from
 * the root are added empty. Built anew (StoryHolder.createStory) whenever the root is set.
 */
public class Story {

	private final Element root;
	private final Date lastModified = new Date();
	private final long checksum;
	private final StoryEntry overview;
	private final ChapterSet chapters;
	private final CharacterSetGroup characters;
	private final EventSetList events;
	private final LocationList locations;
	private final NoteSet notes;
	private final IdeaSetCollection ideas;
	private final ReferenceSet references;
	private final SubmissionSetList submissions;

	public Story(Element root) {
		if (root == null) {
			throw new IllegalArgumentException("Root Element is null");
		}
		this.root = root;
		overview = new StoryEntry(getSection(SectionType.overview));
		chapters = new ChapterSet(getSection(SectionType.chapters));
		characters = new CharacterSetGroup(getSection(SectionType.characters));
		events = new EventSetList(getSection(SectionType.events));
		locations = new LocationList(getSection(SectionType.locations));
		notes = new NoteSet(getSection(SectionType.notes));
		ideas = new IdeaSetCollection(getSection(SectionType.ideas));
		references = new ReferenceSet(getSection(SectionType.references));
		submissions = new SubmissionSetList(getSection(SectionType.submissions));
		checksum = new TextChecksum().checksumElement(root);
	}

	private Element getSection(SectionType section) {
		return XmlUtils.createElementIfMissing(root, section.getTagName());
	}

	public Element getRoot() {
		return root;
	}

	public String getTitle() {
		return overview.getTitle();
	}

	/**
	 * The prose of the story as plain text: each chapter's title and description, then each of
	 * its scenes' title and description, one per line.
	 */
	public String getText() {
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < getChapterCount(); i++) {
			Chapter2 chapter = getChapter(i);
			appendText(text, chapter.getTitle(), chapter.getDescription());
			for (int j = 0; j < chapter.getSceneCount(); j++) {
				Scene2 scene = chapter.getScene(j);
				appendText(text, scene.getTitle(), scene.getDescription());
			}
		}
		return text.toString();
	}

	private void appendText(StringBuilder text, String title, String description) {
		text.append(title).append('\n');
		text.append(TextMarkup.plainText(description)).append('\n');
	}

	/**
	 * @return the highest id held by any item of the story, or 0 when there is none
	 */
	public long getLastId() {
		long last = 0;
		NodeList ids = root.getElementsByTagName("id");
		for (int i = 0; i < ids.getLength(); i++) {
			try {
				last = Math.max(last, Long.parseLong(ids.item(i).getTextContent().trim()));
			} catch (NumberFormatException e) {
				// not an item id
			}
		}
		return last;
	}

	/**
	 * @return now when the root's text has changed since this story was built from it, else when
	 *         it was built, which happens whenever the root is set
	 */
	public Date getLastModified() {
		return new TextChecksum().checksumElement(root) == checksum ? lastModified : new Date();
	}

	public StoryEntry getOverview() {
		return overview;
	}

	public StoryEntry getEntry() {
		return overview;
	}

	public StoryEntry getStoryHeader() {
		return overview;
	}

	public ChapterSet getChapters() {
		return chapters;
	}

	public int getChapterCount() {
		return chapters.getItemCount();
	}

	public Chapter2 getChapter(int index) {
		return (Chapter2) chapters.getItem(index);
	}

	/**
	 * Words in the chapters' titles and descriptions.
	 */
	public long getChapterWordCount() {
		long count = 0;
		for (int i = 0; i < getChapterCount(); i++) {
			count += getChapter(i).getTitleWordCount();
		}
		return count;
	}

	/**
	 * Words in the scenes of all chapters.
	 */
	public long getSceneWordCount() {
		long count = 0;
		for (int i = 0; i < getChapterCount(); i++) {
			count += getChapter(i).getSceneWordCount();
		}
		return count;
	}

	public CharacterSetGroup getCharacters() {
		return characters;
	}

	public int getCharacterCount() {
		return characters.getItemCount();
	}

	public StoryCharacter getCharacter(int index) {
		return (StoryCharacter) characters.getItem(index);
	}

	/**
	 * Adds a new, empty character to the story.
	 */
	public StoryCharacter createCharacter() {
		StoryCharacter character = (StoryCharacter) characters.createNewItem();
		characters.addItem2(character);
		return character;
	}

	public StoryCharacter newCharacter() {
		return createCharacter();
	}

	/**
	 * The names of the story's valid characters, to choose from.
	 */
	public List getSelectedItems() {
		List names = new ArrayList();
		for (int i = 0; i < getCharacterCount(); i++) {
			StoryCharacter character = getCharacter(i);
			if (character.isValid()) {
				names.add(character.getNameOrUnknown());
			}
		}
		return names;
	}

	public EventSetList getEvents() {
		return events;
	}

	public EventSetList getNameItems() {
		return events;
	}

	public int getEventCount() {
		return events.getItemCount();
	}

	public Event getEvent(int index) {
		return (Event) events.getItem(index);
	}

	/**
	 * Adds a new, empty event to the story.
	 */
	public Event createEvent() {
		Event event = (Event) events.createNewItem();
		events.addItem2(event);
		return event;
	}

	public LocationList getLocations() {
		return locations;
	}

	public int getLocationCount() {
		return locations.getItemCount();
	}

	public ItemRecord getLocation(int index) {
		return locations.getItem(index);
	}

	public NoteSet getNotes() {
		return notes;
	}

	public int getNoteCount() {
		return notes.getItemCount();
	}

	public NoteItem getNote(int index) {
		return (NoteItem) notes.getItem(index);
	}

	public IdeaSetCollection getIdeas() {
		return ideas;
	}

	public int getIdeaCount() {
		return ideas.getItemCount();
	}

	public Idea getIdea(int index) {
		return (Idea) ideas.getItem(index);
	}

	public ReferenceSet getReferences() {
		return references;
	}

	public ReferenceSet getLinks() {
		return references;
	}

	public int getReferenceCount() {
		return references.getItemCount();
	}

	public ContributorRecord getReference(int index) {
		return (ContributorRecord) references.getItem(index);
	}

	public SubmissionSetList getSubmissions() {
		return submissions;
	}

	public SubmissionSetList getTopics() {
		return submissions;
	}

	public int getSubmissionCount() {
		return submissions.getItemCount();
	}

	public Submission getSubmission(int index) {
		return (Submission) submissions.getItem(index);
	}

	/**
	 * The notes: the first of the lists of plain titled items.
	 */
	public AbstractXmlItemList getFrontItems() {
		return notes;
	}

	/**
	 * The locations.
	 */
	public AbstractXmlItemList getBackItems() {
		return locations;
	}

	/**
	 * The ideas.
	 */
	public AbstractXmlItemList getExtraItems() {
		return ideas;
	}
}
