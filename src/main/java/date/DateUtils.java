package date;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Random;

/**
 * Date helpers.
 */
public final class DateUtils {

	private static final Random RANDOM = new Random();

	private DateUtils() {
	}

	/**
	 * @param month 0-based Calendar month.
	 * @return a random day of that month, from 1 to its last day.
	 */
	public static int getRandomDay(int year, int month) {
		Calendar calendar = new GregorianCalendar(year, month, 1);
		return 1 + RANDOM.nextInt(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}
}
