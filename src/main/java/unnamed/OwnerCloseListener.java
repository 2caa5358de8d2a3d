/*
 * Reacts to any action event by calling lookUp on the owning ThesaurusPanel; the event itself is
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerCloseListener implements ActionListener { final 
		ThesaurusPanel owner;
		OwnerCloseListener(ThesaurusPanel owner) {
			this.owner = owner;
		}
		
        public void actionPerformed(final ActionEvent aE) {
           owner.lookUp();
        }
    }
