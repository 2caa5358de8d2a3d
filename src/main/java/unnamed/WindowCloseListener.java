/*
 * Calls the owning StoryEditorDialog's exit once its window has been closed, not while it is
 * closing.
 */
package unnamed;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener extends WindowAdapter
{
    final StoryEditorDialog owner;

    WindowCloseListener(StoryEditorDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void windowClosed(WindowEvent windowEvent)
    {
        owner.exit();
    }
}
