/*
 * Copies both the date and its format from the panel's source date to its target date, then calls
 * update with the panel's selected date.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DateUpdateListener implements ActionListener {
	
	final DatePanel panel;
	
	DateUpdateListener(DatePanel datePanel) {
		panel = datePanel;
	}

	public void actionPerformed(ActionEvent ae) {
		panel.targetDate.setDate(panel.sourceDate.getDate());
		panel.targetDate.setFormat(panel.sourceDate.getFormat());
		panel.update(panel.getSelectedDate());
	}
}
