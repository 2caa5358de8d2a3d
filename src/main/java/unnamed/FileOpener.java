package unnamed;

import file.FileUtils;

import java.security.InvalidParameterException;
import java.util.Locale;

import message.Messages;

/**
 * Handles file browser invocation for Windows operating systems.
 */
public class FileOpener {
    private static final String WINDOWS_OS_NAME = "Windows";
    private static final String RUNDLL32_COMMAND = "rundll32";
    private static final String FILE_PROTOCOL_HANDLER = "url.dll,FileProtocolHandler";
    /**
     * When false, no process starts and the Windows path returns 0.
     */
    private static boolean visible = true;

    /**
     * Sets whether the target file is actually opened.
     *
     * @param isVisible true to open the file, false to suppress
     */
    public static void setVisible(boolean isVisible) {
        visible = isVisible;
    }

    /**
     * Opens the target file with the native file handler on Windows;
     * on other systems shows the file location in a message.
     *
     * @param fileName name of the file to open
     *
     * @return command shell exit status, less than zero if error
     */
    public static int openFile(String fileName) {
        // Other systems get a message and 0.
        int exitCode = 0;

        if (CommonUtils.isWindows()) {
            exitCode = openFileOnWindows(fileName);
        } else {
            // show file location
            Messages.showInformation("File '" +
                FileUtils.getCurrentDirectory() +
                FileUtils.getFileSeparator() + fileName +
                "' created.");
        }

        return exitCode;
    }

    private static int openFileOnWindows(String fileName) {
        final String fileName2 = fileName;
        int errorCode = -1;

        // A missing file throws. Any error caught below leaves the result at -1.
        if (!FileUtils.exists(fileName)) {
            throw new InvalidParameterException("File '" +
                fileName2 +
                "' does not exist!");
        }

        // The file name "report.txt" becomes "rundll32 url.dll,FileProtocolHandler
        // file:report.txt", which is run directly without a shell.
        final String passFileName = "file:" + fileName2;

        if (isWindows()) {
            try {
                final String osversion = System.getProperty(
                        "os.name");
                final String[] cmdArray = { null, null, null };

                // Names starting with "windows", in any case, run rundll32 directly.
                if (osversion.toLowerCase(Locale.ENGLISH)
                               .startsWith("windows")) {
                    cmdArray[0] = RUNDLL32_COMMAND;
                    cmdArray[1] = FILE_PROTOCOL_HANDLER;
                    cmdArray[2] = passFileName;
                }

                if (visible) {
                    final Process p = Runtime.getRuntime().exec(cmdArray);

                    // Both output streams are drained on their own threads before waitFor, so the
                    // child cannot stall on a full pipe.
                    final StreamPrinter error = new StreamPrinter(
                        p.getErrorStream(), "ERROR");
                    final StreamPrinter output = new StreamPrinter(
                        p.getInputStream(), "OUTPUT");

                    error.start();
                    output.start();
                    errorCode = p.waitFor();
                } else {
                    errorCode = 0;
                }
            } catch (Throwable ioe) {
                Messages.showError(ioe.getMessage());
            }
        } else {
            // show alert message
            Messages.showInformation("File saved as '" +
                fileName + "'");
        }

        return errorCode;
    }

    public static boolean isWindows() {
        // The match is a case-sensitive prefix, and a missing os.name gives false.
        final String osname = System.getProperty("os.name");

        return (osname != null) &&
        osname.startsWith(WINDOWS_OS_NAME);
    }
}
