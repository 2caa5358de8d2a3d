package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.netbeans.api.visual.widget.Widget;

/** Forwards the action for the widget to the story board editor
 *
 */
class WidgetActionHandler implements ActionListener {
    /**
     * Must be an ItemWidget; actionPerformed casts it and throws ClassCastException otherwise.
     */
    final Widget widget;
    final ElementPopupMenuProvider owner;
    WidgetActionHandler(ElementPopupMenuProvider owner, Widget widget) {
        this.owner=owner;
        this.widget=widget;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Acts on the owner's current elementModel at the time of the action, not at construction.
        owner.elementModel.editChapterText((ItemWidget)widget);
    }
}
