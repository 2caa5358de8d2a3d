/*
 * ActionListener that forwards each action event unchanged to the owning IdeaGeneratorPanel's
 * showRelationshipTip method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyActionListenerAs implements ActionListener
{
    final IdeaGeneratorPanel owner;

    ProxyActionListenerAs(IdeaGeneratorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.showRelationshipTip(e);
    }
}
