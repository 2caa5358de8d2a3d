/*
 * Treats a settled click on a relationship table cell as a command chosen by the column. Column 0
 * deletes the row, 1 moves it up, 2 moves it down, and 3 to 6 open an edit. The owner is then
 * asked to publish the relationship. Nothing happens unless the owner accepts the row index.
 */
package unnamed;

import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listeners for table */
    public class TableRowSelectionListener implements ListSelectionListener {
        JTable            table = null;
        RelationshipTableModel2 model = null;
 	   final RelationshipPanel3 owner;


        TableRowSelectionListener(RelationshipPanel3 ow, JTable jt, RelationshipTableModel2 mod) {
            super();
            owner = ow;
			table = jt;
            model = mod;
        }
        
        public void valueChanged(ListSelectionEvent event) {
            // This is -1 when no row is selected, and owner.isValidRow decides whether that is
            // rejected.
            int row = table.getSelectedRow();
            
            if (owner.isValidRow(row)) {
            	// If cell selection is enabled, both row and column change events are fired
            	if (!event.getValueIsAdjusting()) {
            		int col = table.getSelectedColumn();
                		switch (col) {
            				case 0:
            					model.delete(row);
            			    	// The selection is cleared because the deleted row no longer
            			    	// exists. Clearing fires another selection event.
            			    	table.clearSelection();
            					break;
            				case 1:
            		            // Row 0 cannot move up. The selection follows the moved row, e.g.
            		            // moveUp(2) selects row 1.
            		            if (row > 0) {
            			    		model.moveUp(row);
            			    		table.setRowSelectionInterval(row - 1, row - 1);
            		            }
            					break;
            				case 2:
            					// The last row cannot move down. With 5 rows, row 4 stays put
            					// while row 3 moves to 4 and is selected.
            					if (row + 1 < model.getDataSize()) {
            						model.moveDown(row);
            					    table.setRowSelectionInterval(row + 1, row + 1);
            				    }
            					break;
            				case 3:
            				case 4:
            				case 5:
            				case 6:
            	            	// The column index is passed on so the owner knows which field to
            	            	// edit.
            	            	owner.editRelationship(row, col);
            					break;
            				default:
            			}
            	}
            	// The clearSelection() call above would fire an extra event which we don't want
            	if (!event.getValueIsAdjusting()) {
            		// Publishing runs after every settled event on a valid row, including columns
            		// that trigger no command.
            		owner.publishNewRelationship();
            	}
            }
        }
    }
