/*
 * Runnable that, when run, requests focus within its window for the component given at
 * construction.
 */
package unnamed;

import javax.swing.JComponent;

class FocusRequester2 implements Runnable
{
    final JComponent component;
    final HelpDialog target;

    FocusRequester2(HelpDialog target, JComponent component)
    {
        this.target = target;
        this.component = component;
    }

    public void run()
    {
        component.requestFocusInWindow();
    }

} //class FocusRequester2
