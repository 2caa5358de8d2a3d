package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import web.WebBrowser;

/**
 * An action that opens a web browser to open a link.
 */
class ResourceLinkAction extends AbstractAction
{

    private final String url;
    final LinkEditor owner;

    public ResourceLinkAction(LinkEditor owner, String url)
    {
        super();
        this.owner = owner;
        this.url = url;
    }

    /**
     * Each time the action is performed, open the link in a web browser.
     */
    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Resolved on every action, so the working directory at click time is used.
        String resolved = resolveUrl(url);
        new WebBrowser().visitUrl(resolved);
    }

    /** Replace "./" and ".\" in the URL by the working directory.
     * @param url
     * @return a URL String
     */
    private String resolveUrl(String url)
    {
       String dir = new RelativePathResolver().getWorkingDirectory();
       // Every occurrence is replaced, not just a leading one. Each form keeps its own separator:
       // "./a.html" with directory "/work" becomes "/work/a.html".
       return url.replace(".\\", dir + "\\").replace("./", dir + "/");
    }
}
