package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action either to the panel's find-previous handler or to the page-setup owner's
 * onInchesSelected handler, whichever it was built for, with the event.
 */
class FindPreviousListener implements ActionListener
{
    final FindReplacePanel panel;
    final PageSetupPanel owner;
    
    FindPreviousListener(FindReplacePanel panel)
    {
        this.panel = panel;
        this.owner = null;
    }

    FindPreviousListener(PageSetupPanel owner)
    {
        this.panel = null;
        this.owner = owner;
    }
    
	public void actionPerformed(ActionEvent evt)
    {		
        if (panel != null) {
            panel.findPrevious(evt);
        } else {
            owner.onInchesSelected(evt);
        }
	}
}
