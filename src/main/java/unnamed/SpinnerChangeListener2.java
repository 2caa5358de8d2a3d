/*
 * Routes each slider change on a ConflictPanel to the matching start, middle or end setter. It
 * then refreshes the panel's controls on every event, including events whose source matches none
 * of the three sliders.
 */
package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SpinnerChangeListener2 implements ChangeListener
{
    final ConflictPanel panel;

    SpinnerChangeListener2( ConflictPanel panel )
    {
        this.panel = panel;
    }

    public void stateChanged( ChangeEvent ce )
    {
        if ( ce.getSource().equals( this.panel.startSlider ) )
        {
            this.panel.setStart( this.panel.startSlider.getValue() );
        }
        else if ( ce.getSource().equals( this.panel.middleSlider ) )
        {
            this.panel.setMiddle( this.panel.middleSlider.getValue() );
        }
        else if ( ce.getSource().equals( this.panel.endSlider ) )
        {
            this.panel.setEnd( this.panel.endSlider.getValue() );
        }
        this.panel.updateControls();
    }
}
