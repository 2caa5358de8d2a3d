package unnamed;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** font size spinner listener */
class SpinnerChangeListener implements ChangeListener
{
    final FontChooserPanel target;

    SpinnerChangeListener(FontChooserPanel target)
    {
        this.target = target;
    }

    @Override
    public void stateChanged(ChangeEvent e)
    {
        // The spinner value must be an Integer. The size is stored before the preview is redrawn,
        // so the preview uses it.
        target.pointSize = (Integer)target.sizeSpinner.getValue();
        target.updatePreview();
    }

}
