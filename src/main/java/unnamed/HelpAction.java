/*
 * An action that builds and shows a new tip-of-the-day dialog each time it is performed.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class HelpAction extends AbstractAction
{
    @Override
    public void actionPerformed(ActionEvent evt)
    {
        help.TipOfTheDayDialog tipDlg = new help.TipOfTheDayDialog();
        tipDlg.setVisible(true);
    }
}
