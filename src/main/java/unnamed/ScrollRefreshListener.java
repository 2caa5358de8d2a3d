/*
 * Re-runs the spell-check controller over the text currently visible in a scrolled text pane,
 * using visible offsets from the VisibleTextReader base class. Scroll events trigger the check
 * once scrolling settles. highlightSelection offers the same check on demand and rejects empty or
 * negative ranges.
 */
package unnamed;

import java.awt.event.AdjustmentEvent;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;

//******************************************************************************************

class ScrollRefreshListener extends VisibleTextReader
{

  final SpellCheckController owner;

//******************************************************************************************

  public ScrollRefreshListener(SpellCheckController owner, JTextPane textPane,
    JScrollPane scrollPane)
  {
    super(textPane, scrollPane);
    this.owner = owner;
  }

//******************************************************************************************

  @Override
  public void adjustmentValueChanged(AdjustmentEvent scrollEvent)
  {
    // Intermediate events while the user drags the scrollbar are skipped, so the check runs once
    // the value settles.
    if (scrollEvent.getValueIsAdjusting()) return;

    // Length is last offset minus first; for example, offsets 120 and 480 check 360 characters
    // starting at 120.
    if (getFirstVisibleOffset() >= 0 && getLastVisibleOffset() > 0)
      owner.checkInsertedText(getFirstVisibleOffset(), getLastVisibleOffset() - getFirstVisibleOffset());
  }

//******************************************************************************************

  private void highlightRange(int startOffset, int length)
  {
    if (startOffset < 0 || length <= 0) return;

    owner.checkInsertedText(startOffset, length);
  }

  //******************************************************************************************

  final void highlightSelection()
  {
    int firstVisibleOffset = getFirstVisibleOffset();
    int lastVisibleOffset = getLastVisibleOffset();
    // A negative start, or an end not past the start, means there is no usable visible range, so
    // nothing is checked.
    if (firstVisibleOffset < 0 || lastVisibleOffset <= firstVisibleOffset)
      return;

    highlightRange(firstVisibleOffset, lastVisibleOffset - firstVisibleOffset);
  }

//******************************************************************************************
}
