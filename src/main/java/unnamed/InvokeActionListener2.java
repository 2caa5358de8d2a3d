/*
 * Forwards any action event to the date panel so that it reopens its editor.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvokeActionListener2 implements ActionListener
{
    final DatePanel2 panel;

    InvokeActionListener2(final DatePanel2 panel)
    {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(final ActionEvent e)
    {
        panel.openEditorAgain();
    }
}
