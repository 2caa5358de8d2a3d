/*
 * Runnable that makes the given StoryTree set itself up for its current section when run.
 */
package unnamed;

class TableRefreshRunnable implements Runnable {
    final StoryTree table;

    TableRefreshRunnable(final StoryTree table) {
        this.table = table;
    }

    public void run() {
        table.setupForCurrentSection();
    }
}
