/*
 * A listener that reapplies the find/replace panel's options whenever it fires; the event's
 * contents are not used.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshListener implements ActionListener
{
    final FindReplacePanel panel;
    
    RefreshListener(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
    @Override
	public void actionPerformed(ActionEvent evt)
    {		
        panel.applyOptions();
    }
}
