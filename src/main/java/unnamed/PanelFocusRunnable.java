/*
 * A Runnable that asks the stored component for focus within its window. requestFocusInWindow can
 * be refused, so focus is not guaranteed.
 */
package unnamed;

import javax.swing.JComponent;

class PanelFocusRunnable implements Runnable
{
    final JComponent component;
    final FindReplacePanel panel;
    
    PanelFocusRunnable(FindReplacePanel panel, JComponent component)
    {
        this.panel = panel;
        this.component = component;
    }
    
    @Override
    public void run()
    {
        component.requestFocusInWindow();
    }
}
