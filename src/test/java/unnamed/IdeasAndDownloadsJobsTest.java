/*
 * Drives the running main window the way a user would, through the Options menus, File > Downloads
 * and the dialogs they open. One window is started before all tests and closed after them, so each
 * test works on whatever story state the earlier ones left. Interactions go through AppHarness:
 * `later` queues a click without waiting, `dialogWith` finds the dialog it opens, and `press` and
 * `call` act on it and read it back. The downloads test runs first with no site reachable. It then
 * starts a local download site, routes HTTP through it as a proxy, and checks every expected file
 * under the working directory. A finally block clears the proxy, stops the site and deletes those
 * files.
 */
package unnamed;

import java.awt.Container;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenuItem;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

import downloadsite.DownloadSite;

/**
 * Jobs from the program's start: generating ideas of each kind and adding one to the story,
 * generating a story title, and File > Downloads against the stand-in download site (without it,
 * and with nothing marked), with a downloaded prompt set offered in Use Prompt Set and a
 * downloaded name set naming a character in the name picker.
 */
@Timeout(60)
class IdeasAndDownloadsJobsTest {

	/**
	 * Static because the window is started once for the whole class; every test shares it and sees
	 * the changes earlier tests made.
	 */
	private static MainWindow window;

	@BeforeAll
	static void start() throws Exception {
		window = AppHarness.start(MainWindowStartTest.story());
		AppHarness.settle();
	}

	@AfterAll
	static void close() throws Exception {
		AppHarness.closeAll();
	}

	@Test
	void ideasOfEachKindAreGeneratedAndOneIsAddedToTheStory() throws Exception {
		AppHarness.showTabs(window, "Ideas");
		IdeaEditor editor = AppHarness.find(window.getContentPane(), IdeaEditor.class);
		JMenuItem create = AppHarness.optionsItem(editor, "Create Idea");
		Assertions.assertNotNull(create, "idea Options > Create Idea");
		// The idea count is taken before the dialog opens, because the story may already hold
		// ideas; the final check is made relative to this number.
		int ideas = AppHarness.call(() -> window.getStory().getIdeasElement().getElementsByTagName("idea").getLength());
		// Queued with `later` so this thread does not wait on the click and can go on to find the
		// dialog the click opens.
		AppHarness.later(create::doClick);

		JDialog dialog = AppHarness.dialogWith("Generate New Idea");
		List<JRadioButton> kinds = AppHarness.findAll(dialog.getContentPane(), JRadioButton.class);
		// One radio button per idea kind; a different count means a kind was added or lost.
		Assertions.assertEquals(11, kinds.size());
		// The first text component in the dialog is the one that shows the current idea, and it is
		// read after each Generate.
		JTextComponent current = AppHarness.findAll(dialog.getContentPane(), JTextComponent.class).get(0);
		for (JRadioButton kind : kinds) {
			AppHarness.later(kind::doClick);
			// Each kind is selected and generated in turn. A blank idea, a leftover tag or text
			// starting with "Cannot" fails the test, and the message names the kind.
			AppHarness.press(dialog, "Generate New Idea");
			String idea = AppHarness.call(current::getText);
			Assertions.assertTrue(idea.trim().length() > 0 && !idea.contains("<") && !idea.startsWith("Cannot"),
					kind.getText() + ": " + idea);
		}
		// Trimmed because it is compared, as a prefix match, with the title stored in the story.
		String last = AppHarness.call(current::getText).trim();
		AppHarness.press(dialog, "Add Current Idea To Story");
		AppHarness.press(dialog, "OK");
		List<String> titles = AppHarness.call(() -> {
			List<String> list = new java.util.ArrayList<String>();
			org.w3c.dom.NodeList all = window.getStory().getIdeasElement().getElementsByTagName("idea");
			for (int i = 0; i < all.getLength(); i++) {
				list.add(xmlutils.XmlUtils.getText((org.w3c.dom.Element) all.item(i), "title"));
			}
			return list;
		});
		// Exactly one new idea element means "Add Current Idea To Story" added once and OK did not
		// add a second.
		Assertions.assertEquals(ideas + 1, titles.size());
		// The stored title is only the start of the shown idea text, so the check uses startsWith
		// on the last idea rather than equality.
		Assertions.assertTrue(last.startsWith(titles.get(titles.size() - 1)), titles + " / " + last);
	}

	@Test
	void storyTitleIsGeneratedAndUsed() throws Exception {
		AppHarness.showTabs(window, "Overview");
		StoryEditorPanel overview = AppHarness.find(window.getContentPane(), StoryEditorPanel.class);
		JMenuItem create = AppHarness.optionsItem(overview, "Create Title");
		AppHarness.later(create::doClick);
		JDialog dialog = AppHarness.dialogWith("Generate New Title");
		AppHarness.press(dialog, "Generate New Title");
		String title = AppHarness.call(() -> AppHarness.findAll(dialog.getContentPane(), JTextComponent.class).get(0).getText().trim());
		Assertions.assertTrue(title.length() > 0 && !title.contains("<"), title);
		AppHarness.press(dialog, "Use As Story Title");
		Thread.sleep(500);
		AppHarness.press(dialog, "OK");
		// The title must reach the story's overview element, the status messages and the Overview
		// tab's text field alike.
		Assertions.assertEquals(title, AppHarness.call(() -> xmlutils.XmlUtils.getText(window.getStory().getOverviewElement(), "title")));
		Assertions.assertTrue(AppHarness.messages.contains("Story title set to '" + title + "'."), AppHarness.messages.toString());
		JTextField field = AppHarness.find(overview, JTextField.class);
		Assertions.assertEquals(title, AppHarness.call(field::getText));
	}

	@Test
	void downloadsLandInTheDataFolderAndAreUsed() throws Exception {
		// First pass with no site: the list cannot be fetched, the dialog is cancelled, and a
		// "Cannot get list of files" message must have been logged.
		AppHarness.clickMenu(window, "File", "Downloads", "Prompt Sets");
		AppHarness.press(AppHarness.dialogWith("Cancel"), "Cancel");
		Assertions.assertTrue(AppHarness.messages.stream().anyMatch(m -> m.startsWith("Cannot get list of files")),
				"without the site: " + AppHarness.messages);

		// The site directory is found from the basedir system property, or the parent of the
		// working directory when it is unset. The port is given as 0, and the one actually used is
		// read back through getPort for the proxy setting.
		DownloadSite site = new DownloadSite(new File(System.getProperty("basedir", ".."), "stubs/downloadsite/site"), 0);
		site.stopAfter(60000);
		// http.proxyHost and http.proxyPort are the standard Java properties for plain HTTP
		// connections. Setting them sends the download code's requests to the local site whatever
		// host its URLs name.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.getPort());
		// Each row holds the Downloads menu item, then the Get button's label (or null to use the
		// first button whose text starts with "Get"), then every file expected afterwards. The
		// file paths are relative to the working directory.
		String[][] jobs = {
				{"Prompt Sets", "Get Prompt Sets", "prompts/Plot_Twists.scene.prompts.xml", "prompts/Villains.character.prompts.xml"},
				{"Story Board Backgrounds", null, "background/Sky.jpg"},
				{"Name Sets", null, "names/French.names.xml"},
				{"Personality Data", null, "addons/Sample.personality.xml"},
				{"Appearance Data", null, "addons/Sample.appearance.xml"},
				{"Time-line Data", null, "addons/Sample.character.timeline.xml"},
				{"Background Add-ons", null, "addons/Sample.background.addon.xml"}};
		try {
			// nothing marked: nothing is fetched and nothing reported
			AppHarness.clickMenu(window, "File", "Downloads", "Name Sets");
			JDialog none = AppHarness.dialogWith("Cancel");
			// Every row's last column is the mark, and it is unticked. The Get button's label
			// differs per download kind, so it is looked up rather than written out.
			String getNames = AppHarness.call(() -> {
				javax.swing.JTable table = AppHarness.find(none.getContentPane(), javax.swing.JTable.class);
				for (int row = 0; row < table.getRowCount(); row++) {
					table.setValueAt(Boolean.FALSE, row, table.getColumnCount() - 1);
				}
				return AppHarness.findAll(none.getContentPane(), AbstractButton.class).stream()
						.map(b -> b.getText().trim()).filter(t -> t.startsWith("Get")).findFirst().get();
			});
			AppHarness.press(none, getNames);
			// With nothing marked, the name set file must not exist afterwards and no message
			// mentioning a Name Set may appear.
			Assertions.assertFalse(new File("names/French.names.xml").exists());
			Assertions.assertFalse(AppHarness.messages.stream().anyMatch(m -> m.contains("Name Set")), AppHarness.messages.toString());

			for (String[] job : jobs) {
				AppHarness.clickMenu(window, "File", "Downloads", job[0]);
				JDialog dialog = AppHarness.dialogWith("Cancel");
				List<AbstractButton> buttons = AppHarness.findAll(dialog.getContentPane(), AbstractButton.class);
				String get = job[1];
				for (AbstractButton b : buttons) {
					// Only the first button starting with "Get" is kept, because get stops being
					// null once it is set.
					if (get == null && b.getText().startsWith("Get")) {
						get = b.getText().trim();
					}
				}
				Assertions.assertNotNull(get, job[0]);
				AppHarness.press(dialog, get);
				// Index 2 onward in a job row lists the expected files; indexes 0 and 1 are the
				// menu item and the button label.
				for (int f = 2; f < job.length; f++) {
					Assertions.assertTrue(new File(job[f]).isFile(), job[0] + ": " + job[f]);
				}
			}
			AppHarness.clickMenu(window, "Story Tools", "Prompts", "Use Prompt Set");
			JDialog picker = AppHarness.dialogWith("Use");
			// The picker's list entries are joined with '|' so both downloaded prompt sets can be
			// checked in one string. They show with spaces in place of the file names'
			// underscores.
			String listed = AppHarness.call(() -> {
				javax.swing.JList list = AppHarness.find(picker.getContentPane(), javax.swing.JList.class);
				StringBuilder text = new StringBuilder();
				for (int i = 0; i < list.getModel().getSize(); i++) {
					text.append(list.getModel().getElementAt(i)).append('|');
				}
				return text.toString();
			});
			AppHarness.press(picker, "Cancel");
			Assertions.assertTrue(listed.contains("Plot Twists") && listed.contains("Villains"), listed);

			// the downloaded name set names the character in the name picker
			Assertions.assertTrue(AppHarness.messages.contains("1 Name Set downloaded."), AppHarness.messages.toString());
			Container characters = AppHarness.showTabs(window, "Characters");
			AppHarness.later(AppHarness.optionsItem(characters, "Create Name")::doClick);
			JDialog names = AppHarness.dialogWith("Use Current Name");
			AppHarness.call(() -> {
				// Choosing the "French" set makes the name picker draw from the downloaded file
				// and not from a built-in set.
				AppHarness.find(names.getContentPane(), javax.swing.JComboBox.class).setSelectedItem("French");
				return null;
			});
			AppHarness.press(names, "New First Name");
			AppHarness.press(names, "New Last Name");
			NamePickerPanel picked = AppHarness.find(names.getContentPane(), NamePickerPanel.class);
			String first = AppHarness.call(picked::getFirstName);
			String last = AppHarness.call(picked::getLastName);
			// The drawn names must come from the downloaded set's entries; any other name would
			// mean another set was used.
			Assertions.assertTrue(List.of("Jean", "Pierre", "Louis").contains(first), first);
			Assertions.assertTrue(List.of("Martin", "Bernard", "Durand").contains(last), last);
			AppHarness.press(names, "Use Current Name");
			// The first character element in the story is the one the name picker's "Use Current
			// Name" renames.
			org.w3c.dom.Element tom = (org.w3c.dom.Element) window.getStory().getCharactersElement().getElementsByTagName("character").item(0);
			Assertions.assertEquals(first, AppHarness.call(() -> xmlutils.XmlUtils.getText(tom, "firstName")));
			Assertions.assertEquals(last, AppHarness.call(() -> xmlutils.XmlUtils.getText(tom, "lastName")));
		} finally {
			// The proxy properties are cleared even when a check fails, so nothing run afterwards
			// goes through a stopped site. File.delete just returns false for any file that was
			// never downloaded.
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
			site.stop();
			for (String[] job : jobs) {
				for (int f = 2; f < job.length; f++) {
					new File(job[f]).delete();
				}
			}
		}
	}
}
