package com.brivimex.receptionapp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and the app's display formats: dates as dd-MM-yyyy, times as HH:mm.
 */
public class DateUtils {

	/**
	 * Server forms, longest first: "2024-05-06T10:00:00" (a zone suffix is ignored),
	 * "2024-05-06T10:00", "2024-05-06 10:00:00", "2024-05-06 10:00" and "2024-05-06".
	 */
	private static final String[] ISO_PATTERNS = {
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd'T'HH:mm", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	/**
	 * Midnight today in the device's time zone.
	 */
	public static Date getStartOfDay() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	/**
	 * Goes back the given number of working days, skipping Saturdays and Sundays, e.g. Thursday
	 * minus 3 gives Monday and Monday minus 1 gives the Friday before.
	 */
	public static Date subtractBusinessDate(Date date, int days) {
		Calendar calendar = getCalendar(date);
		// Zero or negative days return the date unchanged; the time of day is kept, and the start
		// day never counts.
		while (days > 0) {
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
			if (dayOfWeek != Calendar.SATURDAY && dayOfWeek != Calendar.SUNDAY) {
				days--;
			}
		}
		return calendar.getTime();
	}

	public static Date addDay(Date date) {
		return add(date, Calendar.DAY_OF_MONTH, 1);
	}

	/**
	 * The same day a day later, in milliseconds; null stays null.
	 */
	public static Long addDay(Long time) {
		return time == null ? null : addDay(new Date(time)).getTime();
	}

	public static Date add(Date date, int calendarField, int amount) {
		Calendar calendar = getCalendar(date);
		calendar.add(calendarField, amount);
		return calendar.getTime();
	}

	public static Date nowWithoutSeconds() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTime();
	}

	public static boolean isInThePast(long time) {
		return time < System.currentTimeMillis();
	}

	/**
	 * A calendar on the date, or on now when the date is null.
	 */
	public static Calendar getCalendar(Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date != null) {
			calendar.setTime(date);
		}
		return calendar;
	}

	/**
	 * The month is zero-based as in Calendar (January is 0); hour, minute and the rest stay as
	 * they were.
	 */
	public static Calendar updateCalendar(Calendar calendar, int year, int month, int day) {
		calendar.set(year, month, day);
		return calendar;
	}

	/**
	 * Seconds and milliseconds stay as they were.
	 */
	public static Calendar updateCalendar(Calendar calendar, int hour, int minute) {
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		return calendar;
	}

	public static String getDateString(Date date) {
		return format("dd-MM-yyyy", date);
	}

	public static String getTimeString(Date date) {
		return format("HH:mm", date);
	}

	public static String getDateTimeString(Date date) {
		return format("dd-MM-yyyy HH:mm", date);
	}

	/**
	 * Null for null or unreadable text.
	 */
	public static Date isoToDate(String iso) {
		if (iso == null) {
			return null;
		}
		// parse reads from the start and ignores trailing text, so "yyyy-MM-dd" tried first would
		// read "2024-05-06T10:00:00" as midnight; longest first keeps the time.
		for (String pattern : ISO_PATTERNS) {
			try {
				// A new formatter per try, as SimpleDateFormat is not thread-safe; Locale.ROOT
				// keeps parsing independent of the device language, while the device time zone
				// applies.
				return new SimpleDateFormat(pattern, Locale.ROOT).parse(iso);
			} catch (ParseException ignored) {
				// try the next form
			}
		}
		return null;
	}

	/**
	 * An empty string for a null date.
	 */
	private static String format(String pattern, Date date) {
		// Display uses the device locale, unlike parsing.
		return date == null ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
