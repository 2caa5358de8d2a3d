package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action to the panel's find-previous handler with the event.
 */
class FindPreviousListener implements ActionListener
{
    final FindReplacePanel panel;
    
    FindPreviousListener(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
	public void actionPerformed(ActionEvent evt)
    {		
        panel.findPrevious(evt);
	}
}
