package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;

/**
 * Writes a date and time with its offset from UTC as the date of a message header (RFC 5322 section 3.3), for
 * example "Tue, 07 Apr 2002 22:54:44 -0400".
 */
final class DateTimeStringFormatter
{
	private static final String[] DAY_NAMES = new String[] {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

	private static final String[] MONTH_NAMES = new String[] {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug",
		"Sep", "Oct", "Nov", "Dec"};

	private DateTimeStringFormatter()
	{
	}

	/**
	 * Writes the date and time.
	 *
	 * @param dateTime The date and time, as the clock of the zone shows it.
	 * @param offset The offset of the zone from UTC.
	 * @param format A custom date and time pattern, or null for the header form.
	 * @return The text.
	 */
	static String format(DateTime dateTime, TimeSpan offset, String format)
	{
		if (format != null)
		{
			return dateTime.toString(format, CultureInfo.getInvariantCulture());
		}

		long offsetMinutes = Math.round(offset.getTotalMinutes());
		char sign = offsetMinutes < 0 ? '-' : '+';
		offsetMinutes = Math.abs(offsetMinutes);

		return String.format(java.util.Locale.ROOT, "%s, %02d %s %04d %02d:%02d:%02d %c%02d%02d",
			DAY_NAMES[dateTime.getDayOfWeek()], dateTime.getDay(), MONTH_NAMES[dateTime.getMonth() - 1], dateTime.getYear(),
			dateTime.getHour(), dateTime.getMinute(), dateTime.getSecond(), sign, offsetMinutes / 60, offsetMinutes % 60);
	}
}
