/*
 * A listener that hands each action event to the find/replace panel's replace-all operation.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionForwarder implements ActionListener
{
    final FindReplacePanel panel;
    
    PanelActionForwarder(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent e)
    {
        panel.replaceAll(e);
    }
}
