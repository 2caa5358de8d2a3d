/*
 * Callback through which DatePickerDialog passes the chosen or cleared date.
 */
package unnamed;

public interface DateSelectorWatcher {
    void onDateChanged(StoryDate date);
}
