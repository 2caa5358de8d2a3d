/*
 * Maps whichever check box fired the event to the style editor panel's selectedFormat code: the
 * name box sets 0, the text box 1 and the XML box 2.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import message.Messages;

class CheckBoxActionListener implements ActionListener
    {
    final StyleEditorPanel owner;

    CheckBoxActionListener(StyleEditorPanel owner) 
        {
        this.owner = owner;
        }
    
    public void actionPerformed(ActionEvent e)
	  {
        PersistentCheckBox checkBox = (PersistentCheckBox )(e.getSource());
        
        if (checkBox.equals(owner.textCheckBox))
            owner.selectedFormat = 1;
        else if (checkBox.equals(owner.nameCheckBox))
            owner.selectedFormat = 0;
        else if (checkBox.equals(owner.xmlCheckBox))
            owner.selectedFormat = 2;
        else
            {
            // Any other source shows an error and falls back to 1, the same code the text box
            // sets.
            Messages.showError("Unknown checkbox. Using default");
            owner.selectedFormat = 1;
            }
	  }
}
