package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Forwards the action event to the item selector
class ForwardActionListener implements ActionListener 
    {
    final ItemSelector target;

    ForwardActionListener(ItemSelector target) 
        {
        this.target = target;
        }

    public void actionPerformed(ActionEvent e) 
        {
        // Passes the original event on unchanged, so the selector sees its source.
        target.onActivate(e);
        }
    }
