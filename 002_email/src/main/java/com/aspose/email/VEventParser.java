/*
 * Turns a byte buffer of calendar content lines into an Appointment. The constructor scans the
 * buffer once into an ordered list of name/value entries, and every later lookup searches that
 * list by name and takes the first match. toAppointment fills the appointment field by field from
 * those lookups. Along the way it converts date values through parseDateTicks and ticksToDateTime,
 * maps the method entry to a numeric code, parses a recurrence rule and adds at most one reminder
 * from createReminder. When the buffer yields no entries, the date fields become DateTime.MinValue
 * and the text lookups return null.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.helpers.LongFormatter;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.List;

class VEventParser {
    /**
     * Kept in buffer order and filled only while the constructor runs, so a name that appears
     * twice contributes only its first value to any lookup.
     */
    private final List<VCardPropertyLine> entries;

    public VEventParser(byte[] data) {
        this.entries = parseContentLines(data);
    }

    private static List<VCardPropertyLine> parseContentLines(byte[] data) {
        List<VCardPropertyLine> result = new List<VCardPropertyLine>();
        // One-element arrays let MetadataScanner report positions back; the same arrays go to
        // every parseEntry call, and the loop stops at the first null entry.
        int[] offset = new int[] {0};
        int[] length = new int[] {0};
        boolean found = MetadataScanner.findMetadataLength(data, offset, length);
        // Without metadata no entry is parsed and the list stays empty.
        if (found) {
            VCardPropertyLine current = MetadataScanner.parseEntry(data, offset, length);
            while (current != null) {
                result.addItem(current);
                current = MetadataScanner.parseEntry(data, offset, length);
            }
        }
        return result;
    }

    public final Appointment toAppointment() {
        Appointment appointment = new Appointment();
        appointment.setStartDateTime(getDateTime(StringDecoder.decode(new byte[]{})).Clone());
        appointment.setEndDateTime(getDateTime(StringDecoder.decode(new byte[]{})).Clone());
        appointment.setDescription(getValue(StringDecoder.decode(new byte[]{})));
        String body = getValue(StringDecoder.decode(new byte[]{}));
        // The HTML description is set only for a non-empty value, so an absent entry leaves the
        // appointment's own default in place.
        if (!StringHelper.isNullOrEmpty(body)) {
            appointment.setHtmlDescription(body);
        }
        appointment.setLocation(getValue(""));
        appointment.setSummary(getValue(""));
        appointment.setLastModifiedDateTime(getDateTime(StringDecoder.decode(new byte[]{})).Clone());
        appointment.setMethodType(getMethodType());
        appointment.setUniqueId(getValue(""));
        // The sequence value goes through the same pattern parse as dates, so a missing or
        // unmatched value reaches toInt32 as -1.
        appointment.setSequenceNumber(LongFormatter.toInt32(parseDateTicks(getValue(StringDecoder.decode(new byte[]{})))));
        // getPropertyValue resets this flag before each lookup and sets it only when it falls back
        // to a separate date entry.
        boolean[] hasTime = new boolean[]{false};
        String dateValue = getPropertyValue("", hasTime);
        boolean isDateOnly = hasTime[0];
        if (!StringHelper.isNullOrEmpty(dateValue)) {
            appointment.setStartTimeZone(dateValue);
        }
        dateValue = getPropertyValue("", hasTime);
        isDateOnly = hasTime[0];
        if (!StringHelper.isNullOrEmpty(dateValue)) {
            appointment.setEndTimeZone(dateValue);
        }
        if (isDateOnly) {
            // ORing in 1 sets that bit and keeps every other flag bit unchanged.
            appointment.setFlags(appointment.getFlags() | 1);
        }
        VCardPropertyLine rrule = this.entries.find(new Predicate() {
            public boolean matches(VCardPropertyLine entry) {
                return StringDecoder.decode(new byte[]{}).equals(entry.getName());
            }
            
            @Override
            public boolean invoke(Object obj) { return matches((VCardPropertyLine)obj); }
        });
        // A missing entry or a null value clears the recurrence to null instead of leaving the
        // previous one.
        appointment.setRecurrence(rrule != null && rrule.getValue() != null ? RecurrencePattern.to_RecurrencePattern(rrule.getValue()) : null);
        AppointmentReminder reminder = createReminder();
        if (reminder != null) {
            appointment.getReminders().addItem(reminder);
        }
        return appointment;
    }

    /**
     * Returns null when the first matching entry is missing or its value is empty, so
     * toAppointment adds no reminder. Otherwise its value is wrapped in Duration2 and PropertyBag3
     * to build the reminder. The action starts at 1 and becomes 2 when an attendee value exists,
     * and that attendee is added to the reminder.
     */
    private AppointmentReminder createReminder() {
        VCardPropertyLine valarm = this.entries.find(new Predicate() {
            public boolean matches(VCardPropertyLine entry) {return "".equals(entry.getName());}
			@Override
			public boolean invoke(Object obj) { return matches((VCardPropertyLine)obj); }
        });
        if (valarm == null || StringHelper.isNullOrEmpty(valarm.getValue())) {
            return null;
        }
        AppointmentReminder reminder = new AppointmentReminder(new PropertyBag3(new Duration2(valarm.getValue())));
        reminder.setDescription(StringDecoder.decode(new byte[]{}));
        reminder.setAction(1);
        String attendee = getValue("");
        if (!StringHelper.isNullOrEmpty(attendee)) {
            reminder.setAction(2);
            reminder.getAttendees().addItem(new ReminderAttendee(attendee));
        }
        return reminder;
    }

    /**
     * Checks the named entry's value against two prefixes. For any other value, or for a missing
     * or empty entry, it returns the empty string.
     */
    private String getPropertyValue(String name, boolean[] isDateOnly) {
        isDateOnly[0] = false;
        VCardPropertyLine property = this.entries.find(new Predicate() {
            public boolean matches(VCardPropertyLine entry) {return StringHelper.areEqual(entry.getName(), name);}
			@Override
			public boolean invoke(Object obj) { return matches((VCardPropertyLine)obj); }
        });
        if (property == null || StringHelper.isNullOrEmpty(property.getValue())) {
            return StringHelper.Empty;
        }
        if (StringHelper.startsWith(property.getValue(), StringDecoder.decode(new byte[]{})))
        {
            int n = StringHelper.indexOf(property.getValue(), ':');
            // A colon at index 0 or no colon at all (-1) falls through to the empty string.
            if (n > 0) {
                // Returns the text between the prefix and the first colon. For example, with a
                // 5-character prefix and the colon at index 12, it takes 7 characters starting at
                // index 5.
                return StringHelper.substring(property.getValue(), StringDecoder.decode(new byte[]{}).length(), n - StringDecoder.decode(new byte[]{}).length());
            }
        } else if (StringHelper.startsWith(property.getValue(), StringDecoder.decode(new byte[]{})))
        {
            isDateOnly[0] = true;
            return getValue(StringDecoder.decode(new byte[]{}));
        }
        return StringHelper.Empty;
    }

    /**
     * Upper-cases the method value and compares it with eight strings in turn, returning 1 to 8
     * for the first match. A missing entry or an unmatched value gives 0.
     */
    private int getMethodType() {
        VCardPropertyLine method = this.entries.find(new Predicate() {
            public boolean matches(VCardPropertyLine entry) {return StringDecoder.decode(new byte[]{}).equals(entry.getName());}
			@Override
			public boolean invoke(Object obj) { return matches((VCardPropertyLine)obj); }
        });
        if (method != null) {
            String value = method.getValue().toUpperCase();
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 1;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 2;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 3;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 4;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 5;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 6;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 7;
            }
            if (value.equals(StringDecoder.decode(new byte[]{}))) {
                return 8;
            }
            return 0;
        }
        return 0;
    }

    private String getValue(String name) {
        if (name == null) {
            return null;
        }

        // Case-sensitive linear scan that returns the first matching entry's value, or null when
        // nothing matches.
        for (VCardPropertyLine entry : this.entries) {
            if (name.equals(entry.getName())) {
                return entry.getValue();
            }
        }
        return null;
    }

    private DateTime getDateTime(String name) {
        VCardPropertyLine property = this.entries.find(new Predicate() {
            public boolean matches(VCardPropertyLine entry) {return StringHelper.areEqual(entry.getName(), name);}
			@Override
			public boolean invoke(Object obj) { return matches((VCardPropertyLine)obj); }
        });
        // A missing or empty entry gives DateTime.MinValue rather than null. A value the pattern
        // rejects ends the same way, through the -1 from parseDateTicks.
        if (property == null || StringHelper.isNullOrEmpty(property.getValue())) {
            return DateTime.MinValue;
        }
        long ticks = parseDateTicks(property.getValue());
        return ticksToDateTime(ticks);
    }

    private static long parseDateTicks(String dateValue) {
        com.aspose.email.internal.regex.ParseResult parts = StringCipher.match(dateValue, StringDecoder.decode(new byte[]{}));
        // The matched text is trimmed and parsed as a long. A failed match returns -1, which
        // callers treat as no value.
        if (parts.isSuccess()) {
            return LongFormatter.parseLong(StringHelper.trim(parts.getValue(), new char[]{}));
        }
        return -1;
    }

    // The value counts milliseconds since 1970-01-01; one millisecond is 10000 ticks.
    private static DateTime ticksToDateTime(long ticks) {
        // Negative input, including -1 from a failed parse, maps to DateTime.MinValue.
        if (ticks < 0) {
            return DateTime.MinValue;
        }
        DateTime epoch = new DateTime(1970, 1, 1);
        // Example: an input of 1500 becomes 15,000,000 ticks, which is 1.5 seconds after the
        // epoch.
        long milliseconds = ticks * 10000;
        long totalTicks = epoch.getTicks() + milliseconds;
        // toLocalTime makes the returned value depend on the machine's time zone.
        return new DateTime(totalTicks).toLocalTime();
    }
}
