/*
 * Action listener that, on every action event, has the owning story readability dialog rebuild its
 * view from its own story field.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener
    {
    final StoryReadabilityDialog owner;

    ApplyActionListener(StoryReadabilityDialog owner) 
        {
        this.owner = owner;
        }

    public void actionPerformed(ActionEvent e) 
        {
        owner.buildView(owner.story);
        }
    }
