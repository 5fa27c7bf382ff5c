package com.aspose.email;
import com.aspose.email.internal.helpers.ObjectHelper;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Date;

public class CalendarRecurrence {
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Members
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////

	private DateCollection rDates; // collection of all dates when the event
									// occurs
	private DateCollection exDates; // collection of dates when recurrent events
									// a re not take place
	private DateCollection rPeriods; // dates that replace the first later
										// occurrence when occurrences are
										// generated
	private RecurrenceRuleCollection rRules; // collection of recurrent rules
												// stand for appointments will
												// be repeated
	private RecurrenceRuleCollection exRules; // collection of recurrent rules
												// stand for appointments will
												// not be repeated

	/**
	 * Initializes a new instance of the CalendarRecurrence class with default
	 * settings.
	 */
	public CalendarRecurrence() {
	}

	/**
	 * Initializes a new instance of the CalendarRecurrence class with iCalendar
	 * string representation of recurrence pattern.
	 * 
	 * @param pattern
	 *            A String that represents recurrence pattern for iCalendar
	 *            string.
	 */
	public CalendarRecurrence(String pattern) {
		this();
		ArgumentGuard.requireNonNull(pattern, StringDecoder.decode(new byte[]{}));
		pattern = TextUtils.removeWhitespace(pattern);
		pattern = StringHelper.trim(pattern);
		String[] lines = StringHelper.split(pattern, '\n');
		boolean insidePeriodBlock = false;
		boolean insideFirstSkippedBlock = false;
		boolean insideSecondSkippedBlock = false;
		String startTime = StringHelper.EMPTY;
		String endTime = StringHelper.EMPTY;

		for (String line : lines) {
			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				insidePeriodBlock = true;
				continue;
			}
			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				insideFirstSkippedBlock = true;
				continue;
			}
			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				insideSecondSkippedBlock = true;
				continue;
			}

			if (!insideFirstSkippedBlock && !insideSecondSkippedBlock) {
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					getRRules().add(RecurrenceRule.parse(line));
					continue;
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					getExRules().add(RecurrenceRule.parse(line));
					continue;
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					String[] arr = StringHelper.split(line, ':');
					if (arr.length > 1) {
						String dt = arr[arr.length - 1];
						if (StringHelper.isNullOrEmpty(dt)) {
							throw new AsposeException(
									StringDecoder.decode(new byte[]{}));
						}
										setStartDateTime(TextUtils.parseDateTime(dt).Clone());
					}
								endTime = StringHelper.substring(line,
							StringHelper.indexOf(line, ":", (short) 5) + 1);
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					String[] arr = StringHelper.split(line, ':');
					if (arr.length > 1) {
						String dt = arr[arr.length - 1];
						if (!StringHelper.isNullOrEmpty(dt)) {
										setEndDateTime(TextUtils.parseDateTime(dt).Clone());
						}
					}
					continue;
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					if (exDates == null) {
						exDates = parseDates(line);
					} else {
						exDates.addRange(parseDates(line));
					}
					continue;
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					if (rDates == null) {
						rDates = parseDates(line);
					} else {
						rDates.addRange(parseDates(line));
					}
					continue;
				}
			}

			if (insidePeriodBlock) {
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					startTime = StringHelper.substring(line,
							StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
					continue;
				}
				if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
					endTime = StringHelper.substring(line,
							StringHelper.lastIndexOf(line, ":", (short) 5) + 1);
					continue;
				}
			}

			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				if (startTime.length() != 0
						&& !StringHelper.equal(startTime, endTime)) {
					if (rPeriods == null) {
						rPeriods = new DateCollection();
					}
					rPeriods
							.addItem(TextUtils.parseDateTime(endTime).Clone());
				}
				insidePeriodBlock = false;
				startTime = StringHelper.EMPTY;
				endTime = StringHelper.EMPTY;
			}

			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				insideFirstSkippedBlock = false;
			}

			if (StringHelper.startsWith(line, StringDecoder.decode(new byte[]{}))) {
				insideSecondSkippedBlock = false;
			}
		}

		if ((getRRules().size() == 0) && (getExRules().size() == 0)) {
			return;
		}

		if (DateTime.op_Equality(startDateTime, DateTime.MinValue)) {
			throw new AsposeException(
					StringDecoder.decode(new byte[]{}));
		}
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Methods
	// //////////////////////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Generates all dates when the event occurs. The method can be used if only
	 * rRule was specified for CalendarRecurrence. If rRule is not specified the
	 * method will just return start Date.
	 * 
	 * @return The collection of dates when the event occurs.
	 * @throws AsposeException
	 *             Thrown if neither rRule nor Start date was specified for
	 *             CalendarRecurrence.
	 *             <code><pre>
	 * CalendarRecurrence calRec = new CalendarRecurrence();
	 * calRec.RRules.Add(new RecurrenceRule(RecurrenceFrequencyType.Daily, 5));
	 * calRec.StartDate = new DateTime(2005, 10, 24, 11, 10, 14);
	 * String iCalendar = calRec.iCalendar;
	 * DateCollection occurrences = calRec.GenerateOccurrences();
	 * </pre></code>
	 */
	public final DateCollection generateOccurrences() {
		return generateOccurrencesInRange(getStartDateTime().Clone(), maxDate.Clone());
	}

	DateCollection generateAllOccurrences() {
		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
			throw new AsposeException(
					StringDecoder.decode(new byte[]{}));
		}
		return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), Integer.MAX_VALUE);
	}

	/**
	 * Generates at most n dates when the event occurs. If actual occurrences of
	 * event overflow n, then only n occurrences will be returned. Occurrences
	 * are returned from start date. An exception will be thrown if n less or
	 * equal than zero, or Start date was not specified for TimeSpan.
	 * 
	 * @param nNextOccurrences
	 *            Specifies the number of occurrences to generate.
	 * @return Returns collection of occurrences dates.
	 * @throws AsposeException
	 *             An exception will be thrown if nNextOccurrences less or equal
	 *             than zero, or Start date was not specified for TimeSpan.
	 */
	public final DateCollection generateOccurrences(int nNextOccurrences) {
		return generateOccurrencesInRangeUpTo(getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
	}

	DateCollection generateOccurrencesUpTo(int nNextOccurrences) {
		if (nNextOccurrences <= 0) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		return collectOccurrences(getStartDateTime().Clone(), maxDate.Clone(), nNextOccurrences);
	}

	/**
	 * Generates all dates when the event occurs in specified date span. If a
	 * span was specified and the rRule is not specified then Start date will be
	 * returned if it will occur in specified span.
	 * 
	 * @param rangeStart
	 *            Start date of range in which the event occurs.
	 * @param rangeEnd
	 *            End date of range in which the event occurs.
	 * @return The collection of dates from specified range when the event
	 *         occurs.
	 * @throws AsposeException
	 *             The exception will be thrown if neither rRule nor Start date
	 *             was not specified for CalendarRecurrence.
	 *             <code><pre> CalendarRecurrence calRec = new CalendarRecurrence();
	 * calRec.RRules.Add(new RecurrenceRule(RecurrenceFrequencyType.Daily, 5));
	 * calRec.StartDate = new DateTime(2005, 10, 24, 11, 10, 14);
	 * String iCalendar = calRec.iCalendar;
	 * DateCollection occurrences = calRec.GenerateOccurrences(new DateTime(2005, 10, 24, 11, 10, 14),
	 * new DateTime(2005, 11, 24, 11, 10, 14));</pre></code>.
	 */
	public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd) {
		return generateOccurrencesInRange(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd));

	}

	DateCollection generateOccurrencesInRange(DateTime rangeStart, DateTime rangeEnd) {
		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
			throw new AsposeException(
					StringDecoder.decode(new byte[]{}));
		}

		if (LicenseValidator.getLicenseStatus() == 0) {
			if (DateTime.op_GreaterThan(rangeEnd, rangeLimit)) {
					rangeLimit.CloneTo(rangeEnd);
			}
		}

		return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), Integer.MAX_VALUE);
	}

	DateCollection generateOccurrencesFrom(DateTime rangeStart) {
			return collectOccurrences(getStartDateTime().Clone(), rangeStart.Clone(), Integer.MAX_VALUE);
	}

	/**
	 * Generates at most n dates when the event occurs in specified date span.
	 * 
	 * @param rangeStart
	 *            Start date of range in which the event occurs.
	 * @param rangeEnd
	 *            End date of range in which the event occurs.
	 * @param nNextOccurrences
	 *            Specifies the number of occurrences to generate.
	 * @return The collection of dates from specified range when the event
	 *         occurs.
	 * @throws AsposeException
	 *             The exception will be thrown if neither rRule nor Start date
	 *             was not specified for CalendarRecurrence, or nNextOccurences
	 *             less or equal zero.
	 *             <code><pre> CalendarRecurrence calRec = new CalendarRecurrence();
	 * calRec.RRules.Add(new RecurrenceRule(RecurrenceFrequencyType.Daily, 5));
	 * calRec.StartDate = new DateTime(2005, 10, 24, 11, 10, 14);
	 * String iCalendar = calRec.iCalendar;
	 * DateCollection occurrences = calRec.GenerateOccurrences(new DateTime(2005, 10, 24, 11, 10, 14),
	 * new DateTime(2005, 11, 24, 11, 10, 14));
	 * </pre></code>.
	 */
	public final DateCollection generateOccurrences(Date rangeStart, Date rangeEnd, int nNextOccurrences) {
		return generateOccurrencesInRangeUpTo(DateTime.fromJava(rangeStart), DateTime.fromJava(rangeEnd), nNextOccurrences);
	}

	DateCollection generateOccurrencesInRangeUpTo(DateTime rangeStart, DateTime rangeEnd, int nNextOccurrences) {
		if (nNextOccurrences <= 0) {
			throw new ArgumentOutOfRangeException(
					StringDecoder.decode(new byte[]{}),
					StringDecoder.decode(new byte[]{}));
		}

		if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue)) {
					throw new AsposeException(StringDecoder.decode(new byte[]{}));
		}

		if (LicenseValidator.getLicenseStatus() == 0) {
			if (DateTime.op_GreaterThan(rangeEnd, rangeLimit)) {
				rangeLimit.CloneTo(rangeEnd);
			}
		}

		return collectOccurrences(rangeStart.Clone(), rangeEnd.Clone(), nNextOccurrences);
	}

	private DateCollection collectOccurrences(DateTime rangeStart, DateTime rangeEnd, int limitCount) {
		DateCollection duplicatedOccurrences = collectRuleOccurrences(getRRules(), rangeStart.Clone(),
				rangeEnd.Clone(), limitCount);

		if ((duplicatedOccurrences.size() == 0) && DateTime.op_GreaterThanOrEqual(getStartDateTime(), rangeStart)
				&& DateTime.op_LessThanOrEqual(getStartDateTime(), rangeEnd)) {
			duplicatedOccurrences.addItem(getStartDateTime().Clone());
		}

		if (hasOnlyRRules() && duplicatedOccurrences.size() == limitCount) {
				duplicatedOccurrences.sort();
				return duplicatedOccurrences;
		}

		DateCollection occurrencesToExclude = new DateCollection();
		for (int i = 0; i < getExRules().size(); i++) {
			occurrencesToExclude.addRange(getExRules().get_Item(i).getOccurrences(getStartDateTime().Clone(),
					rangeStart.Clone(), rangeEnd.Clone(), limitCount));
		}

		for (int i = 0; i < occurrencesToExclude.size(); i++) {
						duplicatedOccurrences.removeItem(occurrencesToExclude.get_Item(i).Clone());
		}

		occurrencesToExclude.clear();

		for (int i = 0; i < getRDates().size(); i++) {
			if (!duplicatedOccurrences.containsItem(getRDates().get_Item(i).Clone())) {
				duplicatedOccurrences.addItem(getRDates().get_Item(i).Clone());
			}
		}

		for (int i = 0; i < getExDates().size(); i++) {
			if (!occurrencesToExclude.containsItem(getExDates().get_Item(i).Clone())) {
				occurrencesToExclude.addItem(getExDates().get_Item(i).Clone());
			}
		}

		for (int i = 0; i < occurrencesToExclude.size(); i++) {
						duplicatedOccurrences.removeItem(occurrencesToExclude.get_Item(i).Clone());
		}

		if ((rPeriods == null || rPeriods.size() == 0) && !(duplicatedOccurrences.size() >= limitCount)) {
			return limitOccurrences(duplicatedOccurrences, limitCount);
		}

		duplicatedOccurrences.sort();

		if (rPeriods != null) {
			for (int i = 0; i < rPeriods.size(); i++) {
				for (int j = 0; j < duplicatedOccurrences.size(); j++) {
					if (DateTime.op_LessThan(rPeriods.get_Item(i), duplicatedOccurrences.get_Item(j))) {
										duplicatedOccurrences.set_Item(j, rPeriods.get_Item(i).Clone());
						break;
					}
				}
			}
		}
		return limitOccurrences(duplicatedOccurrences, limitCount);
	}

	/**
	 * Creates a new instance of the CalendarRecurrence class from the iCalendar
	 * string representation of recurrence pattern.
	 * 
	 * @param pattern
	 *            A String that represents recurrence pattern for iCalendar
	 *            string.
	 * @return A new instance of the CalendarRecurrence class that represents
	 *         the specified iCalendar string.
	 *         <code><pre>
	 * CalendarRecurrence calRec = CalendarRecurrence.fromiCalendar("RRULE:FREQ=WEEKLY;INTERVAL=2;COUNT=10;WKST=SU;BYDAY=TU,TH\r\n");</pre></code>
	 */
	public static CalendarRecurrence fromiCalendar(String pattern) {
		return new CalendarRecurrence(pattern);
	}

	/**
	 * Creates a new instance of the CalendarRecurrence class from the Xml
	 * string representation of recurrence pattern.
	 * 
	 * @param xmlString
	 *            A String that represents recurrence pattern for Xml string.
	 * @return A new instance of the CalendarRecurrence class that represents
	 *         the specified Xml string.
	 */
	public static CalendarRecurrence fromRecurrence(String xmlString) {
		XmlDocument xmlHelper = new XmlDocument();
		xmlHelper.load(xmlString);
		return fromRecurrence(xmlHelper.getElement());
	}

	/**
	 * Creates a new instance of the CalendarRecurrence class from the Xml
	 * element representation of recurrence pattern.
	 * 
	 * @param xmlElement
	 *            An Xml element that represents recurrence pattern.
	 * @return A new instance of the CalendarRecurrence class that represents
	 *         the specified Xml element.
	 */
	public static CalendarRecurrence fromRecurrence(com.aspose.email.internal.xml.XmlNode xmlElement) {
		return new RecurrenceParser().parse(xmlElement);
	}

	/**
	 * Returns a string representation of the current CalendarRecurrence object.
	 * 
	 * @return A String that represents recurrence pattern for iCalendar string.
	 *         <code><pre>
	 * CalendarRecurrence calRec = new CalendarRecurrence();
	 * calRec.RRules.Add(new RecurrenceRule(RecurrenceFrequencyType.Weekly, 2));
	 * calRec.StartDate = new DateTime(2005, 10, 24, 11, 10, 14);
	 * String iCalendar = calRec.iCalendar;
	 * </pre></code>
	 */
	public final String toiCalendar() {
		String pattern = StringHelper.concat(
				new String[] {
				formatDtStart(),
				formatRules(StringDecoder.decode(new byte[]{}), getRRules()),
				formatRules(StringDecoder.decode(new byte[]{}), getExRules()),
				formatDates(StringDecoder.decode(new byte[]{}), getRDates()),
				formatDates(StringDecoder.decode(new byte[]{}), getExDates()) });

		if (StringHelper.endsWith(pattern, "\n")) {
				pattern = StringHelper.substring(pattern, 0, pattern.length() - 1);
		}

		return TextUtils.removeNewlines(pattern);
	}

	/**
	 * Gets a value indicating the date when the recurrent event will begin.
	 */
	public final Date getStartDate() {
		return DateTime.toJava(getStartDateTime());
	}

	DateTime getStartDateTime() {
		return startDateTime;
	}

	/**
	 * Sets a value indicating the date when the recurrent event will begin.
	 */
	public final void setStartDate(Date value) {
			setStartDateTime(DateTime.fromJava(value));
	}

	void setStartDateTime(DateTime value) {
				value.CloneTo(startDateTime);
	}

	/**
	 * Gets a value indicating the date when the recurrent event will end.
	 */
	public final Date getEndDate() {
		return DateTime.toJava(getEndDateTime());
	}

	DateTime getEndDateTime() {
		return endDateTime;
	}

	/**
	 * Sets a value indicating the date when the recurrent event will end.
	 */
	public final void setEndDate(Date value) {
			setEndDateTime(DateTime.fromJava(value));
	}

	void setEndDateTime(DateTime value) {
				value.CloneTo(endDateTime);
	}

	/**
	 * Gets collection of recurrent rules. Patterns for recurrent events. For
	 * example "every day", "every month", "every year" and so on.
	 */
	public final RecurrenceRuleCollection getRRules() {
		if (rRules == null) {
			rRules = new RecurrenceRuleCollection();
		}
		return rRules;
	}

	/**
	 * Gets collection of recurrent rules. Patterns for recurrent events. For
	 * example "every day", "every month", "every year" and so on. Events that
	 * are described by these rules will not be repeated.
	 */
	public final RecurrenceRuleCollection getExRules() {
		if (exRules == null) {
			exRules = new RecurrenceRuleCollection();
		}
		return exRules;
	}

	/**
	 * Gets collection that holds dates when recurrent events are taking place.
	 */
	public final DateCollection getRDates() {
		if (rDates == null) {
			rDates = new DateCollection();
		}

		return rDates;
	}

	/**
	 * Gets collection that holds dates when recurrent events are not take
	 * place.
	 */
	public final DateCollection getExDates() {
		if (exDates == null) {
			exDates = new DateCollection();
		}

		return exDates;
	}

	private DateCollection collectRuleOccurrences(RecurrenceRuleCollection rules, DateTime rangeStart,
			DateTime rangeEnd, int limitCount) {
		DateCollection ruleOccurrences = new DateCollection();

		for (int i = 0; i < rules.size(); i++) {
			DateCollection ruleAllOccurrences = rules.get_Item(i).getOccurrences(getStartDateTime().Clone(),
					rangeStart.Clone(), rangeEnd.Clone(), limitCount);

			for (int j = 0; j < ruleAllOccurrences.size(); j++) {
				if (!ruleOccurrences.containsItem(ruleAllOccurrences.get_Item(j).Clone())) {
					ruleOccurrences.addItem(ruleAllOccurrences.get_Item(j).Clone());
				}

				// no more than count elements
				if (hasOnlyRRules() && ruleOccurrences.size() == limitCount) {
					return ruleOccurrences;
				}
			}
		}
		return ruleOccurrences;
	}

	// parsers
	private static DateCollection parseDates(String pattern) {
		DateCollection parsedEntryDates = new DateCollection();

		if (!"".equals(pattern)) {
			String startDatesString = StringHelper.substring(pattern,
					StringHelper.indexOf(pattern, ":") + 1);
			String[] exDatesString = StringHelper.split(startDatesString, ',');
			for (int i = 0; i < exDatesString.length; i++) {
				parsedEntryDates.addItem(TextUtils.parseDateTime(exDatesString[i]).Clone());
			}
		}
		return parsedEntryDates;
	}

	// formatters
	private String formatRules(String rruleType, RecurrenceRuleCollection rules) {
		String res = "";
		if (rules.size() != 0) {
			for (int i = 0; i < rules.size(); i++) {
				res = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { res, 
						rruleType, 
						rules.get_Item(i).toRuleString() });
			}
		}
		return res;
	}

	private String formatDates(String identificator, DateCollection dates) {
		if (dates.size() > 0) {
			String res = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { identificator, 
					":" });
			for (int i = 0; i < dates.size(); i++) {
				res = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { res, 
						dates.get_Item(i).Clone(), 
						((i + 1) == dates.size()) ? "" : "," });
			}
			return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { res });
		}
		return "";
	}

	private String formatDtStart() {
		return StringHelper.format(StringDecoder.decode(new byte[]{}),
				new Object[] { getStartDateTime().Clone() });
	}

	private boolean hasOnlyRRules() {
		return !((getExRules() != null) && (getExRules().size() != 0)) && !((getRDates() != null) && (getRDates().size() != 0))
				&& !((getExDates() != null) && (getExDates().size() != 0)) && !((rPeriods != null) && (rPeriods.size() != 0));
	}

	private DateCollection limitOccurrences(DateCollection collection, int limitCount) {
		collection.sort();

		if (collection.size() <= limitCount) {
			return collection;
		}
		DateCollection resultCollection = new DateCollection();
		for (int i = 0; i < limitCount; i++) {
			resultCollection.addItem(collection.get_Item(i).Clone());
		}
		return resultCollection;
	}

	private DateTime startDateTime = DateTime.MinValue.Clone();
	private DateTime endDateTime = DateTime.MinValue.Clone();

	private static final DateTime maxDate = new DateTime(9000, 12, 31);
	static final DateTime rangeLimit = new DateTime(2004, 12, 31, 23, 59, 59);

	// //////////////////////////////////////////////////////////////////////////////////////////////////////////
	// Comparing & Hashing methods

	public boolean equals(CalendarRecurrence other) {
		if (ObjectHelper.referenceEquals(null, other)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, other)) {
			return true;
		}
		return ObjectHelper.objectsEqual(other.getRDates(), getRDates()) && ObjectHelper.objectsEqual(other.getExDates(), getExDates())
				&& ObjectHelper.objectsEqual(other.getRRules(), getRRules()) && ObjectHelper.objectsEqual(other.getExRules(), getExRules())
				&& other.getStartDateTime().equals(getStartDateTime().Clone()) && other.getEndDateTime().equals(getEndDateTime().Clone());
	}

	@Override
	public boolean equals(Object obj) {
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		}
		if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		}
		if (ObjectHelper.getType(obj) != TypeConverter.getType(CalendarRecurrence.class)) {
			return false;
		}
		return equals((CalendarRecurrence) obj);
	}

	@Override
	public int hashCode() {
		int result = getRDates().hashCode();
		result = (result * 397) ^ getExDates().hashCode();
		result = (result * 397) ^ getRRules().hashCode();
		result = (result * 397) ^ getExRules().hashCode();
		result = (result * 397) ^ getStartDateTime().hashCode();
		result = (result * 397) ^ getEndDateTime().hashCode();
		return result;
	}

	/**
	 * Checks if two objects are equal.
	 * 
	 * @param left
	 *            First object to compare.
	 * @param right
	 *            Second object to compare
	 * @return True if objects are equal.
	 */
	public static boolean op_Equality(final CalendarRecurrence left, final CalendarRecurrence right) {
		return ObjectHelper.objectsEqual(left, right);
	}

	/**
	 * Checks if two objects are not equal.
	 * 
	 * @param left
	 *            First object to compare.
	 * @param right
	 *            Second object to compare.
	 * @return True if objects are not equal.
	 */
	public static boolean op_Inequality(final CalendarRecurrence left, final CalendarRecurrence right) {
		return !ObjectHelper.objectsEqual(left, right);
	}
}
