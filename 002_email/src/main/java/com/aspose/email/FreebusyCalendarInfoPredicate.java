/*
 * Field handler passed to readObjectFields while one calendar's freebusy object is read. Each call
 * gets a field name and dispatches on that name's position in FreebusyReader.propertyNames: index
 * 4 reads an array of ranges and index 2 an array of errors. It reads nothing for other names and
 * always returns true.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.io.StreamReader;

class FreebusyCalendarInfoPredicate extends Predicate<String> {
    final FreebusyReader outer;
    FreebusyCalendarInfoPredicate(FreebusyReader outer, FreebusyCalendarInfo[] info, StreamReader reader) {
        this.outer = outer;
        this.info = info;
        this.reader = reader;
    }
    final FreebusyCalendarInfo[] info;
    final StreamReader reader;
    public final boolean invoke(String name) {
        // The info is created on the first field even when that field is ignored, so only an
        // object with no fields leaves it null.
        if (info[0] == null) {
            info[0] = new FreebusyCalendarInfo();
        }
        // The name is normalized before lookup here, unlike in the group handler.
        switch (outer.propertyNames.indexOf(StringHelper.normalize(name))) {
            case 4: {
                outer.readArrayElements(reader, new CalendarRangeReader(this));
                break;
            }
            case 2: {
                outer.readArrayElements(reader, new CalendarErrorReader(this));
            }
        }
        return true;
    }
}
