package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards action events to the font chooser panel. */
class ActionForwarder4 implements ActionListener
{
    final FontChooserPanel target;

    ActionForwarder4(FontChooserPanel target)
    {
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        // Every action event from the source is treated as an italic toggle.
        target.onItalicToggled(e);
    }
}
