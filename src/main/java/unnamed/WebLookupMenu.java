/*
 * Builds a "Web Look-up" menu holding seven lookup entries, which appear in the menu in the order
 * they are added.
 */
package unnamed;

import javax.swing.JMenu;

/**
 * Menu for searching for the selected item on the web
 *
 */
public class WebLookupMenu extends JMenu {
    
    public WebLookupMenu() {
        super();
        setText("Web Look-up");
        addLookupItems();
    }
    
    /**
     * Each call creates new items, so calling this again appends another seven entries.
     */
    public void addLookupItems() {
        add(new WebSearch());
        add(new ImageSearchEngine());
        add(new WebDictionary());
        add(new ThesaurusWebLookup());
        add(new ViewController());
        add(new WebLookupItem());
        add(new RhymeLookup());
    }
}
