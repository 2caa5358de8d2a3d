/*
 * Reacts to every change event by rebuilding the held menu builder's thesaurus lists; the event's
 * contents are not read.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens for state changes and refreshes the thesaurus lists
 */
class StateChangeForwarder implements ChangeListener
   {
   /**
    * The builder whose thesaurus lists each change refreshes.
    */
   final ThesaurusMenuBuilder thesaurusMenuBuilder;
   
   StateChangeForwarder (ThesaurusMenuBuilder thesaurusMenuBuilder)
      {
      this.thesaurusMenuBuilder = thesaurusMenuBuilder;
      }

   @Override
   public void stateChanged (ChangeEvent e)
      {
      thesaurusMenuBuilder.refreshThesaurusLists();
      }
   }
