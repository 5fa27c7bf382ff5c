/*
 * Reads a freebusy reply from a stream by nesting readObjectFields calls, each given a handler
 * that receives field names. readResponse fills the top-level response: it checks the kind string,
 * parses the start and end dates, and hands the groups and calendars maps to readGroupInfos and
 * readCalendarInfos. Those key each entry by its field name and read its body through the
 * predicate classes. Every handler maps names to indices through the shared propertyNames table,
 * so all case numbers depend on its order. Results come back through one-element arrays and stay
 * null when the handler is never called.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class FreebusyReader extends JsonReader {
    public final void readRange(final StreamReader reader, final Range[] result) {
        final Range[] range = {null};
        readObjectFields(reader, new Predicate<String>() {
            public final boolean invoke(String name) {
                final String[] value = {null};
                // Created on the first field, so any object with fields yields a Range even if
                // none of its names is known.
                if (range[0] == null) {
                    range[0] = new Range();
                }
                // Every field's value is read as a string before dispatch, whatever its name. Only
                // indices 0 and 1 are kept, and they are parsed as start and end.
                readString(reader, value);
                switch (propertyNames.indexOf(name)) {
                    case 0: {
                        range[0].setStart(DateTime.parse(value[0]).Clone());
                        break;
                    }
                    case 1: {
                        range[0].setEnd(DateTime.parse(value[0]).Clone());
                    }
                }
                return true;
            }
        });
        result[0] = range[0];
    }
    
    /**
     * The predicate fills info[0] field by field, and the finished object, or null, is passed out
     * through result.
     */
    public final void readGroupInfo(final StreamReader reader, final FreebusyGroupInfo[] result) {
        final FreebusyGroupInfo[] info = {null};
        readObjectFields(reader, new FreebusyGroupInfoPredicate(this, info, reader));
        result[0] = info[0];
    }
    
    public final void readGroupInfos(final StreamReader reader, final Dictionary<String, FreebusyGroupInfo> result) {
        readObjectFields(reader, new Predicate<String>() {
            public final boolean invoke(String groupName) {
                final FreebusyGroupInfo[] info = {null};
                readGroupInfo(reader, info);
                // An object that produced no info is skipped. Otherwise the field name becomes the
                // group id and also the map key, so both always match.
                if (info[0] != null) {
                    info[0].setGroupId(groupName);
                    result.addItem(groupName, info[0]);
                }
                return true;
            }
        });
    }
    
    public final void readCalendarInfo(final StreamReader reader, final FreebusyCalendarInfo[] result) {
        final FreebusyCalendarInfo[] info = {null};
        readObjectFields(reader, new FreebusyCalendarInfoPredicate(this, info, reader));
        result[0] = info[0];
    }
    
    public final void readCalendarInfos(final StreamReader reader, final Dictionary<String, FreebusyCalendarInfo> result) {
        readObjectFields(reader, new Predicate<String>() {
            public final boolean invoke(String calendarName) {
                FreebusyCalendarInfo[] info = {null};
                readCalendarInfo(reader, info);
                // Same rule as for groups: the field name is used both as the calendar id and as
                // the key.
                if (info[0] != null) {
                    info[0].setCalendarId(calendarName);
                    result.addItem(calendarName, info[0]);
                }
                return true;
            }
        });
    }
    
    public final void readResponse(final StreamReader reader, final FreebusyResponse[] result) {
        final FreebusyResponse[] response = {null};
        readObjectFields(reader, new Predicate<String>() {
            public final boolean invoke(String name) {
                final String[] value = {null};
                if (response[0] == null) {
                    response[0] = new FreebusyResponse();
                }
                switch (propertyNames.indexOf(name)) {
                    // Any kind string other than FreebusyResponse.KIND aborts the whole read with
                    // GoogleClientException, naming both the value read and the expected one.
                    case 5: {
                        readString(reader, value);
                        if (!FreebusyResponse.KIND.equals(value[0])) {
                            throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[] {value[0], FreebusyResponse.KIND}));
                        }
                        break;
                    }
                    case 8: {
                        // Groups and calendars are added directly to the maps the response already
                        // holds.
                        readGroupInfos(reader, response[0].getGroups());
                        break;
                    }
                    case 3: {
                        readCalendarInfos(reader, response[0].getCalendars());
                        break;
                    }
                    case 6: {
                        readString(reader, value);
                        response[0].setStart(DateTime.parse(value[0]).Clone());
                        break;
                    }
                    case 7: {
                        readString(reader, value);
                        response[0].setEnd(DateTime.parse(value[0]).Clone());
                    }
                }
                return true;
            }
        });
        result[0] = response[0];
    }
    
    /**
     * Nine names indexed 0 to 8. The switches use 0 and 1 for range bounds, 2 for errors, 3 for
     * calendars and group calendar ids, 4 for ranges, 5 for kind, 6 and 7 for response bounds and
     * 8 for groups. Reordering the names changes the meaning of every case.
     */
    static final CaseMapper propertyNames = new CaseMapper(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
