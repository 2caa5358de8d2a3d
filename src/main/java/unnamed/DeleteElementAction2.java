/*
 * Popup-menu handler that asks for a yes or no answer and, on yes, deletes the scene behind a
 * widget from the story grid. The owner is then validated and re-laid out so the remaining widgets
 * are repositioned.
 */
package unnamed;

import dialogs.Dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

import org.netbeans.api.visual.widget.Widget;

class DeleteElementAction2 implements ActionListener {
    final Widget widget;
    final TreePopupMenuProvider owner;

    DeleteElementAction2(TreePopupMenuProvider owner, Widget widget) {
        this.owner = owner;
        this.widget = widget;
    }
    @Override
    public void actionPerformed(ActionEvent e) {
        int option = Dialogs.yesNoDialog("Delete this " 
                + owner.element.getSceneTerm() + " from story?",
               "Delete " + owner.element.getSceneTerm());
        // Any answer other than yes leaves the story untouched.
        if (option == JOptionPane.YES_OPTION) {
            // The row comes from the widget's vertical position and the column from its horizontal
            // one.
            int row = owner.element.layout.rowAt(widget.getLocation().y);
            int column = owner.element.layout.columnAt(widget.getLocation().x);
            // The model is changed before validate and layoutItems so the new positions are
            // computed from the grid without the deleted scene.
            owner.element.deleteScene(row, column);
            owner.element.validate();
            owner.element.layoutItems();
        }
    }
}
