/*
 * Opens a story XML file, upgrades older formats and installs the result into the shared Project.
 * find is the entry point: it checks that the file exists, reads its version, loads the root
 * through loadFromFile, converts version 2 or 3 files with convertOlderStory, offers a repair when
 * loading fails, and falls back to the current or a blank story. put then registers the chosen
 * root, passing each present section to the selection holder and recording the file name, checksum
 * and recent-file entry. Conversion relies on the three relationship lists loaded in the
 * constructor to sort each character's old relationships.
 */
package unnamed;

import dialogs.Dialogs;

import file.FileUtils;

import java.util.Locale;

import message.Messages;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import persistence.PersistentSettings;

import text.TextUtils;

import xmlutils.XmlUtils;

/**
 * Loads a story and updates all dependencies.
 */
public class StoryLoader implements StoryLookup {

	private static final String TITLE_TAG = "title";
	private static final String DESCRIPTION_TAG = "description";

	/**
	 * Relationship categories returned by classifyRelationship; MODE_NONE means none of the three
	 * lists matched.
	 */
	public static final int MODE_NONE = 0;
	public static final int MODE_FAMILY = 1;
	public static final int MODE_PERSONAL = 2;
	public static final int MODE_OTHER = 3;

	/**
	 * Lookup lists loaded once in the constructor and consulted by classifyRelationship in family,
	 * personal, other order.
	 */
	private RelationshipList2  familyRelations = null;
	private PersonalRelationshipTypes  personalRelations = null;
	private RelationshipList  otherRelations = null;

	/**
	 * Shared project state that find and put update: root element, file name and checksum.
	 */
	private final Project project;

	public StoryLoader(Project project) {
		super();

		// Rejected up front because find and put use the project on every call.
		if (project == null)
			throw new IllegalArgumentException("Story Data is null.");

		this.project = project;

		familyRelations = new RelationshipList2();
		familyRelations.load("familyRelationships.xml");

		personalRelations = new PersonalRelationshipTypes();
		personalRelations.load("personalRelationships.xml");

		otherRelations = new RelationshipList();
		otherRelations.loadRelationships("otherRelationships.xml");
	}

	/**
	 * Load stories from the given filename. Check if it's a Version 4 story
	 * first. If not, look to see if older or corrupt and fix it if necessary.
	 */
	@Override
	public Element find(String fileName) {
		// A missing file throws IllegalArgumentException here, before any dialog appears;
		// loadFromFile and put repeat the same check.
		checkExists(fileName);

		String filename = fileName;
		// Captured before loading so a failed load can return the story already open instead of
		// replacing it.
		Element root = project.getRoot();
		// The version tag picks the path: 4 is kept as loaded, 2 and 3 may be converted, and any
		// other value only shows an error while the loaded element is kept.
		int storyVersion = FileEncodingUtils.getVersionByTag(filename);

		Element story = loadFromFile(fileName);
		if (story != null) {
			switch (storyVersion) {
				case 4:
					break; // current version
				case 2:
				case 3:
					// The dot-form version refines the tag: for example a tag of 3 with a dot
					// version of 4 is converted, while a dot version of 5 or higher leaves the
					// element as loaded.
					int fileVersion = FileEncodingUtils.getVersionByDot(filename);
					if (fileVersion < 5) {
						story = convertOlderStory(story);
					}
					break;
				default:
					Messages.showError("File '" + filename + "'\n"
							+ "is not a valid " + AppInfo.getAppName()
							+ " story.");
					break;
			} // end of switch
		}

		// Repair is offered only when loading returned null and the user answers with option 0.
		if (story == null && Dialogs.yesNoDialog("Try to repair story?",
				"Story Damaged", true) == 0) {
			// RepairingXmlSource rereads the same file; a null root from it counts as a failed
			// repair.
			FileBackedDocument fs = new RepairingXmlSource();
			fs.setFileName(filename);
			story = fs.getRoot();
			if (story != null) {
				Messages.showInformation("Repair succeeded");
			} else {
				Messages.showInformation("Repair failed");
			}
		}

		if (story == null) {
			// This path returns without calling put, so the project keeps its current root, file
			// name and checksum.
			if (root != null) {
				Messages.showError("Cannot load '" + filename + "'\n"
						+ " So using currently loaded story");
				return root;
			}

			Messages.showError("Cannot load '" + filename + "'\n"
					+ " So creating blank story");
			// With nothing open, a blank story is built and the project is pointed at the blank
			// template name before put runs.
			BlankStoryFactory factory = new BlankStoryFactory();
			story = factory.createBlankStory();
			if (story != null) {
				project.setRoot(story);
				project.setFileName(Defaults.getBlankTemplateName());
			}
		}

		// put stores filename, replacing any template name just set; if the factory returned null,
		// checkRoot inside put throws IllegalArgumentException.
		put(story, filename);
		return story;
	}

	@Override
	public Project getStoryData() {
		return project;
	}

	@Override
	public void put(Element story, String fileName) {
		// Both checks run outside the try block, so a null root or missing file propagates as
		// IllegalArgumentException rather than a message.
		checkRoot(story);
		checkExists(fileName);

		// Any exception inside the block is only reported; steps already done, such as setting the
		// root, are not undone.
		try {
			project.setRoot(story);

			// Sections are processed after the root is set, and the checksum is then computed over
			// the same element.
			processSections(story);

			PersistentSettings.put("CURRENT_STORY", fileName);
			project.setFileName(fileName);
			project.setChecksum(
							new TextChecksum().checksumElement(story));

			CommonUtils.addRecentFile(fileName);
		} catch (Exception e) {
			Messages.showError("Problem updating story details using "
					+ fileName + " " + e);
		}
	}

	private void processSections(Element story) {
		assert story != null;

		// Each section present in the story is passed to SelectedElementHolder in this fixed
		// order, ending with the overview; absent sections are skipped.
		processSection(story, SectionType.chapters.getTagName());
		processSection(story, SectionType.events.getTagName());
		processSection(story, SectionType.locations.getTagName());
		processSection(story, SectionType.notes.getTagName());
		processSection(story, SectionType.ideas.getTagName());
		processSection(story, SectionType.references.getTagName());
		processSection(story, SectionType.submissions.getTagName());
		processSection(story, SectionType.characters.getTagName());
		processSection(story, SectionType.overview.getTagName());
	}

	/**
	 * If the story has the given section, then set it as the selected element
	 *
	 * @param story
	 * @param sectionName
	 */
	private void processSection(Element story, String sectionName) {
		// Only the first child with the tag is used; a story without that section leaves the
		// holder untouched.
		Element section = XmlUtils.getFirstChild(story, sectionName);
		if (section != null)
			SelectedElementHolder.setSelectedElement(section);
	}

	/**
	 * @param fileName
	 *
	 * @return story root element is successful else null
	 */
	@Override
	public Element loadFromFile(String fileName) {
		// The root may be null when the XML cannot be read; find treats that as a damaged story.
		checkExists(fileName);

		XmlDocument loader = new XmlDocument(fileName);
		return loader.getRoot();
	}

	/**
	 * Convert an older story to the current format.
	 *
	 * @param story older story
	 * @return new converted story
	 */
	public Element convertOlderStory(Element story) {
		// A null story throws IllegalArgumentException before the warning dialog is shown.
		checkRoot(story);
		Messages.showWarning("Opening Older Story",
				"Reading in an older version story and converting it to the current format."
				+ "\n\n"
				+ "If you save this, the new story cannot be opened in older versions of this program."
				+ "\n\n"
				+ "If you want to keep the older story make sure you save this with a new name."
				+ "\n\n"
				+ "To do this select the 'File' menu and pick 'Save As..'"
				+ "\n\n"
				+ "It's always a good idea to make regular back-ups!");

		// The version text is written first so the converted tree carries the running program's
		// full version.
		XmlUtils.setText(story, "version", AppInfo.getFullVersion());

		// Overview runs first so the top-level title, author and selection tags move before other
		// sections are built; each step appends its new section at the end of the story.
		convertOverview(story);
		convertChapters(story);
		convertCharacters(story);
		convertEvents(story);
		convertLocations(story);
		convertNotes(story);
		convertIdeas(story);

		// create references section
		Element references = XmlUtils.createElement(story,
				XmlNodeType.references.getNodeName());
		// No old tags are moved here, so the references section starts empty.
		story.appendChild(references);

		convertSubmissions(story);
		// Whitespace is normalized after all moves so indentation left behind by moved elements
		// collapses to single newlines.
		normalizeWhitespace(story, 0);

		// change tag to 'story' to conform with version 4
		return XmlUtils.rename(story, "story");
	}

	private void checkExists(String fileName) {
		// Shared guard for find, put and loadFromFile; the message names the missing file.
		if (!FileUtils.exists(fileName)) {
			throw new IllegalArgumentException("Story '" + fileName + "'\n"
					+ "does not exist.");
		}
	}

	private void checkRoot(Element element) {
		if (element == null) {
			throw new IllegalArgumentException("Root Element is null.");
		}
	}

	/**
	 * Move the version 3 'WNEvent' tags into an 'events' section and turn
	 * their characters into participants.
	 *
	 * @param story
	 */
	private void convertEvents(Element story) {
		// The events section is appended before moving so each renamed WNEvent lands inside it.
		Element events = XmlUtils.createElement(story, XmlNodeType.events.getNodeName());
		story.appendChild(events);
		NodeList oldEvents = story.getElementsByTagName("WNEvent");
		// The count is taken once; each appendRenamedElement call moves one WNEvent, so the loop
		// makes that many moves.
		int oldEventsLength = oldEvents.getLength();

		for (int j = 0; j < oldEventsLength; j++) {
			appendRenamedElement(story, events, "WNEvent", XmlNodeType.event.getNodeName());
		}

		// create participants on event from list of characters that were on the event
		NodeList versionFourEvents = story.getElementsByTagName(XmlNodeType.event.getNodeName());
		for (int j = 0; j < oldEventsLength; j++) {
			Element event = (Element) versionFourEvents.item(j);
			Element participants = XmlUtils.createElement(event, XmlNodeType.participants.getNodeName());
			event.appendChild(participants);
			// Each characters tag inside the event becomes a participant; for example an event
			// with two such tags gets two participant elements carrying their name text.
			NodeList chars = event.getElementsByTagName(XmlNodeType.characters.getNodeName());
			int charNo = chars.getLength();

			for (int k = 0; k < charNo; k++) {
				Element oldChar = (Element) chars.item(k);
				Element newChar = XmlUtils.createElement(participants, XmlNodeType.participant.getNodeName());
				XmlUtils.setText(newChar, "name", XmlUtils.getText(oldChar, "name"));
				participants.appendChild(newChar);
			}

			// remove old characters tag
			for (int k = 0; k < charNo; k++) {
				// chars is a live list, so removing item 0 each time walks through all charNo tags
				// as the list shrinks to empty.
				event.removeChild((Element) chars.item(0));
			}
		}
	}

	private void convertSubmissions(Element story) {
		Element submissions = XmlUtils.createElement(story, XmlNodeType.submissions.getNodeName());
		story.appendChild(submissions);
		// WNRecord tags are found anywhere in the story; each gets a fresh random id before being
		// renamed and moved.
		NodeList oldSubmissions = story.getElementsByTagName("WNRecord");
		int oldSubmissionsLength = oldSubmissions.getLength();

		for (int j = 0; j < oldSubmissionsLength; j++) {
			// A null entry is skipped without a move, so the loop still ends after the counted
			// number of passes.
			Element oldSubmission = (Element) oldSubmissions.item(0); // live list shrinks as each is renamed

			if (oldSubmission == null) {
				continue;
			}

			XmlUtils.setLong(oldSubmission, "id", RandomSource.nextId());
			appendRenamedElement(story, submissions, "WNRecord", XmlNodeType.submission.getNodeName());
		}
	}

	private void convertChapters(Element story) {
		Element chapters = XmlUtils.createElement(story, SectionType.chapters.getTagName());
		story.appendChild(chapters);
		NodeList oldChapters = story.getElementsByTagName("WNChapter");
		int oldChaptersLength = oldChapters.getLength();

		// move version 3 format chapters to the chapters tag
		for (int j = 0; j < oldChaptersLength; j++) {
			appendRenamedElement(story, chapters, "WNChapter", SectionType.chapter.getTagName());
		}

		// create scenes from chapters
		NodeList chapterList = chapters.getElementsByTagName(SectionType.chapter.getTagName());

		// Every chapter gets exactly one new scene that inherits its trimmed title and
		// description.
		for (int index = 0; index < chapterList.getLength(); index++) {
			Element chapter = (Element) chapterList.item(index);
			Element scene = XmlUtils.createElement(chapter, XmlNodeType.scene.getNodeName());
			XmlUtils.setText(chapter, TITLE_TAG, XmlUtils.getText(chapter, TITLE_TAG).trim());
			XmlUtils.setText(scene, TITLE_TAG, XmlUtils.getText(chapter, TITLE_TAG).trim());
			// The description is copied into the scene before the next line overwrites the
			// chapter's description with a fixed note.
			XmlUtils.setText(scene, DESCRIPTION_TAG, XmlUtils.getText(chapter, DESCRIPTION_TAG).trim());
			XmlUtils.setText(chapter, DESCRIPTION_TAG, "Created from Version 3 format Story.");
			// Each scene gets its own id from RandomSource, so scenes made in the same pass are
			// told apart by id.
			XmlUtils.setLong(scene, "id", RandomSource.nextId());
			chapter.appendChild(scene);
		}
	}

	/**
	 * Rename sections, add colours and icons
	 *
	 * @param story
	 */
	private void convertCharacters(Element story) {
		Element characters = XmlUtils.createElement(story, XmlNodeType.characters.getNodeName());
		story.appendChild(characters);
		NodeList oldCharacters = story.getElementsByTagName("WNCharacter");
		int oldCharactersLength = oldCharacters.getLength();

		// move version 3 format characters to the characters tag
		for (int j = 0; j < oldCharactersLength; j++) {
			appendRenamedElement(story, characters, "WNCharacter", XmlNodeType.character.getNodeName());
		}

		// These passes run after all characters are moved and each searches only the characters
		// section; icons are added last.
		convertPersonalities(characters);
		convertRelationships(characters);
		addCharacterIcons(characters);
	}

	private void addCharacterIcons(Element characters) {
		NodeList oldCharacters = characters.getElementsByTagName(XmlNodeType.character.getNodeName());

		for (int index = 0; index < oldCharacters.getLength(); index++) {
			Element element = (Element) oldCharacters.item(index);
			// Every character gets an icon with no file name, the default character colour, the
			// Blue highlight index and a source of 0.
			Element icon = XmlUtils.createElement(element, "icon");
			XmlUtils.setText(icon, "fileName", "");
			XmlUtils.setColor(icon, "characterColor",
					StoryCharacter.getDefaultColor());
			XmlUtils.setInt(icon, "backgroundIndex",
					HighlightColor.Blue.getIndex());
			XmlUtils.setInt(icon, "source",
					0);
			element.appendChild(icon);
		}
	}

	private void convertRelationships(Element characters) {
		NodeList oldCharacters = characters.getElementsByTagName(XmlNodeType.character.getNodeName());

		for (int index = 0; index < oldCharacters.getLength(); index++) {
			Element character = (Element) oldCharacters.item(index);
			// Live list of old relationship tags under this character; it shrinks as each one is
			// removed below.
			NodeList oldRelationships = character.getElementsByTagName("WNRelationship");
			// Three empty category containers are added to every character, even one with no old
			// relationships.
			Element familyRelationships = XmlUtils.createElement(character, "familyRelationships");
			character.appendChild(familyRelationships);
			Element personalRelationships = XmlUtils.createElement(character, "personalRelationships");
			character.appendChild(personalRelationships);
			Element otherRelationships = XmlUtils.createElement(character, "otherRelationships");
			character.appendChild(otherRelationships);

			// Walking from the end keeps index j - 1 valid while removals shrink the list; for
			// example with three relationships items 2, 1 and 0 are taken in turn, so each
			// container receives them in reverse order.
			for (int j = oldRelationships.getLength(); j > 0; j--) {
				Element relationship = (Element) oldRelationships.item(j - 1);
				String code = XmlUtils.getText(relationship, DESCRIPTION_TAG).trim();

				// For example 'sister of' becomes 'sister' before TextUtils.upperCaseStart is
				// applied.
				if (code.endsWith(" of")) { // remove trailing ' of'
					code = code.substring(0, code.length() - 3);
				}

				XmlUtils.setText(relationship, DESCRIPTION_TAG, TextUtils.upperCaseStart(code));
				// The relationship is detached first so the rename and append below place it in
				// exactly one container.
				character.removeChild(relationship);
				int relationshipType = MODE_NONE;
				relationshipType = classifyRelationship(relationship);

				// Family falls through to the family append; personal and other use continue to
				// skip it; an unmatched type shows a warning and is filed as family.
				switch (relationshipType) {
					case MODE_FAMILY:
						break;
					case MODE_PERSONAL:
						personalRelationships.appendChild(XmlUtils.rename(
								relationship, "personalRelationship"));
						continue;
					case MODE_OTHER:
						otherRelationships.appendChild(XmlUtils.rename(
								relationship, "otherRelationship"));
						continue;
					default:
						Messages.showWarning("Cannot find type of relationship. '"
								+ XmlUtils.getText(relationship, DESCRIPTION_TAG)
								+ "' Assuming it's a family relationship.");
						break;
				}

				// anything else is a family relationship
				familyRelationships.appendChild(XmlUtils.rename(relationship,
						"familyRelationship"));
			}
		}
	}

	public int classifyRelationship(Element relationship) {
		int relationshipType = MODE_NONE;
		String code
				= XmlUtils.getText(relationship, DESCRIPTION_TAG).toLowerCase(Locale.ENGLISH).trim();

		// Every ' of' in the text is removed, not only the trailing one; for example 'son of'
		// becomes 'son'.
		if (code.endsWith(" of")) { // for old Version 3 format
			code = code.replace(" of", "");
		}

		// The lists are checked in family, personal, other order and the first match wins; no
		// match leaves MODE_NONE.
		if (familyRelations.findRelationship(code) != null) {
			relationshipType = MODE_FAMILY;
		} else if (personalRelations.findRelationship(code) != null) {
			relationshipType = MODE_PERSONAL;
		} else if (otherRelations.findRelationship(code) != null) {
			relationshipType = MODE_OTHER;
		}

		return relationshipType;
	}

	private void convertPersonalities(Element characters) {
		NodeList oldCharacters = characters.getElementsByTagName(XmlNodeType.character.getNodeName());

		for (int index = 0; index < oldCharacters.getLength(); index++) {
			Element character = (Element) oldCharacters.item(index);
			Element oldPersonality = XmlUtils.getFirstChild(character, "WNPersonality");
			// The character's first WNPersonality child is renamed and its old trait tags are read
			// from the result.
			Element personality = XmlUtils.rename(oldPersonality, "personality");
			// The new traits container stays detached until the loop ends, so new trait elements
			// never enter the live oldTraits list being drained.
			Element allTraits = XmlUtils.createElement(personality, "traits");

			NodeList oldTraits = personality.getElementsByTagName("trait");
			int oldTraitsLength = oldTraits.getLength();

			for (int j = 0; j < oldTraitsLength; j++) {
				// Item 0 is taken each time because removing the old trait shrinks the live list.
				Element oldTrait = (Element) oldTraits.item(0); // next one
				String value = oldTrait.getTextContent();
				Element newTrait = XmlUtils.createElement(allTraits, "trait");
				personality.removeChild(oldTrait);
				// A value of 50 after stripping line breaks and surrounding spaces is dropped, so
				// only other values are written; for example a text of '\n 70 \n' is kept with
				// value '70'.
				if (value.replace("\n", "").replace("\r", "").trim().equals("50")) {
					continue; // skip traits with the default value
				}
				// The name comes from the tag of the old trait's first child element, via
				// getTraitName.
				XmlUtils.setText(newTrait, "name", getTraitName(oldTrait));

				String newValue = oldTrait.getTextContent();
				XmlUtils.setText(newTrait, "value", newValue.trim());
				allTraits.appendChild(newTrait);
			}

			personality.appendChild(allTraits);
		}
	}

	/**
	 * The trait's name is the node name of its first child element. Find
	 * the node and return its name.
	 *
	 * @param trait element representing a trait
	 * @return name of character's trait, or empty if there is no child element
	 */
	private String getTraitName(Element trait) {
		String name = "";
		// The '*' query lists all descendant elements in document order, so item 0 is the first
		// child element.
		NodeList nodes = trait.getElementsByTagName("*");

		if (nodes != null && nodes.getLength() > 0)
			name = ((Element) nodes.item(0)).getNodeName();

		return name;
	}

	private void convertLocations(Element story) {
		Element elements = XmlUtils.createElement(story, XmlNodeType.locations.getNodeName());
		story.appendChild(elements);
		NodeList oldElements = story.getElementsByTagName("WNLocation");
		// The count is taken once before the moves; each appendRenamedElement call moves one
		// WNLocation.
		int oldElementsLength = oldElements.getLength();

		// move version 3 format elements to the locations tag
		for (int j = 0; j < oldElementsLength; j++) {
			appendRenamedElement(story, elements, "WNLocation", XmlNodeType.location.getNodeName());
		}
	}

	private void convertNotes(Element story) {
		Element elements = XmlUtils.createElement(story, XmlNodeType.notes.getNodeName());
		story.appendChild(elements);
		NodeList oldElements = story.getElementsByTagName("WNNote");
		// Same move pattern as locations: one appendRenamedElement call per WNNote counted up
		// front.
		int oldElementsLength = oldElements.getLength();

		// move version 3 format elements to the notes tag
		for (int j = 0; j < oldElementsLength; j++) {
			appendRenamedElement(story, elements, "WNNote", XmlNodeType.note.getNodeName());
		}
	}

	private void convertIdeas(Element story) {
		Element elements = XmlUtils.createElement(story, XmlNodeType.ideas.getNodeName());
		story.appendChild(elements);
		NodeList oldElements = story.getElementsByTagName("WNIdea");
		// Same move pattern as locations: one appendRenamedElement call per WNIdea counted up
		// front.
		int oldElementsLength = oldElements.getLength();

		// move version 3 format elements to the ideas tag
		for (int j = 0; j < oldElementsLength; j++) {
			appendRenamedElement(story, elements, "WNIdea", XmlNodeType.idea.getNodeName());
		}
	}

	/**
	 * Move the version 3 overview tags into an 'overview' section and add the
	 * selection tags that version 4 expects.
	 *
	 * @param story
	 */
	private void convertOverview(Element story) {
		Element elements = XmlUtils.createElement(story, XmlNodeType.overview.getNodeName());
		story.appendChild(elements);
		// appendElement moves each tag out of the story root into the overview section in this
		// listed order.
		appendElement(story, elements, TITLE_TAG);
		appendElement(story, elements, "author");
		appendElement(story, elements, "summary");
		appendElement(story, elements, "currentNote");
		appendElement(story, elements, "currentIdea");
		appendElement(story, elements, "currentLocation");
		appendElement(story, elements, "currentCharacter");
		appendElement(story, elements, "currentChapter");
		// The old currentEvent tag is carried over under the name currentScene.
		appendRenamedElement(story, elements, "currentEvent", "currentScene");
		appendElement(story, elements, "storyDate");
		appendElement(story, elements, "textEnd");
		appendElement(story, elements, "textStart");

		// rename old summary tag to match new description tag
		XmlUtils.rename(XmlUtils.getFirstChild(elements, "summary"),
				DESCRIPTION_TAG);

		// add current reference selection
		Element currentReference = XmlUtils.createElement(elements,
				"currentReference");
		// New selection tags for references and submissions start at 0.
		currentReference.setTextContent("0");
		elements.appendChild(currentReference);

		// add current submission selection
		Element currentSubmission = XmlUtils.createElement(elements,
				"currentSubmission");
		currentSubmission.setTextContent("0");
		elements.appendChild(currentSubmission);

		// make sure each tag has a value for the current selection
		XmlUtils.createElementIfMissing(elements,
				"currentChapter").setTextContent("0");
		XmlUtils.createElementIfMissing(elements,
				"currentEvent").setTextContent("0");
		XmlUtils.createElementIfMissing(elements,
				"currentCharacter").setTextContent("0");
		XmlUtils.createElementIfMissing(elements,
				"currentLocation").setTextContent("0");
		XmlUtils.createElementIfMissing(elements,
				"currentIdea").setTextContent("0");
		XmlUtils.createElementIfMissing(elements,
				"currentNote").setTextContent("0");
	}

	/**
	 * Find a child with the given tag in the given element and append it to the
	 * parent.
	 *
	 * @param elements
	 * @param parent
	 * @param tag
	 */
	void appendElement(Element elements, Element parent, String tag) {
		// appendChild detaches a node from its current parent first, as DOM requires, so the
		// element is moved rather than copied.
		Element element = XmlUtils.createElementIfMissing(elements, tag);
		parent.appendChild(element);
	}

	/**
	 * Find a child with the old tag in the given element, rename it to the
	 * new tag and append it to the parent.
	 *
	 * @param elements
	 * @param parent
	 * @param oldTag
	 * @param newTag
	 */
	void appendRenamedElement(Element elements, Element parent, String oldTag,
			String newTag) {
		// The result of rename, not the element first found, is what gets appended.
		Element element1 = XmlUtils.createElementIfMissing(elements, oldTag);
		Element element2 = XmlUtils.rename(element1, newTag);
		parent.appendChild(element2);
	}

	public static void normalizeWhitespace(Node node, int level) {
		NodeList children = node.getChildNodes();
		for (int i = 0; i < children.getLength(); ++i) {
			Node child = children.item(i);
			// Element nodes have a null value, so only text-like nodes qualify; a whitespace-only
			// value with a newline, such as '\n\t\t', becomes a single '\n', while '  ' without a
			// newline is left as is.
			String nodeValue = child.getNodeValue();
			if (nodeValue != null && nodeValue.trim().length() == 0
					&& nodeValue.indexOf("\n") >= 0) {
				child.setNodeValue("\n");
			}

			// Recursion visits every descendant, with level growing by one per depth.
			normalizeWhitespace(child, level + 1);
		}
	}
}
