/*
 * Abstract date watcher that leaves each date change to subclasses.
 */
package unnamed;

/**
 * Processes dates.
 */
public abstract class BaseProcessor implements DateSelectorWatcher {

    public BaseProcessor() {
    }

    public abstract void onDateChanged(StoryDate date);
}
