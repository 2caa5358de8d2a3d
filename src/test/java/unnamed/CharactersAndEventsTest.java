/*
 * Drives the running program through its Swing components. One main window, opened in start from a
 * story written out of STORY and closed in close, serves every test, so all tests share one story
 * and each test puts back the names, titles and dates it changes. Work on components goes through
 * AppHarness.call. Dialogs are opened with AppHarness.later and then waited for with dialog, and
 * buttons are found by their text or tooltip. A character or event is brought into view by
 * publishing an ElementEvent on the EventBus. The reciprocal test runs first by @Order, before
 * other tests can change Tom's relations.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.Timeout;

import org.bushe.swing.event.EventBus;
import org.w3c.dom.Element;

import xmlutils.XmlUtils;

/**
 * The Characters and Events tabs and the character tools, driven from the program's start on a story with two
 * characters and two events.
 */
@Timeout(60)
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CharactersAndEventsTest {

	/**
	 * Filled by date(day, month, year, format) in that order; the era and the time are fixed at AD
	 * and midnight.
	 */
	private static final String DATE = "<WNDate><era>AD</era><second>0</second><minute>0</minute><hour>0</hour>"
			+ "<day>%d</day><month>%d</month><year>%d</year><format>%s</format></WNDate>";

	/**
	 * Tom's only family relation names Ann as Brother of, and Ann has none, which the
	 * first-ordered test relies on. The wreck has an end date with year 0 and an empty format, and
	 * Tom as its one participant; the wedding has no end date element at all.
	 */
	private static final String STORY = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><story><version>5.0</version>"
			+ "<overview><title>Two Lives</title><author>A. Writer</author><description></description>"
			+ "<storyDate>" + date(1, 0, 1925, "yyyy") + "</storyDate></overview>"
			+ "<chapters><chapter><title>One</title><description>Start.</description><id>1001</id></chapter></chapters>"
			+ "<characters>"
			+ "<character><id>2001</id><firstName>Tom</firstName><lastName>Hale</lastName><usualName>Tom</usualName>"
			+ "<gender>1</gender><description>Quiet.</description><dobDate>" + date(2, 5, 1890, "yyyy") + "</dobDate>"
			+ "<personality><traits><trait><name>Shy</name><value>70</value></trait></traits></personality>"
			+ "<familyRelationships><familyRelationship><name>Ann</name><description>Brother of</description>"
			+ "</familyRelationship></familyRelationships><personalRelationships/><otherRelationships/></character>"
			+ "<character><id>2002</id><firstName>Ann</firstName><lastName>Hale</lastName><usualName>Ann</usualName>"
			+ "<gender>2</gender><description>Bold.</description><dobDate>" + date(1, 0, 1900, "yyyy") + "</dobDate>"
			+ "<familyRelationships/><personalRelationships/><otherRelationships/></character>"
			+ "</characters><events>"
			+ "<event><title>The wreck</title><description>A boat sinks.</description><id>3001</id>"
			+ "<startDate>" + date(27, 3, 1926, "dd MMM yyyy") + "</startDate>"
			+ "<endDate>" + date(1, 0, 0, "") + "</endDate>"
			+ "<participants><participant><name>Tom</name></participant></participants></event>"
			+ "<event><title>The wedding</title><description>Bells.</description><id>3002</id>"
			+ "<startDate>" + date(1, 6, 1928, "HH:mm E dd MMM yyyy") + "</startDate><participants/></event>"
			+ "</events><locations/><notes/><ideas/><references/><submissions/></story>";

	/**
	 * Shared by every test and set once in start.
	 */
	private static MainWindow window;

	@BeforeAll
	static void start() throws Exception {
		// The story text is written out by AppHarness.writeStory and the program is started on it;
		// settle runs before the first test looks for components.
		window = AppHarness.start(AppHarness.writeStory(STORY));
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@Test
	void editACharacterNamesGenderPictureAndTraits() throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		Element tom = find(view, "Tom");
		// title, first, middle, last and usual name, after the item selector's fields
		List<ElementTextBox> all = AppHarness.findAll(view, ElementTextBox.class);
		// The last five boxes are the name fields in the listed order, so index 1 is the first
		// name; Enter, sent through postActionEvent, stores the text in the element.
		List<ElementTextBox> names = all.subList(all.size() - 5, all.size());
		AppHarness.call(() -> {
			names.get(1).setText("Thomas");
			names.get(1).postActionEvent();
			for (JComboBox<?> combo : AppHarness.findAll(view, JComboBox.class)) {
				// The gender combo is recognised as the one whose first item is a Gender; all
				// other combos are left alone.
				if (combo.getItemCount() > 0 && combo.getItemAt(0) instanceof Gender) {
					combo.setSelectedItem(Gender.Neuter);
				}
			}
			return null;
		});
		Assertions.assertEquals("Thomas", XmlUtils.getText(tom, "firstName"));
		Assertions.assertEquals(Gender.Neuter, new StoryCharacter(tom).getGender());

		AppHarness.call(() -> {
			// A file name is set first so that Clear Picture has something to remove.
			new StoryCharacter(tom).setFileName("missing.png");
			button(view, "Clear Picture").doClick();
			return null;
		});
		Assertions.assertEquals("", new StoryCharacter(tom).getFileName());

		JTable traits = AppHarness.findAll(view, JTable.class).get(0);
		int before = traits.getRowCount();
		// The button is clicked with later rather than call, and the trait dialog is then waited
		// for and accepted with OK, which must add exactly one row.
		AppHarness.later(() -> button(view, "Add a personality trait").doClick());
		pressInDialog(TraitSelectorDialog.class, "OK");
		Assertions.assertEquals(before + 1, traits.getRowCount());
		// Puts back Tom's first name and gender, because find and later tests look him up as Tom.
		AppHarness.call(() -> {
			names.get(1).setText("Tom");
			names.get(1).postActionEvent();
			new StoryCharacter(tom).setGender(Gender.Male);
			return null;
		});
	}

	@Test
	void namePickerDrawsNewNamesForTheCharacter() throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		Element ann = find(view, "Ann");
		// The Options menu opens on a mouse press, and Create Name is then picked from the popup
		// it shows.
		AppHarness.later(() -> {
			pressOptions(view);
			popupItem("Create Name").doClick();
		});
		ActionHandler2 picker = dialog(ActionHandler2.class);
		AppHarness.call(() -> {
			// Both a first and a last name are drawn before Use Current Name writes them to Ann.
			button(picker, "New First Name").doClick();
			button(picker, "New Last Name").doClick();
			return null;
		});
		pressInDialog(ActionHandler2.class, "Use Current Name");
		Assertions.assertNotEquals("Hale", XmlUtils.getText(ann, "lastName"));
		Assertions.assertFalse(XmlUtils.getText(ann, "firstName").isEmpty());
		Assertions.assertEquals(XmlUtils.getText(ann, "firstName"), XmlUtils.getText(ann, "usualName"));
		// Puts back Ann Hale with no middle name, for the tests that find her by her first name.
		AppHarness.call(() -> {
			StoryCharacter character = new StoryCharacter(ann);
			character.setFirstName("Ann");
			character.setMiddleName("");
			character.setUsualName("Ann");
			character.setLastName("Hale");
			return null;
		});
	}

	@Test
	void randomCharacterIsAddedFromStoryTools() throws Exception {
		// With the two starting characters and none added earlier, before is 2, and the new
		// character is shown at index 2, the zero-based index equal to the old count.
		int before = characterCount();
		AppHarness.call(() -> {
			menuItem("Create Random Character").doClick();
			return null;
		});
		Assertions.assertEquals(before + 1, characterCount());
		Element added = AppHarness.call(() -> {
			List<?> characters = XmlUtils.getList(StoryHolder.getStory().getRoot(), "characters", "character");
			return (Element) characters.get(characters.size() - 1);
		});
		CharacterView view = showTab("Characters", CharacterView.class);
		Assertions.assertEquals(before, AppHarness.find(view, ItemSelector.class).getIndex(), "the new character is shown");
		// Going to the last character and then back to the first shows that the item bar's range
		// now includes the added element; the first character is shown again afterwards for later
		// tests.
		Element last = AppHarness.call(() -> {
			button(view, "Go to last Character").doClick();
			Element shown = AppHarness.find(view, ItemSelector.class).getElement();
			button(view, "Go to first Character").doClick();
			return shown;
		});
		Assertions.assertEquals(added, last, "the item bar reaches the new character");
		Assertions.assertFalse(new StoryCharacter(added).getFirstName().isEmpty());
		Assertions.assertFalse(new StoryCharacter(added).getDescription().isEmpty());
	}

	@Test
	void characterOrEventClickedInTheOutlinerStaysShownAfterEnter() throws Exception {
		CharacterView characters = showTab("Characters", CharacterView.class);
		List<ElementTextBox> all = AppHarness.findAll(characters, ElementTextBox.class);
		List<?> people = XmlUtils.getList(window.getStory().getRoot(), "characters", "character");
		Element tom = (Element) people.get(0);
		Element ann = (Element) people.get(1);
		// all.size() - 4 is the first name among the last five name fields. Typing Anna and then
		// Ann leaves Ann's name as it was, while checking that the edits go to Ann, the character
		// clicked last, and not to Tom.
		enterAfterOutlinerClick(tom, ann, all.get(all.size() - 4), "Anna", "Ann");
		Assertions.assertEquals("Ann", XmlUtils.getText(ann, "firstName"));
		Assertions.assertEquals("Tom", XmlUtils.getText(tom, "firstName"));
		// Index 1 is Ann, the second character, so the character clicked in the outliner is still
		// the one shown after Enter.
		Assertions.assertEquals(1, AppHarness.find(characters, ItemSelector.class).getIndex());

		all = AppHarness.findAll(showTab("Events", DatePanel.class), ElementTextBox.class);
		Element wreck = findEvent("The wreck");
		Element wedding = findEvent("The wedding");
		// On the Events tab the last text box is the title, as in editAnEventsTitleAndDates;
		// entering The wedding day and then The wedding puts the title back.
		enterAfterOutlinerClick(wreck, wedding, all.get(all.size() - 1), "The wedding day", "The wedding");
		Assertions.assertEquals("The wedding", XmlUtils.getText(wedding, "title"));
		Assertions.assertEquals("The wreck", XmlUtils.getText(wreck, "title"));
	}

	@Test
	void characterFromAddOnsWithPeriodTimelineStaysBehindTheLicenceGate() throws Exception {
		AppHarness.later(() -> menuItem("Create Character from Add-On").doClick());
		AddCharacterPanel panel = dialog(AddCharacterPanel.class);
		// The timeline dialog must list at least one period entry. Ticking column 0 of row 0 and
		// pressing OK has to give the panel one timeline entry and non-empty text.
		AppHarness.later(() -> button(panel, "Timeline").doClick());
		TimelinePanel timeline = dialog(TimelinePanel.class);
		AppHarness.call(() -> {
			JTable table = AppHarness.find(timeline, JTable.class);
			Assertions.assertTrue(table.getRowCount() > 0);
			table.setValueAt(Boolean.TRUE, 0, 0);
			return null;
		});
		pressInDialog(TimelinePanel.class, "OK");
		Assertions.assertEquals(1, panel.getTimelineEntries().size());
		Assertions.assertFalse(panel.buildTimelineText().isEmpty());

		int before = characterCount();
		AppHarness.messages.clear();
		AppHarness.call(() -> {
			AppHarness.find(panel, ElementTextBox.class).setText("Jane");
			// The button is enabled by hand so that the click reaches its handler whatever state
			// the panel left it in. The messages list was cleared just before, so any message
			// comes from this click.
			button(panel, "Add to Story").setEnabled(true);
			button(panel, "Add to Story").doClick();
			return null;
		});
		AppHarness.settle();
		Assertions.assertEquals(before, characterCount(), "the unregistered copy adds nothing");
		Assertions.assertFalse(AppHarness.messages.isEmpty());
		// Closes the add-on panel so that no dialog stays open for later tests.
		pressInDialog(AddCharacterPanel.class, "Cancel");
	}

	@Test
	void familyRelationshipRowEditsThroughItsDialog() throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		Element tom = find(view, "Tom");
		// The second table in the view is the family table. Selecting column 3 of row 0, done with
		// later, opens the relationship dialog, and pressing OK without changes must keep the one
		// relation as written.
		JTable family = AppHarness.findAll(view, JTable.class).get(1);
		AppHarness.later(() -> family.changeSelection(0, 3, false, false));
		pressInDialog(RelationshipDialog.class, "OK");
		List<?> relations = XmlUtils.getList(tom, "familyRelationships", "familyRelationship");
		Assertions.assertEquals(1, relations.size());
		Assertions.assertEquals("Ann", XmlUtils.getText((Element) relations.get(0), "name"));
		Assertions.assertEquals("Brother of", XmlUtils.getText((Element) relations.get(0), "description"));
	}

	@Test
	void familyTableFillsTheHeightOfItsTab() throws Exception {
		// Both the Characters tab and its Family tab are shown, so the family table is laid out at
		// its real size.
		CharacterView view = AppHarness.find(AppHarness.showTabs(window, "Characters", "Family"), CharacterView.class);
		find(view, "Tom");
		AppHarness.settle();
		JTable family = AppHarness.findAll(view, JTable.class).get(1);
		// After settling, the table must be exactly as tall as its parent, leaving no gap below it
		// and not overflowing.
		Assertions.assertEquals(AppHarness.call(() -> family.getParent().getHeight()), AppHarness.call(family::getHeight));
	}

	@Test
	void personalRelationshipStoresTheTermChosenForAManAndAWoman() throws Exception {
		Assertions.assertEquals("Rival of", addPersonalRelationship("Tom", "Rival of"));
		Assertions.assertEquals("Girlfriend of", addPersonalRelationship("Ann", "Girlfriend of"));
	}

	@Test
	void promptMenuUsesTheCharacterShownAndAPromptSetAddedLater() throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		find(view, "Tom");
		// The prompt set file is written into the prompts path after Tom is shown and before Ann
		// is, so the menu must take in a set added while the tab is open. The file is deleted in
		// finally whether or not the checks pass.
		File added = new File(AppPaths.getPromptsPath() + "Homes.character.prompts.xml");
		// &lt;name&gt; and &lt;hesheit&gt; become <name> and <hesheit> in the parsed text; for Ann
		// they are expected to be filled in as Ann and she.
		Files.write(added.toPath(), ("<set><title>Homes</title><prompts><prompt><text>Where does &lt;name&gt; live,"
				+ " and does &lt;hesheit&gt; like it?</text></prompt></prompts></set>").getBytes(StandardCharsets.ISO_8859_1));
		try {
			find(view, "Ann");
			JMenuItem homes = AppHarness.optionsItem(view, "Homes");
			Assertions.assertNotNull(homes, "a prompt set added later is in the menu");
			AppHarness.later(homes::doClick);
			JDialog viewer = AppHarness.dialogWith("Add All Replies To Story");
			Assertions.assertEquals("Where does Ann live, and does she like it?", AppHarness.call(
					() -> AppHarness.find(viewer.getContentPane(), PromptPanel.class).getPrompt().getText()));
			AppHarness.press(viewer, "Finish");
		} finally {
			added.delete();
		}
	}

	/** First, while the story still holds the relationship as written. */
	@Test
	@Order(1)
	void updateFamilyRelationshipsAddsTheReciprocal() throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		find(view, "Tom");
		AppHarness.messages.clear();
		AppHarness.later(() -> {
			pressOptions(view);
			popupItem("Update Family Relationships").doClick();
		});
		// Allows up to 50 settles for the update to report. The first message must start with the
		// count of relations added, which is one here: Sister of on Ann for Tom.
		for (int i = 0; i < 50 && AppHarness.messages.isEmpty(); i++) {
			AppHarness.settle();
		}
		Assertions.assertTrue(AppHarness.messages.get(0).startsWith("Added 1 new relationship."),
				AppHarness.messages.toString());
		Assertions.assertTrue(new StoryCharacter(PersonUtils.findPersonByName("Ann"))
				.hasFamilyRelationship("Tom", "Sister of"));
	}

	@Test
	void editAnEventsTitleAndDates() throws Exception {
		DatePanel view = showTab("Events", DatePanel.class);
		Element wreck = findEvent("The wreck");
		List<ElementTextBox> all = AppHarness.findAll(view, ElementTextBox.class);
		// The last text box is the event title. Same End, pressed after the title change, is
		// expected to give the end the same year as the start.
		AppHarness.call(() -> {
			all.get(all.size() - 1).setText("The feast");
			all.get(all.size() - 1).postActionEvent();
			button(view, "Same End").doClick();
			return null;
		});
		Event event = new Event(wreck);
		Assertions.assertEquals("The feast", event.getTitle());
		Assertions.assertEquals(event.getStartDate().getYear(), event.getEndDate().getYear());
		// Puts the title back to The wreck, which findEvent looks for in later tests.
		AppHarness.call(() -> {
			all.get(all.size() - 1).setText("The wreck");
			all.get(all.size() - 1).postActionEvent();
			return null;
		});
	}

	@Test
	void anEventsStartAndEndTimesAreSetThroughTheirButtons() throws Exception {
		DatePanel view = showTab("Events", DatePanel.class);
		Element element = findEvent("The wedding");
		// sourceDate holds the start and targetDate the end; each one's label must then read
		// Start: or End: followed by the formatted date.
		setTime(view.sourceDate, 9, 30);
		setTime(view.targetDate, 17, 45);
		Event wedding = new Event(element);
		Assertions.assertEquals(9, wedding.getStartDate().getHour());
		Assertions.assertEquals(30, wedding.getStartDate().getMinute());
		Assertions.assertEquals(17, wedding.getEndDate().getHour());
		Assertions.assertEquals(45, wedding.getEndDate().getMinute());
		Assertions.assertEquals("Start: " + wedding.getStartDate().formatDate(),
				AppHarness.call(() -> AppHarness.find(view.sourceDate, JLabel.class).getText()));
		Assertions.assertEquals("End: " + wedding.getEndDate().formatDate(),
				AppHarness.call(() -> AppHarness.find(view.targetDate, JLabel.class).getText()));
	}

	@Test
	void anEventsEndIsDeletedFromItsTimeDialog() throws Exception {
		DatePanel view = showTab("Events", DatePanel.class);
		Element wedding = findEvent("The wedding");
		// An end time is set first so that there is an end to delete.
		setTime(view.targetDate, 18, 0);
		AppHarness.later(AppHarness.find(view.targetDate, JButton.class)::doClick);
		DateTimeDialog dialog = dialog(DateTimeDialog.class);
		// This local window is the dialog's own JDialog, not the shared main window field.
		JDialog window = (JDialog) SwingUtilities.getWindowAncestor(dialog);
		Assertions.assertFalse(AppHarness.call(() -> button(window.getContentPane(), "Cancel").isShowing()), "no Cancel");
		pressInDialog(DateTimeDialog.class, "Delete");
		Assertions.assertFalse(new Event(wedding).getEndDate().isValid());
	}

	@Test
	void pickTheCharactersTakingPart() throws Exception {
		Element wreck = pickAllCharacters(showTab("Events", DatePanel.class), "The wreck");
		// The check is at least two because the story starts with two characters and earlier tests
		// may have added more.
		Assertions.assertTrue(new Event(wreck).getParticipants().getItemCount() >= 2);
	}

	@Test
	void eventsSummaryShowsTheAgesAndZooms() throws Exception {
		DatePanel view = showTab("Events", DatePanel.class);
		// Publishing the wreck makes it the shown event before the summary opens.
		findEvent("The wreck");
		AppHarness.later(() -> {
			pressOptions(view);
			popupItem("Event Summary").doClick();
		});
		EventSummaryDialog summary = dialog(EventSummaryDialog.class);
		String text = AppHarness.call(() -> {
			// The + button zooms before the text is read; the search runs on the document's plain
			// text, not on its HTML.
			button(summary, "+").doClick();
			JEditorPane pane = AppHarness.find(summary, JEditorPane.class);
			return pane.getDocument().getText(0, pane.getDocument().getLength());
		});
		Assertions.assertTrue(text.contains("Tom (Aged 34)"), text);
		Assertions.assertTrue(text.contains("Bells."), text);
		pressInDialog(EventSummaryDialog.class, "Cancel");
	}

	@Test
	void eventsSummaryListsTheCharactersJustPicked() throws Exception {
		DatePanel view = showTab("Events", DatePanel.class);
		pickAllCharacters(view, "The wedding");
		String html = summaryHtml(view);
		// The row starts at the event's title and ends at the next </tr>, so Ann must appear in
		// the wedding's own row.
		String row = html.substring(html.indexOf("The wedding"));
		Assertions.assertTrue(row.substring(0, row.indexOf("</tr>")).contains("Ann"), html);
	}

	@Test
	void eventsSummaryTellsWhenAnEventWithNoEndHappens() throws Exception {
		String html = summaryHtml(showTab("Events", DatePanel.class));
		Assertions.assertFalse(html.contains("end before start"), html);
		// The story date is in 1925 and the wedding starts in 1928, which gives Happens in 3
		// years; end before start must not appear for an event whose end is missing.
		Assertions.assertTrue(html.contains("Happens in 3 years"), html);
	}

	@Test
	void eventsSummaryTellsWhenAnEventStartsOnTheStoryDate() throws Exception {
		// The wreck's start date and format are saved and then set to the story date's. They are
		// put back in finally so that later summaries see the wreck as written.
		StoryDate start = new Event(findEvent("The wreck")).getStartDate();
		Date date = start.getDate();
		String format = start.getFormat();
		AppHarness.call(() -> {
			StoryDate storyDate = StoryHolder.getStory().getStoryHeader().getStoryDate();
			start.setDate(storyDate.getDate());
			start.setFormat(storyDate.getFormat());
			return null;
		});
		try {
			String html = summaryHtml(showTab("Events", DatePanel.class));
			String row = html.substring(html.indexOf("The wreck"));
			Assertions.assertTrue(row.substring(0, row.indexOf("</tr>")).contains("Happens today"), html);
		} finally {
			AppHarness.call(() -> {
				start.setDate(date);
				start.setFormat(format);
				return null;
			});
		}
	}

	// -------------------------------------------------------------------------------------------
	// Helpers
	// -------------------------------------------------------------------------------------------

	/**
	 * Chooses a personal relationship for a new row on the character's Personal tab, and returns the term stored.
	 */
	private static String addPersonalRelationship(String firstName, String term) throws Exception {
		CharacterView view = showTab("Characters", CharacterView.class);
		Element character = find(view, firstName);
		RelationshipPanel personal = AppHarness.find(view, RelationshipPanel.class);
		JTable table = AppHarness.find(personal, JTable.class);
		AppHarness.later(() -> {
			button(personal, "Add new relationship").doClick();
			// The new row is the last one; selecting its column 3 opens the personal relationship
			// editor, which is then waited for.
			table.changeSelection(table.getRowCount() - 1, 3, false, false);
		});
		PersonalRelationshipEditor editor = dialog(PersonalRelationshipEditor.class);
		AppHarness.call(() -> {
			// The editor's combo is set to the term by value; OK stores it as the description,
			// which is read back from the last personalRelationship element.
			AppHarness.find(editor, JComboBox.class).setSelectedItem(term);
			return null;
		});
		pressInDialog(PersonalRelationshipEditor.class, "OK");
		List<?> rows = XmlUtils.getList(character, "personalRelationships", "personalRelationship");
		return XmlUtils.getText((Element) rows.get(rows.size() - 1), "description");
	}

	/**
	 * Clicks the first item and then the second in the outliner, and types each name into the field with Enter.
	 */
	private static void enterAfterOutlinerClick(Element first, Element second, ElementTextBox field, String... names)
			throws Exception {
		// Each click selects the element's path in the outliner tree and settles before the next,
		// so the second element is the one left shown.
		for (Element element : new Element[] {first, second}) {
			AppHarness.call(() -> {
				window.outliner.setSelectionPath(window.outliner.getPathTo(element));
				return null;
			});
			AppHarness.settle();
		}
		// Each name is typed and entered, with settling in between, so every edit is handled
		// before the next one.
		for (String name : names) {
			AppHarness.call(() -> {
				field.setText(name);
				field.postActionEvent();
				return null;
			});
			AppHarness.settle();
		}
	}

	/**
	 * Shows the event, ticks every character in its Event Characters list and accepts it; returns the event.
	 */
	private static Element pickAllCharacters(DatePanel view, String title) throws Exception {
		Element event = findEvent(title);
		AppHarness.later(() -> button(view, "Event Characters").doClick());
		MultiSelectDialog picker = dialog(MultiSelectDialog.class);
		AppHarness.call(() -> {
			// The select-all button's text contains the program's capitalised term for characters,
			// so the text is built from UiTerms instead of being written out.
			button(picker, "Select all " + UiTerms.getCapitalizedCharacters()).doClick();
			return null;
		});
		pressInDialog(MultiSelectDialog.class, "OK");
		return event;
	}

	/**
	 * Sets the hour and minute in the dialog the date's button opens, and accepts it.
	 */
	private static void setTime(DatePanel2 date, int hour, int minute) throws Exception {
		AppHarness.later(AppHarness.find(date, JButton.class)::doClick);
		DateTimeDialog dialog = dialog(DateTimeDialog.class);
		// The spinners are set directly on the dialog's fields; pressing OK then writes the hour
		// and minute to the date.
		AppHarness.call(() -> {
			dialog.hourSpinner.setValue(hour);
			dialog.minuteSpinner.setValue(minute);
			return null;
		});
		pressInDialog(DateTimeDialog.class, "OK");
	}

	private static String date(int day, int month, int year, String format) {
		return String.format(DATE, day, month, year, format);
	}

	/**
	 * Opens Options > Event Summary of the Events tab and returns the summary's HTML, closing the summary.
	 */
	private static String summaryHtml(DatePanel view) throws Exception {
		AppHarness.later(() -> {
			pressOptions(view);
			popupItem("Event Summary").doClick();
		});
		EventSummaryDialog summary = dialog(EventSummaryDialog.class);
		// getText of the editor pane gives the HTML, which callers search for table rows.
		String html = AppHarness.call(() -> AppHarness.find(summary, JEditorPane.class).getText());
		pressInDialog(EventSummaryDialog.class, "Cancel");
		return html;
	}

	private static <T extends Container> T showTab(String title, Class<T> type) throws Exception {
		// showTabs selects the tab with the title, and the component of the type is found inside
		// what it returns.
		return AppHarness.find(AppHarness.showTabs(window, title), type);
	}

	/**
	 * The character shown in the view after choosing the one with the first name.
	 */
	private static Element find(CharacterView view, String firstName) throws Exception {
		return AppHarness.call(() -> {
			Element element = PersonUtils.findPersonByName(firstName);
			// Publishing an ElementEvent is what brings the character into the view.
			EventBus.publish(new ElementEvent(element));
			return element;
		});
	}

	private static int characterCount() throws Exception {
		return AppHarness.call(() -> XmlUtils.getList(StoryHolder.getStory().getRoot(), "characters", "character").size());
	}

	/**
	 * The event shown in the Events tab after choosing the one with the title.
	 */
	private static Element findEvent(String title) throws Exception {
		return AppHarness.call(() -> {
			for (Object o : XmlUtils.getList(StoryHolder.getStory().getRoot(), "events", "event")) {
				Element element = (Element) o;
				if (title.equals(XmlUtils.getText(element, "title"))) {
					EventBus.publish(new ElementEvent(element));
					return element;
				}
			}
			// Thrown inside the call when no event has the title.
			throw new AssertionError("no event " + title);
		});
	}

	/**
	 * The item of the popup menu showing.
	 */
	private static JMenuItem popupItem(String text) {
		for (Window w : Window.getWindows()) {
			if (w.isShowing() && w instanceof RootPaneContainer) {
				// Lightweight popup menus are placed in a window's layered pane, so the items are
				// looked for there in every showing window, and the first showing item with the
				// text is returned.
				for (JMenuItem item : AppHarness.findAll(((RootPaneContainer) w).getLayeredPane(), JMenuItem.class)) {
					if (item.isShowing() && text.equals(item.getText())) {
						return item;
					}
				}
			}
		}
		throw new AssertionError("no popup item " + text);
	}

	/**
	 * Presses the mouse on the Options button of the view's text editor, which shows its menu.
	 */
	private static void pressOptions(Container view) {
		AbstractButton options = button(view, "Options");
		for (MouseListener listener : options.getMouseListeners()) {
			// Instead of a doClick, each of the button's mouse listeners gets a left-button press
			// at (1, 1) with a click count of 1.
			listener.mousePressed(new MouseEvent(options, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 1, 1, 1,
					false, MouseEvent.BUTTON1));
		}
	}

	private static AbstractButton button(Container root, String text) {
		for (AbstractButton b : AppHarness.findAll(root, AbstractButton.class)) {
			// Matches either the text or the tooltip, so buttons that have only an icon are found
			// by their tooltip; the first match in search order is returned.
			if (text.equals(b.getText()) || text.equals(b.getToolTipText())) {
				return b;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static JMenuItem menuItem(String text) {
		JMenuBar bar = window.getJMenuBar();
		for (int i = 0; i < bar.getMenuCount(); i++) {
			JMenu menu = bar.getMenu(i);
			for (int j = 0; j < menu.getItemCount(); j++) {
				// getItem gives null for entries such as separators; only the items placed
				// directly on each top-level menu are searched.
				if (menu.getItem(j) != null && text.equals(menu.getItem(j).getText())) {
					return menu.getItem(j);
				}
			}
		}
		throw new AssertionError("no menu item " + text);
	}

	/**
	 * Waits for a showing dialog holding a component of the type and returns that component.
	 */
	private static <T> T dialog(Class<T> type) throws Exception {
		// Makes up to 100 rounds, each settling before it searches the content panes of showing
		// dialogs; the first dialog holding a component of the type ends the wait.
		for (int i = 0; i < 100; i++) {
			AppHarness.settle();
			T found = AppHarness.call(() -> {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing()) {
						T t = AppHarness.find(((JDialog) w).getContentPane(), type);
						if (t != null) {
							return t;
						}
					}
				}
				return null;
			});
			if (found != null) {
				return found;
			}
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/**
	 * Presses the button with the text in the dialog holding a component of the type.
	 */
	private static <T> void pressInDialog(Class<T> type, String buttonText) throws Exception {
		T content = dialog(type);
		AppHarness.call(() -> {
			// The component came from a showing JDialog found by dialog, so its window ancestor is
			// that dialog.
			JDialog d = (JDialog) SwingUtilities.getWindowAncestor((Component) content);
			button(d.getContentPane(), buttonText).doClick();
			return null;
		});
		AppHarness.settle();
	}
}
