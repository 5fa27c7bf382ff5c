/*
 * Fills a Calendar from one JSON object, one field per call. The Calendar is created on the first
 * call and reused for every later field. Indexes 4 to 9 feed string setters, and index 3 must
 * match Calendar.CALENDAR_KIND. Index 20 goes into a nested object handled by
 * ConferenceSolutionsPredicate. Fields at any other index are not read here.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class CalendarPredicate extends Predicate {

	final CalendarJsonReader owner;
	final Calendar[] calendars;
	final StreamReader reader;

	CalendarPredicate(CalendarJsonReader owner, Calendar[] calendars, StreamReader reader) {
		this.owner = owner;
		this.calendars = calendars;
		this.reader = reader;
	}

	public boolean test(String key) {
		String stringValue[] = { null };
		// Because the Calendar is created before the switch, every setter below, and the nested
		// parser, can rely on calendars[0] being set.
		if (calendars[0] == null)
			calendars[0] = new Calendar();
		switch (owner.DEFAULT_SETTINGS.indexOf(key)) {
			case 3:
				owner.readString(reader, stringValue);
				// A null kind also throws, since equals returns false for null.
				if (!Calendar.CALENDAR_KIND.equals(stringValue[0]))
					throw new GoogleClientException(StringHelper.format(
							"'{0}' object type has been read, but '{1}' is expected", new Object[]{stringValue[0],
							Calendar.CALENDAR_KIND}));
				break;
			case 4:
				owner.readString(reader, stringValue);
				calendars[0].setETag(stringValue[0]);
				break;
			case 5:
				owner.readString(reader, stringValue);
				calendars[0].setId(stringValue[0]);
				break;
			case 6:
				owner.readString(reader, stringValue);
				calendars[0].setSummary(stringValue[0]);
				break;
			case 7:
				owner.readString(reader, stringValue);
				calendars[0].setDescription(stringValue[0]);
				break;
			case 8:
				owner.readString(reader, stringValue);
				calendars[0].setLocation(stringValue[0]);
				break;
			case 9:
				owner.readString(reader, stringValue);
				calendars[0].setTimeZone(stringValue[0]);
				break;
			case 20:
				// The nested parser gets this predicate, which gives it the same reader and the
				// same calendar holder.
				owner.readObjectFields(reader, new ConferenceSolutionsPredicate(this));
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object obj) {
		return test((String) obj);
	}
}
