package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import org.w3c.dom.Element;

import persistence.PersistentSettings;

import utils.Args;

import xmlutils.XmlUtils;

/**
 * Keeps track of story dates in a format used in descriptive writing.
 * Story dates are translatable into a format of minutes after the Epoch too.
 */
public class StoryDate implements Comparable {

    /**
     * Every setter writes through to dateElement, the WNDate child of element. setElement must
     * therefore be called before any setter.
     */
    private Element element = null;
    private Element dateElement = null;
    private String _format = null;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private int second;
    /**
     * era holds GregorianCalendar.AD or BC. year is stored as a positive magnitude, with the sign
     * carried by era.
     */
    private int era;
    private static final String DATE_ELEMENT_NAME = "WNDate";
    private static final String FORMAT_KEY = "format";
    private static final String ERA_KEY = "era";

    /**
     * Years use 365.25 days: 2 * 365.25 * 86400 = 63115200 seconds.
     */
    private static final long TWO_YEARS = 63115200L;   // 2 * 365.25 days
    private static final long ONE_YEAR = 31557600L;    // 365.25 days
    /**
     * Months count as 31 days, so 60 days gives one month (60 / 31). 31 * 86400 * 2 = 5356800 fits
     * in int, so this int arithmetic cannot overflow.
     */
    private static final long TWO_MONTHS = 31 * 24 * 60 * 60 * 2;
    private static final long ONE_MONTH = 31 * 24 * 60 * 60;
    private static final long TWO_WEEKS = 7 * 24 * 60 * 60 * 2;
    private static final long ONE_WEEK = 7 * 24 * 60 * 60;
    private static final long ONE_DAY = 24 * 60 * 60;
    private static final long TWO_DAYS = ONE_DAY * 2;
    private static final long TWO_HOURS = 60 * 60 * 2;
    private static final long ONE_HOUR = 60 * 60;
    private static final long ONE_MINUTE = 60;

    public StoryDate() {
    }

    public StoryDate(Element e) {
        setElement(e);
    }

    /**
     * Returns "" when no format is stored. "BC" is removed from the pattern and appended to the
     * result. With AM_PM on (the default), "HH:mm" becomes "K:mm a", so 14:05 prints as "2:05 PM",
     * and noon prints as "0:00 PM" because K runs 0 to 11.
     */
    public String formatDate() {
        String result = "";
        if (getFormat() != null) {
            String format = getFormat();
            // Remove the era marker & switch to a 12 hour clock according to the settings
            String pattern = format.replace("BC", "");
            if (PersistentSettings.getBoolean("AM_PM", true))
                pattern = pattern.replace("HH:mm", "K:mm a");

            // Locale.ENGLISH keeps month and AM/PM names in English whatever the default locale
            // is.
            SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            result = formatCalendar(getCalendar(), dateFormat);
            if (format.indexOf("BC") >= 0)
                result += "BC";
         }
        return result;
    }

    /**
     * Returns a human readable phrase
     * describing how this date relates to the given date
     * e.g yesterday or in 3 days.
     * @param startDate The date to compare to this date. Cannot be null'
     * @throws IllegalArgumentException if start date is null.
     * @return Phrase explaining how the two dates relate.
     */
    protected String describeRelativeTo(StoryDate startDate) {
        Args.checkForNull(startDate, "Second story date is null in comparison");

        String result = "";
        // diff is positive when startDate is later than this date.
        long diff = secondsUntil(startDate);
        long mag = Math.abs(diff);
        // Branch order matters. Larger spans are tested first, and the calendar year and month
        // checks apply only below a year and two months respectively. For example, March 2 against
        // Feb 27 of the same year gives "Last month", not days.
        if (mag >= TWO_YEARS ) {
            if (diff < 0)
                result = toYears(mag) + " years ago.";
            else
                result = "In " + toYears(mag) + " years.";
        }
        else if (mag >= ONE_YEAR) {
            if (diff < 0)
                result = toMonths(mag) + " months ago.";
            else
                result = "In " + toMonths(mag) + " months";
        }
        else if ( getYear() == startDate.getYear() + 1) {
            result = "Last year";
        }
        else if ( getYear() == startDate.getYear() - 1) {
            result = "Next year";
        }
        else if (mag >= TWO_MONTHS) {
            if (diff < 0)
                result = toMonths(mag) + " months ago.";
            else
                result = "In " + toMonths(mag) + " months";
        }
        else if ( getMonth() == startDate.getMonth() + 1) {
            result = "Last month";
        }
        else if ( getMonth() == startDate.getMonth() - 1) {
            result = "Next month";
        }
        else if (mag >= TWO_WEEKS) {
            if (diff < 0)
                result = toWeeks(mag) + " weeks ago.";
            else
                result = "In " + toWeeks(mag) + " weeks";
        }
        else if (mag >= ONE_WEEK) {
            if (diff < 0)
                result = "Last week.";
            else
                result = "Next week.";
        }
        else if (mag >= TWO_DAYS) {
            if (diff < 0)
                result = toDays(mag) + " days ago.";
            else
                result = "In " + toDays(mag) + " days";
        }
        else if (mag >= ONE_DAY) {
            if (diff < 0)
                result = "Yesterday.";
            else
                result = "Tomorrow.";
        }
        else if (mag >= TWO_HOURS) {
            if (diff < 0)
                result = toHours(mag) + " hours ago.";
            else
                result = "In " + toHours(mag) + " hours.";
        }
        else if (mag >= ONE_HOUR) {
            if (diff < 0)
                result = "An hour ago.";
            else
                result = "In an hour.";
        }
        else if (mag > ONE_MINUTE) {
            if (diff < 0)
                result = toMinutes(mag) + " minutes ago.";
            else
                result = "In " + toMinutes(mag) + " minutes.";
        }
        else   {
            if (diff < 0)
                result = mag + " seconds ago.";
            else
                result = "In " + mag + " seconds.";
        }

        return result;
    }

    /**
     * Uses the same thresholds and order as describeRelativeTo, with positive diff (offsetDate
     * later) mostly worded with "Minus".
     */
    protected String describeRelativeOffset(StoryDate offsetDate){
        Args.checkForNull(offsetDate, "Second story date is null in comparison");

        String result = "";
        long diff = secondsUntil(offsetDate);
        long mag = Math.abs(diff);
        if (mag >= TWO_YEARS ) {
            if (diff < 0)
                result = toYears(mag) + " years.";
            else
                result = "Minus " + toYears(mag) + " years.";
        }
        else if (mag >= ONE_YEAR) {
            if (diff < 0)
                result = toMonths(mag) + " months.";
            else
                result = "Minus " + toMonths(mag) + " months";
        }
        else if ( getYear() == offsetDate.getYear() + 1) {
            result = "One year";
        }
        else if ( getYear() == offsetDate.getYear() - 1) {
            result = "Minus one year";
        }
        else if (mag >= TWO_MONTHS) {
            if (diff < 0)
                result = toMonths(mag) + " months.";
            else
                result = "Minus " + toMonths(mag) + " months";
        }
        else if ( getMonth() == offsetDate.getMonth() + 1) {
            result = "A month";
        }
        else if ( getMonth() == offsetDate.getMonth() - 1) {
            result = "Minus 1 month";
        }
        else if (mag >= TWO_WEEKS) {
            if (diff < 0)
                result = toWeeks(mag) + " weeks.";
            else
                result = "Minus " + toWeeks(mag) + " weeks.";
        }
        else if (mag >= ONE_WEEK) {
            if (diff < 0)
                result = "Over a week.";
            else
                result = "Minus one week.";
        }
        else if (mag >= TWO_DAYS) {
            if (diff < 0)
                result = toDays(mag) + " days.";
            else
                result = "Minus " + toDays(mag) + " days.";
        }
        else if (mag >= ONE_DAY) {
            if (diff < 0)
                result = "Less than one day.";
            else
                result = "No days.";
        }
        else if (mag >= TWO_HOURS) {
            if (diff < 0)
                result = toHours(mag) + " hours.";
            else
                result = "Minus " + toHours(mag) + " hours.";
        }
        else if (mag >= ONE_HOUR) {
            if (diff < 0)
                result = "An hour.";
            else
                result = "Minus one hour.";
        }
        else if (mag > ONE_MINUTE) {
            if (diff < 0)
                result = toMinutes(mag) + " minutes.";
            else
                result = "Minus " + toMinutes(mag) + " minutes.";
        }
        else   {
            if (diff < 0)
                result = mag + " seconds.";
            else
                result = "Minus " + mag + " seconds.";
        }

        return result;
    }

    /**
     * Converts the given number of seconds to an approximate number of years
     * @param mag Number of seconds
     * @return Number of years
     */
    private long toYears(long mag) {
        // Integer division truncates, so 94672799 seconds (just under three years) gives 2.
        return mag / ONE_YEAR;
    }

    /**
     * Converts the given number of seconds to an approximate number of months
     * @param mag Number of seconds
     * @return Number of months
     */
    private long toMonths(long mag) {
        return mag / ONE_MONTH;
    }

    /**
     * Converts the given number of seconds to a number of weeks
     * @param mag Number of seconds
     * @return Number of weeks
     */
    private long toWeeks(long mag) {
        return mag / ONE_WEEK;
    }

    /**
     * Converts the given number of seconds to a number of days
     * @param mag Number of seconds
     * @return Number of days
     */
    private long toDays(long mag) {
        return mag / ONE_DAY;
    }

    /**
     * Converts the given number of seconds to a number of hours
     * @param mag Number of seconds
     * @return Number of hours
     */
    private long toHours(long mag) {
        return mag / ONE_HOUR;
    }

    /**
     * Converts the given number of seconds to a number of minutes
     * @param mag Number of seconds
     * @return Number of minutes
     */
    private long toMinutes(long mag) {
        return mag / ONE_MINUTE;
    }

    /**
     * Only year to minute and era are copied, so any seconds in the pattern always format as 00.
     */
    private String formatCalendar(Calendar value, SimpleDateFormat dateFormat) {
        GregorianCalendar cal2 = new GregorianCalendar(value.get(Calendar.YEAR), value.get(Calendar.MONTH), value.get(Calendar.DAY_OF_MONTH),
                value.get(Calendar.HOUR_OF_DAY), value.get(Calendar.MINUTE));
        // Set era, ignore everything else
        cal2.set(Calendar.ERA, value.get(Calendar.ERA));
        return dateFormat.format(cal2.getTime());
    }

    public Calendar getCalendar() {
        // The calendar starts at the current time, so the milliseconds are cleared as well.
        Calendar cal = new GregorianCalendar();
        // month is the 0-based Calendar.MONTH value, so January is 0.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, month);
        cal.set(Calendar.DAY_OF_MONTH, day);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, second);
        cal.set(Calendar.ERA, era);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public Element getElement() {
        return element;
    }

    /**
     * When no WNDate child exists, one is created and filled with the current date and time. That
     * step does not write a format, so the date still reads as unset afterwards.
     */
    public void setElement(Element element) {
        this.element = element;
        this.dateElement = XmlUtils.getFirstChild(element, DATE_ELEMENT_NAME);
        // See if the DATE_ELEMENT_NAME element exists
        if (dateElement == null ) {
            // Create a new date element if it doesn't already exist
            dateElement = XmlUtils.createElementIfMissing(element, DATE_ELEMENT_NAME);
            // Apply current date and time as default
            setDate(new Date());
        }
        assert dateElement != null;
        // An empty format marks the date as unset: isValid returns false and getMinutesSinceEpoch
        // returns -1.
        _format = XmlUtils.getText(dateElement, FORMAT_KEY);
        assert _format != null;
        // If the dateElement exists, fill it with data.
        if (dateElement != null && _format.length() > 0) {
            year = XmlUtils.getInt(dateElement, "year");
            month = XmlUtils.getInt(dateElement, "month");
            day = XmlUtils.getInt(dateElement, "day");
            hour = XmlUtils.getInt(dateElement, "hour");
            minute = XmlUtils.getInt(dateElement, "minute");
            second = XmlUtils.getInt(dateElement, "second");
            _format = XmlUtils.getText(dateElement, FORMAT_KEY);
            // Any era text other than "BC" in any case is read as AD.
            if (XmlUtils.getText(dateElement, ERA_KEY).toUpperCase(Locale.ENGLISH).equals("BC"))
                era = GregorianCalendar.BC;
            else
                era = GregorianCalendar.AD;
        }
        // If no format stored, only make sure the date element exists
        else if (_format.trim().length() == 0) {
               // Create a new date element if it doesn't already exist
            dateElement = XmlUtils.createElementIfMissing(element, DATE_ELEMENT_NAME);
         }
        else {
            // Create a new date element if it doesn't already exist
            dateElement = XmlUtils.createElementIfMissing(element, DATE_ELEMENT_NAME);
            // Make sure a format element exists
            XmlUtils.createElementIfMissing(dateElement, FORMAT_KEY);
            // Since no date format, apply current date and time as default

            _format = ""; // clear old format
            setFromDate(new Date());
         }
    }

    /**
     * Returns -1 when no format is stored. Otherwise it returns whole minutes since the epoch, so
     * a date two minutes after the epoch gives 2, and BC dates give negative values.
     */
    public long getMinutesSinceEpoch() {
        long value = -1;
        if (getFormat() != null && !getFormat().equals(""))
            value = getDate().getTime() / (1000 * 60);
        return value;
     }

    public String getFormat() {
        return _format;
    }

    /**
     * Any "BC" in the format sets the era to BC and writes it; otherwise the era is AD.
     */
    public void setFormat(String _format) {
        this._format = _format;
        XmlUtils.setText(dateElement, FORMAT_KEY, this._format);
        if (_format.indexOf("BC") >= 0) {
            era = GregorianCalendar.BC;
            XmlUtils.setText(dateElement, ERA_KEY, "BC");
        }
        else {
            era = GregorianCalendar.AD;
            XmlUtils.setText(dateElement, ERA_KEY, "AD");
        }
    }

    public int getYear() {
        return year;
    }

    /**
     * A negative year is stored as its magnitude with era BC, so setYear(-44) stores 44 and BC.
     */
    public void setYear(int year) {
        if (year >= 0) {
            setEra(dateElement, GregorianCalendar.AD);
            this.year = Math.abs(year);
        }
        else {
            setEra(dateElement, GregorianCalendar.BC);
            this.year = Math.abs(year);
        }
        XmlUtils.setInt(dateElement, "year", this.year);
     }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
        XmlUtils.setInt(dateElement, "month", this.month);
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
        XmlUtils.setInt(dateElement, "day", this.day);
    }

    public int getHour() {
        return hour;
    }

    public void setHour(int hour) {
        this.hour = hour;
        XmlUtils.setInt(dateElement, "hour", this.hour);
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
        XmlUtils.setInt(dateElement, "minute", this.minute);
    }

    public int getSecond() {
        return second;
    }

    public void setSecond(int second) {
        this.second = second;
        XmlUtils.setInt(dateElement, "second", this.second);
    }

    public int getEra() {
        return era;
    }

    /**
     * Only AD and BC are accepted. Any other code throws before the field or the XML changes.
     */
    public void setEra(Element dateElement, int era) {
        switch (era) {
            case GregorianCalendar.BC:
                XmlUtils.setText(dateElement, "era", "BC"); break;
            case GregorianCalendar.AD:
                XmlUtils.setText(dateElement, "era", "AD"); break;
            default:
                throw new IllegalArgumentException("Era=" + era + " and this is not a permitted value.");
        }
        this.era = era;
    }

    public void setEraFromName(String eraDescription) {
        if (eraDescription.toUpperCase(Locale.ENGLISH).equals("BC")) {
            setEra(dateElement, GregorianCalendar.BC);
        }
        else {
            setEra(dateElement, GregorianCalendar.AD);
        }
    }

    public void setEraCode(int eraCode) {
        setEra(dateElement, eraCode);
    }

        public void setDate(Date date) {
            setFromDate(date);
    }

    /**
     * The calendar's own era is applied after setFromDate, so the era written last comes from
     * value.
     */
    public void setFromCalendar(Calendar value) {
        setFromDate(value.getTime());
        setEraCode(value.get(GregorianCalendar.ERA));
    }

    /**
     * setYear always records AD here, because Calendar.YEAR is never negative. The final setEra
     * must therefore come last to keep BC dates.
     */
    private void setFromDate(Date date) {
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        setYear(cal.get(Calendar.YEAR));
        setMonth(cal.get(Calendar.MONTH));
        setDay(cal.get(Calendar.DAY_OF_MONTH));
        setHour(cal.get(Calendar.HOUR_OF_DAY));
        setMinute(cal.get(Calendar.MINUTE));
        setSecond(cal.get(Calendar.SECOND));
        setEra(dateElement, cal.get(Calendar.ERA));
    }

    public Date getDate() {
        Calendar cal = this.getCalendar();
        return cal.getTime();
    }

    /**
     * The date as shown to the user: the same text as formatDate.
     */
    public String getDisplayText() {
        return formatDate();
    }

    @Override
    public String toString() {
        return formatDate();
    }

    /**
     * Determines if the conditions have been set up
     * so the date is valid and has something expressed
     * @return <em>true</em> if the formatting indicated the
     * date/time was descriptive enough
     */
    public boolean isValid() {
        return getFormat() != null && getFormat().length() > 0;
    }

    /**
     * Compares two story dates.
     * @param testDate Date to be compared to
     * @return 0 if the same instant, -1 if before, 1 if after
     */
    public int compareTo(Object testDate)  {
        // Matching fields return 0 before any Dates are compared.
        if (testDate == null)
            throw new IllegalArgumentException("Error comparison date is null.");
        int result = 0;
        if (testDate instanceof StoryDate) {
            Date date = ((StoryDate)testDate).getDate();
            if (isSameDateTime((StoryDate) testDate))
                result = 0;
            else if (this.getDate().after(date))
                result = 1;
            else if (this.getDate().before(date))
                result = -1;
        }
        else {
            throw new ClassCastException("Error. Can only compare with a StoryDate");
        }
        return result;
    }

    /**
     *
     * @param anotherDate StoryDate to be tested against
     * @return <em>true</em> if is before the given date
     */
    public boolean isBefore(StoryDate anotherDate) {
        return compareTo(anotherDate) < 0;
    }

    /**
     *
     * @param anotherDate StoryDate to be tested against
     * @return <em>true</em> if is after the given date
     */
    public boolean isAfter(StoryDate anotherDate) {
        return compareTo(anotherDate) > 0;
    }

    /**
     *
     * @param anotherDate StoryDate to be tested against
     * @return <em>true</em> if is exactly the same date and time as the supplied date
     */
    public boolean isSameInstant(StoryDate anotherDate) {
        return compareTo(anotherDate) == 0;
    }

    @Override public int hashCode() {
        return (((year * 31 + month) * 31 + day) * 31 + hour) * 31 + era;
    }

    /** Compares the specified Object with this story date for equality of year, month, day, hour and era. */
    @Override public boolean equals(Object o1) {
        if (o1 == null) return false;
        if (this.getClass() != o1.getClass()) return false;
        StoryDate date1 = (StoryDate) o1;
        if (this.year != date1.year) return false;
        if (this.month != date1.month) return false;
        if (this.day != date1.day) return false;
        if (this.hour != date1.hour) return false;
        if (this.era != date1.era)  return false;
        return true;
    }

    /**
     * Computes the difference in seconds between the given start date and this date.
     * @param startDate Date to compare this date to. Cannot be null.
     * @return Number of seconds until the start date. Might be negative if the
     * start date is actually before this date, or 0 if both dates are the same instant.
     * @throws IllegalArgumentException is the start date is null.
     */
    long secondsUntil(StoryDate startDate) {
        if (startDate == null)
            throw new IllegalArgumentException("Error. Comparison date is null.");

        // The result truncates toward zero.
        long t0 = this.getTime();
        return (startDate.getTime() - t0) / 1000;
     }

    public long daysUntil(StoryDate startDate) {
        if (startDate == null)
            throw new IllegalArgumentException("Error. Comparison date is null.");

        long t0 = this.getTime();
        // A day is 86400000 ms, which fits in int. Partial days truncate toward zero: 36 hours
        // gives 1, and -36 hours gives -1.
        return (startDate.getTime() - t0) / (1000 * 60 * 60 * 24);
    }

    private long getTime() {
        return this.getDate().getTime();
    }

    /**
     * Tests if two dates/time represent exactly the same period of time.
     * @param date Date/time to test against
     * @return <em>true</em> if all year, month, day, hour, minute, second and era
     * are exactly the same
     */
    private boolean isSameDateTime(StoryDate date) {
        // Compares minute and second too, unlike equals.
        boolean result = true;
        if (this.getYear() != date.getYear())
            result = false;
        else if (this.getMonth() != date.getMonth())
            result = false;
        else if (this.getDay() != date.getDay())
            result = false;
        else if (this.getHour() != date.getHour())
            result = false;
        else if (this.getMinute() != date.getMinute())
            result = false;
        else if (this.getSecond() != date.getSecond())
            result = false;
        else if (this.getEra() != date.getEra())
            result = false;
        return result;
    }

 }
