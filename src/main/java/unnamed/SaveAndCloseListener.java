/*
 * On any action, saves the settings of the owner's detail check box and then calls the owner's
 * lookUp method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAndCloseListener implements ActionListener { final 
		ThesaurusPanel owner;
		SaveAndCloseListener(ThesaurusPanel owner) {
			this.owner = owner;
		}
		
        public void actionPerformed(final ActionEvent aE) {
           owner.detailCheckBox.saveSettings();
           owner.lookUp();
        }
    }
