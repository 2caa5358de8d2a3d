/*
 * When the replace combo fires, its selected text is added to the replace history and becomes the
 * replacement text.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboEntryListener implements ActionListener
{
    final FindReplacePanel panel;
    
    ComboEntryListener(FindReplacePanel panel)
    {
        this.panel = panel;
    }
    
    @Override
    public void actionPerformed(ActionEvent evt)
    {		
        String text = (String)panel.replaceCombo.getSelectedItem();
        // Only null is skipped here, so an empty string is recorded and used as the replacement.
        if(text == null) {
            return;
        }
        
        panel.replaceHistory.addEntry(text);
        panel.setReplaceText(text);		    
    }
}
