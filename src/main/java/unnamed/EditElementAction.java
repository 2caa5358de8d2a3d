/*
 * Popup-menu handler that passes its widget to the owner's scene text editor; the widget must be
 * an ItemWidget, or the cast throws ClassCastException.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;

class EditElementAction implements ActionListener {
    final Widget widget;
    final TreePopupMenuProvider owner;

    EditElementAction(TreePopupMenuProvider owner, Widget widget) {
        this.owner = owner;
        this.widget = widget;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.element.editSceneText((ItemWidget)widget);
    }
}
