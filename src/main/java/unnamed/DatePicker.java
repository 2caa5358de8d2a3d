package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerDateModel;

import net.miginfocom.swing.MigLayout;

/**
 * Panel to choose the day, month and year (and era) of a story date. The date it was given is
 * changed only when getDate is called; Clear, when shown, makes the date empty.
 */
public class DatePicker extends JPanel {

	private static final long serialVersionUID = 1L;

	/** Format given to a date that has none yet. */
	private static final String DEFAULT_FORMAT = "d MMMM yyyy";

	private StoryDate date;
	private final JSpinner spinner;
	private final JButton clearButton;
	private boolean cleared = false;

	public DatePicker(StoryDate storyDate) {
		spinner = new JSpinner(new SpinnerDateModel());
		spinner.setEditor(new JSpinner.DateEditor(spinner, "d MMMM yyyy G"));
		clearButton = ComponentFactory.newButtonWithTip("Clear", "Remove the date");
		clearButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cleared = true;
			}
		});
		setLayout(new MigLayout("", "[grow,fill][]", "[]"));
		add(spinner);
		add(clearButton);
		setDate(storyDate);
	}

	public void setShowClear(boolean show) {
		clearButton.setVisible(show);
	}

	/**
	 * Shows the date; a date without a format shows today.
	 */
	public void setDate(StoryDate storyDate) {
		date = storyDate;
		cleared = false;
		Date shown = new Date();
		if (date != null && date.getFormat() != null && date.getFormat().length() > 0) {
			shown = date.getCalendar().getTime();
		}
		spinner.setValue(shown);
	}

	/**
	 * The date given, set to the day chosen (or emptied by Clear).
	 */
	public StoryDate getDate() {
		if (date == null) {
			return null;
		}
		if (cleared) {
			date.setFormat("");
		} else {
			Calendar calendar = new GregorianCalendar();
			calendar.setTime((Date) spinner.getValue());
			date.setFromCalendar(calendar);
			String format = date.getFormat();
			if (format == null || format.length() == 0) {
				format = DEFAULT_FORMAT;
			}
			// The era lives in the format: "BC" in it makes the date BC.
			format = format.replace("BC", "").trim();
			if (calendar.get(Calendar.ERA) == GregorianCalendar.BC) {
				format += " BC";
			}
			date.setFormat(format);
		}
		return date;
	}

	public String getDateText() {
		StoryDate current = getDate();
		return current == null ? "" : current.formatDate();
	}
}
