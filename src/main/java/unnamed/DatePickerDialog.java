/*
 * Hosts a DatePicker for a StoryDate, with an optional clear control and an extra button labelled
 * Delete in place of Cancel. When onOk runs, it notifies every registered DateSelectorWatcher with
 * the picker's date if the dialog was accepted. If the extra button was pressed, it blanks the
 * date's format and notifies them again. In every case it publishes the date's element on the
 * EventBus.
 */
package unnamed;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bushe.swing.event.EventBus;

import utils.Args;

public class DatePickerDialog extends BaseDialog {
    private static final long serialVersionUID = 1L;
    private StoryDate date = null;
    private DatePicker datePicker;
    /**
     * addWatcher keeps this list free of nulls and duplicates; notification follows insertion
     * order.
     */
    private final List watchers = new ArrayList();

    public DatePickerDialog(StoryDate d) {
        this(d, "Choose Date", false);
    }

    public DatePickerDialog(StoryDate d, String title, boolean hasClearButton) {
        super(title, DialogType.DatePickerDialog);
        date = d;
        initPicker();
        hideCancelButton();
        // Must come after initPicker, because datePicker stays null until that call.
        datePicker.setShowClear(hasClearButton);
        setOptionalButtonText("Delete");
    }

    private void initPicker() {
        datePicker = new DatePicker(date);
        setLayout(new BorderLayout());
        add(datePicker, BorderLayout.CENTER);
    }

    public void addWatcher(DateSelectorWatcher watcher) {
        Args.checkForNull(watcher, "Cannot add null DateSelectorWatcher");

        if (!watchers.contains(watcher)) {
            watchers.add(watcher);
        }
    }

    public void removeWatcher(DateSelectorWatcher watcher) {
        Args.checkForNull(watcher, "Cannot add null DateSelectorWatcher");
        watchers.remove(watcher);
    }

    public void notifyWatchers() {
        Iterator iter = watchers.iterator();

        while (iter.hasNext()) {
            DateSelectorWatcher item = (DateSelectorWatcher) iter.next();
            item.onDateChanged(getDate());
        }
    }

    public String getDateText() {
        return datePicker == null ?
               "" :
               datePicker.getDateText();
    }

    @Override
    public boolean onOk() {
        if (isAccepted()) {
            notifyWatchers();
        }

        if (isExtraPressed()) {
            // This check is independent of the accepted check above, so if both flags are set the
            // watchers are notified twice.
            date.setFormat("");
            notifyWatchers();
        }

        // Published whether the dialog was accepted, the Delete button was pressed, or neither.
        EventBus.publish(new XmlElementWrapper(date.getElement()));
        return false;
    }

    StoryDate getDate() {
        // Throws rather than returning null when the picker was never created.
        if (datePicker == null) {
            throw new IllegalArgumentException("DatePicker not initialised");
        }

        return datePicker.getDate();
    }

    void setDate(StoryDate date) {
        if (datePicker == null) {
            throw new IllegalArgumentException("DatePicker not initialised");
        }

        datePicker.setDate(date);
    }
}
