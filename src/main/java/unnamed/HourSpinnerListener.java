/*
 * On each hour spinner change, marks the dialog's story date as changed, then copies the spinner's
 * hour into both the date chooser's calendar and the story date.
 */
package unnamed;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class HourSpinnerListener implements ChangeListener {
    final DateTimeDialog dialog;

    @SuppressWarnings("synthetic-access")
    HourSpinnerListener(final DateTimeDialog aWrapper) {
	dialog = aWrapper;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
	dialog.markChanged(dialog.storyDate, "StoryDate");
	final Integer hour = (Integer) dialog.hourSpinner.getValue();
	dialog.dateChooser.getCalendar().set(Calendar.HOUR_OF_DAY, hour.intValue());

	dialog.storyDate.setHour(hour);
    }
}
