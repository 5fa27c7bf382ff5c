/*
 * Converts between a little-endian binary recurrence blob, whose dates are minute counts from 1
 * January 1601, and MapiCalendarRecurrencePattern objects. parseRecurrencePattern reads the blob
 * in field order into a subclass chosen by the frequency code, then reads the deleted and modified
 * instance dates, the start and end dates, the time-of-day offsets and the exception records.
 * buildRecurrenceBlob goes the other way: it turns a calendar component's recurrence rule into a
 * pattern through patternFromRecurrence, adds exception and deleted dates, counts occurrences with
 * CalendarRecurrence, and passes the result to serializePattern, which writes the blob. fromString
 * runs the rule-string path alone, and the private helpers map rule parts to numeric codes, day
 * masks and minute counts.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.Base64Encoder;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.internal.io.LittleEndianWriter;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.EndOfStreamException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/**
 * A factory class to parse and build a MAPI RecurrencePattern.
 * 
 */
public class MapiCalendarRecurrencePatternFactory {

    /**
     * Parses a MAPI RecurrencePattern.
     * @param data Data to parse.
     * @return MapiCalendarRecurrencePattern.
     */
    static MapiCalendarRecurrencePattern parseRecurrencePattern(byte[] data) {
        // ypattern holds the same object as pattern when the frequency is 0x200C or 0x200D, so the
        // month can be set below without a cast.
        MapiCalendarRecurrencePattern pattern = null;
        MapiCalendarYearlyAndMonthlyRecurrencePattern ypattern = null;

        if (data == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        // The reader is disposed in the finally block, so it is released on the early returns and
        // on thrown exceptions as well.
        LittleEndianReader reader = new LittleEndianReader(new MemoryStream(data));
        try {
            // reading recurrence pattern structure
            reader.skip(4); // version fields
            // Masking with 0xFFFF keeps each 16-bit field in the unsigned range 0 to 65535 before
            // it is compared with the hex codes.
            int frequency = reader.readUInt16() & 0xFFFF;
            int patternType = (reader.readUInt16() & 0xFFFF);
            // The frequency alone picks the subclass, and 0x200C and 0x200D share one class. Any
            // other code throws ArgumentOutOfRangeException before the rest of the blob is read.
            switch (frequency) {
                case 0x200A:
                    pattern = new MapiCalendarDailyRecurrencePattern();
                    break;

                case 0x200B:
                    pattern = new MapiCalendarWeeklyRecurrencePattern();
                    break;

                case 0x200C:
                case 0x200D:
                    ypattern = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                    pattern = ypattern;
                    break;
                default:
                    throw new ArgumentOutOfRangeException();
            }

            pattern.setPatternType(patternType);
            pattern.setCalendarType(reader.readUInt16() & 0xFFFF);

            // This value counts minutes from 1 January 1601. It is used only for 0x200D, to take a
            // month: 0 gives January, and 44640 (31 days) gives 1 February, so month 2.
            long firstDateTime = reader.readUInt32();

            if (frequency == 0x200D) {
                ypattern.setMonth(new DateTime(1601, 1, 1).addMinutes(firstDateTime & 0xFFFFFFFFL).getMonth());
            }

            // For frequency 0x200A with pattern type 0, the stored period is minutes and is
            // divided by 1440, so 2880 becomes a period of 2. serializePattern multiplies by 1440
            // for the same case, so the two methods stay symmetric.
            pattern.setPeriod((frequency == 0x200A && patternType == 0) ?
                    (reader.readUInt32() & 0xFFFFFFFFL) / 1440 & 0xFFFFFFFFL // the daily period is stored in minutes, convert it to days
                    : reader.readUInt32()); // Period

            // The flag takes one byte here, followed by 3 skipped bytes. serializePattern writes
            // it as a 4-byte little-endian 0 or 1, so the flag value sits in the first byte.
            if ((reader.readByte() & 0xFF) > 0) // Sliding flag
            {
                pattern.setSlidingFlag(true);
            } else {
                pattern.setSlidingFlag(false);
            }
            reader.skip(3); // reading remaining 3 bytes

            // The subclass reads its own type-specific fields and must leave the reader at the
            // end-type field that follows.
            pattern.readPattern(reader); // reading the type specific part of the pattern

            pattern.setEndType((int)(reader.readUInt32() & 0xFFFFFFFFL));

            // An end type read as 0xFFFFFFFF is stored in an int as -1. Widening with the mask
            // restores the unsigned value, which is then replaced by 0x2023.
            if ((pattern.getEndType() & 0xFFFFFFFFL)== (0xFFFFFFFFL)) {
                pattern.setEndType(0x2023);
            }

            // the occurrence count is only kept for patterns with an end
            if ((pattern.getEndType() == 0x2022) || (pattern.getEndType() == 0x2021)) {
                // The count field is present in every blob. For other end types it is read and
                // discarded, so the later fields stay aligned.
                pattern.setOccurrenceCount(reader.readUInt32());
            } else {
                reader.readUInt32();
            }

            pattern.setWeekStartDay((int)(reader.readUInt32() & 0xFFFFFFFFL)); // WeekStart

            // Deleted, modified, start and end dates are read below as minute offsets from this
            // epoch, which carries kind 2L.
            DateTime epoch = new DateTime(1601, 1, 1, 0, 0, 0, 2L);

            // deleted instance dates
            int counts = reader.readInt32();

            // The count is a signed read, so a negative value skips the loop.
            for (int index = 0; index < counts; index++) {
                // set Deleted list and add deleted dates to it
                int firstDateTimeValue = reader.readInt32();

                // skip the placeholder value
                if (firstDateTimeValue != 1525252319) {
                    // For example, a stored value of 1440 becomes 2 January 1601. The placeholder
                    // value is not added to the list.
                    pattern.getDeletedInstanceDateValues().addItem(epoch.addMinutes(firstDateTimeValue).Clone());
                }
            }


            // modified instance dates
            counts = reader.readInt32(); // CountOfModifiedInstances

            for (int index = 0; index < counts; index++) {

                // set ModifiedInstances list and add modified dates
                int modifiedDateTime = reader.readInt32();

                // skip the placeholder value
                if (modifiedDateTime != 1525252319) {
                    pattern.getModifiedInstanceDateValues().addItem(epoch.addMinutes(modifiedDateTime).Clone());
                }
            }


            // start and end dates of the recurrence
            int firstDateTimeOfFirstValue = reader.readInt32();
            // skip the placeholder value
            if (firstDateTimeOfFirstValue != 1525252319) {
                // Start and end stay unset when the stored value is the placeholder.
                pattern.setStartDateValue(epoch.addMinutes(firstDateTimeOfFirstValue).Clone());
            }

            int firstDateTimeOfLastValue = reader.readInt32();
            // skip the placeholder value
            if (firstDateTimeOfLastValue != 1525252319) {
                pattern.setEndDateValue(epoch.addMinutes(firstDateTimeOfLastValue).Clone());
            }

            // return if there are no extended properties
            if (reader.getBaseStream().getLength() == reader.getBaseStream().getPosition()) {
                return pattern;
            }

            // serializePattern writes 0x3006 followed by 0x3009. Any other marker stops parsing
            // and returns the pattern built so far.
            int extendedProperties = reader.readInt32();
            if (extendedProperties != 0x3006) {
                return pattern;
            }

            int idName = reader.readInt32(); // Read the next id
            if ((idName != 0x3009) && (idName != 0x3008)) {
                return pattern;
            }

            // apply the start and end time offsets
            pattern.setStartDateValue(pattern.getStartDateValue().addMinutes(reader.readInt32()).Clone());
            // These two offsets are minutes after midnight, added to the day-only start and end
            // dates. For example, an end day plus 600 gives 10:00 on that day, matching the
            // time-of-day values written by serializePattern.
            pattern.setEndDateValue(pattern.getEndDateValue().addMinutes(reader.readInt32()).Clone());

            short exceptionCount = 0;
            // A blob that stops before the exception count is treated as having no exceptions,
            // instead of failing.
            try {
                exceptionCount = reader.readInt16();
            } catch (EndOfStreamException ex) {
                // no exception data
            }

            // continue reading exceptions
            if (exceptionCount != 0) {
                // read exception details
                for (int index = 0; index < exceptionCount; index++) {
                    // Each MapiCalendarExceptionInfo reads its own record from the shared reader,
                    // so the records must be read in order and each must consume exactly its own
                    // bytes.
                    pattern.getExceptions().addItem(new MapiCalendarExceptionInfo(reader, pattern));
                }
            }
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
        return pattern;
    }

    /**
     * With no time zone, the date is returned unchanged. Otherwise it is treated as UTC and
     * converted into the zone from a clone.
     */
    static DateTime convertToZone(DateTime dateTime, MapiCalendarTimeZone timeZone) {
        if (timeZone == null) {
            return dateTime;        
        }
        return timeZone.fromUtc(dateTime.Clone());
    }
    /**
     * Returns null when the component has no recurrence property, the property has no rule, or
     * patternFromRecurrence does not support the rule's frequency. Otherwise it returns the blob
     * built by serializePattern.
     */
    static byte[] buildRecurrenceBlob(VComponent icalEvent, List<PropertyBag2> exceptions, MapiCalendarTimeZone timeZone, MapiMessageItemBase mapiMessage) {
        MapiCalendarRecurrencePattern pattern = null;

        ArgumentGuard.requireNonNull(icalEvent, StringDecoder.decode(new byte[]{}));

        // A null cast result means there is nothing to encode, so no blob is built.
        RecurrenceProperty recurrenceProperty = TypeConverter.cast(icalEvent.getProperty(StringDecoder.decode(new byte[]{})), RecurrenceProperty.class);
        if (recurrenceProperty == null) {
            return null;
        }

        ContentParams recurrence = recurrenceProperty.getRule();
        if (recurrence == null) {
            return null;
        }

        // build the pattern from the recurrence rule
        pattern = patternFromRecurrence(recurrence);
        if (pattern == null) {
            return null;
        }

        // Each exception bag becomes one exception record and also one modified-instance date.
        // With a null list, neither is added.
        if (exceptions != null) {
            // create a mapi calendar object to build the sub items of an exception
            MapiCalendar tempCal = new MapiCalendar(mapiMessage, false);
            for (PropertyBag2 exception : exceptions) {
                // A kind-1L date is converted into the given zone and then relabelled kind 2L.
                // toZonedTime converts only kind-1L values, so this prevents a second conversion
                // when the exception is serialized.
                DateTime startDate = exception.getAttachments().getValue2().getDateTime().Clone();
                if (startDate.getKind() == 1L) {
                    startDate = convertToZone(startDate.Clone(), timeZone).Clone();
                    startDate = DateTime.specifyKind(startDate.Clone(), 2L);
                }

                DateTime endDate = exception.getStore().getValue2().getDateTime().Clone();
                if (endDate.getKind() == 1L) {
                    endDate = convertToZone(endDate.Clone(), timeZone).Clone();
                    endDate = DateTime.specifyKind(endDate.Clone(), 2L);
                }

                // The original start date gets the same convert-then-relabel treatment as the
                // start and end dates.
                DateTime originalDate = exception.getTimeZone().getValue2().getDateTime().Clone();
                if (originalDate.getKind() == 1L) {
                    originalDate = convertToZone(originalDate.Clone(), timeZone).Clone();
                    originalDate = DateTime.specifyKind(originalDate.Clone(), 2L);
                }

                // build the attachments
                MapiAttachmentCollection attCol = new MapiAttachmentCollection(mapiMessage);
                // The store's Unicode support is passed to each attachment as 1 or 0, together
                // with the message code page and the attachment's index.
                int unicode = mapiMessage.isStoreUnicodeOk() ? 1 : 0;
                PropertyList attList = exception.getProperty(StringDecoder.decode(new byte[]{}));
                for (int n = 0; n < attList.getCount(); n++) {
                    EncodedAttachmentProperty attachGroup = (EncodedAttachmentProperty)attList.get(n);
                    MapiAttachment att = attachGroup.getName().createMapiAttachment(unicode, mapiMessage.getCodePage(), n, true);
                    attCol.addMapiAttachment(att);
                }

                // build the extended props
                ContentLine busySt = exception.getParameter(BusyStatusProperty.X_MICROSOFT_CDO_BUSYSTATUS);
                
                // The reminder value is parsed as a Duration2 and kept in minutes. With no such
                // line, the reminder delta is 0.
                ContentLine rem = exception.getParameter(StringDecoder.decode(new byte[]{}));
                int remMin = 0;
                if (rem != null) {
                    Duration2 d = new Duration2(rem.getValue());
                    remMin = d.getMinutes();
                }

                MapiCalendarExceptionInfo exceptionInfo = new MapiCalendarExceptionInfo();

                exceptionInfo.setStartDateTimeValue(startDate.Clone());
                exceptionInfo.setEndDateTimeValue(endDate.Clone());
                exceptionInfo.setOriginalStartDateValue(originalDate.Clone());

                exceptionInfo.setSubject(exception.getDocument() != null ? exception.getDocument().getValue() : null);
                exceptionInfo.setLocation(exception.getRecipients() != null ? exception.getRecipients().getValue() : null);
                exceptionInfo.setBody(exception.getSender() != null ? exception.getSender().getValue() : null);
                exceptionInfo.setAttachments(attCol);
                // A busy status of -1 is stored when the component has no busy-status line.
                exceptionInfo.setBusyStatus(busySt != null ? (((BusyStatusProperty)busySt).getStatus()) : -1);
                exceptionInfo.setReminderDelta(remMin);
                // The exception is applied to a throwaway MapiCalendar built on the same message,
                // before the exception is added to the pattern.
                exceptionInfo.applyToMessage(tempCal, mapiMessage);

                pattern.getExceptions().addItem(exceptionInfo);

                // The exception's new start date is recorded as the modified instance, not its
                // original start date.
                pattern.getModifiedInstanceDateValues().addItem(startDate.Clone());
            }
        }

        // building list of exception events (deleted instances)
        Iterable exDates = icalEvent.getProperty(StringDecoder.decode(new byte[]{}));
        // Dates from every matching property and every date in each are added as deleted
        // instances. containsItem skips duplicates, so a date listed twice is stored once.
        if (exDates != null) {
            for (Iterator exdateIterator = exDates.iterator(); exdateIterator.hasNext(); ) {
                ContentLine exdateContent = (ContentLine)exdateIterator.next();
                for (Iterator dateIterator = ((EntryListProperty)exdateContent).getDates().iterator(); dateIterator.hasNext(); ) {
                    DateTimeValue dateTime = (DateTimeValue)dateIterator.next();
                    DateTime exDate = dateTime.getDateTime().Clone();
                    if (!pattern.getDeletedInstanceDateValues().containsItem(exDate.Clone())) {
                        pattern.getDeletedInstanceDateValues().addItem(exDate.Clone());
                    }
                }
            }
        }

        // Load Recurrence
        CalendarRecurrence calendarRecurrence = new CalendarRecurrence(icalEvent.toString());
        // Start and end come from a CalendarRecurrence parsed from the component's full text.
        // endDate may be overwritten below by the last occurrence.
        DateTime startDate = calendarRecurrence.getStartDateTime().Clone();
        DateTime endDate = calendarRecurrence.getEndDateTime().Clone();

        // Calculate the occurrences to get the number of occurrences
        if (pattern.getEndType() == 0x2022 || pattern.getEndType() == 0x2021) {
            // Occurrences are generated only for the two end types that bound the series, after
            // the zone has been applied to each rule.
            applyZoneToRules(timeZone, calendarRecurrence, startDate);

            DateCollection occurrences = calendarRecurrence.generateAllOccurrences();

            if (occurrences != null) {
                // The generated occurrence count replaces the count that patternFromRecurrence
                // set.
                pattern.setOccurrenceCount((long)occurrences.size());

                if (occurrences.size() > 0) {
                    // The date of the last occurrence is combined with the event's end time of
                    // day. For example, a last occurrence on 10 May with an end of 11:30 gives 10
                    // May 11:30, which is also stored as named property 0x8236 of the appointment
                    // set.
                    occurrences.get_Item(occurrences.size() - 1).CloneTo(endDate);

                    // store the end of the last occurrence on the message
                    DateTime endTime = calendarRecurrence.getEndDateTime().Clone();
                    endDate = new DateTime(endDate.getYear(), endDate.getMonth(), endDate.getDay(),
                    endTime.getHour(), endTime.getMinute(), endTime.getSecond(), endTime.getKind());

                    mapiMessage.setNamedPropertyValue(64, 
                    MapiProperty.dateTimeToBytes(endDate.Clone()), 
                    0x8236L,
                    KnownPropertySets.APPOINTMENT);

                }
            }
        }

        //Apply DayOfWeek for Weekly pattern
        MapiCalendarWeeklyRecurrencePattern wPattern = TypeConverter.cast(pattern, MapiCalendarWeeklyRecurrencePattern.class);
        // A weekly pattern with no day mask gets the start date's weekday bit. For example, day 3
        // gives mask 8.
        if (wPattern != null && wPattern.getDayOfWeek() == 0) {
            wPattern.setDayOfWeek(weekdayMask(calendarRecurrence.getStartDateTime().getDayOfWeek()));
        }

        // Build Mapi Recurrence Blob

        ContentLine tempLine = icalEvent.getParameter(AllDayEventProperty.X_MICROSOFT_CDO_ALLDAYEVENT);
        // The all-day flag is true only when the line exists and its value equals a fixed string
        // under comparison mode 5. It makes serializePattern write 1440 as the end offset.
        boolean allDay = tempLine != null && StringHelper.equals(tempLine.getValue(), StringDecoder.decode(new byte[]{}), (short)5);

        // All four offsets are MinValue here, so serializePattern falls back to the pattern's
        // start date or startDate, and to the computed last occurrence.
        return serializePattern(pattern, startDate.Clone(), endDate.Clone(), DateTime.MinValue.Clone(),
                DateTime.MinValue.Clone(), DateTime.MinValue.Clone(), DateTime.MinValue.Clone(),
                timeZone, allDay);
    }

    /**
     * getSizeLimit supplies the occurrence count, with 10 used when it is -1, and getCount
     * supplies the interval, with 1 used when it is -1. The masks read both as unsigned 32-bit
     * values.
     */
    static MapiCalendarRecurrencePattern patternFromRecurrence(ContentParams recurrence) {
        MapiCalendarRecurrencePattern result;
        long occurrences = recurrence.getSizeLimit() != -1 ? (recurrence.getSizeLimit() & 0xFFFFFFFFL) : 10;        
        long interval = recurrence.getCount() != -1 ? ( recurrence.getCount() & 0xFFFFFFFFL) : 1;
        // Lookup index 0 builds the daily class, 1 the weekly class, and 2 or 3 the shared monthly
        // and yearly class. Any other index returns null, which makes callers stop.
        switch (defaultSettings.lookup(recurrence.getValue())) {
            case 0:
                MapiCalendarDailyRecurrencePattern dailyRecurrence = new MapiCalendarDailyRecurrencePattern();
                result = dailyRecurrence;

                applyEndSettings(dailyRecurrence, recurrence);
                dailyRecurrence.setOccurrenceCount(occurrences);
                dailyRecurrence.setPatternType(0x0000);
                dailyRecurrence.setPeriod(interval);
                dailyRecurrence.setWeekStartDay(weekdayIndex(recurrence.getComment()));
                break;
            case 1:
                MapiCalendarWeeklyRecurrencePattern weeklyPattern = new MapiCalendarWeeklyRecurrencePattern();
                result = weeklyPattern;

                applyEndSettings(weeklyPattern, recurrence);
                weeklyPattern.setOccurrenceCount(occurrences);
                weeklyPattern.setPatternType(0x0001);
                weeklyPattern.setPeriod(interval);
                weeklyPattern.setWeekStartDay(weekdayIndex(recurrence.getComment()));

                weeklyPattern.setDayOfWeek(weekdayMaskFromRules(recurrence.getDigests()));
                break;
            case 2:
            case 3:
                MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyRecurrence = new MapiCalendarYearlyAndMonthlyRecurrencePattern();
                result = monthlyRecurrence;

                applyEndSettings(monthlyRecurrence, recurrence);
                monthlyRecurrence.setOccurrenceCount(occurrences);
                // The period is multiplied by 12 when the rule value equals RecurrenceData.YEARLY.
                // For example, an interval of 2 becomes a period of 24.
                monthlyRecurrence.setPeriod(((interval & 0xFFFFFFFFL) * (RecurrenceData.YEARLY.equals(recurrence.getValue()) ? 12 : 1)) & 0xFFFFFFFFL & 0xFFFFFFFFL);
                if (recurrence.getExtensions().size() != 0) {
                    // Only the first extension entry is used as the day.
                    monthlyRecurrence.setDay(Base64Encoder.parseDay(recurrence.getExtensions().get_Item(0)));
                }

                // Type 0x0003 is chosen when weekday entries exist, unless the rule is MONTHLY and
                // also has an extension entry. Every other case gets 0x0002. For example, MONTHLY
                // with both weekday entries and a day extension gives 0x0002.
                monthlyRecurrence.setPatternType(
                recurrence.getDigests().size() != 0
                && (!RecurrenceData.MONTHLY.equals(recurrence.getValue()) || recurrence.getExtensions().size() <= 0)
                ? 0x0003
                : 0x0002);
                monthlyRecurrence.setWeekStartDay(weekdayIndex(recurrence.getComment()));
                monthlyRecurrence.setDayOfWeek(weekdayMaskFromRules(recurrence.getDigests()));
                monthlyRecurrence.setPosition(computePosition(recurrence));
                // Only the first tag sets the month. With no tags, the month is left as it was.
                if (recurrence.getTags().size()>0)
                    monthlyRecurrence.setMonth(recurrence.getTags().get_Item(0).intValue());
                break;

            default:
                return null;
        }

        return result;
    }

    /**
     * The end date is copied only for end type 0x2021, and only when the rule's date exists and is
     * later than MinValue.
     */
    private static void applyEndSettings(MapiCalendarRecurrencePattern pattern, ContentParams recurrence) {
        pattern.setEndType(computeEndType(recurrence));
        if (pattern.getEndType() == 0x2021 && recurrence.getFile() != null && DateTime.op_GreaterThan(recurrence.getFile().getDateTime(), DateTime.MinValue)) {
            pattern.setEndDateValue(recurrence.getFile().getDateTime().Clone());
        }
    }

    /**
     * With a null zone, the loop skips every rule and leaves them unchanged. A start at exactly
     * midnight becomes that date with kind 1L, and any other start is converted to UTC. An until
     * date equal to MaxValue gets no end time.
     */
    private static void applyZoneToRules(MapiCalendarTimeZone timeZone, CalendarRecurrence calendarRecurrence, DateTime startDate) {
        // Applying the time zone to RRules
        Iterable rrulesCollection = calendarRecurrence.getRRules();
        for (Iterator rrulesIterator = rrulesCollection.iterator(); rrulesIterator.hasNext(); ) {
            RecurrenceRule currentRRule = (RecurrenceRule)rrulesIterator.next();
            if (timeZone == null) {
                continue;
            }

            if (startDate.getHour() == 0 && startDate.getMinute() == 0) {
                currentRRule.startTime = DateTime.specifyKind(startDate.Clone().getDate(), 1L);
            }
            else {
                currentRRule.startTime = timeZone.toUtc(startDate.Clone());
            }

            if (!(DateTime.op_Equality(currentRRule.getUntilDateTime(), DateTime.MaxValue))) {
                currentRRule.endTime = timeZone.toUtc(currentRRule.getUntilDateTime().Clone());
            }

        }
    }

    /**
     * Writes the blob in the field order that parseRecurrencePattern reads. Each non-MinValue
     * offset argument overrides the matching date taken from the pattern or from startDate and
     * endDate. For the monthly, yearly and weekly cases, this method also changes the pattern's
     * start value, day and occurrence count as it goes.
     */
    static byte[] serializePattern(MapiCalendarRecurrencePattern pattern, DateTime startDate, DateTime endDate, DateTime firstStartOffset, DateTime firstEndOffset, DateTime lastStartOffset, DateTime lastEndOffset, MapiCalendarTimeZone timeZone, boolean isAllDay) {
        MemoryStream stream = new MemoryStream();
        try {
            LittleEndianWriter writer = new LittleEndianWriter(stream);
            // These two 16-bit values fill the 4 bytes that the parser skips as version fields.
            writer.writeUInt16(0x3004);
            writer.writeUInt16(0x3004);
            writer.writeUInt16(pattern.getFrequency());
            writer.writeUInt16(pattern.getPatternType());
            writer.writeUInt16(pattern.getCalendarType());

            DateTime epoch = new DateTime(1601, 1, 1);

            switch (pattern.getFrequency()) {
                // The minutes from the epoch to the start day are reduced modulo the period in
                // minutes. With period 1 this is always 0. With period 2, a start an odd number of
                // days after the epoch gives 1440.
                case 0x200A:
                    // Daily
                    writer.writeUInt32(TypeConverter.toLong(
                        DateTime.op_Subtraction(startDate.getDate(),
                        epoch).getTotalMinutes() % ((pattern.getPeriod() & 0xFFFFFFFFL)* 1440 & 0xFFFFFFFFL), 14));
                    break;
                case 0x200B:
                    // Weekly
                    writer.writeUInt32((TypeConverter.toInt(
                        DateTime.op_Subtraction(startDate.addDays((pattern.getWeekStartDay()) 
                        - ((int)startDate.getDayOfWeek())).Clone().getDate(), epoch).getTotalMinutes(), 14) 
                        % ((pattern.getPeriod() & 0xFFFFFFFFL) * 10080 & 0xFFFFFFFFL))& 0xFFFFFFFFL
                         & 0xFFFFFFFFL);
                    break;
                case 0x200C:
                case 0x200D:
                    // The rule text is built from the pattern's rule. If the start date fails the
                    // rule both as given and after zone conversion, an exception is raised unless
                    // tryHandle absorbs it.
                    ContentParams ruleParams = pattern.getRecurrenceRule();
                    
                    String text = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ruleParams});
                    RecurrenceRule rule = RecurrenceRule.parse(text);
                    if (!rule.matchesAll(startDate.Clone()) && !rule.matchesAll(convertToZone(startDate.Clone(), timeZone).Clone())) {
                        AsposeException ex = new AsposeException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{startDate.toString(), rule.getFriendlyText()}));
                        ex.setCategory(StringDecoder.decode(new byte[]{}));
                        if (!ex.tryHandle(StringDecoder.decode(new byte[]{}), StringHelper.Empty)) {
                            throw ex;
                        }
                    }
                    CalendarRecurrence recurrence = new CalendarRecurrence();
                    recurrence.getRRules().add(rule);
                    recurrence.setStartDateTime(startDate.Clone());
                    applyZoneToRules(timeZone, recurrence, startDate);

                    // Only the first occurrence is generated. It becomes the pattern's start
                    // value, and startDate is used when no occurrence exists.
                    DateCollection dates = recurrence.generateOccurrencesUpTo(1);

                    pattern.setStartDateValue(dates.size() > 0 ? dates.get_Item(0) : startDate.Clone());

                    // The minutes from the epoch to the first of the start month in 1601 are
                    // written. For example, March gives 31 + 28 days = 84960 minutes, since 1601
                    // is not a leap year.
                    writer.writeUInt32((TypeConverter.toLong(
                        DateTime.op_Subtraction(new DateTime(1601, pattern.getStartDateValue().getMonth(), 1)
                        , epoch).getTotalMinutes(), 14)));
                    break;
                default:
                    //Unspecified
                    writer.writeUInt32(0L);
                    break;
            }

            // Daily type-0 periods are written in minutes, so a period of 2 writes 2880, the
            // inverse of the parser's division.
            if (pattern.getFrequency() == 0x200A && pattern.getPatternType() == 0x0000) {
                // the daily period is stored in minutes
                writer.writeUInt32((pattern.getPeriod() & 0xFFFFFFFFL)*  1440L);
            }
            else {
                writer.writeUInt32(pattern.getPeriod());
            }

            // The flag is written as a full 4 bytes, which the parser reads as one byte plus 3
            // skipped bytes.
            if (pattern.getSlidingFlag()) {
                writer.writeUInt32(0x1L);
            } else {
                writer.writeUInt32(0x0L);
            }

            // The casts here assume the frequency and type pairs match the subclass that
            // patternFromRecurrence or the parser would create. A mismatched pattern object would
            // fail the cast.
            if (pattern.getPatternType() == 0x0001 && pattern.getFrequency() == 0x200B) {
                writer.writeByte((byte) ((MapiCalendarWeeklyRecurrencePattern) pattern).getDayOfWeek());
                // 3 bytes padding
                writer.writeBytes(new byte[3]);
            } else if (pattern.getPatternType() == 0x0001 && pattern.getFrequency() == 0x200A) {
                writer.writeByte((byte) ((MapiCalendarDailyRecurrencePattern) pattern).getDayOfWeek());
                // 3 bytes padding
                writer.writeBytes(new byte[3]);
            } else if (pattern.getPatternType() == 0x0002 ||
                    pattern.getPatternType() == 0x0004 ||
                    pattern.getPatternType() == 0x000A ||
                    pattern.getPatternType() == 0x000C) {
                MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;
                // A day of 0 is replaced by the start date's day of month, and that change stays
                // on the pattern.
                if ((monthlyPattern.getDay() & 0xFFFFFFFFL) == 0L) {
                    monthlyPattern.setDay(startDate.getDay() & 0xFFFFFFFFL);
                }
                writer.writeUInt32(monthlyPattern.getDay());
            } else if (pattern.getPatternType() == 0x0003 || pattern.getPatternType() == 0x000B) {
                MapiCalendarYearlyAndMonthlyRecurrencePattern monthlyPattern = (MapiCalendarYearlyAndMonthlyRecurrencePattern) pattern;

                // A day mask byte and 3 padding bytes are followed by the week position from
                // computePosition, which ranges from 1 to 5, with 0 when no position was found.
                writer.writeByte((byte) monthlyPattern.getDayOfWeek());
                // 3 bytes padding
                writer.writeBytes(new byte[3]);
                writer.writeUInt32((long) monthlyPattern.getPosition()); // position value - 0x5 for last occurrence of the week day

            }

            // Recurrence End Type
            writer.writeUInt32((long) pattern.getEndType());

            // lastOccurence stays MinValue when the series has no end, which makes the end-date
            // slot fall through to the placeholder.
            DateTime lastOccurence = DateTime.MinValue.Clone();
            if (pattern.getEndType() != 0x00002023 && pattern.getEndType() != 0) // the recurrence has an end
            {
                //Calculate the last occurence date for serializing the date in the blob
                ContentParams ruleParams = pattern.getRecurrenceRule();
                RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ruleParams}));
                CalendarRecurrence recurrence = new CalendarRecurrence();
                recurrence.getRRules().add(rule);
                recurrence.setStartDateTime(startDate.Clone());
                applyZoneToRules(timeZone, recurrence, startDate);

                DateCollection occurences = null;
                // For count-bounded series, exactly the stored count of occurrences is generated.
                // Otherwise, a rule without an end time generates from the end date, with endDate
                // used when the pattern has none, and all other rules generate every occurrence.
                if (pattern.getEndType() == 0x2022) {
                    int size = (int)pattern.getOccurrenceCount();
                    occurences = recurrence.generateOccurrencesUpTo(size);
                } else if (rule == null || rule.endTime == null) {
                    DateTime fromDate = DateTime.op_Inequality(pattern.getEndDateValue(),DateTime.MinValue)
                        ? pattern.getEndDateValue()
                        : endDate.Clone(); // this goes to the 'until' option
                    occurences = recurrence.generateOccurrencesFrom(fromDate);
                } else {
                    occurences = recurrence.generateAllOccurrences();
                }

                if (occurences.size() > 0) {
                    // For date-bounded series, the occurrence count becomes the generated size.
                    // The last date is the pattern's end date or endDate, and it is moved back one
                    // day when it equals the date part of the first rule's until value.
                    if (pattern.getEndType() == 0x2021) {
                        pattern.setOccurrenceCount(occurences.size());

                        if (DateTime.op_Inequality(endDate, DateTime.MinValue)) {
                             (DateTime.op_Inequality(pattern.getEndDateValue(), DateTime.MinValue) ? pattern.getEndDateValue() : endDate).CloneTo(lastOccurence);
                        }

                        //Getting the actual End Date when importing a recurrence appointment with EndDate
                        if (DateTime.op_Equality(lastOccurence, recurrence.getRRules().get_Item(0).getUntilDateTime().getDate())) {
                             recurrence.getRRules().get_Item(0).getUntilDateTime().addDays(-1.0).CloneTo(lastOccurence);
                        }

                    } else {
                        // For count-bounded series, the last generated occurrence is the end date.
                        occurences.get_Item(occurences.size() - 1).CloneTo(lastOccurence);
                    }

                }
            }
            // For end type 0x2023, 10 is written regardless of the stored count, so a parsed count
            // for such a series is never read back.
            writer.writeUInt32(pattern.getEndType() == 0x2023 ? 10L : pattern.getOccurrenceCount());

            writer.writeUInt32(pattern.getWeekStartDay() & 0xFFFFFFFFL); // FirstDOW

            // DeletedInstanceCount
            writer.writeUInt32(pattern.getDeletedInstanceDates().size() & 0xFFFFFFFFL);

            // DeletedInstances
            for (Iterator instanceIterator = pattern.getDeletedInstanceDateValues().iterator(); instanceIterator.hasNext();) {
                // Each instance date is cut to the start of its day before its minutes are
                // counted, so the time of day is lost.
                DateTime instance = (DateTime) instanceIterator.next();
                writer.writeUInt32(TypeConverter.toLong(toMinutesSince1601(instance.Clone()), 14));
            }

            // ModifiedInstanceCount
            writer.writeUInt32(pattern.getModifiedInstanceDates().size() & 0xFFFFFFFFL);
            // ModifiedInstances 
            for (Iterator instanceIterator = pattern.getModifiedInstanceDateValues().iterator(); instanceIterator.hasNext();) {
                DateTime instance = (DateTime) instanceIterator.next();
                writer.writeUInt32(TypeConverter.toLong(toMinutesSince1601(instance.Clone()), 14));
            }

            // StartDate
            DateTime startOffset;
            // The start date is taken, in order of preference, from lastStartOffset, the pattern's
            // start value, startDate, or the placeholder. Only the offset path is converted to the
            // zone.
            if (DateTime.op_Inequality(lastStartOffset, DateTime.MinValue)) {
                startOffset = lastStartOffset.Clone();
                writer.writeUInt32(TypeConverter.toLong(zonedMinutesSince1601(startOffset.Clone(), timeZone), 14));
            } else if (DateTime.op_Inequality(pattern.getStartDateValue(), DateTime.MinValue)) {
                startOffset = pattern.getStartDateValue().Clone();
                writer.writeUInt32(TypeConverter.toLong(toMinutesSince1601(startOffset.Clone()), 14));
            } else if (DateTime.op_Inequality(startDate, DateTime.MinValue)) {
                startOffset = startDate.Clone();
                writer.writeUInt32(TypeConverter.toLong(toMinutesSince1601(startOffset.Clone()), 14));
            } else {
                writer.writeUInt32(1525252319L);
            }

            // EndDate
            if (DateTime.op_Inequality(lastEndOffset,DateTime.MinValue)) {
                // The end date is taken from lastEndOffset (zoned), then from the computed last
                // occurrence, else the placeholder.
                startOffset = lastEndOffset.Clone();
                writer.writeUInt32(TypeConverter.toLong(zonedMinutesSince1601(startOffset.Clone(), timeZone), 14));
            } else if (DateTime.op_Inequality(lastOccurence, DateTime.MinValue)) {
                startOffset = lastOccurence.Clone();
                writer.writeUInt32(TypeConverter.toLong(toMinutesSince1601(startOffset.Clone()), 14));
            } else {
                writer.writeUInt32(1525252319L);
            }

            // markers checked by the parser before the time offsets
            writer.writeInt32(0x3006);
            // These markers must precede the two time offsets, or the parser returns before
            // applying them.
            writer.writeInt32(0x3009);

            // The start time is taken from firstStartOffset when it is set, otherwise from
            // startDate. For example, 09:30 in the zone writes 570.
            DateTime startDateTime = new DateTime();
            int startTime = 0;
            if (DateTime.op_Inequality(firstStartOffset,DateTime.MinValue)) {
                firstStartOffset.CloneTo(startDateTime);
            } else {
                startDate.CloneTo(startDateTime); 
            }

            if (DateTime.op_Inequality(startDateTime, DateTime.MinValue)) {
                startTime = TypeConverter.toInt(zonedTimeOfDayMinutes(startDateTime.Clone(), timeZone), 14);
                writer.writeInt32(startTime);
            } else {
                writer.writeUInt32(0L);
            }

            // An all-day event writes 1440. Otherwise the end offset is startTime plus the span
            // between the two first offsets, so 570 plus 60 minutes gives 630. Failing that, it is
            // endDate's zoned time of day, or 0.
            if (isAllDay) {
                writer.writeInt32(1440);
            } else if (DateTime.op_Inequality(firstEndOffset, DateTime.MinValue) && DateTime.op_Inequality(firstStartOffset, DateTime.MinValue)) {
                writer.writeInt32(startTime + TypeConverter.toInt(DateTime.op_Subtraction(firstEndOffset, firstStartOffset).getTotalMinutes(), 14));
            } else if (DateTime.op_Inequality(endDate,DateTime.MinValue)) {
                writer.writeInt32(TypeConverter.toInt(zonedTimeOfDayMinutes(endDate.Clone(), timeZone), 14));
            } else {
                writer.writeUInt32(0L);
            }

            // ExceptionCount
            writer.writeUInt16(pattern.getExceptions().size() & 0xFFFF);

            // Exception times are written as full minute counts from this epoch after zone
            // conversion, so, unlike instance dates, they keep their time of day.
            DateTime minStartDate = new DateTime(1601, 1, 1);

            // Serialize ExceptionInfo objects
            for (MapiCalendarExceptionInfo exceptionInfo : pattern.getExceptions()) {
                writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getStartDateTimeValue(), timeZone)
                , minStartDate).getTotalMinutes(), 14));
                writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getOriginalStartDateValue(), timeZone)
                , minStartDate).getTotalMinutes(), 14));
                writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getEndDateTimeValue(), timeZone)
                , minStartDate).getTotalMinutes(), 14));
                // The flag word decides which of the optional fields below follow. The parser's
                // exception reader depends on the same flags and order.
                writer.writeUInt16(exceptionInfo.getOverrideFlags() & 0xFFFF);

                if (exceptionInfo.hasOverrideFlags(0x01/*HasSubject*/)) {
                    String subjectText = exceptionInfo.getSubject();
                    if (subjectText == null)
                        subjectText = "";
                    // The subject is written as ANSI bytes after two lengths: the byte count plus
                    // 1, then the byte count. A null subject is written as empty.
                    byte[] subjectContents = TextEncoding.getAnsiEncoding().getBytes(subjectText);
                    writer.writeUInt16(subjectContents.length + 1 & 0xFFFF);
                    writer.writeUInt16(subjectContents.length & 0xFFFF);
                    writer.writeBytes(subjectContents);
                }

                if (exceptionInfo.hasOverrideFlags(0x02/*HasMeetingType*/))
                    writer.writeInt32((int)exceptionInfo.getMeetingType());

                if (exceptionInfo.hasOverrideFlags(0x04/*HasReminderDelta*/))
                    writer.writeInt32(exceptionInfo.getReminderDelta());

                if (exceptionInfo.hasOverrideFlags(0x08/*HasReminderSet*/))
                    writer.writeInt32(Base64Encoder.booleanToInt(Boolean.valueOf(exceptionInfo.getReminderSet())));

                if ( exceptionInfo.hasOverrideFlags(0x10/*HasLocation*/)) {
                    String locText = exceptionInfo.getLocation();
                    if (locText == null)
                        locText = "";
                    byte[] locContents = TextEncoding.getAnsiEncoding().getBytes(locText);
                    writer.writeUInt16(locContents.length + 1 & 0xFFFF);
                    writer.writeUInt16(locContents.length & 0xFFFF);
                    writer.writeBytes(locContents);
                }

                if (exceptionInfo.hasOverrideFlags(0x20/*HasBusyStatus*/))
                    writer.writeInt32(exceptionInfo.getBusyStatus());

                // Only the value 1 is written for the attachment flag. The attachments themselves
                // are not written into the blob.
                if (exceptionInfo.hasOverrideFlags(0x40/*HasAttachment*/))
                    writer.writeInt32(0x00000001);

                if (exceptionInfo.hasOverrideFlags(0x80/*HasSubType*/))
                    writer.writeInt32(exceptionInfo.getSubType());
            }


            // This zero follows the last exception record, before the extended exception entries.
            writer.writeUInt32(0L);

            // extended exception data with the subject and location as wide text
            for (MapiCalendarExceptionInfo exceptionInfo : pattern.getExceptions()) {
                // Each exception gets one extended entry starting with 4 and 0. The three dates
                // and the wide-text subject and location follow only when either field is flagged.
                writer.writeUInt32(4L);
                writer.writeInt32(0x0);

                boolean hasSubject = exceptionInfo.hasOverrideFlags(0x01/*HasSubject*/);
                boolean hasLocation =  exceptionInfo.hasOverrideFlags(0x10/*HasLocation*/);

                if (hasSubject || hasLocation) {
                    writer.writeUInt32(0L);

                    writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getStartDateTimeValue(), timeZone), minStartDate).getTotalMinutes(), 14));
                    writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getOriginalStartDateValue(), timeZone), minStartDate).getTotalMinutes(), 14));
                    writer.writeUInt32(TypeConverter.toLong(DateTime.op_Subtraction(toZonedTime(exceptionInfo.getEndDateTimeValue(), timeZone), minStartDate).getTotalMinutes(), 14));

                    if (hasSubject) {
                        String subjectText = exceptionInfo.getSubject();
                        if (subjectText == null)
                            subjectText = "";
                        byte[] subjectContents = TextEncoding.getUnicodeEncoding().getBytes(subjectText);
                        // The length written is the string's character count, not the number of
                        // encoded bytes that follow.
                        writer.writeInt16((short)subjectText.length());
                        writer.writeBytes(subjectContents);
                    }

                    if (hasLocation) {
                        String locText = exceptionInfo.getLocation();
                        if (locText == null)
                            locText = "";
                        byte[] locContents = TextEncoding.getUnicodeEncoding().getBytes(locText);
                        writer.writeInt16((short)locText.length());
                        writer.writeBytes(locContents);
                    }
                }

                writer.writeUInt32(0L);
            }

            // A final zero closes the blob. The writer is flushed before the stream's bytes are
            // copied out.
            writer.writeUInt32(0L);
            writer.flush();
            return (byte[]) stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * Only kind-1L values are converted: to local time when there is no zone, otherwise into the
     * zone. All other kinds are returned as they are.
     */
    static DateTime toZonedTime(DateTime dateTime, MapiCalendarTimeZone timeZone) {
        if (dateTime.getKind() == 1L) {
            if (timeZone == null) {
                return dateTime.toLocalTime();
            } else {
                return convertToZone(dateTime.Clone(), timeZone);
            }
        } else {
            return dateTime;
        }
    }

    /**
     * Returns the minutes after midnight in the zone. For example, 14:15 gives 855.
     */
    private static double zonedTimeOfDayMinutes(DateTime dateTime, MapiCalendarTimeZone timeZone) {
        DateTime zoned = toZonedTime(dateTime.Clone(), timeZone).Clone();
        DateTime dayStart = new DateTime(zoned.getYear(), zoned.getMonth(), zoned.getDay());

        return DateTime.op_Subtraction(zoned, dayStart).getTotalMinutes();
    }

    /**
     * Converts the date to the zone, then counts the minutes from the epoch to the start of that
     * zoned day.
     */
    private static double zonedMinutesSince1601(DateTime dateTime, MapiCalendarTimeZone timeZone) {
        DateTime epoch = new DateTime(1601, 1, 1);

        DateTime localDate = toZonedTime(dateTime.Clone(), timeZone).Clone();
        DateTime dayStart = new DateTime(localDate.getYear(), localDate.getMonth(), localDate.getDay());

        return DateTime.op_Subtraction(dayStart, epoch).getTotalMinutes();
    }

    /**
     * No zone conversion is done, and the time of day is dropped. For example, 2 January 1601 at
     * 18:00 gives 1440.
     */
    private static double toMinutesSince1601(DateTime dateTime) {
        DateTime epoch = new DateTime(1601, 1, 1);
        DateTime dayStart = new DateTime(dateTime.getYear(), dateTime.getMonth(), dateTime.getDay());

        return DateTime.op_Subtraction(dayStart, epoch).getTotalMinutes();
    }

    /**
     * The rank of the first weekday entry is used first. The first week-list value is used only
     * when that yields 0 or there are no weekday entries.
     */
    private static int computePosition(ContentParams recurrence) {
        int position = 0;

        DigestEntityCollection days = recurrence.getDigests();
        if (days.size() > 0) {
            position = mapWeekPosition(days.get_Item(0).getRank());
        }
        if (position == 0) {
            ListEntityCollection weeks = recurrence.getUrls();
            if (weeks.size() > 0) {
                position = mapWeekPosition(weeks.get_Item(0).intValue());
            }
        }
        return position;
    }

    /**
     * Ranks 1 to 4 map to themselves, 5 and -1 both map to 5, and any other value gives 0, meaning
     * no position.
     */
    private static int mapWeekPosition(int week) {
        switch (week) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
            case -1:
                return 5;
            default:
                return 0;
        }
    }


    /**
     * A count with no until date gives 0x2022, or 0x2023 when the count is 0. An until date with
     * no count gives 0x2021. Having both or neither gives 0x2023.
     */
    private static int computeEndType(ContentParams recurrence) {
        int count = recurrence.getSizeLimit();
        DateTimeBase until = recurrence.getFile();

        if (count != -1 && until == null) {
            if (count == 0) {
                return 0x2023;
            } else {
                return 0x2022;
            }
        } else if (count == -1 && until != null) {
            return 0x2021;
        } else {
            return 0x2023;
        }
    }

    /**
     * Lookup indexes 4 to 10 map to 0 to 6. Anything else, including a null or unknown name, gives
     * 1.
     */
    private static int weekdayIndex(String day) {
        switch (defaultSettings.lookup(day)) {
            case 4:
                return 0;
            case 5:
                return 1;
            case 6:
                return 2;
            case 7:
                return 3;
            case 8:
                return 4;
            case 9:
                return 5;
            case 10:
                return 6;
            default:
                return 1;
        }
    }

    /**
     * Each day from 0 to 6 maps to bit 1 shifted left by that day. Out-of-range values fall back
     * to 2, the bit for day 1.
     */
    private static int weekdayMask(int day) {
        switch (day) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            case 6:
                return 64;
            default:
                return 2;
        }
    }

    /**
     * Each weekday entry sets bit 0x01 through 0x40 for whichever of the seven comparisons its
     * name satisfies. Repeated days leave the mask unchanged, and an empty collection gives 0.
     */
    private static int weekdayMaskFromRules(DigestEntityCollection filter) {
        int daysMask = 0;

        for (WeekdayValue dayValue : filter) {
            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 1;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 2;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 4;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 8;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 0x10;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 0x20;
            }

            if (StringHelper.opEquality(dayValue.getName(), "")) {
                daysMask |= 0x40;
            }
        }

        return daysMask;
    }

    /**
     * Converts string to CalendarRecurrencePattern object, that has similar properties to MapiRecurrencePattern.
     * @param pattern RecurrenceRule string.
     * @return CalendarRecurrencePattern object.
     */
    public static MapiCalendarRecurrencePattern fromString(String pattern) {
        // A null string gives a null pattern rather than an exception.
        if (pattern == null) {
            return null;
        }

        MapiCalendarRecurrencePattern result = null;

        CalendarRecurrence calendarRecurrence = new CalendarRecurrence(pattern);

        // Only the first rule is converted. Excluded dates are added as deleted instances only
        // when there is at least one rule, and a string with no rules returns null.
        if (calendarRecurrence.getRRules().size() > 0) {
            RecurrenceRule rule = calendarRecurrence.getRRules().get_Item(0);
            result = patternFromRecurrence(new ContentParams(rule.toRuleString()));

            //exceptions
            for (DateTime date : calendarRecurrence.getExDates()) {
                    result.getDeletedInstanceDateValues().addItem(date.Clone());
            }
        }

        return result;
    }

    /**
     * The index returned by lookup drives the frequency switch (0 to 3) in patternFromRecurrence
     * and the weekday switch (4 to 10) in weekdayIndex, so the position of each entry must not
     * change.
     */
    private static final CaseMapper defaultSettings = new CaseMapper(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), "", "", "", "", "", "", "");
}
