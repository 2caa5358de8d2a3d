/*
 * A listener that forwards each action event to the find/replace panel's replace-next operation.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReplaceNextListener implements ActionListener
{
    final FindReplacePanel panel;
    
    ReplaceNextListener(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
	public void actionPerformed(ActionEvent evt)
    {		
        panel.replaceNext(evt);
	}
}
