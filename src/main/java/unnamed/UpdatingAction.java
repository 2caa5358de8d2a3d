/*
 * Runs the base action's handling first, then calls updateUI on the owner panel's graph.
 */
package unnamed;

import java.awt.event.ActionEvent;

class UpdatingAction extends BaseAction
{
    final ConflictGraphPanel2 owner;

    public UpdatingAction(ConflictGraphPanel2 owner)
    {
        this.owner = owner;
    }


    @Override
    public void actionPerformed(ActionEvent e)
    {
        super.actionPerformed(e);
        this.owner.graph.updateUI();
    }

} //class UpdatingAction
