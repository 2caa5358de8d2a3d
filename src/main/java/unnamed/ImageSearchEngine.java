/*
 * Configures a web menu item for image look-ups: the constructor sets its display text,
 * description, key and engine name to "Image", supplies the base address and the query prefix and
 * suffix, and sets %20 as the space replacement.
 */
package unnamed;

/**
 * Implement Image Search Engine.
 */
public class ImageSearchEngine extends WebMenuItem {

    private static String _name = "Image";

    /**
     * Creates a webImageMenuItem.
     */
    public ImageSearchEngine() {
        super(_name);

        setMenuAction(new DelegatingAction(this));

        setDefaultText(_name);
        setDescription(_name + " used for Web look-up.");
        setBaseUrl("http://images.google.co.uk/images");
        setQueryPrefix("?source=ig&hl=en&q=");
        setQuerySuffix("&btnG=Google+Image&ie=UTF-8&oe=UTF-8&um=1&sa=N&tab=wi");
        setKey("web_image");
        setEngineName(_name);
        setSpaceReplacement("%20");
    }
}
