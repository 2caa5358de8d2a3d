/*
 * Writes a row of heap figures to memory_usage.csv in the working directory every ten seconds once
 * start is called. start schedules a RefreshTask that is given this logger. logUsage creates the
 * file with a header row when it is missing, then opens it in append mode to add one row. Errors
 * while writing or closing are reported through Messages and not thrown.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.Timer;

import message.Messages;

public class MemoryUsageLogger {

    private final String fileName = "memory_usage.csv";

    public MemoryUsageLogger() {
    }

    public void start() {
        // Each call creates a separate Timer. The first run waits the same ten seconds as the
        // period, so nothing is written right away.
        Timer timer = new Timer();
        int tenSeconds = 10 * 1000;
        timer.scheduleAtFixedRate(new RefreshTask(this), tenSeconds, tenSeconds);
    }

    private void createFileWithHeader(File file) {
        FileWriter writer = null;
        try {
            file.createNewFile();
            // Opening without append would truncate an existing file, but here the file was just
            // found to be missing.
            writer = new FileWriter(file);
            writer.write("Date and Time, Heap Max");
            writer.write(", Heap Size, Heap Free");
            writer.write("\n");
        } catch (IOException ex) {
            Messages.showError("Problem creating file " + fileName + " " + ex);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                    Messages.showError("Problem closing file " + fileName + " " + ex);
                }
            }
        }
    }

    final void logUsage() {
        File file = new File(fileName);
        if (!file.exists()) {
            createFileWithHeader(file);
        }
        FileWriter writer = null;
        try {
            // The true flag opens in append mode, so the header and earlier rows are kept.
            writer = new FileWriter(file, true);
            // Values follow the header order: the Date string, then max, total (heap size) and
            // free memory from CommonUtils.
            writer.write(new Date() + "," + CommonUtils.getMaxMemory());
            writer.write("," + CommonUtils.getTotalMemory());
            writer.write("," + CommonUtils.getFreeMemory());
            writer.write("\n");
        } catch (IOException ex) {
            Messages.showError("Problem creating file " + fileName + " " + ex);
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException ex) {
                    Messages.showError("Problem closing file " + fileName + " " + ex);
                }
            }
        }
    }
}
