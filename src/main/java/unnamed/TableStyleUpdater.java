/*
 * Runnable that applies the persisted background and text colours to a StoryTree, falling back to
 * theme colours, then recomputes its row height and refreshes it.
 */
package unnamed;

import persistence.PersistentSettings;

/**
 * Applies style options to the table.
 */
class TableStyleUpdater implements Runnable {
    final StoryTree table;
    TableStyleUpdater(final StoryTree table) {
        this.table = table;
    }

    public void run() {
        table.setBackground(PersistentSettings.getColor("BACKGROUND_COLOR",
                ThemeColor.BackgroundColor.getColor()));
        table.setForeground(PersistentSettings.getColor("TEXT_COLOR",
                ThemeColor.ForegroundColor.getColor()));
        table.setRowHeight(table.computeRowHeight());
        table.refresh();
    }
}
