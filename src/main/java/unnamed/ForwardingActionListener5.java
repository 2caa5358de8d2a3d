/*
 * Action listener that prints the owning StoryReadabilityDialog's sceneView component through
 * ComponentPrinter whenever its action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ForwardingActionListener5 implements ActionListener {
			ForwardingActionListener5(StoryReadabilityDialog parent) {
				this.owner = parent;
			}
	public void actionPerformed(ActionEvent e) {
				ComponentPrinter.printComponent(owner.sceneView);
			}

	final StoryReadabilityDialog owner;
		}
