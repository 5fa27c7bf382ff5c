package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.generic.SortedList;

/**
 * A time zone of the time zone database (a zone entry): its periods, each with a standard offset and the
 * daylight saving rules in effect, and the conversions between UTC and the local time of the zone.
 */
class CharsetInfo
{
	// RFC 5545 name of the standard time observance of a VTIMEZONE
	private static final String STANDARD = "STANDARD";
	private static final String NO_SAVING = "-";
	private static final long KIND_UNSPECIFIED = 0L;
	private static final long KIND_UTC = 1L;
	private static final long KIND_LOCAL = 2L;

	private String name;
	private String displayName;
	private String notes;
	private String sourceFile;
	private int lineNumber;
	private List<TimeZoneData> periods = new List<TimeZoneData>();

	/**
	 * Gets or sets the name of the zone (e.g. Europe/Berlin).
	 */
	String getName()
	{
		return name;
	}

	final void setName(String value)
	{
		name = value;
	}

	/**
	 * Gets the identifier of the zone: its name.
	 */
	final String getId()
	{
		return getName();
	}

	/**
	 * Gets the long name of the zone: the display name, else the name.
	 */
	final String getLongName()
	{
		return StringHelper.isNullOrEmpty(displayName) ? getName() : displayName;
	}

	/**
	 * Gets the short name of the zone: its name.
	 */
	final String getShortName()
	{
		return getName();
	}

	/**
	 * Gets or sets the name shown to users.
	 */
	final String getDisplayName()
	{
		return displayName;
	}

	final void setDisplayName(String value)
	{
		displayName = value;
	}

	/**
	 * Sets the notes on the zone.
	 */
	final void setNotes(String value)
	{
		notes = value;
	}

	/**
	 * Gets or sets the data file the zone was read from.
	 */
	final String getSourceFile()
	{
		return sourceFile;
	}

	final void setSourceFile(String value)
	{
		sourceFile = value;
	}

	/**
	 * Gets or sets the line of the data file the zone starts at.
	 */
	final int getLineNumber()
	{
		return lineNumber;
	}

	final void setLineNumber(int value)
	{
		lineNumber = value;
	}

	/**
	 * Gets the periods of the zone, oldest first.
	 */
	final List<TimeZoneData> getPeriods()
	{
		return periods;
	}

	/**
	 * Gets the periods of the zone, oldest first (the list records are added to while reading).
	 */
	final List<TimeZoneData> getEntries()
	{
		return periods;
	}

	/**
	 * Makes this zone share the data of another one.
	 */
	final void copyFrom(CharsetInfo other)
	{
		this.name = other.name;
		this.displayName = other.displayName;
		this.notes = other.notes;
		this.sourceFile = other.sourceFile;
		this.lineNumber = other.lineNumber;
		this.periods = other.periods;
	}

	/**
	 * Converts a local time of the zone to UTC.
	 *
	 * @param local The local time; a UTC time is returned unchanged.
	 * @return The UTC time.
	 */
	final DateTime toUtc(DateTime local)
	{
		if (local.getKind() == KIND_UTC || isBound(local))
		{
			return local;
		}
		DateTime guess = local.subtract(totalOffsetAt(local));
		DateTime utc = local.subtract(totalOffsetAt(guess));
		return DateTime.specifyKind(utc, KIND_UTC);
	}

	/**
	 * Converts a UTC time to the local time of the zone.
	 *
	 * @param utc The UTC time.
	 * @return The local time.
	 */
	final DateTime toLocal(DateTime utc)
	{
		if (isBound(utc))
		{
			return utc;
		}
		return DateTime.specifyKind(utc.add(totalOffsetAt(utc)), KIND_UNSPECIFIED);
	}

	/**
	 * Converts a time of another zone to the local time of this zone.
	 *
	 * @param source     The time; a UTC time is converted directly.
	 * @param sourceZone The zone the time is given in; null for the system zone.
	 * @return The local time.
	 */
	final DateTime toLocal(DateTime source, CharsetInfo sourceZone)
	{
		if (source.getKind() == KIND_UTC)
		{
			return toLocal(source);
		}
		DateTime utc = sourceZone != null ? sourceZone.toUtc(source) : source.toUniversalTime();
		return toLocal(utc);
	}

	/**
	 * Converts a time to the local time of the zone: UTC and unspecified times are taken as UTC, local
	 * times as times of the system zone.
	 *
	 * @param value The time.
	 * @return The local time.
	 */
	final DateTime toZone(DateTime value)
	{
		if (value.getKind() == KIND_LOCAL)
		{
			return toLocal(value.toUniversalTime());
		}
		return toLocal(value);
	}

	/**
	 * Finds the period in effect at a UTC time and the offsets it gives.
	 *
	 * @param utc The UTC time.
	 * @return The period and its offsets.
	 */
	final KeyValuePair<TimeZoneData, AdjustmentRule> findRule(DateTime utc)
	{
		TimeZoneData period = periodAt(utc);
		TimeSpan standard = period != null ? period.getOffset() : TimeSpan.Zero.Clone();
		TimeSpan saving = savingAt(period, utc);
		return new KeyValuePair<TimeZoneData, AdjustmentRule>(period, new AdjustmentRule(period, standard, saving));
	}

	/**
	 * Finds the local times daylight saving and standard time start at in the year of a UTC time.
	 *
	 * @param period The period.
	 * @param utc    The UTC time.
	 * @return The year and its transitions; MinValue where there is none.
	 */
	final KeyValuePair<Integer, Transition> findTransition(TimeZoneData period, DateTime utc)
	{
		int year = utc.getYear();
		DateTime daylightStart = DateTime.MinValue.Clone();
		DateTime standardStart = DateTime.MinValue.Clone();
		TimeSpan delta = TimeSpan.Zero.Clone();

		List<ConnectionInfo> rules = period != null ? ruleSet(period.getAbbreviation()) : null;
		if (rules != null && year > 1 && year < 9999)
		{
			TimeSpan standard = period.getOffset();
			for (ConnectionInfo rule : rules)
			{
				if (appliesIn(rule, year) && TimeSpan.op_GreaterThan(rule.getTimeout(), TimeSpan.Zero))
				{
					delta = rule.getTimeout().Clone();
				}
			}
			for (ConnectionInfo rule : rules)
			{
				if (!appliesIn(rule, year))
				{
					continue;
				}
				// the local wall time of the change, under the saving in effect before it
				TimeSpan before = savingBefore(rules, rule, year, standard);
				DateTime utcChange = CalendarParser.resolveDateByKind(rule, year, standard, before, KIND_UTC);
				DateTime local = DateTime.specifyKind(utcChange.add(TimeSpan.op_Addition(standard, before)), KIND_UNSPECIFIED);
				if (TimeSpan.op_GreaterThan(rule.getTimeout(), TimeSpan.Zero))
				{
					daylightStart = local;
				}
				else
				{
					standardStart = local;
				}
			}
		}
		return new KeyValuePair<Integer, Transition>(Integer.valueOf(year), new Transition(daylightStart, standardStart, delta));
	}

	/**
	 * Finds the rule of a rule set in effect at the end of a period.
	 *
	 * @param rules          The rule set.
	 * @param until          The end of the period.
	 * @param start          The start of the period.
	 * @param standardOffset The standard offset of the period.
	 * @return The rule, or null when none took effect in the period.
	 */
	static ConnectionInfo findRule(List<ConnectionInfo> rules, ZoneOffset until, DstRange start, TimeSpan standardOffset)
	{
		if (rules == null || until == null)
		{
			return null;
		}
		DateTime end = CalendarParser.resolveDateByKind(until, until.getKind(), standardOffset, TimeSpan.Zero.Clone(), KIND_UTC);
		ConnectionInfo rule = latestRule(rules, end, standardOffset);
		if (rule != null && start != null && DateTime.op_LessThan(end, start.getDate()))
		{
			return null;
		}
		return rule;
	}

	/**
	 * Creates the zone of a VTIMEZONE definition: the known zone of its TZID, else a zone with the offset of its
	 * STANDARD observance and no daylight saving.
	 *
	 * @param definition The VTIMEZONE component.
	 * @return The zone, or null when the definition has no TZID.
	 */
	static CharsetInfo fromParameterized(ParameterizedField definition)
	{
		if (definition == null || definition.getValueNode() == null)
		{
			return null;
		}
		String id = definition.getValueNode().getValue();
		if (StringHelper.isNullOrEmpty(id))
		{
			return null;
		}

		CharsetInfo known = TimeZoneLookup.findZoneLoose(id, true);
		if (known != null)
		{
			return known;
		}

		TimeSpan offset = TimeSpan.Zero.Clone();
		if (definition.getParameters() != null)
		{
			for (VComponent observance : definition.getParameters())
			{
				if (StringHelper.compare(observance.getName(), STANDARD, true) == 0)
				{
					ContentLine offsetTo = observance.getProperties().getByName(CalendarProperty.TZOFFSETTO);
					if (offsetTo instanceof ValueBlobProperty && ((ValueBlobProperty) offsetTo).getUtcOffset() != null)
					{
						offset = UtcOffset.toTimeSpan(((ValueBlobProperty) offsetTo).getUtcOffset());
					}
				}
			}
		}

		TimeZoneData period = new TimeZoneData();
		period.setName(id);
		period.setAbbreviation(NO_SAVING);
		period.setOffset(offset);
		period.setDstStart(DstRange.MIN_RANGE.copy());
		period.setDstEnd(DstRange.MAX_RANGE.copy());

		CharsetInfo zone = new CharsetInfo();
		zone.setName(id);
		zone.getPeriods().addItem(period);
		return zone;
	}

	// MinValue and MaxValue stay as they are
	private static boolean isBound(DateTime value)
	{
		return DateTime.op_Equality(value, DateTime.MinValue) || DateTime.op_Equality(value, DateTime.MaxValue);
	}

	private TimeSpan totalOffsetAt(DateTime utc)
	{
		TimeZoneData period = periodAt(utc);
		if (period == null)
		{
			return TimeSpan.Zero.Clone();
		}
		return TimeSpan.op_Addition(period.getOffset(), savingAt(period, utc));
	}

	// the period whose range holds the time; the last one when the ranges are not resolved
	private TimeZoneData periodAt(DateTime utc)
	{
		for (TimeZoneData period : periods)
		{
			DstRange end = period.getDstEnd();
			if (end != null && DateTime.op_LessThan(utc, end.getDate()))
			{
				return period;
			}
		}
		return periods.size() > 0 ? periods.get_Item(periods.size() - 1) : null;
	}

	// the daylight saving of a period at a UTC time
	private static TimeSpan savingAt(TimeZoneData period, DateTime utc)
	{
		if (period == null || period.getAbbreviation() == null || NO_SAVING.equals(period.getAbbreviation()))
		{
			return TimeSpan.Zero.Clone();
		}
		List<ConnectionInfo> rules = ruleSet(period.getAbbreviation());
		if (rules == null)
		{
			// a fixed saving
			return period.getDstOffset().Clone();
		}
		ConnectionInfo rule = latestRule(rules, utc, period.getOffset());
		return rule != null ? rule.getTimeout().Clone() : TimeSpan.Zero.Clone();
	}

	private static List<ConnectionInfo> ruleSet(String name)
	{
		if (StringHelper.isNullOrEmpty(name) || NO_SAVING.equals(name))
		{
			return null;
		}
		SortedList<String, List<ConnectionInfo>> all = TimeZoneLookup.getZoneRules();
		return all.containsKey(name) ? all.get_Item(name) : null;
	}

	// a rule applies in the years from its first to its last year that match its cycle
	private static boolean appliesIn(ConnectionInfo rule, int year)
	{
		return rule.getMaxRetries() <= year && year <= rule.getRetryDelay() && CalendarParser.matchesCycle(year, rule.getStatus());
	}

	// the saving in effect just before the given rule takes effect in the year
	private static TimeSpan savingBefore(List<ConnectionInfo> rules, ConnectionInfo current, int year, TimeSpan standard)
	{
		DateTime change = CalendarParser.resolveDateByKind(current, year, standard, TimeSpan.Zero.Clone(), KIND_UTC);
		ConnectionInfo before = latestRule(rules, change.addMinutes(-1), standard);
		return before != null && before != current ? before.getTimeout().Clone() : TimeSpan.Zero.Clone();
	}

	// the rule whose latest change is at or before the UTC time
	private static ConnectionInfo latestRule(List<ConnectionInfo> rules, DateTime utc, TimeSpan standard)
	{
		int year = utc.getYear();
		if (year <= 1 || year >= 9999)
		{
			return null;
		}

		// the changes of the years in question, in order
		java.util.List<Object[]> changes = new java.util.ArrayList<Object[]>();
		for (ConnectionInfo rule : rules)
		{
			for (int candidate : candidateYears(rule, year))
			{
				changes.add(new Object[] { rule, Integer.valueOf(candidate),
						CalendarParser.resolveDateByKind(rule, candidate, standard, TimeSpan.Zero.Clone(), KIND_UTC) });
			}
		}
		java.util.Collections.sort(changes, new java.util.Comparator<Object[]>()
		{
			public int compare(Object[] a, Object[] b)
			{
				return DateTime.compare((DateTime) a[2], (DateTime) b[2]);
			}
		});

		// a change given in wall clock time happens under the saving of the change before it
		ConnectionInfo latest = null;
		TimeSpan saving = TimeSpan.Zero.Clone();
		for (Object[] change : changes)
		{
			ConnectionInfo rule = (ConnectionInfo) change[0];
			DateTime when = CalendarParser.resolveDateByKind(rule, ((Integer) change[1]).intValue(), standard, saving, KIND_UTC);
			if (DateTime.op_GreaterThan(when, utc))
			{
				break;
			}
			latest = rule;
			saving = rule.getTimeout().Clone();
		}
		return latest;
	}

	// the year of the time, the year before, and the last year of a rule that ended earlier
	private static int[] candidateYears(ConnectionInfo rule, int year)
	{
		java.util.List<Integer> years = new java.util.ArrayList<Integer>();
		for (int candidate = year - 1; candidate <= year; candidate++)
		{
			if (appliesIn(rule, candidate))
			{
				years.add(Integer.valueOf(candidate));
			}
		}
		int last = rule.getRetryDelay();
		if (last < year - 1 && last > 1)
		{
			for (int candidate = last; candidate >= rule.getMaxRetries() && candidate > last - 8; candidate--)
			{
				if (appliesIn(rule, candidate))
				{
					years.add(Integer.valueOf(candidate));
					break;
				}
			}
		}
		int[] result = new int[years.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = years.get(i).intValue();
		}
		return result;
	}

	/**
	 * A UTC offset.
	 */
	static final class Offset
	{
		private final TimeSpan value;

		Offset(TimeSpan value)
		{
			this.value = value.Clone();
		}

		TimeSpan getValue()
		{
			return value;
		}
	}

	/**
	 * The offsets a period gives at a time: the standard offset and the daylight saving added to it.
	 */
	static final class AdjustmentRule
	{
		final Offset offset;
		final TimeSpan daylightDelta;
		private final TimeZoneData rule;

		AdjustmentRule(TimeZoneData rule, TimeSpan offset, TimeSpan daylightDelta)
		{
			this.rule = rule;
			this.offset = new Offset(offset);
			this.daylightDelta = daylightDelta.Clone();
		}

		/**
		 * Gets the period.
		 */
		TimeZoneData getRule()
		{
			return rule;
		}
	}

	/**
	 * The local times daylight saving and standard time start at in a year, and the daylight saving.
	 */
	static final class Transition
	{
		final DateTime daylightStart;
		final DateTime standardStart;
		final TimeSpan delta;

		Transition(DateTime daylightStart, DateTime standardStart, TimeSpan delta)
		{
			this.daylightStart = daylightStart.Clone();
			this.standardStart = standardStart.Clone();
			this.delta = delta.Clone();
		}
	}
}
