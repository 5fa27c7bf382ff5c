/*
 * Converts a recurrence pattern to and from a nested property-bag tree, and back again.
 * writeRecurrence stores a pattern node built by buildRecurrenceNode plus an optional range node
 * in the caller's bag. readRecurrence reverses this: readPattern picks the concrete pattern class
 * from a type string, then the range node sets either an end date or an occurrence count. Day
 * codes and day names are mapped in both directions by dayCodeToName and dayNameToCode. All
 * methods are static and share no state.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.internal.json.PropertyArray;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

class RecurrenceSerializer extends ConverterBase
{
	/**
	 * A null recurrence leaves dataBag untouched. When no end date is set and the occurrence count
	 * is not positive, no range key is written at all.
	 */
	static void writeRecurrence(RecurrencePattern recurrence, DateTime startDate, PropertyBag dataBag)
	{
		if (recurrence != null)
		{
			dataBag.put(StringDecoder.decode(new byte[]{}), buildRecurrenceNode(recurrence));
			
			PropertyBag range = null;
			// an end date takes precedence over an occurrence count
			if(recurrence.getRangeEnd() != null && com.aspose.email.system.DateTime.op_Inequality(recurrence.getRangeEnd(), DateTime.MinValue))
			{
				// The range node holds a kind marker followed by the end date, which formatLocal
				// renders.
				range = new PropertyBag();
				range.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				range.put(StringDecoder.decode(new byte[]{}), formatLocal(recurrence.getRangeEnd()));
				dataBag.put(StringDecoder.decode(new byte[]{}), range);
			}
			else if(recurrence.getOccurs() > 0)
			{
				// The count is boxed as an Integer under its own key. For example, getOccurs() of
				// 5 with no end date gives a range node holding the count marker and 5.
				range = new PropertyBag();
				range.put(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
				range.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(recurrence.getOccurs()));
				dataBag.put(StringDecoder.decode(new byte[]{}), range);
			}

			// The start date goes only into a range node that was created above. With no end date
			// and a count of 0, the start date is not written.
			if (range != null && startDate != null && com.aspose.email.system.DateTime.op_Inequality(startDate, DateTime.MinValue))
			{
				range.put(StringDecoder.decode(new byte[]{}), formatLocal(startDate));
			}
		}
	}

	/**
	 * Dispatches on the runtime subclass, and any subclass not listed throws
	 * AsposeArgumentException. A null recurrence yields an empty bag, so the method returns null.
	 */
	static PropertyBag buildRecurrenceNode(RecurrencePattern recurrence)
	{
		PropertyBag dataBag = new PropertyBag();
		if (recurrence != null)
		{
			if (recurrence instanceof DailyRecurrencePattern)
			{
				dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));

			}
			else if (recurrence instanceof WeeklyRecurrencePattern)
			{
				dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
				int[] startDays = ((WeeklyRecurrencePattern)recurrence).getStartDays();
				
				// The day list is written only for a non-empty array. dayCodeToName returns null
				// for codes outside 1 to 10, and that null is added as the entry.
				if (startDays != null && startDays.length > 0)
				{
					PropertyArray list = new PropertyArray();
					for (int day : startDays)
					{
						list.add(dayCodeToName(day));
					}
					dataBag.put(StringDecoder.decode(new byte[]{}), list);
				}
			}
			else if (recurrence instanceof MonthlyRecurrencePattern)
			{
				MonthlyRecurrencePattern pattern = (MonthlyRecurrencePattern)recurrence;
				// A positive start offset selects the absolute form: a type marker and the offset,
				// for example 15. An offset of 0 or less selects the relative form, built from day
				// names and a position.
				if (pattern.getStartOffset() > 0)
				{
					dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
					dataBag.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(pattern.getStartOffset()));
				}
				else
				{
					dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
					String startDay = dayCodeToName(pattern.getStartDay());
					if (startDay != null)
					{
						// The single name from dayCodeToName is split on commas, so a name
						// containing commas is stored as several list entries. A name without
						// commas becomes a one-element list.
						String[] days = startDay.split(",");
						PropertyArray list = new PropertyArray();
						for (String day : days)
						{
							list.add(day);
						}
						dataBag.put(StringDecoder.decode(new byte[]{}), list);
					}
					// Position 0 is left out. Any other value is written as the lower-cased
					// DayPosition enum name.
					if (pattern.getStartPosition() != 0)
					{
						dataBag.put(StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(DayPosition.class, pattern.getStartPosition()).toLowerCase());
					}
				}
			}
			else if (recurrence instanceof YearlyRecurrencePattern)
			{
				YearlyRecurrencePattern pattern = (YearlyRecurrencePattern)recurrence;
				// The start month is written before the branch, so both yearly forms carry it.
				dataBag.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(pattern.getStartMonth()));
				if (pattern.getStartOffset() > 0)
				{
					dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
					dataBag.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(pattern.getStartOffset()));
				}
				else
				{
					dataBag.set(StringDecoder.decode(new byte[]{}), (Object) StringDecoder.decode(new byte[]{}));
					String startDay = dayCodeToName(pattern.getStartDay());
					if (startDay != null)
					{
						String[] days = startDay.split(",");
						PropertyArray list = new PropertyArray();
						for (String day : days)
						{
							list.add(day);
						}
						dataBag.put(StringDecoder.decode(new byte[]{}), list);
					}
					if (pattern.getStartPosition() != 0)
					{
						dataBag.put(StringDecoder.decode(new byte[]{}), com.aspose.email.system.Enum.getName(DayPosition.class, pattern.getStartPosition()).toLowerCase());
					}
				}
			}
			else
			{
				throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
			}
		
			// Week start and interval are written only when the interval is positive. An interval
			// of 2 with week start 1 writes both values, while an interval of 0 drops the week
			// start as well.
			if (recurrence.getInterval() > 0)
			{
				if (recurrence.getWeekStart() != 0)
				{
					dataBag.put(StringDecoder.decode(new byte[]{}), dayCodeToName(recurrence.getWeekStart()));
				}
				dataBag.put(StringDecoder.decode(new byte[]{}), Integer.valueOf(recurrence.getInterval()));
			}
		}

		return dataBag.isEmpty() ? null : dataBag;
	}
	
	/**
	 * Maps a numeric day code to the name written into the tree. Codes 8 to 10 map to fixed names,
	 * and any other unlisted code returns null.
	 */
	private static String dayCodeToName(int day)
	{
		switch (day)
		{
			// single week days take their lower-case enum name
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
				return CalendarDay.getName(CalendarDay.class, day).toLowerCase();
			case 8:
				return StringDecoder.decode(new byte[]{});
			case 9:
				return StringDecoder.decode(new byte[]{});
			case 10:
				return StringDecoder.decode(new byte[]{});
			default:
				return null;
		}
	}

	/**
	 * Returns null when the pattern key is absent. The range is read only when its kind marker
	 * matches one of two values, and any other marker leaves the pattern without an end date or
	 * count.
	 */
	static RecurrencePattern readRecurrence(PropertyBag dataBag)
	{
		if (dataBag.containsKey(StringDecoder.decode(new byte[]{})))
		{
			RecurrencePattern pattern = readPattern(dataBag.getBag(StringDecoder.decode(new byte[]{})));
			if (dataBag.containsKey(StringDecoder.decode(new byte[]{})))
			{
				PropertyBag range = dataBag.getBag(StringDecoder.decode(new byte[]{}));
				if (range.containsKey(StringDecoder.decode(new byte[]{})))
				{
					// Despite its name, startDate holds the range kind marker. It is compared
					// case-insensitively with the end-date marker and then the count marker.
					String startDate = range.getString(StringDecoder.decode(new byte[]{}));
					if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(startDate))
					{
						pattern.setRangeEnd(parseLocalDate(range, StringDecoder.decode(new byte[]{})));
					}
					else if (StringDecoder.decode(new byte[]{}).equalsIgnoreCase(startDate))
					{
						pattern.setOccurs(range.getInt(StringDecoder.decode(new byte[]{})));
					}
				}
			}

			return pattern;
		}

		return null;
	}

	/**
	 * Returns null when the type string is missing, empty or not recognised, and interval and week
	 * start are then not read. Two type values build a MonthlyRecurrencePattern and two build a
	 * YearlyRecurrencePattern, matching the absolute and relative forms that buildRecurrenceNode
	 * writes.
	 */
	static RecurrencePattern readPattern(PropertyBag dataBag)
	{
		RecurrencePattern pattern = null;
		String type = dataBag.getString(StringDecoder.decode(new byte[]{}));
		if (!StringHelper.isNullOrEmpty(type))
		{
			if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new DailyRecurrencePattern();
			}
			else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new WeeklyRecurrencePattern();
				// Each name goes through dayNameToCode, which throws on an unrecognised name, so
				// one bad entry fails the whole read.
				String[] days = readStringArray(dataBag, StringDecoder.decode(new byte[]{}));
				if (days != null && days.length > 0)
				{
					((WeeklyRecurrencePattern)pattern).setStartDays(new int[days.length]);
					for (int i = 0; i < days.length; i++)
					{
						((WeeklyRecurrencePattern)pattern).getStartDays()[i] = dayNameToCode(days[i]);
					}
				}
			}
			else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new MonthlyRecurrencePattern();
				((MonthlyRecurrencePattern)pattern).setStartOffset(dataBag.getInt(StringDecoder.decode(new byte[]{})));
			}
			else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new MonthlyRecurrencePattern();
				// Reverses the comma split done when writing. ["a","b"] is joined to "a,b", and
				// that joined string must match a single day name, otherwise dayNameToCode throws.
				String[] days = readStringArray(dataBag, StringDecoder.decode(new byte[]{}));
				if (days != null && days.length > 0)
				{
					((MonthlyRecurrencePattern)pattern).setStartDay(dayNameToCode(joinDays(days)));
				}

				((MonthlyRecurrencePattern)pattern).setStartPosition(positionNameToCode(dataBag.getString(StringDecoder.decode(new byte[]{}))));
			}
			else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new YearlyRecurrencePattern();
				((YearlyRecurrencePattern)pattern).setStartMonth(dataBag.getInt(StringDecoder.decode(new byte[]{})));
				((YearlyRecurrencePattern)pattern).setStartOffset(dataBag.getInt(StringDecoder.decode(new byte[]{})));
			}
			else if (type.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
			{
				pattern = new YearlyRecurrencePattern();
				((YearlyRecurrencePattern)pattern).setStartMonth(dataBag.getInt(StringDecoder.decode(new byte[]{})));
				String[] days = readStringArray(dataBag, StringDecoder.decode(new byte[]{}));
				if (days != null && days.length > 0)
				{
					((YearlyRecurrencePattern)pattern).setStartDay(dayNameToCode(joinDays(days)));
				}

				((YearlyRecurrencePattern)pattern).setStartPosition(positionNameToCode(dataBag.getString(StringDecoder.decode(new byte[]{}))));
			}
		}

		if (pattern != null)
		{
			// When a key is absent, the pattern keeps its own default for week start or interval.
			if (dataBag.containsKey(StringDecoder.decode(new byte[]{})))
			{
				pattern.setWeekStart(dayNameToCode(dataBag.getString(StringDecoder.decode(new byte[]{}))));
			}

			if (dataBag.containsKey(StringDecoder.decode(new byte[]{})))
			{
				pattern.setInterval(dataBag.getInt(StringDecoder.decode(new byte[]{})));
			}
		}

		return pattern;
	}

	/**
	 * Joins names with commas and no trailing comma: ["x"] gives "x", ["x","y"] gives "x,y", and
	 * an empty array gives "".
	 */
	private static String joinDays(String[] days)
	{
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < days.length; i++)
		{
			builder.append(days[i]);
			if (i < days.length - 1)
			{
				builder.append(",");
			}
		}
		return builder.toString();
	}
	
	/**
	 * This is the reverse of dayCodeToName for codes 1 to 10. A null or empty name returns 7, the
	 * same as one named value. An unrecognised name throws AsposeArgumentException, with the name
	 * appended to the message.
	 */
	private static int dayNameToCode(String name)
	{
		if (StringHelper.isNullOrEmpty(name))
		{
			return 7;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 7;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 1;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 2;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 3;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 4;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 5;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 6;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 8;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 9;
		}
		else if (name.equalsIgnoreCase(StringDecoder.decode(new byte[]{})))
		{
			return 10;
		}
		else
		{
			throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}) + name);
		}
	}
	
	// unknown positions map to 0
	private static int positionNameToCode(String position)
	{
		// Unlike the type and day lookups, these comparisons are case-sensitive, so a name in a
		// different case falls through to 0. Codes 1 to 5 are returned for the five known names.
		if (position.equals(StringDecoder.decode(new byte[]{})))
		{
			return 1;
		}
		else if (position.equals(StringDecoder.decode(new byte[]{})))
		{
			return 2;
		}
		else if (position.equals(StringDecoder.decode(new byte[]{})))
		{
			return 3;
		}
		else if (position.equals(StringDecoder.decode(new byte[]{})))
		{
			return 4;
		}
		else if (position.equals(StringDecoder.decode(new byte[]{})))
		{
			return 5;
		}
		return 0;
	}
}
