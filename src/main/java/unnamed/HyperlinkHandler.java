package unnamed;

import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

import web.WebBrowser;

/**
 * Change-of-link event listener.
 * 
 *
 */
class HyperlinkHandler implements HyperlinkListener { final 
		HtmlTextPane owner;
		private final JEditorPane editorPane;
		/**
		 * User-defined constructor for link updater.
		 * 
		 * @param owner
		 *            Owning text pane.
		 * @param editorPane
		 *            Pane whose tool tip shows the link.
		 */
		public HyperlinkHandler(HtmlTextPane owner, final JEditorPane editorPane) {
			this.owner = owner;
			this.editorPane = editorPane;
		}

		/**
		 * Shows the link as a tool tip, clears it, or opens it in the browser.
		 * 
		 * @param aEvent
		 *            Notification from web control caught.
		 */
		public void hyperlinkUpdate(final HyperlinkEvent aEvent) {
			// Entering a link shows it as a tool tip, leaving clears the tip, and clicking opens
			// it in the web browser.
			final HyperlinkEvent.EventType type = aEvent.getEventType();
			if (type == HyperlinkEvent.EventType.ENTERED) {
				editorPane.setToolTipText("Click to go to "
						+ toDisplayUrl(aEvent.getURL()));

			} else if (type == HyperlinkEvent.EventType.EXITED) {
				editorPane.setToolTipText("");

			} else if (type == HyperlinkEvent.EventType.ACTIVATED) {
				final WebBrowser webMonkey = new WebBrowser();
				webMonkey.visitUrl(toDisplayUrl(aEvent.getURL()));
			}
		}

		/**
		 * Rebuilds the address from protocol, host, port, file (path plus query) and
		 * #fragment.
		 */
		private String toDisplayUrl(URL url) {
			final String file = url.getFile() == null ? "" : url.getFile();
			final String port = url.getPort() == -1 ? "" : ":" + url.getPort();
			final String ref = url.getRef() == null ? "" : "#" + url.getRef();
			return url.getProtocol() + "://" + url.getHost() + port + file + ref;
		}
	}
