/*
 * Runnable that reapplies the current look and feel to the panel's _frame and then to its content
 * pane. Swing expects this to run on the event dispatch thread.
 */
package unnamed;

import javax.swing.SwingUtilities;

class UiTreeRefresher implements Runnable {

    final AppearanceSettingsPanel actionHandler;

    UiTreeRefresher(AppearanceSettingsPanel actionhandler) {
        actionHandler = actionhandler;
    }

    @Override
    public void run() {
        SwingUtilities.updateComponentTreeUI(actionHandler._frame);
        SwingUtilities.updateComponentTreeUI(actionHandler.getContentPane());
    }
}
