/*
 * Builds the main window from command-line arguments and shows it when run on the event thread.
 */
package miralio;

import unnamed.MainWindow;

final class LaunchRunnable implements Runnable {
    final String[] arguments;

    LaunchRunnable(String[] args) {
        this.arguments = args;
    }

    public void run() {
        new MainWindow(this.arguments).setVisible(true);
    }
}
