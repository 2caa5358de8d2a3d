/*
 * Builds a new context menu each time a widget in the story board is right-clicked. There are five
 * entries: edit, delete, add before, add after, and choose a color. Each label uses the editor's
 * current scene term. Each action receives this provider and the clicked widget, so it can reach
 * the editor and the scene it targets. LanguageSpelling supplies the spelling of "color".
 */
package unnamed;

import java.awt.Point;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.netbeans.api.visual.action.PopupMenuProvider;
import org.netbeans.api.visual.widget.Widget;

class TreePopupMenuProvider implements PopupMenuProvider
{
    final StoryBoardEditor element;

    TreePopupMenuProvider( StoryBoardEditor list )
    {
        super();
        this.element = list;
    }

    public JPopupMenu getPopupMenu( Widget widget, Point localLocation )
    {
        JPopupMenu menu = new JPopupMenu();
        // The scene term is read each time the menu is built, so a renamed term shows on the next
        // popup.
        JMenuItem item = new JMenuItem( "Edit " + this.element.getSceneTerm() );
        item.addActionListener( new EditElementAction( this, widget ) );
        menu.add( item );
        item = new JMenuItem( "Delete " + this.element.getSceneTerm() );
        item.addActionListener( new DeleteElementAction2( this, widget ) );
        menu.add( item );
        item = new JMenuItem( "Add " + this.element.getSceneTerm() + " Before This" );
        item.addActionListener( new WidgetMoveListener( this, widget ) );
        menu.add( item );
        item = new JMenuItem( "Add " + this.element.getSceneTerm() + " After This" );
        item.addActionListener( new DropElementAction( this, widget ) );
        menu.add( item );
        item = new JMenuItem( "Choose " + LanguageSpelling.capitalizedColor() + " for this " + this.element.getSceneTerm() );
        item.addActionListener( new ChooseColorAction( this, widget ) );
        menu.add( item );
        return menu;
    }
}
