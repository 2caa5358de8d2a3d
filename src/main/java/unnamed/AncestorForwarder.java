/*
 * Relays Swing ancestor events to a chapter editor: an added event is passed on with the event, a
 * removed event calls a handler that takes no argument, and moves are ignored.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class AncestorForwarder implements AncestorListener
{
    final ChapterEditorBase handler;
    
    AncestorForwarder(ChapterEditorBase handler)
    {
        this.handler = handler;
    }

    @Override
    public void ancestorAdded(AncestorEvent e)
    {
        handler.onAncestorAdded(e);
    }

    @Override
    public void ancestorRemoved(AncestorEvent e)
    {
        handler.onAncestorRemoved();
    }

    @Override
    public void ancestorMoved(AncestorEvent e) { }
}
