/*
 * ActionListener that forwards each action event unchanged to the owning IdeaGeneratorPanel's
 * showPersonalTip.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProxyActionListenerAt implements ActionListener
{
    final IdeaGeneratorPanel owner;

    ProxyActionListenerAt(IdeaGeneratorPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        owner.showPersonalTip(e);
    }
}
