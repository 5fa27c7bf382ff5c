/*
 * Handles the nested conference-properties object for ExtendedCalendarPredicate. Only index 22 is
 * read, as a string array. Each entry is parsed as an AllowedConferenceSolutionTypes value, the
 * values are OR-ed into one flag word, and the word is set on the parent's calendar.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;

class ConferenceSolutionsParser extends Predicate {

	final ExtendedCalendarPredicate parent;

	ConferenceSolutionsParser(ExtendedCalendarPredicate parent) {
		this.parent = parent;
	}

	public boolean test(String key) {
		switch (parent.owner.DEFAULT_SETTINGS.indexOf(key)) {
			case 22:
				String allowedConferenceSolutionTypes[][] = { null };
				parent.owner.readStringArray(parent.reader, allowedConferenceSolutionTypes);
				// Starts at 0, so a null array stores 0. For two entries whose enum values are 1
				// and 2, the stored result is 3.
				int typeOfConferenceSolution = 0;
				if (allowedConferenceSolutionTypes[0] != null)
					for (String str : allowedConferenceSolutionTypes[0]) 
					{
						typeOfConferenceSolution |= (int) Enum.parse(TypeConverter.typeOf(AllowedConferenceSolutionTypes.class), str);
					}

				// calendars[0] already exists here, because the parent creates it on the first key
				// it sees, before it can reach index 20.
				parent.calendars[0].getConferenceProperties()
						.setAllowedConferenceSolutions(typeOfConferenceSolution);
				break;
		}
		return true;
	}

	@Override
	public boolean invoke(Object obj) {
		return test((String) obj);
	}
}
