package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Opens the appearance settings of the target window. The parent reference is kept but not read here.
 */
class OpenActionListener implements ActionListener
{
    final MainWindow target;
    final PreferencesWindow parent;

    OpenActionListener(PreferencesWindow parent, MainWindow target)
    {
        this.parent = parent;
        this.target = target;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        // A null event is passed, so the action must not read its event.
        new AppearanceAction(target).actionPerformed(null);
    }
}
