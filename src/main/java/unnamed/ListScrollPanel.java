/*
 * Shows a ThemedTable inside a scroll pane that fills a single growing MigLayout cell. The scroll
 * pane must be built before layoutComponents adds it.
 */
package unnamed;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class ListScrollPanel extends JPanel {

  private JScrollPane scrollPane;
  private ThemedTable listTable;

  public ListScrollPanel(ThemedTable listTable) {
    super();
    setupScrollPane(listTable);
    layoutComponents();

  }

  private void setupScrollPane(ThemedTable listTable) {

    this.listTable = listTable;
    scrollPane = ComponentFactory.getScrollPane();

    scrollPane.setViewportView(listTable);

  }

  private void layoutComponents() {
    setLayout(
        ComponentFactory.newMigLayout(
            "",
            "[grow,fill]",
            "[grow,fill]"));

    add(scrollPane, "wrap");
  }

  /**
   * Casts the table's model, so a table whose model is not a ListTableModel throws
   * ClassCastException here.
   */
  ListTableModel getTableModel() {

    return (ListTableModel) listTable.getModel();
  }

  public ThemedTable getListTable() {
    return listTable;
  }

}
