/*
 * Adds seven internet-search items to a given menu. Each is made by createMenuItem from an
 * action-registry key (WebSearch, WebImage, WebDictionary, WebThesaurus, WebEncyclopedia,
 * WebQuote, WebRhyme), two identical name strings and a tooltip. The constructor fills the menu
 * immediately, so another call to populate would add a second set of seven items.
 */
package unnamed;

import javax.swing.JComponent;

public class WebSearchMenu extends MenuItemFactory {

	
	
	public WebSearchMenu(JComponent menu, ActionRegistry actions) {
		
		populate(menu, actions);
	}
	
	public void populate(JComponent menu, ActionRegistry actions) {
		
		menu.add(createMenuItem(actions, "WebSearch",
				"Search", "Search", "Search the internet for word or phrase"));
		
		menu.add(createMenuItem(actions, "WebImage",
				"Image", "Image", "Search the internet for an image"));
			
		menu.add(createMenuItem(actions, "WebDictionary",
				"Dictionary", "Dictionary", "Search internet dictionary for word or phrase"));
		
		menu.add(createMenuItem(actions, "WebThesaurus",
				"Thesaurus", "Thesaurus", "Search internet thesaurus for word or phrase"));
		
		menu.add(createMenuItem(actions, "WebEncyclopedia",
				"Encyclopedia", "Encyclopedia", "Search internet encyclopedia for word or phrase"));
		
		menu.add(createMenuItem(actions, "WebQuote",
				"Quote", "Quote", "Search internet quotes for word or phrase"));
		
		menu.add(createMenuItem(actions, "WebRhyme",
				"Rhyme", "Rhyme", "Search internet for rhyme for word or phrase"));
	}


}
