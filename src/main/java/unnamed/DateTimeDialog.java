package unnamed;

import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

/**
 * Picks the day and the time of a story date: a day chooser and hour and minute spinners. The
 * hour and minute are written to the date as they change; the day when the dialog is accepted.
 */
public class DateTimeDialog extends BaseDialog {

	private static final long serialVersionUID = 1L;
	private static final String DEFAULT_FORMAT = "HH:mm E dd MMM yyyy";

	/** The day chosen; its calendar also carries the hour and minute. */
	final DateChooser dateChooser;
	final JSpinner hourSpinner;
	final JSpinner minuteSpinner;

	/** The date edited. */
	final StoryDate storyDate;

	private final JButton nowButton;
	private boolean changed = false;

	/**
	 * @param date the date to edit; an unset date starts at the current time.
	 * @param title the dialog title.
	 */
	public DateTimeDialog(StoryDate date, String title) {
		super(title, DialogType.DatePickerDialog);
		storyDate = date;
		Calendar start = date.isValid() ? date.getCalendar() : Calendar.getInstance();
		dateChooser = new DateChooser(start);
		hourSpinner = new JSpinner(new SpinnerNumberModel(start.get(Calendar.HOUR_OF_DAY), 0, 23, 1));
		minuteSpinner = new JSpinner(new SpinnerNumberModel(start.get(Calendar.MINUTE), 0, 59, 1));
		nowButton = ComponentFactory.newButtonWithTip("Now", "Use the current date and time");

		hourSpinner.addChangeListener(new HourSpinnerListener(this));
		minuteSpinner.addChangeListener(new MinuteSpinnerListener(this));
		nowButton.addActionListener(new DialogActionListener(this));

		setLayout(new MigLayout("", "[grow, fill][][][]", "[]"));
		add(dateChooser);
		add(hourSpinner);
		add(minuteSpinner);
		add(nowButton);
		hideCancelButton();
		setOptionalButtonText("Delete");
		finishSetup();
	}

	/**
	 * The Now button sets the day, hour and minute to the current ones.
	 */
	void handleAction(ActionEvent e) {
		if (e.getSource() == nowButton) {
			Calendar now = Calendar.getInstance();
			dateChooser.setValue(now.getTime());
			hourSpinner.setValue(Integer.valueOf(now.get(Calendar.HOUR_OF_DAY)));
			minuteSpinner.setValue(Integer.valueOf(now.get(Calendar.MINUTE)));
		}
	}

	/**
	 * Records that a value changed and tells property listeners.
	 *
	 * @param value the changed object.
	 * @param property its name.
	 */
	void markChanged(Object value, String property) {
		changed = true;
		firePropertyChange(property, null, value);
	}

	/**
	 * @return whether the hour or minute was changed.
	 */
	public boolean isChanged() {
		return changed;
	}

	/**
	 * Accepting writes the whole chosen date and time, and a display format when the date had none;
	 * Delete unsets the date.
	 */
	@Override
	public boolean onOk() {
		if (isAccepted()) {
			if (!storyDate.isValid()) {
				storyDate.setFormat(DEFAULT_FORMAT);
			}
			storyDate.setFromCalendar(dateChooser.getCalendar());
			markChanged(storyDate, "StoryDate");
		}
		if (isExtraPressed()) {
			storyDate.setFormat("");
			markChanged(storyDate, "StoryDate");
		}
		return false;
	}

	/**
	 * A day spinner keeping a calendar: changing the day changes the calendar's year, month and day
	 * and leaves its time alone.
	 */
	static final class DateChooser extends JSpinner implements ChangeListener {

		private static final long serialVersionUID = 1L;
		private final Calendar calendar;

		DateChooser(Calendar start) {
			super(new SpinnerDateModel(start.getTime(), null, null, Calendar.DAY_OF_MONTH));
			calendar = (Calendar) start.clone();
			setEditor(new JSpinner.DateEditor(this, "dd MMM yyyy G"));
			addChangeListener(this);
		}

		/**
		 * @return the calendar itself, so changes to it stay.
		 */
		Calendar getCalendar() {
			return calendar;
		}

		public void stateChanged(ChangeEvent e) {
			Calendar day = Calendar.getInstance();
			day.setTime((Date) getValue());
			calendar.set(Calendar.ERA, day.get(Calendar.ERA));
			calendar.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		}
	}
}
