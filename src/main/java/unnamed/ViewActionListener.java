/*
 * Routes action events from the dictionary dialog's two buttons to the matching handler methods,
 * comparing the event source by reference; events from any other source are ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ViewActionListener implements ActionListener
    {
    final DictionaryDialog owner;

    ViewActionListener(DictionaryDialog owner) 
        {
        this.owner = owner;
        }

    // Implement the ActionListener interface.
    public void actionPerformed(ActionEvent event) 
        {
	  if (event.getSource() == owner.firstButton)
            {
            owner.firstButtonPressed(event);
            }
        else if (event.getSource() == owner.secondButton)
            {
            owner.secondButtonPressed(event);
            }
        }
    }
