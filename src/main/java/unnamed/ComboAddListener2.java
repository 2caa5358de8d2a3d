/*
 * When the find combo fires, its selected text is recorded in the find history and becomes the
 * current find text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboAddListener2 implements ActionListener
{
    final FindReplacePanel panel;
    
    ComboAddListener2(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
    @Override
	public void actionPerformed(ActionEvent evt)
    {		
        String text = (String)panel.findCombo.getSelectedItem();
        // Null and empty selections are skipped, so blank entries never reach the history.
        if(text != null && !text.equals("")) {		
            panel.findHistory.addEntry(text);
            panel.setFindText(text);		    
        }
	}
}
