/*
 * Table model that shows the events of an EventSetFile as rows, with a check box column for
 * choosing events plus age, date and text columns. A parallel list of Boolean flags holds each
 * row's check state. getSelectedItems walks the events and flags together to return the ticked
 * events, and selectAll and clearSelection reset every flag. Age is shown relative to a base year
 * given at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.DefaultTableModel;

//******************************************************************************************

class SelectableTimelineModel extends DefaultTableModel
{
  /**
   * The order matches the getValueAt cases 0 to 3; getColumnClass makes only index 0 a Boolean
   * check box column.
   */
  private String[] columnNames =
  {"Add", "Age", "Date", "Event"};

  private EventSetFile handler = null;
  /**
   * Subtracted from each event's start year to produce the Age column.
   */
  private int baseValue = 0;

  /**
   * One flag per event, indexed by row and sized once in the constructor; rows index both lists,
   * so the handler's event count must not change afterward.
   */
  private List selected = null;

  //******************************************************************************************

  public SelectableTimelineModel(EventSetFile aHandler, int aBaseValue)
  {
    if (aHandler == null)
      throw new IllegalArgumentException("Timeline handler is null");

    baseValue = aBaseValue;
    handler = aHandler;
    selected = new ArrayList();

    List events = handler.getEvents();
    for (int i = 0; i < events.size(); i++)
      // select nothing to begin with
      selected.add(Boolean.FALSE);

  }

  //******************************************************************************************
  // JTable uses this method to determine the default renderer/
  // editor for each cell.  If we didn't implement this method,
  // then the Add column would contain text ("true"/"false"),
  // rather than a check box.

  @Override
  public Class getColumnClass(int c)
  {
    if (c == 0)
      return (Boolean.class);

    return (String.class);
  }

  //******************************************************************************************

  @Override
  public String getColumnName(int col)
  {
    return (columnNames[col]);
  }

  //******************************************************************************************

  public int getColumnCount()
  {
    return (columnNames.length);
  }

  //******************************************************************************************

  public int getRowCount()
  {
    return (handler == null ? 0 : handler.getEvents().size());
  }

  //******************************************************************************************

  public boolean isCellEditable(int row, int col)
  {
    return (true);
  }

  //******************************************************************************************

  public Object getValueAt(int row, int col)
  {
    TimelineEvent item = (TimelineEvent) handler.getEvents().get(row);

    Object value = null;

    switch (col)
    {
      case 0:
        value = selected.get(row);
        break;
      case 1:
        // Age is the start year minus the base, as text; for example, start year 1850 with base
        // 1820 shows "30".
        value = "" + (item.getStartYear() - baseValue);
        break;
      case 2:
        value = item.getStartYear();
        break;
      case 3:
        value = item.getText();
        break;
      default:
        break;
    }
    return (value);
  }

  //******************************************************************************************
  // sets the changed value of the cell

  public void setValueAt(Object value, int row, int col)
  {
    if (row < 0 || col < 0)
    {
      return;
    }

    // Only the check box column is stored; values edited in the other columns are discarded.
    if (col == 0)
    {
      selected.set(row, (Boolean) value);
    }
  }

  //******************************************************************************************

  public List getSelectedItems()
  {
    List list = new ArrayList();

    List events = handler.getEvents();
    for (int i = 0; i < events.size(); i++)
    {
      boolean isSelected = (Boolean) selected.get(i);

      if (isSelected)
      {
        list.add(events.get(i));
      }
    }

    return (list);
  }

  //******************************************************************************************

  public void selectAll()
  {
    List events = handler.getEvents();
    for (int i = 0; i < events.size(); i++)
    {
      selected.set(i, Boolean.TRUE);
    }

    // A full data-change event makes the table repaint every check box at once.
    fireTableDataChanged();
  }

  //******************************************************************************************

  void clearSelection()
  {
    List events = handler.getEvents();
    for (int i = 0; i < events.size(); i++)
    {
      selected.set(i, Boolean.FALSE);
    }

    fireTableDataChanged();
  }

  //******************************************************************************************
}
