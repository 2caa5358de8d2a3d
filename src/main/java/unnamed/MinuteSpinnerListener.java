package unnamed;

import java.util.Calendar;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MinuteSpinnerListener implements ChangeListener {
    final DateTimeDialog dialog;

    @SuppressWarnings("synthetic-access")
    MinuteSpinnerListener(final DateTimeDialog aWrapper) {
	dialog = aWrapper;
    }

    @Override
    public void stateChanged(final ChangeEvent event) {
	// Marks the date changed, then copies the minute into both the chooser's calendar and
	// storyDate so they agree.
	dialog.markChanged(dialog.storyDate, "StoryDate");
	final Integer minute = (Integer) dialog.minuteSpinner.getValue();
	dialog.dateChooser.getCalendar().set(Calendar.MINUTE, minute.intValue());

	dialog.storyDate.setMinute(minute);
    }
}
