/*
 * Converts an XML recurrence element into a CalendarRecurrence holding a single RecurrenceRule.
 * parse stores the node and a fresh rule in fields that the helper methods then read and fill, so
 * the helpers only work inside a parse call and one instance should not run two parses at once.
 * Dates come from attributes and child elements, and the end condition from one attribute. The
 * frequency comes from the element name, whose position in the keywords table picks the apply
 * method.
 */
package com.aspose.email;

import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.system.DateTime;

class RecurrenceParser {

    private XmlNode source;
    private RecurrenceRule rule;

    final CalendarRecurrence parse(XmlNode recurrence) {
        ArgumentGuard.notNull(recurrence, StringDecoder.decode(new byte[]{}));

        // A new rule per call keeps values from an earlier parse out of this result.
        rule = new RecurrenceRule();
        source = recurrence;
        final CalendarRecurrence result = buildRecurrence();
        applyEndCondition();
        applyFrequency();
        // The rule is added only after the end condition and the frequency have been applied; if
        // either throws, no recurrence is returned.
        result.getRRules().add(rule);
        return result;
    }

    private void applyFrequency() {
        // The element name is normalized and looked up in keywords. Positions 0 to 7 pick a rule
        // shape, position 8 is rejected with its own message, and any name not in the table throws
        // with the name in the message.
        switch (keywords.indexOf(StringHelper.normalize(source.getName()))) {
            case 0:
                applyDaily();
                break;
            case 1:
                applyWeekly();
                break;
            case 2:
                applyMonthlyByMonthDay();
                break;
            case 3:
                applyMonthlyByDay();
                break;
            case 4:
                applyMonthlyBySetPos();
                break;
            case 5:
                applyYearly();
                break;
            case 6:
                applyYearlyByDay();
                break;
            case 7:
                applyYearlyBySetPos();
                break;
            case 8:
                throw new AsposeException(StringDecoder.decode(new byte[]{}));
            default:
                throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { source.getName() }));
        }
    }

    private CalendarRecurrence buildRecurrence() {
        final CalendarRecurrence result = new CalendarRecurrence();
        // The start date attribute is read first; every date string goes through parseDate, so
        // only its first ten characters count.
        result.setStartDateTime(parseDate(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        for (XmlNode dateProps : (Iterable<XmlNode>) source.getChildren(StringDecoder.decode(new byte[]{}))) {
            result.getExDates().addItem(parseDate(dateProps.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        }
        // Dates from this second group of children are added to both the exception list and the
        // RDates list.
        for (XmlNode dateProps : (Iterable<XmlNode>) source.getChildren(StringDecoder.decode(new byte[]{}))) {
            result.getExDates().addItem(parseDate(dateProps.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
            result.getRDates().addItem(parseDate(dateProps.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        }
        return result;
    }

    private void addByMonth() {
        rule.getByMonth().add(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void addByMonthDay() {
        rule.getByMonthDay().add(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void addByDay() {
        int ordinalNumber = 0;
        // Keyword positions 9 to 13 give ordinals 1, 2, 3, 4 and -1; any other value, or one not
        // found, leaves the ordinal at 0. The value is looked up as is, without the
        // StringHelper.normalize step the other lookups use.
        switch (RecurrenceParser.keywords.indexOf(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            case 9:
                ordinalNumber = 1;
                break;
            case 10:
                ordinalNumber = 2;
                break;
            case 11:
                ordinalNumber = 3;
                break;
            case 12:
                ordinalNumber = 4;
                break;
            case 13:
                ordinalNumber = -1;
                break;
        }
        // The day code comes from parseWeekDay, so an unrecognized day string throws here.
        rule.getByDay().add(new ByDay(ordinalNumber, parseWeekDay(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())));
    }

    private void addByDayPattern() {
        // The four checks are independent ifs, each comparing an attribute value with its own
        // keyword. One value can add a group of ByDay entries without ordinal (codes 1 to 5, or 6
        // and 0), and separately a set position of 1 or -1 can be added.
        if (StringDecoder.decode(new byte[]{}).equals(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            rule.getByDay().add(new ByDay(0, 1));
            rule.getByDay().add(new ByDay(0, 2));
            rule.getByDay().add(new ByDay(0, 3));
            rule.getByDay().add(new ByDay(0, 4));
            rule.getByDay().add(new ByDay(0, 5));
        }
        if (StringDecoder.decode(new byte[]{}).equals(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            rule.getByDay().add(new ByDay(0, 6));
            rule.getByDay().add(new ByDay(0, 0));
        }
        if (StringDecoder.decode(new byte[]{}).equals(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            rule.getBySetPos().add(1);
        }
        if (StringDecoder.decode(new byte[]{}).equals(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue())) {
            rule.getBySetPos().add(-1);
        }
    }

    private void applyDaily() {
        rule.setFrequency(4);
        // Each apply method reads the interval from an attribute of the same element with
        // Base64Encoder.toInt32 before adding its by-rules.
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
    }

    private void applyWeekly() {
        rule.setFrequency(5);
        // The week start is fixed at day code 0, and the days come from the element's children
        // through addByDayList.
        rule.setWeekStart(0);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByDayList();
    }

    private void applyMonthlyByMonthDay() {
        rule.setFrequency(6);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByMonthDay();
    }

    private void applyMonthlyByDay() {
        rule.setFrequency(6);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByDay();
    }

    private void applyMonthlyBySetPos() {
        rule.setFrequency(6);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByDayPattern();
    }

    private void applyYearly() {
        rule.setFrequency(7);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByMonth();
        addByMonthDay();
    }

    private void applyYearlyByDay() {
        rule.setFrequency(6);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        // expressed as a monthly rule, so the yearly interval is converted to months
        if (rule.getInterval() > 1)
            rule.setInterval(rule.getInterval() * 12);
        // With a yearly interval of 3 the rule already holds 36 here; the month and the ordinal
        // day are then added.
        addByMonth();
        addByDay();
    }

    private void applyYearlyBySetPos() {
        rule.setFrequency(7);
        rule.setInterval(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        addByMonth();
        addByDayPattern();
    }

    private void applyEndCondition() {
        // End type codes come from parseEndType. Only code 2 reads a count and only code 1 reads
        // an until date, so code 0 leaves both unset.
        rule.setEndType(parseEndType(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        if (rule.getEndType() == 2) {
            rule.setCount(Base64Encoder.toInt32(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()));
        }
        if (rule.getEndType() == 1) {
            rule.setUntilDateTime(parseDate(source.getAttributes().get(StringDecoder.decode(new byte[]{})).getValue()).Clone());
        }
    }

    private void addByDayList() {
        for (XmlNode day : (Iterable<XmlNode>) source.getChildren(StringDecoder.decode(new byte[]{}))) {
            rule.getByDay().add(new ByDay(0, parseWeekDay(day.getText())));
        }
    }

    static DateTime parseDate(String date) {
        ArgumentGuard.notNull(date, StringDecoder.decode(new byte[]{}));

        // Only the first ten characters are parsed, with the invariant culture, so any time or
        // zone text after them is ignored.
        return DateTime.parse(StringHelper.substring(date, 0, 10), CultureInfo.getInvariant());
    }

    private static int parseEndType(String type) {
        // Positions 14, 15 and 16 map to end types 0, 1 and 2; anything else throws with the value
        // in the message.
        switch (RecurrenceParser.keywords.indexOf(StringHelper.normalize(type))) {
            case 14:
                return 0;
            case 15:
                return 1;
            case 16:
                return 2;
        }
        throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { type }));
    }

    private static int parseWeekDay(String date) {
        // Positions 17 to 22 map to day codes 1 to 6 and position 23 maps to 0, so the table order
        // fixes each code; an unmatched value throws.
        switch (RecurrenceParser.keywords.indexOf(StringHelper.normalize(date))) {
            case 17:
                return 1;
            case 18:
                return 2;
            case 19:
                return 3;
            case 20:
                return 4;
            case 21:
                return 5;
            case 22:
                return 6;
            case 23:
                return 0;
        }
        throw new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { date }));
    }

    /**
     * Lookup table shared by every switch above: positions 0 to 8 are element names, 9 to 13
     * ordinals, 14 to 16 end types and 17 to 23 day values. The 24 entries are matched by
     * position, so inserting or reordering one shifts every case number.
     */
    private static final CaseMapper keywords = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
