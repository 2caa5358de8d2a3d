package web;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import message.Messages;

/**
 * Opens a web address, or a local file path, in the desktop's browser: through java.awt.Desktop
 * where it can browse, else through the system's xdg-open command. Failures are shown, not
 * thrown.
 */
public class WebBrowser {

	public void visitUrl(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(toUri(url));
			} else {
				new ProcessBuilder("xdg-open", url).inheritIO().start();
			}
		} catch (IOException e) {
			Messages.showError("Cannot open '" + url + "' in the web browser\n" + e);
		} catch (URISyntaxException e) {
			Messages.showError("Cannot open '" + url + "' in the web browser\n" + e);
		}
	}

	/**
	 * An address with a scheme such as "http:" is used as it is; anything else is taken as a
	 * file path. A single letter before ':' is a Windows drive, not a scheme.
	 */
	private URI toUri(String url) throws URISyntaxException {
		if (url.matches("[A-Za-z][A-Za-z0-9+.-]+:.*")) {
			return new URI(url);
		}
		return new File(url).toURI();
	}
}
