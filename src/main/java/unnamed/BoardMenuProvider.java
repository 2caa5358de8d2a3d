/*
 * Builds the story board's right-click menu with a single item for adding a new entry, labelled
 * with the owner's getChapterTerm wording.
 */
package unnamed;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

class BoardMenuProvider implements PopupMenuProvider {

    final StoryBoardEditor owner;

    BoardMenuProvider(final StoryBoardEditor owner) {
	this.owner = owner;
    }

    @Override
    public JPopupMenu getPopupMenu(final Widget widget, final Point newLocation) {
	JPopupMenu menu = new JPopupMenu();
	JMenuItem addItem = new JMenuItem("Add new " + owner.getChapterTerm());
	// The listener receives this provider and the point where the menu was opened.
	addItem.addActionListener(new AddNewItemListener(this, newLocation));
	menu.add(addItem);
	return menu;
    }
}
