package miralio;

import java.awt.EventQueue;

import message.Messages;

import unnamed.Defaults;
import unnamed.JavaVersionChecker;
import unnamed.VersionChecker;

/**
 * Call the core with the needed arguments.
 */
public class Main {

    /**
     * Launch the main window and expose all the argument(s).
     * @param args 
     *      All the arguments passed to the program form the command-line.
     */
    public static void main(String[] args) {
        // Runs before any window exists; on a too-old runtime the process exits with status -1.
        checkJavaVersion();
        // Set before any Swing class loads, because the macOS look and feel reads it at start-up.
        System.setProperty("apple.laf.useScreenMenuBar", "true");
        // The window is built on the event dispatch thread, as Swing requires.
        EventQueue.invokeLater(new LaunchRunnable(args));
    }

    private static void checkJavaVersion() {
        VersionChecker versionChecker = new JavaVersionChecker();
        if (!versionChecker.isRequiredVersionMet()) {
            Messages
                    .showError("The Java version running is "
                                    + versionChecker.getJavaVersion()
                                    + "\n"
                                    + " but the minimum Java version needed is : "
                                    + Defaults.MINIMUM_JAVA_VERSION
                                    + "\n"
                                    + "To run this on OS X you need to visit Apple's\n"
                            +
                            "web-site and update your Java version to at least "
                            +
                                    Defaults.MINIMUM_JAVA_VERSION);
            System.exit(-1);
        }
    }

}
