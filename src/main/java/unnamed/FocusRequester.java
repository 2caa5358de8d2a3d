/*
 * Runnable that, when run, asks the stored component to take keyboard focus within its window; the
 * owner is only stored.
 */
package unnamed;

import javax.swing.JComponent;

class FocusRequester implements Runnable
{
    final JComponent component;
    final FocusOwner owner;

    FocusRequester(FocusOwner owner, JComponent component)
    {
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void run()
    {
        component.requestFocusInWindow();
    }
}
