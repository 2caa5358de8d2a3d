/*
 * Fills a menu or popup menu with tool actions from an ActionRegistry and adds synonym and antonym
 * lists that are refreshed from the registry's Thesaurus action. A JMenu refreshes the lists on a
 * state change and a JPopupMenu refreshes them as it opens. The constructor must run initThesaurus
 * before addItems, because addItems adds both list components.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

public class ThesaurusMenuBuilder extends MenuItemFactory {

	private SynonymPopupList synonymList;
	private AntonymPopup antonymList;
	private ThesaurusAction thesaurus;
	private JComponent menuContainer;

	public ThesaurusMenuBuilder(JComponent component, ActionRegistry registry) {
		initThesaurus(registry);
		addItems(component, registry);
	}

	private void initThesaurus(ActionRegistry registry) {
		// The registry must return a ThesaurusAction for "Thesaurus", or this cast fails.
		thesaurus = (ThesaurusAction) registry.getAction("Thesaurus");

		synonymList = new SynonymPopupList(4, "");
		antonymList = new AntonymPopup(4, "");

	}

	public final void addItems(JComponent component, ActionRegistry registry) {
		this.menuContainer = component;

		this.menuContainer.add(createMenuItem(registry, "WordCount", "Word count", "WordCount", "Get word count"));
		this.menuContainer.add(createMenuItem(registry, "SpellCheck", "Spelling checker", "SpellCheck", "Check spelling"));
		this.menuContainer.add(createMenuItem(registry, "Thesaurus", "Thesaurus", "Thesaurus", "Look up in Thesaurus"));

		// Only JMenu and JPopupMenu containers get a refresh hook; any other container keeps the
		// initial empty lists.
		if (this.menuContainer instanceof JMenu) {
			JMenu jMenu = (JMenu) this.menuContainer;
			jMenu.addChangeListener(new StateChangeForwarder(this));
		} else if (this.menuContainer instanceof JPopupMenu) {
			// A popup menu (the editor's Tools button) refreshes the lists each time it opens.
			((JPopupMenu) this.menuContainer).addPopupMenuListener(new PopupMenuListener() {
				public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
					refreshThesaurusLists();
				}

				public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
				}

				public void popupMenuCanceled(PopupMenuEvent e) {
				}
			});
		}

		// Both lists start empty until the first refresh fills them.
		synonymList.setList(new ArrayList<String>());
		this.menuContainer.add(synonymList);
		antonymList.setList(new ArrayList<String>());
		this.menuContainer.add(antonymList);

		this.menuContainer.add(createMenuItem(registry, "Readability", "Check readability", "Readability", "Check readability of text"));
		this.menuContainer.add(createMenuItem(registry, "Accents", "Insert Accented Character", "Accents", "Insert accented characters into text"));
	}

	/**
	 * Each list is hidden when its lookup returns nothing; the antonym list is filled from
	 * getReferences and labelled with getWordIndexInfo.
	 */
	final void refreshThesaurusLists() {
		List<String> synonymList2 = thesaurus.lookupSynonyms();
		synonymList.setWord(thesaurus.getThesaurusInfo());
		synonymList.setList(synonymList2);
		synonymList.setVisible(!synonymList2.isEmpty());
		List<String> antonymList2 = thesaurus.getReferences();
		antonymList.setWord(thesaurus.getWordIndexInfo());
		antonymList.setList(antonymList2);
		antonymList.setVisible(!antonymList2.isEmpty());
	}
}
