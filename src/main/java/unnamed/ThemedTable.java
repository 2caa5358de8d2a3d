package unnamed;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import persistence.PersistentSettings;

/**
 * Table component that conforms to the color scheme in the settings.
 *
 */
public class ThemedTable extends JTable {

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable() {
    // Every constructor ends with init and then updateUI, so theme colours apply last.
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(int rows, int columns) {
    super(rows, columns);
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(Object[][] rows, Object[] columns) {
    super(rows, columns);
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(TableModel dm) {
    super(dm);
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(TableModel dm, TableColumnModel cm) {
    super(dm, cm);
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(TableModel dm, TableColumnModel cm, ListSelectionModel sm) {
    super(dm, cm, sm);
    init();
    updateUI();
  }

  /**
   * Instantiate a new ThemedTable component.
   */
  public ThemedTable(Vector rows, Vector columns) {
    super(rows, columns);
    init();
    updateUI();
  }

  private void init() {
    // Columns cannot be reordered by dragging their headers.
    getTableHeader().setReorderingAllowed(false);
    applyFillsViewportHeight(true);
  }

  /**
   * Sets the color scheme based on the persisted settings.
   */
  @Override
  public final void updateUI() {
    // Applies the computed height, since getRowHeight is overridden.
    setRowHeight(getRowHeight());
    setBackground(PersistentSettings.getColor("BACKGROUND_COLOR", ThemeColor.BackgroundColor.getColor()));
    setForeground(PersistentSettings.getColor("TEXT_COLOR", ThemeColor.ForegroundColor.getColor()));
    setSelectionBackground(PersistentSettings.getColor("SELECTION_COLOR", ThemeColor.SelectionColor.getColor()));
    // The stored colours are set before the look-and-feel refresh.
    super.updateUI();
  }

  /**
   * Gets the preferred row height, the larger of the icon size and the text size plus 8.
   *
   * @return the row height
   */
  @Override
  public int getRowHeight() {
    // Uses the larger of the icon size and the text size plus 8. Icon 24 with text 14 gives 24;
    // text 20 gives 28; with nothing stored the result is 32.
    int iconSize = PersistentSettings.getInt("ICON_SIZE", 24);
    int textHeight = 2 * 4 + PersistentSettings.getInt(
        "SCREEN_FONT_CONTROL_TEXT_SIZE", 24);
    return (iconSize > textHeight ? iconSize : textHeight);
  }

  /**
   * Change the preference to fill the viewport.
   *
   * @param value true to configure the tables to fill the available viewport.
   */
  public void applyFillsViewportHeight(boolean value) {
    this.setFillsViewportHeight(value);
  }
}
