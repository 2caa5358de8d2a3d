/*
 * Mouse listener that calls onButtonPress on its DatePanel2 owner on every click, passing on none
 * of the event's details.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ClickHandler extends MouseAdapter
{
    final DatePanel2 owner;

    ClickHandler(DatePanel2 owner)
    {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e)
    {
        /* Klicken wurde auf Button registriert. */
        owner.onButtonPress();
    }

} //class ClickHandler
