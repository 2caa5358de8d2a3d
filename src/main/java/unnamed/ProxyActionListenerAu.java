/*
 * ActionListener that forwards each action event unchanged to the owning IdeaGeneratorPanel's
 * showLocationTip.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyActionListenerAu implements ActionListener
{
    final IdeaGeneratorPanel owner;

    ProxyActionListenerAu(IdeaGeneratorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.showLocationTip(e);
    }
}
