package unnamed;

import java.util.Date;

/**
 * Event carrying a date and time (XmlTextEditor publishes the current time).
 */
public class DateHolder {

	private final Date date;

	/**
	 * @param date the date and time.
	 */
	public DateHolder(Date date) {
		this.date = date;
	}

	/**
	 * @return the date and time.
	 */
	public Date getDate() {
		return date;
	}
}
