package logging;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Appends diagnostic lines to the application log file. Until a file is set, lines go to the
 * error stream. Logging never throws.
 */
public final class Logger {

	private static String logFileName = null;

	private Logger() {
	}

	public static void setLogFileName(String path) {
		logFileName = path;
	}

	public static void logMessage(String message) {
		String line = new Date() + " " + message;
		if (logFileName == null) {
			System.err.println(line);
			return;
		}
		try (PrintWriter out = new PrintWriter(new FileWriter(logFileName, true))) {
			out.println(line);
		} catch (IOException e) {
			System.err.println(line);
		}
	}
}
