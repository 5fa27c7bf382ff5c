/*
 * Per-property callback used while reading a calendar. It finds the property name's position in
 * CalendarJsonReader.DEFAULT_SETTINGS and acts only on position 22. There it reads a string array
 * and ORs the AllowedConferenceSolutionTypes value parsed from each name into one flag. The flag
 * is stored on the first calendar's conference properties, and true is returned for every name.
 */
package com.aspose.email;

import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Predicate;

class ConferenceSolutionsPredicate extends Predicate
{
    final CalendarPredicate owner;
    
    ConferenceSolutionsPredicate(CalendarPredicate owner)
    {
        super();
        this.owner = owner;
    }

    public boolean apply(String reader)
    {
        switch (CalendarJsonReader.DEFAULT_SETTINGS.indexOf(reader))
        {
            case 22:
                String[][] allowedTypes = { null };
                owner.owner.readStringArray(owner.reader, allowedTypes);

                String[] array = allowedTypes[0];

                // A null array stores 0; names parsing to 1 and 2 would store 3.
                int flag = 0;

                if (array != null)
                {
                    for (String item : array)
                    {
                        flag |= (int) com.aspose.email.system.Enum.parse(TypeConverter.typeOf(AllowedConferenceSolutionTypes.class), item);
                    }
                }

                owner.calendars[0].getConferenceProperties().setAllowedConferenceSolutions(flag);
                break;
        }

        return true;
    }

    @Override
    public boolean invoke(Object p)
    {
        return apply((String)p);
    }
}
