/*
 * Calls the owning editor's refreshView each time the watched component gains a displayed
 * ancestor; removal or movement of an ancestor does nothing.
 */
package unnamed;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

        class AncestorAddedListener implements AncestorListener {
            final ChapterEditorBase owner;

            AncestorAddedListener(ChapterEditorBase owner) {
                this.owner = owner;
            }

            public void ancestorAdded(AncestorEvent event) {
                owner.refreshView();
            }

            public void ancestorRemoved(AncestorEvent event) {
            }

            public void ancestorMoved(AncestorEvent event) {
            }
        }
