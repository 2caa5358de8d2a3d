/*
 * Tracks mouse motion over a ConflictGraphPanel: strictly inside the area bounded by the side
 * margins, top margin and baseline it draws a cursor label, elsewhere it erases the marker.
 */
package unnamed;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

class BoundsMouseMotionListener implements MouseMotionListener {
	  BoundsMouseMotionListener(ConflictGraphPanel parent) {
			this.owner = parent;
		}
	  public void mouseMoved(MouseEvent e) {
			int x = e.getX();
			int y = e.getY();
			if (x > owner.leftMargin && x < owner.getWidth() - owner.leftMargin && y > owner.topMargin
					&& y < owner.baselineY()) {
				owner.drawCursorLabel(x, y);
			} else {
				owner.eraseMarker();
			}
		}
	  public void mouseDragged(MouseEvent e) {
		}
	  final ConflictGraphPanel owner;
}
