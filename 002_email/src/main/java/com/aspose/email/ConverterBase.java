/*
 * Static helpers that read dates and string arrays from property bags and format dates with two
 * fixed format strings.
 */
package com.aspose.email;

import com.aspose.email.internal.json.PropertyBag;
import com.aspose.email.system.DateTime;

class ConverterBase {

	static final String UNIVERSAL_FORMAT = StringDecoder.decode(new byte[] {});
	static final String LOCAL_FORMAT = StringDecoder.decode(new byte[] {});

	static DateTime parseUtcDate(PropertyBag bag, String key) {
		DateTime dateTime = DateTime.parse(bag.getString(key));
		// The text is parsed first and then converted, so the result is always in universal time.
		return dateTime.toUniversalTime();
	}

	static DateTime parseDateWithKind(PropertyBag bag) {
		String kind = bag.optString(StringDecoder.decode(new byte[] {}));
		String dateStr = bag.optString(StringDecoder.decode(new byte[] {}));
		DateTime dateTime;
		// A non-empty kind whose parsed date has kind 0 and whose lowercased text contains a fixed
		// substring is returned as kind 1 without conversion; every other path returns the parsed
		// date converted to universal time.
		if (kind != null && !kind.isEmpty()) {
			dateTime = DateTime.parse(dateStr);

			if (dateTime.getKind() == 0) {
				if (kind.toLowerCase().contains(StringDecoder.decode(new byte[] {}))) {
					return DateTime.specifyKind(dateTime, 1L);
				}
			}

			dateTime = dateTime.toUniversalTime();
			return dateTime;
		}

		dateTime = DateTime.parse(dateStr);
		dateTime = dateTime.toUniversalTime();
		return dateTime;
	}

	static String formatUtc(DateTime date) {
		return date.toUniversalTime().toString(UNIVERSAL_FORMAT);
	}

	static String formatLocal(DateTime date) {
		// Unlike formatUtc, this formats the value as it is, without converting it.
		return date.toString(LOCAL_FORMAT);
	}

	static DateTime parseLocalDate(PropertyBag bag, String key) {
		return DateTime.parse(bag.getString(key));
	}

	static String[] readStringArray(PropertyBag bag, String key) {
		String[] result = null;

		// An absent key returns null, not an empty array, while an empty JSON array gives length
		// zero.
		if (bag.containsKey(key)) {
			result = new String[bag.getArray(key).size()];

			for (int k = 0; k < bag.getArray(key).size(); k++) {
				result[k] = bag.getArray(key).getString(k);
			}

		}

		return result;
	}
}
