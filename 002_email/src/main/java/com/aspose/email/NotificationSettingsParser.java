/*
 * Handles the nested notification-settings object for ExtendedCalendarPredicate. Only index 21 is
 * read, as an array of notifications through readNotifications, which puts the (type, method)
 * pairs into pairs[0]. Other fields leave pairs unchanged.
 */
package com.aspose.email;

import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NotificationSettingsParser extends Predicate {

	final ExtendedCalendarPredicate parent;
	final KeyValuePair<Integer, Integer> pairs[][];

	NotificationSettingsParser(ExtendedCalendarPredicate parent, KeyValuePair<Integer, Integer> pairs[][]) {
		this.parent = parent;
		this.pairs = pairs;
	}

	public boolean test(String key) {
		switch (parent.owner.DEFAULT_SETTINGS.indexOf(key)) {
			case 21:
				parent.owner.readNotifications(parent.reader, pairs);
				break;
		}

		return true;
	}

	@Override
	public boolean invoke(Object obj) {
		return test((String) obj);
	}
}
