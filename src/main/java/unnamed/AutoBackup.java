package unnamed;

import file.FileUtils;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import logging.Logger;

import org.bushe.swing.event.EventBus;
import org.bushe.swing.event.EventSubscriber;

/**
 * Keeps backups of one document: after each SaveEvent it prunes old backup files, and refresh can
 * start a repeating backup timer.
 */
public class AutoBackup implements StructureListener, EventSubscriber {


    /**
     * Static, so it is set once when the class loads and is shared by every instance; isNotStale
     * compares against it.
     */
    static Date startDate = new Date();
    Document2 document = null;

    /**
     * Constructor.
     */
    public AutoBackup() {
        super();
        // Registering here routes every SaveEvent to onEvent for as long as this instance stays
        // subscribed.
        EventBus.subscribe(SaveEvent.class, this);
    }

    /**
     * {@inheritDoc}
     */
    public void onEvent(Object anEvent) {
        if (anEvent instanceof SaveEvent) {
            // addNode must have supplied the document before a SaveEvent arrives, since the field
            // starts null.
            deleteOldFiles(document.getFileName());
        }
    }

    /**
     * Negative values are rejected; zero is stored, and refresh then starts no timer.
     */
    public void setIndex(int index) {
        if (index < 0) {
            throw new IllegalArgumentException("Interval is " + index);
        }

        BackupFileManager manager = new BackupFileManager();
        manager.setIntervalSeconds(index);
    }

    /**
     * Set the timer to start.
     */
    public void refresh() {
        BackupFileManager manager = new BackupFileManager();
        // The stored value is read as seconds and multiplied by 1000 below.
        int index = manager.getIntervalSeconds();
        // Default to 10 minutes
        int defaultMinute = 10 * 60;
        // If the properties don't have a value, use the 10 minute default.
        int minute = ((index > 0) ? index : defaultMinute);

        // the minute setting is needed both for the delay of start up date and
        // the number of milliseconds to repeat
        if ((index > 0) && (document != null)) {
            // The timer runs only when index > 0, so delay and period both equal index seconds;
            // 300 gives a first run after 300000 ms, then one every 300000 ms. Each call creates
            // another Timer.
            Timer t = new Timer();
            t.scheduleAtFixedRate(new BackupTask(this), minute * 1000, index * 1000);
        }
    }

    /**
     * Check whether the document was modified since this class was loaded.
     *
     * @return false if the last modification is before the start date, else true
     */
    final boolean isNotStale() {
        // A document with no last-modified date counts as not stale.
        boolean not = true;
        Date date = document.getData().getLastModified();
        if (date == null) {
            not = true;
        } else if (date.before(startDate)) {
            not = false;
        }
        return not;
    }

    /**
     * Save the document to its file.
     */
    final synchronized void save() {

        // The method is synchronized, so saves through this instance run one at a time. An
        // IOException is logged and not rethrown.
        try {
            new FileSaver(document).saveTo(document.getFileName(), document.getRoot());
        } catch (IOException e) {
            Logger.logMessage("Problem saving. " + document.getFileName() + e);
        }
    }

    /**
     * Delete all but N most recent files.
     */
    public void deleteOldFiles(String fileName) {
        SynonymSource panel = new BackupFileManager();

        // Keeps the last numberOfFiles entries. With 7 files and 5 to keep, indices 0 and 1 are
        // deleted. With no more than 5 files, nothing is deleted.
        int numberOfFiles = panel.getSnapshotCount();
        List list = panel.findBackups(fileName);
        // Subtract N from the end because the list is in order;
        // The N most recent files are the last ones on the list.
        for (int i = 0; i < list.size() - numberOfFiles; i++) {
            String file = (String) list.get(i);
            FileUtils.deleteFile(file);
        }
    }

    public void addNode(Document2 document) {
        this.document = document;
    }
}
