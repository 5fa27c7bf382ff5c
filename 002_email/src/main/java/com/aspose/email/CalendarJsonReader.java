/*
 * Parses calendar JSON from a StreamReader into calendar objects, reminder pairs and notification
 * pairs, using the base reader's object-field and array-element walkers. Each read method gives
 * readObjectFields or readArrayElements a callback. The callback finds the position of each field
 * name in the shared DEFAULT_SETTINGS mapper, reads that field's value and stores it. Results come
 * back through one-element arrays that act as out parameters. The calendar-level predicate classes
 * call back into this reader for nested reminders, notifications and arrays, so every one of them
 * depends on the same index numbering of DEFAULT_SETTINGS.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.Action;
import com.aspose.email.system.Enum;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.StreamReader;

class CalendarJsonReader extends JsonReader {

    /**
     * Copies each entry of the untyped list into a typed pair array, keeping list order. An empty
     * list gives a zero-length array, and an element that is not a pair fails the cast.
     */
    private KeyValuePair<Integer, Integer>[] toPairArray(ArrayList list) {
        KeyValuePair<Integer, Integer>[] result = new KeyValuePair[list.size()];
        for (int i = 0; i < list.size(); i++) {
            result[i] = (KeyValuePair<Integer, Integer>) list.get(i);
        }
        return result;
    }

    /**
     * Reads a JSON array of reminder objects and turns each element into a (method, minutes) pair
     * through readReminder. The pairs go into pairs[0] in the order they appear. The callback
     * ignores its element argument and reads straight from the shared reader, so the reader must
     * be positioned at the array.
     */
    public final void readReminders(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
        final ArrayList items = new ArrayList();
        readArrayElements(reader, new Action() {
            public void readItem(Integer item) {
				// One-element arrays let readReminder hand back two results, because Java has no
				// out parameters.
				int[] method = {0}, minutes = {0};
                readReminder(reader, method, minutes);
                items.addItem(TypeConverter.box(new KeyValuePair<Integer, Integer>(method[0], minutes[0])));
            }

            @Override
			public void invoke(Object obj) {
				readItem((Integer) obj);
			}
        });
        // pairs[0] is set even when the array is empty, so it holds a zero-length array rather
        // than null.
        pairs[0] = toPairArray(items);
    }

    /**
     * Works like readReminders, but each element goes through readNotification. Here the pair key
     * is the type and the value is the method, while reminders put the method first.
     */
    public final void readNotifications(final StreamReader reader, KeyValuePair<Integer, Integer>[][] pairs) {
        final ArrayList items = new ArrayList();
        readArrayElements(reader, new Action() {
            public void readItem(Integer item) {
                int[] type = {0}, method = {0};
                readNotification(reader, type, method);
                items.addItem(TypeConverter.box(new KeyValuePair<Integer, Integer>(type[0], method[0])));
            }

            @Override
            public void invoke(Object obj) {
                readItem((Integer) obj);
            }
        });
        pairs[0] = toPairArray(items);
    }

    /**
     * Reads one reminder object field by field. Index 0 gives the method, parsed into a
     * ReminderMethods value with case ignored. Index 1 gives the minute count. Fields at other
     * indexes are not read by this callback. A missing field keeps its default, so an object
     * holding only minutes 10 yields method 2 and minutes 10.
     */
    public final void readReminder(StreamReader reader, final int[] method, final int[] minutes) {
        // The defaults are method 2 and minutes 0. They are copied to the caller only after the
        // whole object has been walked.
        final int methodResult[] = {2}, minutesResult[] = {0};
        readObjectFields(reader, new Predicate() {
            public boolean test(String key) {
                String value[] = {null};
                Integer number[] = {0};
                switch (DEFAULT_SETTINGS.indexOf(key)) {
                    case 0:
                        readString(reader, value);
                        // An absent or empty method string throws GoogleClientException instead of
                        // being parsed.
                        if (StringHelper.isNullOrEmpty(value[0])) {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{value[0]}));
                        }
                        methodResult[0] = (int) Enum.parse(ReminderMethods.class, value[0], true);
                        break;
                    case 1:
                        readNumber(reader, number);
                        // A null number throws GoogleClientException, so the minutes field can't
                        // be left null.
                        if (number[0] == null) {
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{StringDecoder.decode(new byte[]{})}));
                        }
                        minutesResult[0] = number[0];
                        break;
                    default:
                        break;
                }
                return true;
            }

			@Override
			public boolean invoke(Object obj) {
				return test((String) obj);
			}
        });

        method[0] = methodResult[0];
        minutes[0] = minutesResult[0];
    }

    /**
     * Reads one notification object. Unlike readReminder, it reads every field's value as a string
     * whatever the key, and any absent or empty value throws GoogleClientException. Index 0 sets
     * the method from NotificationMethod and index 2 sets the type from NotificationType, both
     * parsed with case ignored. Both start at 0.
     */
    public final void readNotification(StreamReader reader, final int[] type, final int[] method) {
        final int typeResult[] = {0}, methodResult[] = {0};
        readObjectFields(reader, new Predicate() {
            public boolean test(String key) {
                String value[] = {null};
                readString(reader, value);
                if (StringHelper.isNullOrEmpty(value[0])) {
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{value[0]}));
                }
                switch (DEFAULT_SETTINGS.indexOf(key)) {
                    case 0:
                        methodResult[0] = (int) Enum.parse(NotificationMethod.class, value[0], true);
                        break;
                    case 2:
                        typeResult[0] = (int) Enum.parse(NotificationType.class, value[0], true);
                        break;
                    default:
                        break;
                }
                return true;
            }

			@Override
			public boolean invoke(Object obj) {		
				return test((String) obj);
			}
        });

        method[0] = methodResult[0];
        type[0] = typeResult[0];
    }

    /**
     * ExtendedCalendarPredicate creates the calendar on its first call. If the predicate is never
     * called, calendars[0] ends up null.
     */
    public final void readExtendedCalendar(StreamReader reader, ExtendedCalendar[] calendars) {
        ExtendedCalendar calendar[] = {null};
        readObjectFields(reader, new ExtendedCalendarPredicate(this, calendar, reader));
        calendars[0] = calendar[0];
    }

    /**
     * Same as readExtendedCalendar, but fills a plain Calendar through CalendarPredicate, which
     * handles fewer fields.
     */
    public final void readCalendar(StreamReader reader, Calendar[] calendars) {
        Calendar calendar[] = {null};
        readObjectFields(reader, new CalendarPredicate(this, calendar, reader));
        calendars[0] = calendar[0];
    }

    /**
     * CalendarListPredicate fills the local list with ExtendedCalendar items and sets the two
     * token holders. The list is then converted to an ExtendedCalendar array and the tokens are
     * copied out. A token stays null if its field never arrives.
     */
    public final void readCalendarList(StreamReader reader, ExtendedCalendar[][] calendars, String[] nextPageToken,
            String[] nextSyncToken) {
        ArrayList list = new ArrayList();
        String nextPageToken_[] = {null};
        String nextSyncToken_[] = {null};
        readObjectFields(reader, new CalendarListPredicate(this, reader, nextPageToken_, nextSyncToken_, list));
        calendars[0] = TypeConverter.castTo(list.toArray(TypeConverter.typeOf(ExtendedCalendar.class)),
                ExtendedCalendar[].class);
        nextPageToken[0] = nextPageToken_[0];
        nextSyncToken[0] = nextSyncToken_[0];
    }


    /**
     * Field-name table for this reader and all the predicate classes, each of which switches on
     * indexOf(key) against it. It holds 26 entries, indexes 0 to 25, and 25 is the highest case
     * used anywhere. Inserting or reordering an entry shifts every case number.
     */
    static final CaseMapper DEFAULT_SETTINGS = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), "",
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

}
