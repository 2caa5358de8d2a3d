/*
 * Lets story-board widgets be dragged in a NetBeans Visual Library scene. A dragged widget is
 * raised above the others, and its preferred location follows the drag. When the drag ends, the
 * story board sorts and lays out its items again.
 */
package unnamed;

import java.awt.Point;

import org.netbeans.api.visual.action.MoveProvider;
import org.netbeans.api.visual.widget.Widget;

import utils.Args;

public class StoryBoardMoveProvider implements MoveProvider
{
    private StoryBoardEditor storyBoard = null;

    public StoryBoardMoveProvider(StoryBoardEditor storyBoard)
    {
        // A null story board is rejected here, so the end-of-move callback can use it without a
        // check.
        Args.checkForNull(storyBoard, "StoryBoard is null");

        this.storyBoard = storyBoard;
    }

    @Override
    public void movementStarted(Widget widget)
    {
        widget.bringToFront();
    }

    @Override
    public void movementFinished(Widget widget)
    {
        // Sorting comes before layout, so layout works on the sorted order.
        storyBoard.sortItems();
        storyBoard.layoutItems();
    }

    @Override
    public Point getOriginalLocation(Widget widget)
    {
        return widget.getLocation();
    }

    @Override
    public void setNewLocation(Widget widget,
                               Point location)
    {
        widget.setPreferredLocation(location);
    }
}
