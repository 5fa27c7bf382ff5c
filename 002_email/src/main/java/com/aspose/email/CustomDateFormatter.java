/*
 * Formats a DateTime with custom pattern letters, using the current culture's names, designators
 * and separators. format picks a default pattern when none is given and expands a single letter
 * into a culture standard pattern. It then hands the pattern to formatPattern, which scans it left
 * to right, consumes each run of equal letters and appends the matching field. Zone offsets come
 * from the given utcOffset, or from the system default time zone when utcOffset equals
 * TimeSpan.MinValue, which marks "no offset" throughout.
 */
package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.globalization.DateTimeFormatInfo;
import com.aspose.email.internal.globalization.CalendarData;
import com.aspose.email.internal.helpers.CharFormatter;
import com.aspose.email.internal.helpers.IntFormatter;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.TimeZoneConverter;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IFormatProvider;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

import java.util.TimeZone;

class CustomDateFormatter
{
	private static final String formatErrorMessage = StringDecoder.decode(new byte[] {});

	static String format(DateTime value, String pattern, TimeSpan utcOffset)
	{
		DateTimeFormatInfo info = CultureInfo.getCurrentCulture().getDateTimeFormat();
		// With no pattern, a value without an offset formats to an empty string; otherwise the
		// culture's short date and long time patterns are joined with a trailing part.
		if (StringHelper.isNullOrEmpty(pattern))
			pattern = (TimeSpan.op_Equality(utcOffset.Clone(), TimeSpan.MinValue)) 
				? ""
				: StringHelper.concat(new String[] {info.getShortDatePattern(), " ", info.getLongTimePattern(), StringDecoder.decode(new byte[] {})});

		// A one-character pattern is a standard format name, e.g. "d" becomes the short date
		// pattern, so a lone custom letter must be written with % before it.
		if (pattern.length() == 1)
			pattern = standardPattern(pattern, info, utcOffset.Clone());

		return formatPattern(value.Clone(), pattern, info, utcOffset.Clone());
	}

	private static void appendPadded(TextBuffer sb, int value, int repeat)
	{
		// The width argument is capped at 2, so "HHH" formats the hour like "HH".
		if (repeat > 2)
			repeat = 2;
		sb.append(IntFormatter.format(value, StringHelper.concat(new String[] {"", IntFormatter.toString(repeat)})));
	}

	private static int countRun(String pattern, int index, char repeat)
	{
		// Returns the length of the run starting at index, at least 1; for "HHmm" at index 0 it
		// returns 2.
		int j = index + 1;
		int length = pattern.length();
		while (j < length && pattern.charAt(j) == repeat)
			j++;
		return j - index;
	}

	private static String formatPattern(DateTime value, String pattern, DateTimeFormatInfo info, TimeSpan utcOffset)
	{
		TextBuffer sb = new TextBuffer();
		int repeat = 1;
		String[] fractionFormats = new String[] {"0", "00", StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})};
		boolean beforeDate = true;
		// Each case sets repeat to the number of pattern characters it consumed, and the loop
		// advances by that amount.
		for (int index = 0; index < pattern.length(); index += repeat)
		{
			switch (pattern.charAt(index))
			{
				case 72 :
					repeat = countRun(pattern, index, pattern.charAt(index));
					int hour = value.getHour();
					appendPadded(sb, hour, repeat);
					break;
				case 104 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						// 12-hour clock: hour 0 prints 12 and hour 13 prints 1.
						int hh = value.getHour() % 12;
						if (hh == 0)
							hh = 12;
						appendPadded(sb, hh, repeat);
						break;
					}
				case 109 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						int minute = value.getMinute();
						appendPadded(sb, minute, repeat);
						break;
					}
				case 115 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						int second = value.getSecond();
						appendPadded(sb, second, repeat);
						break;
					}
				case 70 :
				case 102 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						// More than seven fraction letters is rejected, since a second holds 10^7
						// ticks and so only seven fractional digits exist.
						if (repeat > 7)
							throw new FormatException(formatErrorMessage);

						// Ticks past the whole second are divided by 10^(7 - repeat): with 1234567
						// leftover ticks and "fff" this gives 123.
						long fraction = (long)(value.getTicks() % (10000L * 1000L) / MathHelper.pow(10.0D, 7 - repeat));
						if (pattern.charAt(index) == 'f')
							sb.append(IntFormatter.format((int)fraction, fractionFormats[repeat - 1], CultureInfo.getInvariantCulture()));
						else
						{
							int max = repeat;
							// F drops trailing zeros: 120 with "FFF" becomes 12 with two digits;
							// an all-zero fraction prints nothing and removes a dot written just
							// before it.
							while (max > 0 && fraction % 10L == 0L)
							{
								fraction /= 10L;
								max--;
							}

							if (max > 0)
								sb.append(IntFormatter.format((int)fraction, fractionFormats[max - 1], CultureInfo.getInvariantCulture()));
							else
								if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '.')
									sb.delete(sb.length() - 1, 1);
						}
						break;
					}
				case 116 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						// A single t gives only the first character of the AM or PM designator; an
						// empty designator adds nothing.
						if (repeat == 1)
						{
							if (value.getHour() < 12)
							{
								if (info.getAMDesignator().length() >= 1)
									sb.append(info.getAMDesignator().charAt(0));
							}
							else
							{
								if (info.getPMDesignator().length() >= 1)
									sb.append(info.getPMDesignator().charAt(0));
							}
						}
						else
							sb.append(value.getHour() < 12 ? info.getAMDesignator() : info.getPMDesignator());
						break;
					}
				case 77 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						int month = info.getCalendar().getMonth(value.Clone());
						// One or two M print the month number, three print the abbreviated name,
						// four or more print the full name.
						if (repeat <= 2)
							appendPadded(sb, month, repeat);
						else
							if (repeat == 3)
								sb.append(info.getAbbreviatedMonthName(month));
							else
								sb.append(info.getMonthName(month));

						// Once a date part is written, a later z offset is taken from the value's
						// own date rather than from the current time.
						beforeDate = false;
						break;
					}
				case 100 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						int day;
						// d and dd give the day of the month; ddd gives the abbreviated weekday
						// name and longer runs give the full name.
						if (repeat <= 2)
						{
							day = info.getCalendar().getDayOfMonth(value.Clone());
							appendPadded(sb, day, repeat);
						}
						else
						{
							day = info.getCalendar().getDayOfWeek(value.Clone());
							sb.append(repeat == 3 ? info.getAbbreviatedDayName(day) : info.getDayName(day));
						}
						beforeDate = false;
						break;
					}
				case 103 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						int era = info.getCalendar().getEra(value.Clone());
						sb.append(info.getEraName(era));
						break;
					}
				case 121 :
					{
						int year = info.getCalendar().getYear(value.Clone());
						repeat = countRun(pattern, index, pattern.charAt(index));
						// y and yy print the last two digits, e.g. 2024 gives 24; three or more
						// pass the run length on as the width.
						if (repeat <= 2)
							appendPadded(sb, year % 100, repeat);
						else
							sb.append(IntFormatter.format(year, StringHelper.concat(new String[] {"", IntFormatter.toString(repeat)}), CultureInfo.getInvariantCulture()));
						beforeDate = false;
						break;
					}
				case 37 :
					{
						// % formats the following character as a one-letter custom pattern. It
						// recurses into formatPattern rather than format, so that character is not
						// expanded as a standard name. A missing next character or %% throws.
						int next = (index >= pattern.length() - 1) ? -1 : pattern.charAt(index + 1);
						if (next < 0 || next == 37)
							throw new FormatException(formatErrorMessage);

						sb.append(formatPattern(value.Clone(), CharFormatter.toString((char)next, (IFormatProvider)CultureInfo.getInvariantCulture()), info, utcOffset.Clone()));
						repeat = 2;
						break;
					}
				case 47 :
					{
						sb.append(info.getDateSeparator());
						repeat = 1;
						break;
					}
				case 58 :
					{
						sb.append(info.getTimeSeparator());
						repeat = 1;
						break;
					}
				case 39 :
				case 34 :
					{
						TextBuffer qsb = new TextBuffer();
						// appendQuoted returns the number of characters it consumed, both quotes
						// included, and that count becomes the step.
						repeat = appendQuoted(pattern, index, qsb);
						sb.append((Object)qsb);
						break;
					}
				case 92 :
					{
						// Backslash emits the next character literally and consumes two
						// characters; a trailing backslash throws.
						int next = (index >= pattern.length() - 1) ? -1 : pattern.charAt(index + 1);
						if (next >= 0)
							sb.appendChar(next);
						else
							throw new FormatException(formatErrorMessage);
						repeat = 2;
						break;
					}
				case 122 :
					{
						repeat = countRun(pattern, index, pattern.charAt(index));
						appendZoneOffset(value.Clone(), utcOffset.Clone(), repeat, beforeDate, sb);
						break;
					}
				case 75 :
					{
						// K writes the offset as hours and minutes, or nothing at all for some
						// value kinds.
						repeat = 1;
						appendZoneOffsetIso(value.Clone(), utcOffset.Clone(), sb);
						break;
					}
				default :
					sb.append(pattern.charAt(index));
					repeat = 1;
					break;
			}
		}

		return sb.toString();
	}

	private static void appendZoneOffset(DateTime value, TimeSpan utcOffset, int repeat, boolean beforeDate, TextBuffer sb)
	{
		if (TimeSpan.op_Equality(utcOffset.Clone(), TimeSpan.MinValue))
		{
			// A value under one day of ticks with no date letter seen yet is a bare time, so the
			// offset in force now is used; otherwise the value's own date is used, after a kind 1
			// value is re-marked as kind 2.
			if (beforeDate && value.getTicks() < 864000000000L)
				TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), DateTime.getNow().Clone()).CloneTo(utcOffset);
			else
			{
				if (value.getKind() == 1L)
				{
					DateTime.specifyKind(value.Clone(), 2L).CloneTo(value);
				}

				TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), value.Clone()).CloneTo(utcOffset);
			}
		}

		if (TimeSpan.op_GreaterThanOrEqual(utcOffset.Clone(), TimeSpan.Zero))
			sb.append('+');
		else
		{
			sb.append('-');
			// After the sign is written, the offset is negated so that hours and minutes print as
			// positive numbers.
			utcOffset.negate().CloneTo(utcOffset);
		}
		// One z prints hours, two print hours in a second form, and three or more also add
		// minutes.
		if (repeat <= 1)
			sb.append(StringDecoder.decode(new byte[] {}), new Object[] {utcOffset.getHours()});
		else
		{
			sb.append(StringDecoder.decode(new byte[] {}), new Object[] {utcOffset.getHours()});
			if (repeat >= 3)
				sb.append(StringDecoder.decode(new byte[] {}), new Object[] {utcOffset.getMinutes()});
		}
	}

	private static void appendZoneOffsetIso(DateTime value, TimeSpan utcOffset, TextBuffer sb)
	{
		// With no supplied offset, kind 1 writes an empty string, kind 2 uses the default zone's
		// offset for the value, and any other kind writes nothing.
		if (TimeSpan.op_Equality(utcOffset.Clone(), TimeSpan.MinValue))
			switch ((int)value.getKind())
			{
				case 1:
					sb.append("");
					return ;
				case 2:
					TimeZoneConverter.getUtcOffset(TimeZone.getDefault(), value.Clone()).CloneTo(utcOffset);
					break;
				default:
					return ;
			}

		if (TimeSpan.op_GreaterThanOrEqual(utcOffset.Clone(), TimeSpan.Zero))
			sb.append('+');
		else
		{
			sb.append('-');
			utcOffset.negate().CloneTo(utcOffset);
		}

		sb.append(StringDecoder.decode(new byte[] {}), new Object[] {utcOffset.getHours(), utcOffset.getMinutes()});
	}

	private static String standardPattern(String pattern, DateTimeFormatInfo info, TimeSpan utcOffset)
	{
		char format = pattern.charAt(0);
		// Maps each standard letter to a culture pattern; letters not listed throw
		// FormatException.
		switch (format)
		{
			case 'D' :
				return info.getLongDatePattern();
			case 'd' :
				return info.getShortDatePattern();
			case 'f' :
				return StringHelper.concat(new String[] {info.getLongDatePattern(), " ", info.getShortTimePattern()});
			case 'F' :
				return info.getFullDateTimePattern();
			case 'g' :
				return info.getShortTimePattern();
			case 'G' :
			case 'T' :
				return info.getLongTimePattern();
			case 'm' :
			case 'M' :
				return info.getMonthDayPattern();
			case 'y' :
			case 'Y' :
				return info.getYearMonthPattern();
			case 'r' :
			case 'R' :
				return info.getRFC1123Pattern();
			case 's' :
				return info.getSortableDateTimePattern();
			case 'u' :
				return info.getUniversalSortableDateTimePattern();
			case 'U' :
				// U is only accepted when no offset was given. It then reads the full pattern from
				// info.deepClone(), swapping in a plain CalendarData if the calendar is of another
				// type.
				if (TimeSpan.op_Inequality(utcOffset.Clone(), TimeSpan.MinValue))
					break;
				DateTimeFormatInfo temp = (DateTimeFormatInfo)info.deepClone();
				if (ObjectHelper.getType(temp.getCalendar()) != TypeConverter.typeOf(CalendarData.class))
					temp.setCalendar(new CalendarData());
				return temp.getFullDateTimePattern();
			case 't' :
				return info.getShortTimePattern();
			case 'o' :
			case 'O' :
				return StringDecoder.decode(new byte[] {});
			default :
				throw new FormatException(formatErrorMessage);
		}
		// Reached only when U is given together with an offset.
		throw new FormatException(formatErrorMessage);
	}

	private static int appendQuoted(String pattern, int index, TextBuffer sb)
	{
		int start = index;
		// The opening character, ' or ", is also the one that closes the quote.
		char end = pattern.charAt(index++);
		boolean quoteIsDone = false;
		int length = pattern.length();
		while (index < length)
		{
			char ch = pattern.charAt(index++);
			if (ch == end)
			{
				quoteIsDone = true;
				break;
			}

			// Inside quotes a backslash copies the next character literally; a backslash at the
			// end of the pattern throws.
			if (ch == '\\')
			{
				if (index < length)
				{
					sb.append(pattern.charAt(index++));
					continue;
				}

				throw new FormatException(formatErrorMessage);
			}

			sb.append(ch);
		}

		// An unterminated quote throws; for 'ab' the return value is 4.
		if (!quoteIsDone)
			throw new FormatException(formatErrorMessage);

		return index - start;
	}
}
