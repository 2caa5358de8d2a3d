/*
 * Builds a root menu of noun, verb, adjective and adverb submenus filled from symbol-entry arrays,
 * plus History and Setup submenus. refresh ties the menus to the WordFinder2 singleton: it enables
 * each part-of-speech submenu by the finder's checks, hides every symbol item, shows those
 * matching a pointer of a result word of the same type, and rebuilds History. History lists up to
 * 20 recent words kept under the THESAURUS_WORD key, and Setup edits the stored pattern word
 * limit.
 */
package unnamed;

import java.awt.Component;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import mru.MRUEntries;

import persistence.PersistentSettings;

/**
 * Menu builder that builds menus based on the structures in the SymbolEntry class
 * 
 */
public class ThesaurusMenuBuilder2 implements MenuProvider
{
    private JMenu nounMenu;
    private JMenu verbMenu;
    private JMenu adjectiveMenu;
    private JMenu adverbMenu;
    private JMenu historyMenu;
    /**
     * Root menu returned by both getMenu and getRootMenu; its children are added in the order
     * noun, verb, adjective, adverb, History, Setup.
     */
    private final JMenu  menu = new JMenu();
    
    //**************************************************************************
    public ThesaurusMenuBuilder2()
    {
        buildMenus();
    }

   //**************************************************************************
    JMenu getMenu()
    {
        return menu;
    }
    
    //**************************************************************************
    private void rebuildHistory()
    {
        // Cleared first so repeated rebuilds do not stack duplicate items.
        historyMenu.removeAll();        
        
        JMenuItem clear = new JMenuItem("Clear history");
        // The clear item and each word item get listeners that receive this builder.
        clear.addActionListener(new ToolbarRefreshListener(this));
        
        JMenu  wordsMenu = new JMenu("Words");
        // The history list holds at most 20 words, the same limit used in clearHistory.
        int limit = 20;
        MRUEntries entries = new MRUEntries("THESAURUS_WORD", limit);
        Iterator iter = entries.getEntries().iterator();
        JMenuItem item = null;
        String word = "";
        int count = 0;
        while(iter.hasNext())
        {
            count++;
            word = (String)iter.next();
            item = new JMenuItem(word);
            wordsMenu.add(item);
            item.addActionListener(new BroadcastActionListener(this));
        }

        // With no recent words the History menu is disabled and left empty, without even the clear
        // item.
        if(count > 0)
        {
            historyMenu.setEnabled(true);
            historyMenu.add(wordsMenu);
            historyMenu.add(clear);
        }
        else
        {
            historyMenu.setEnabled(false);
        }
    }
    
    //**************************************************************************
    final void clearHistory()
    {
        int limit = 20;
        MRUEntries entries = new MRUEntries("THESAURUS_WORD", limit);
        // The menu is rebuilt right after removing entries so History reflects the change.
        entries.removeEntries("THESAURUS_WORD_");
        rebuildHistory();
    }
    
    //**************************************************************************
    final void editMaxWords()
    {
        // Accepted values must lie between 1 and 200; anything outside, such as 0 or 500, is
        // stored as the default 20. A dialog that is not accepted stores nothing.
        int oldLimit = 1;
        int newLimit = 200;
        int defaultLimit = 20;
        int limit = PersistentSettings.getInt("PATTERN_MAXIMUM_WORDS", defaultLimit);

        MaxWordsDialog dlg = new MaxWordsDialog("Maximum words to find", oldLimit, newLimit, limit);
        dlg.setVisible(true);
        if(dlg.isAccepted())
        {
            limit = dlg.getValue();
            if(limit < oldLimit || limit > newLimit)
            {
                limit = defaultLimit;
            }
            PersistentSettings.putInt("PATTERN_MAXIMUM_WORDS", limit);
        }
    }

    //**************************************************************************
    public JMenu getRootMenu()
    {
        return menu;
    }
    
    //**************************************************************************
    public void refresh()
    {
        WordFinder2 finder = WordFinder2.getInstance();
        // Enabling is decided per submenu by the finder, independent of the item visibility set
        // below.
        nounMenu.setEnabled(finder.hasValidNoun());
        verbMenu.setEnabled(finder.hasValidVerb());
        adjectiveMenu.setEnabled(finder.hasValidAdjective());
        adverbMenu.setEnabled(finder.hasValidAdverb());
        // Everything is hidden before the results are applied, otherwise items shown for an
        // earlier word would stay visible.
        hideAllItems();
        List<BaseWord> results = finder.getResults();
        Iterator<BaseWord> iter = results.iterator();
        BaseWord word = null;
        while(iter.hasNext())
        {
            word = iter.next();
            updateItemVisibility(word);
        }
        rebuildHistory();
    }

    
    /**
     * show the menu items that correspond to the parts of speech for the word
     */
    private void updateItemVisibility(BaseWord word)
    {
        setVisibleForType(nounMenu, word);
        setVisibleForType(verbMenu, word);
        setVisibleForType(adjectiveMenu, word);
        setVisibleForType(adverbMenu, word);
    }
    
    /**
     * show the menu items that correspond to the parts of speech for the word
     * and for the type
     */
    private void setVisibleForType(JMenu menu, BaseWord word)
    {
        Component[] items = menu.getMenuComponents();
        for(int i = 0; i < items.length; i++)
        {
            //ignore separators
            if(items[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) items[i];
                // Every item added by addEntries carries a SymbolInsertAction, which this cast
                // relies on.
                SymbolInsertAction action = (SymbolInsertAction) item.getAction();
                // An item becomes visible only if its action's type equals the word's type and the
                // word has a pointer with the same symbol; a match never hides an item, so results
                // accumulate across words.
                if(action.getType() == word.getType())
                {
                    //check whether the word has a pointer with this symbol
                    Iterator iter = word.getPointerIterator();
                    while(iter.hasNext())
                    {
                        SymbolHolder key = (SymbolHolder)iter.next();
                        if(key.getSymbol().equals(action.getSymbol()))
                        {
                            //make the item visible
                            item.setVisible(true); 
                            break;  //found one for this part of speech
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Make all items invisible by default. When a word is found, the valid 
     * parts of speech items are made visible again.
     */
    private void hideAllItems()
    {
        // The four submenus are handled alike; only JMenuItem children are hidden, leaving
        // separators as they are.
        Component[] items = nounMenu.getMenuComponents();
        for(int i = 0; i < items.length; i++)
        {
            //ignore separators
            if(items[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) items[i];
                item.setVisible(false);
            }
        }
        
        items = verbMenu.getMenuComponents();
        for(int i = 0; i < items.length; i++)
        {
            //ignore separators
            if(items[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) items[i];
                item.setVisible(false);
            }
        }

        items = adjectiveMenu.getMenuComponents();
        for(int i = 0; i < items.length; i++)
        {
            //ignore separators
            if(items[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) items[i];
                item.setVisible(false);
            }
        }

        items = adverbMenu.getMenuComponents();
        for(int i = 0; i < items.length; i++)
        {
            //ignore separators
            if(items[i] instanceof JMenuItem)
            {
                JMenuItem item = (JMenuItem) items[i];
                item.setVisible(false);
            }
        }
    }

    
    
    
    //**************************************************************************
    private void buildMenus()
    {
        //noun menu 
        nounMenu = new JMenu("Noun");
        // Each part-of-speech submenu is filled before it is added to the root; the adverb one
        // takes its entries from AdverbDictionary.getEntries rather than a getPointerTypes method.
        addEntries(nounMenu, NounSynset.getPointerTypes());
        menu.add(nounMenu);

        //verb menu 
        verbMenu = new JMenu("Verb");
        addEntries(verbMenu, VerbRelationType.getPointerTypes());
        menu.add(verbMenu);

        //adjective menu 
        adjectiveMenu = new JMenu("Adjective");
        addEntries(adjectiveMenu, AdjectiveEntries.getPointerTypes());
        menu.add(adjectiveMenu);
        
        //adverb menu 
        adverbMenu = new JMenu("Adverb");
        addEntries(adverbMenu, AdverbDictionary.getEntries());
        menu.add(adverbMenu);
        
        //history menu 
        historyMenu = new JMenu("History");
        // historyMenu must be assigned before this call, since rebuildHistory works on it; it is
        // added to the root only after Setup is built.
        rebuildHistory(); 
        
        //setup menu 
        JMenu setup = new JMenu("Setup");
        JMenuItem maxWords = new JMenuItem("Maximum words for pattern");
        setup.add(maxWords);
        //listen for a reset request
        maxWords.addActionListener(new ToolbarResetListener(this));
            
        menu.add(historyMenu);
        menu.add(setup);
    }
    
    /**
     * Adds menu items for an array of symbol entries
     *
     * @param menu
     * @param entries
     */
    private void addEntries(JMenu menu, SymbolEntry[] entries)
    {
        int count = entries.length;
        SymbolEntry entry = null;
        JMenuItem item = null;
        for(int i = 0; i < count; i++)
        {
            entry = entries[i];
            item = new JMenuItem();
            // setAction copies the action's properties, including its name, onto the item, so
            // setText must come after it for the entry text to show.
            item.setAction(new SymbolInsertAction(this, entry));
            item.setText(entry.getText());
            // Items whose description is empty get no tooltip at all.
            if(entry.getDescription().length() > 0)
            {
                item.setToolTipText(entry.getDescription());
            }
            menu.add(item);
        }
    }

}
