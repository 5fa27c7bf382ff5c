/*
 * Handles the fields of a calendar-list object. Index 3 must equal ExtendedCalendar.LIST_KIND, and
 * index 4 is read and thrown away. Indexes 23 and 24 write their strings into the caller's first
 * and second holders. Index 25 walks an array and adds each element to the shared list through
 * CalendarAddAction.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class CalendarListPredicate extends Predicate {

	final CalendarJsonReader owner;
	final StreamReader reader;
	final String[] first;
	final String[] second;
	final ArrayList list;

	CalendarListPredicate(CalendarJsonReader owner, StreamReader reader, String[] first, String[] second,
			ArrayList list) {
		this.owner = owner;
		this.reader = reader;
		this.first = first;
		this.second = second;
		this.list = list;
	}

	public boolean test(String key) {
		String stringValue[] = { null };
		switch (owner.DEFAULT_SETTINGS.indexOf(key)) {
			case 3:
				owner.readString(reader, stringValue);
				// A null value also throws, because equals returns false for null.
				if (!ExtendedCalendar.LIST_KIND.equals(stringValue[0]))
					throw new GoogleClientException(StringHelper.format(
							"'{0}' object type has been read, but '{1}' is expected", new Object[]{stringValue[0],
							ExtendedCalendar.LIST_KIND}));
				break;
			// The value is read only to move past it; nothing is kept.
			case 4:
				owner.readString(reader, stringValue);
				break;
			case 23:
				owner.readString(reader, first);
				break;
			case 24:
				owner.readString(reader, second);
				break;
			case 25:
				owner.readArrayElements(reader, new CalendarAddAction(this));
				break;

		}

		return true;
	}

	@Override
	public boolean invoke(Object obj) {
		return test((String) obj);
	}
}
