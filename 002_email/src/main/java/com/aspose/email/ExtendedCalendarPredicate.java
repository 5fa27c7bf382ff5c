/*
 * Fills an ExtendedCalendar from one JSON object. readObjectFields calls it once per field name,
 * and it dispatches on that name's index in DEFAULT_SETTINGS. Strings, enums and booleans are read
 * directly, and reminders go through owner.readReminders. Notification settings and conference
 * properties are nested objects, handed to NotificationSettingsParser and
 * ConferenceSolutionsParser. Those two parsers reach this predicate's owner, reader and calendars
 * through their parent field.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class ExtendedCalendarPredicate extends Predicate {

	/**
	 * These three fields are shared with the nested parsers, which read through parent.owner,
	 * parent.reader and parent.calendars.
	 */
	final CalendarJsonReader owner;
	final ExtendedCalendar[] calendars;
	final StreamReader reader;

	ExtendedCalendarPredicate(CalendarJsonReader owner, ExtendedCalendar[] calendars, StreamReader reader) {
		this.owner = owner;
		this.calendars = calendars;
		this.reader = reader;
	}

	public boolean test(String key) {
		Boolean boolValue[] = { false };
		String stringValue[] = { null };
		// The calendar is created before the switch, so a nested parser can set values on it even
		// when its key is the first one seen.
		if (calendars[0] == null)
			calendars[0] = new ExtendedCalendar();
		switch (owner.DEFAULT_SETTINGS.indexOf(key)) 
		{
			case 3:
				owner.readString(reader, stringValue);
				// A null kind also throws, since equals returns false for null.
				if (!ExtendedCalendar.EXTENDED_CALENDAR_KIND.equals(stringValue[0]))
					throw new GoogleClientException(StringHelper.format(
							"'{0}' object type has been read, but '{1}' is expected", new Object[]{stringValue[0],
							ExtendedCalendar.EXTENDED_CALENDAR_KIND}));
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
			case 10:
				owner.readString(reader, stringValue);
				calendars[0].setSummaryOverride(stringValue[0]);
				break;
			case 11:
				owner.readString(reader, stringValue);
				calendars[0].setColorId(stringValue[0]);
				break;
			case 12:
				owner.readString(reader, stringValue);
				calendars[0].setBackgroundColor(stringValue[0]);
				break;
			case 13:
				owner.readString(reader, stringValue);
				calendars[0].setForegroundColor(stringValue[0]);
				break;
			case 14:
				owner.readString(reader, stringValue);
				// An absent or empty role is stored as 0 instead of failing the parse. Any other
				// text is parsed as AccessRole with case ignored.
				calendars[0].setAccessRole((StringHelper.isNullOrEmpty(stringValue[0])) ? 0
						: (int) Enum.parse(AccessRole.class, stringValue[0], true));
				break;
			case 15:
				// If readBooleanValue leaves null in the holder, the flag is stored as false; the
				// same holds for the two flags below.
				owner.readBooleanValue(reader, boolValue);
				calendars[0].setHidden((boolValue[0] == null) ? false : boolValue[0].booleanValue());
				break;
			case 16:
				owner.readBooleanValue(reader, boolValue);
				calendars[0].setSelected((boolValue[0] == null) ? false : boolValue[0].booleanValue());
				break;
			case 17:
				owner.readBooleanValue(reader, boolValue);
				calendars[0].setPrimary((boolValue[0] == null) ? false : boolValue[0].booleanValue());
				break;
			case 18:
				// The outer array has one slot, which readReminders fills with the typed pair
				// array.
				KeyValuePair<Integer, Integer> reminders[][] = new KeyValuePair[1][];
				owner.readReminders(reader, reminders);
				calendars[0].setDefaultReminders(reminders[0]);
				break;
			case 19:
				KeyValuePair<Integer, Integer> notificationSettings[][] = new KeyValuePair[1][];
				// If the nested object has no index-21 field, notificationSettings[0] stays null
				// and the setter receives null.
				owner.readObjectFields(reader, new NotificationSettingsParser(this, notificationSettings));
				calendars[0].setNotificationSettings(notificationSettings[0]);
				break;
			case 20:
				owner.readObjectFields(reader, new ConferenceSolutionsParser(this));
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object obj) {
		return test((String) obj);
	}
}
