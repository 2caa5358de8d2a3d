/*
 * Starts a local DownloadSite for each test, serving the stubs/downloadsite/site folder, and
 * points Java's HTTP proxy properties at its port, so the program's own URLs from AppPaths are
 * answered by that site. The tests list remote folders, download a text file and an image, and
 * read the name set table, comparing each result with the files served. After each test the proxy
 * properties are cleared and the site is stopped, so later tests do not send requests through it.
 */
package unnamed;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

import downloadsite.DownloadSite;

/**
 * Listing and downloading files from the stand-in download site, reached through Java's proxy
 * settings with the program's own URLs.
 */
@Timeout(60)
class DownloadSiteTest {

	/**
	 * The served folder is resolved against the basedir system property.
	 */
	private static final File SITE = new File(System.getProperty("basedir"), "stubs/downloadsite/site");

	@TempDir
	File folder;

	private DownloadSite site;

	@BeforeEach
	void startSite() throws Exception {
		// Port 0 is passed, and the port in use is read back with getPort for the proxy setting.
		site = new DownloadSite(SITE, 0);
		site.stopAfter(60000);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + site.getPort());
	}

	@AfterEach
	void stopSite() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		site.stop();
	}

	private String target() {
		// The target folder with a trailing separator, which is the form passed to downloadFile
		// here.
		return folder.getPath() + File.separator;
	}

	@Test
	void promptSetsAreListedFromBothAddresses() {
		// The prompts listing, filtered by the prompts file name, must match what PromptRepository
		// fetches itself.
		List files = new RemoteFileFetcher().listFiles(AppPaths.getPromptsUrl(), AppPaths.getPromptsFileName());
		Assertions.assertEquals(List.of("Plot_Twists.scene.prompts.xml", "Villains.character.prompts.xml"), files);
		Assertions.assertEquals(files, new PromptRepository().fetchRemotePrompts());
	}

	@Test
	void listingKeepsOnlyTheFilesAsked() {
		List files = new RemoteFileFetcher().listFiles(AppPaths.getAddonsUrl(), AppPaths.getBackgroundAddonFileName());
		// The addons folder holds more than this file, and the filter keeps only the background
		// addon.
		Assertions.assertEquals(List.of("Sample.background.addon.xml"), files);
	}

	@Test
	void textFileIsDownloadedIntoTheFolder() throws Exception {
		new RemoteFileFetcher().downloadFile(AppPaths.getPromptsUrl() + "Plot_Twists.scene.prompts.xml", target());
		File file = new File(folder, "Plot_Twists.scene.prompts.xml");
		Assertions.assertTrue(file.isFile());
		// Reading the downloaded file as a PromptSet shows that its XML arrived whole.
		Assertions.assertEquals("Plot Twists", new PromptSet(file.getPath()).getTitle());
	}

	@Test
	void imageIsDownloadedByteForByte() throws Exception {
		new RemoteFileFetcher().downloadFile(AppPaths.getBackgroundUrl() + "Sky.jpg", target());
		// A byte-for-byte comparison with the served file shows that no bytes of the image were
		// changed in transit.
		Assertions.assertArrayEquals(Files.readAllBytes(new File(SITE, "v4/background/Sky.jpg").toPath()),
				Files.readAllBytes(new File(folder, "Sky.jpg").toPath()));
	}

	@Test
	void nameSetTableOffersSetsNotOnDisk() {
		// The table offers the one remote name set, French, and its label is the file's full URL.
		NameSetModel table = new NameSetModel();
		FileListTableModel model = (FileListTableModel) table.getModel();
		Assertions.assertEquals(1, model.getRowCount());
		Assertions.assertEquals("French.names.xml", model.getValueAt(0, 0));
		Assertions.assertEquals(Boolean.FALSE, model.getValueAt(0, 1));
		Assertions.assertEquals(Boolean.TRUE, model.getValueAt(0, model.getCount()));
		Assertions.assertEquals(AppPaths.getNamesUrl() + "French.names.xml", model.getLabel(0));
	}
}
