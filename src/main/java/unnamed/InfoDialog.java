/*
 * Shows a modal, centered message dialog owned by the main window and closes it after a delay. A
 * one-shot Swing timer, started before the dialog is shown, fires after millisec and hands the
 * dialog to DialogCloseListener.
 */
package unnamed;

import java.awt.BorderLayout;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

/**
 * Display general information
 */
public class InfoDialog {

    /**
     * Display dialog with message for a given number of milliseconds
     *
     * @param message text to show
     * @param millisec time before the dialog closes
     */
    public static void showInfo(String message, int millisec) {
        // The dialog is modal, so setVisible blocks the caller until it closes. That is why the
        // timer must be started before the dialog is shown.
        JDialog dialog = new JDialog(MainWindow.getInstance(), "", true);
        dialog.setLayout(new BorderLayout());
        dialog.setTitle("   Information  ");
        JLabel label = ComponentFactory.newLabelWithText(message);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setIcon(IconUtils.getResourceIcon("SaveDoc32"));
        dialog.add(label, BorderLayout.CENTER);
        dialog.setSize(250, 150);
        centerDialog(dialog);
        Timer t = new Timer(millisec, new DialogCloseListener(dialog));
        // Without this, the timer would fire again every millisec.
        t.setRepeats(false);
        t.start();
        dialog.setVisible(true);
    }

    private static void centerDialog(JDialog dialog) {
        DisplayInfo info = new DisplayInfo();
        int screenWidth = info.getWidth();
        int screenHeight = info.getHeight();

        // Places the top-left corner so the dialog sits in the middle of the display. For example,
        // 1920x1080 with a 250x150 dialog gives (835, 465).
        dialog.setLocation((screenWidth - dialog.getWidth()) / 2, (screenHeight - dialog.getHeight()) / 2);
    }
}
