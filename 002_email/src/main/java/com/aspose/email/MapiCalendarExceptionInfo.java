/*
 * Holds one overridden occurrence of a recurring appointment and moves it between a binary
 * exception record, a parent calendar and an embedded message attachment. The package-private
 * constructor parses the record from a little-endian reader. It reads three minute offsets, then
 * only the optional fields whose bits are set in overrideFlags. Public setters keep overrideFlags
 * in step with the values they store, and loadFrom fills flagged fields from a calendar.
 * applyToMessage uses buildExceptionMessage to turn the exception into a message and replaces any
 * existing attachment that findExceptionAttachment and isExceptionAttachment match by its start
 * minute.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.LittleEndianReader;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/**
 *  Represents a Single Exception of the MapiCalendarExceptionInfo object. 
 * 
*/
public final class MapiCalendarExceptionInfo {
    
    /**
     * Message class given to each built exception message and also required by
     * isExceptionAttachment, so writing and recognising an attachment depend on this one value.
     */
    private static final String messageClass = StringDecoder.decode(new byte[0]);
        
    /**
     * The date getters pass this through the owning pattern's toDate, which applies the pattern
     * time zone's fromUtc when one is set.
     */
    private DateTime startDateTime = new DateTime();
    
    private DateTime endDateTime = new DateTime();
    
    private DateTime originalStartDate = new DateTime();
    
    /**
     * Bit set of overridden fields using the MapiCalendarOverrideFlags values: 1 subject, 2
     * meeting type, 4 reminder delta, 8 reminder, 16 location, 32 busy status, 64 attachment, 128
     * subtype, 512 body. It decides which fields the constructor reads and which values
     * buildExceptionMessage takes from this object rather than from the calendar.
     */
    private int overrideFlags;
    
    private int subType;
    
    private String subject;
    
    private int meetingType;
    
    private int reminderDelta;
    
    private boolean reminderSet;
    
    private String location;
    
    private int busyStatus;
    
    private String body;
    
    /**
     * Stays null after parsing; only setAttachments or loadFrom assigns it, and getOverrideFlags
     * derives bit 64 from whether it is non-empty.
     */
    private MapiAttachmentCollection attachments;
    
    /**
     * Set only by the parsing constructor; when it is null the date getters skip any time zone
     * conversion.
     */
    private MapiCalendarRecurrencePattern recurrencePattern;
    
    /**
     *  Initializes a new instance of the MapiCalendarExceptionInfo class. 
     * 
    */
    public MapiCalendarExceptionInfo() {

    }
    
    MapiCalendarExceptionInfo(LittleEndianReader reader, MapiCalendarRecurrencePattern parent) {
        
        recurrencePattern = parent;
        
        if (reader == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[0]));
        }
        
        // Base for the three minute offsets; for example, a stored value of 90 gives 1601-01-01
        // 01:30.
        DateTime temp = new DateTime(1601, 1, 1);
        
        // Each time is a signed 32-bit minute count; the value 1525252319 is not added but mapped
        // to DateTime.MinValue.
        int startMins = reader.readInt32();
        
        (((startMins != 1525252319) ? temp.addMinutes(startMins) : DateTime.MinValue)).CloneTo(startDateTime);
        
        int endMins = reader.readInt32();
        
        (((endMins != 1525252319) ? temp.addMinutes(endMins) : DateTime.MinValue)).CloneTo(endDateTime);
        
        int originalStartMins = reader.readInt32();
        
        (((originalStartMins != 1525252319) ? temp.addMinutes(originalStartMins) : DateTime.MinValue)).CloneTo(originalStartDate);
        
        // Masked so the 16-bit field stays unsigned. The conditional reads that follow must keep
        // this bit order, because the stream is consumed in sequence and one skipped or extra read
        // shifts every later field.
        overrideFlags = reader.readUInt16() & 0xffff;
        
        // SubjectIfOverridden
        if (hasFlag(1)) {
            // The first 16-bit value is read and discarded; the second gives the byte count of the
            // ANSI subject that follows.
            reader.readInt16();
            short subjectCnCount = reader.readInt16();
            subject = TextEncoding.getAnsiEncoding().getString(reader.readBytes(subjectCnCount));
        }
        
        // MeetingTypeIfOverridden
        if (hasFlag(2)) {
            meetingType = reader.readInt32();
        }
        
        // ReminderDelta
        if (hasFlag(4)) {
            reminderDelta = reader.readInt32();
        }
        
        // ReminderIfOverridden
        if (hasFlag(8)) {
            // Any non-zero 32-bit value counts as set.
            reminderSet = reader.readInt32() != 0;
        }
        
        // Location
        if (hasFlag(16)) {
            reader.readInt16();
            short locationCnCount = reader.readInt16();
            location = TextEncoding.getAnsiEncoding().getString(reader.readBytes(locationCnCount));
        }
        
        // BusyStatus
        if (hasFlag(32)) {
            busyStatus = reader.readInt32();
        }
        
        // Attachment (the value is read and skipped)
        if (hasFlag(64)) {
            // The 32-bit value only advances the reader; attachments stays null here while bit 64
            // stays set in the raw flags.
            reader.readInt32();
        }
        
        // SubType
        if (hasFlag(128)) {
            // Last field parsed; bit 512 is never read from this record, so body stays null after
            // construction.
            subType = reader.readInt32();
        }
    }
    
    /**
     *  Provide starting time of this Exception.
     * 
    */
    public final Date getStartDateTime() {
        // With a pattern, the stored value goes through the pattern's time zone; an instance built
        // with the public constructor has no pattern and returns the value unconverted.
        if (recurrencePattern != null) {
            return recurrencePattern.toDate(getStartDateTimeValue());
        }
        return DateTime.toJava(getStartDateTimeValue());
    }

    DateTime getStartDateTimeValue() {
        return startDateTime;
    }
    
    /**
     *  Sets the starting time of this Exception.
     * 
    */
    public final void setStartDateTime(Date value) {
        setStartDateTimeValue(DateTime.fromJava(value));
    }

    void setStartDateTimeValue(DateTime value) {
        // Rebuilds the value without seconds or sub-second parts but keeps its kind, so 10:30:45
        // is stored as 10:30:00; findExceptionAttachment also compares only down to the minute.
        startDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }
    
    /**
     *  Provides the date and time when this Exception ends.
     * 
    */
    public final Date getEndDateTime() {
        if (recurrencePattern != null) {
            return recurrencePattern.toDate(getEndDateTimeValue());
        }
        return DateTime.toJava(getEndDateTimeValue());
    }

    DateTime getEndDateTimeValue() {
        return endDateTime;
    }
    
    /**
     *  Sets the date and time this Exception ends.
     * 
    */
    public final void setEndDateTime(Date value) {
        setEndDateTimeValue(DateTime.fromJava(value));
    }

    void setEndDateTimeValue(DateTime value) {
        // Same minute truncation as the start setter.
        endDateTime = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }
    
    /**
     *  Returns the original date and time of this Exception.
     * 
    */
    public final Date getOriginalStartDate() {
        if (recurrencePattern != null) {
            return recurrencePattern.toDate(getOriginalStartDateValue());
        }
        return DateTime.toJava(getOriginalStartDateValue());
    }

    DateTime getOriginalStartDateValue() {
        return originalStartDate;
    }
    
    /**
     *  Sets the original date and time of this Exception.
     * 
    */
    public final void setOriginalStartDate(Date value) {
        setOriginalStartDateValue(DateTime.fromJava(value));
    }

    void setOriginalStartDateValue(DateTime value) {
        // Same minute truncation as the start setter.
        originalStartDate = new DateTime(value.getYear(), value.getMonth(), value.getDay(), value.getHour(), value.getMinute(), 0, value.getKind());
    }
    
    /**
     *  Gives flags indicating the properties of this Exception that override the base recurring appointment.
     * 
    */
    public final int getOverrideFlags() {
        // Bit 64 is recomputed from the attachments collection on every call and written back into
        // overrideFlags, so it ends set only when the collection is non-null and non-empty,
        // whatever the parsed record said.
        if (attachments != null && attachments.size() > 0) {
            if ((overrideFlags & 64) == 0) {
                overrideFlags |= 64;
            }
        } else {
            if ((overrideFlags & 64) != 0) {
                overrideFlags &= ~64;
            }
        }
        return overrideFlags;
    }
    
    /**
     *  Gives the subject of the Exception.
     * 
    */
    public final String getSubject() {
        return subject;
    }
    
    /**
     *  Sets the subject of this Exception.
     * 
    */
    public final void setSubject(String value) {
        subject = value;
        if (value != null) {
            // A null subject clears bit 1, so buildExceptionMessage then falls back to the
            // calendar's subject.
            overrideFlags |= 1;
        } else {
            overrideFlags &= ~1;
        }
    }
    
    /**
     *  Returns the meeting body of the Exception.
     * 
    */
    public final String getBody() {
        return body;
    }
    
    /**
     *  Sets the meeting body of this Exception.
     * 
    */
    public final void setBody(String value) {
        body = value;
        if (value != null) {
            // Bit 512 is the only mark of an overridden body, and the binary constructor never
            // sets it.
            overrideFlags |= 0x200;
        } else {
            overrideFlags &= ~0x200;
        }
    }
    
    /**
     *  Shows the meeting type of this Exception.
     * 
    */
    public final int getMeetingType() {
        return meetingType;
    }
    
    /**
     *  Sets the meeting type of this Exception.
     * 
    */
    public final void setMeetingType(int value) {
        meetingType = value;
        // Always sets bit 2, even for 0; this setter never clears it.
        overrideFlags |= 2;
    }
    
    /**
     *  Gets the reminder offset of this Exception.
     * 
    */
    public final int getReminderDelta() {
        return reminderDelta;
    }
    
    /**
     *  Sets the reminder offset of this Exception.
     * 
    */
    public final void setReminderDelta(int value) {
        reminderDelta = value;
        // Only positive offsets mark the delta as overridden; for example, 15 sets bit 4, while 0
        // or -5 clears it.
        if (value > 0) {
            overrideFlags |= 4;
        } else {
            overrideFlags &= ~4;
        }
    }
    
    /**
     *  Returns the reminder of this Exception.
     * 
    */
    public final boolean getReminderSet() {
        return reminderSet;
    }
    
    /**
     *  Sets the reminder of this Exception.
     * 
    */
    public final void setReminderSet(boolean value) {
        reminderSet = value;
        // false clears bit 8, so buildExceptionMessage then uses the calendar's reminder setting
        // rather than this false value.
        if (value) {
            overrideFlags |= 8;
        } else {
            overrideFlags &= ~8;
        }
    }
    
    /**
     *  Provides the location of this Exception.
     * 
    */
    public final String getLocation() {
        return location;
    }
    
    /**
     *  Sets the location of this Exception.
     * 
    */
    public final void setLocation(String value) {
        location = value;
        if (value != null) {
            overrideFlags |= 0x10;
        } else {
            overrideFlags &= ~0x10;
        }
    }
    
    /**
     *  Gets the busy status of this Exception.
     * 
    */
    public final int getBusyStatus() {
        return busyStatus;
    }
    
    /**
     *  Sets the busy status of this Exception.
     * 
    */
    public final void setBusyStatus(int value) {
        busyStatus = value;
        // -1 clears bit 32; any other value, including 0, sets it.
        if (value == -1) {
            overrideFlags &= ~32;
        } else {
            overrideFlags |= 0x20;
        }
    }
    
    /**
     *  Gets whether this exception has an Attachment.
     * 
    */
    public final boolean hasAttachment() {
        // Goes through getOverrideFlags, so the answer follows the current attachments collection
        // rather than the parsed bit.
        return hasOverrideFlags(64);
    }
    
    /**
     *  Gets the subtype of this Exception.
     * 
    */
    public final int getSubType() {
        return subType;
    }
    
    /**
     *  Sets the subtype of this Exception.
     * 
    */
    public final void setSubType(int value) {
        subType = value;
        // Always sets bit 128; this setter never clears it.
        overrideFlags |= 0x80;
    }
    
    /**
     *  Gets the attachments of this exception
     * 
    */
    public final MapiAttachmentCollection getAttachments() {
        return attachments;
    }
    
    /**
     *  Sets the attachments of this exception
     * 
    */
    public final void setAttachments(MapiAttachmentCollection value) {
        attachments = value;
        // Same rule as getOverrideFlags: a null or empty collection clears bit 64.
        if (value != null && value.size() > 0) {
            overrideFlags |= 0x40;
        } else {
            overrideFlags &= ~0x40;
        }
    }
    
    /**
     * Copies from the calendar only the fields whose raw bit is set and leaves the rest untouched;
     * a null calendar changes nothing.
     */
    final void loadFrom(MapiCalendar calendar) {
        if (calendar == null) {
            return;
        }
        if (hasFlag(1)) {
            subject = calendar.getSubject();
        }
        if (hasFlag(2)) {
            meetingType = calendar.getAppointmentFlags();
        }
        if (hasFlag(4)) {
            reminderDelta = calendar.getReminderDelta();
        }
        if (hasFlag(8)) {
            reminderSet = calendar.getReminderSet();
        }
        if (hasFlag(16)) {
            location = calendar.getLocation();
        }
        if (hasFlag(32)) {
            busyStatus = calendar.getBusyStatus();
        }
        if (hasFlag(512)) {
            // Body type 1 takes the HTML body; 0 and any other value take the plain body.
            switch (calendar.getBodyType()) {
                case 0:
                    body = calendar.getBody();
                    break;
                case 1:
                    body = calendar.getBodyHtml();
                    break;
                default:
                    body = calendar.getBody();
                    break;
            }
        }
        // Uses the raw flag, so a parsed attachment bit is enough to pull the calendar's
        // attachments in here.
        if (hasFlag(64)) {
            attachments = calendar.getAttachments();
        }
    }
    
    final void applyToMessage(MapiCalendar calendar, MapiMessageItemBase toMessage) {
        // Checked through getOverrideFlags, so bit 64 here means a non-empty attachments
        // collection; with neither attachments nor an overridden body, the message is left
        // unchanged.
        if (!hasOverrideFlags(64) && !hasOverrideFlags(512)) {
            return;
        }
        
        // The first attachment that matches this exception's start minute is removed before the
        // new one is added.
        MapiAttachment toReplace = findExceptionAttachment(calendar, toMessage.getAttachments());
        if (toReplace != null) {
            toMessage.getAttachments().removeMapiAttachment(toReplace);
        }
        
        MapiMessage msg = buildExceptionMessage(calendar);
        toMessage.getAttachments().add(null, msg);
        
        // Takes the last item, relying on add to append the new message at the end.
        MapiAttachment msgattach = toMessage.getAttachments().get_Item(toMessage.getAttachments().size() - 1);
        // The three times are stored in the calendar's start time zone; findExceptionAttachment
        // rebuilds the start the same way so it can match on it.
        msgattach.setProperty(MapiProperty.createDateTimeProperty(2147156032L, toCalendarZone(calendar, getStartDateTimeValue().Clone())));
        msgattach.setProperty(MapiProperty.createDateTimeProperty(2147221568L, toCalendarZone(calendar, getEndDateTimeValue().Clone())));
        msgattach.setProperty(MapiProperty.createDateTimeProperty(2147024960L, toCalendarZone(calendar, getOriginalStartDateValue().Clone())));
        // isExceptionAttachment reads this same tag as a boolean and requires it to be true.
        msgattach.setPropertyLong(2147352587L, 1L);
        msgattach.setPropertyLong(2147287043L, 2L);
    }
    
    /**
     * Both the stored attachment times and the start used for matching go through this, so the two
     * conversions agree.
     */
    private DateTime toCalendarZone(MapiCalendar calendar, DateTime utc) {
        return MapiCalendarRecurrencePatternFactory.convertToZone(utc, calendar.getStartDateTimeZone());
    }
    
    private MapiMessage buildExceptionMessage(MapiCalendar calendar) {
        MapiCalendar msgCalendar = new MapiCalendar(calendar.getProperties().get_Item(873267203L).getLong());
        
        msgCalendar.setMessageClass(messageClass);
        
        // Set Original startTime date.
        msgCalendar.setDatePropertyById(getOriginalStartDateValue().toUniversalTime().Clone(), 33320, KnownPropertySets.APPOINTMENT.getValue());
        
        // Set Exception startTime date.
        msgCalendar.setDatePropertyById(getStartDateTimeValue().toUniversalTime().Clone(), 33293, KnownPropertySets.APPOINTMENT.getValue());
        
        // Set Exception endTime date.
        msgCalendar.setDatePropertyById(getEndDateTimeValue().toUniversalTime().Clone(), 33294, KnownPropertySets.APPOINTMENT.getValue());
        
        // Each field takes this exception's value when its raw bit is set and otherwise falls back
        // to the parent calendar, so unflagged fields keep the series values.
        msgCalendar.setSubject(hasFlag(1) ? this.subject : calendar.getSubject());
        msgCalendar.setAppointmentFlags(hasFlag(2) ? this.meetingType : calendar.getAppointmentFlags());
        msgCalendar.setReminderDelta(hasFlag(4) ? this.reminderDelta : calendar.getReminderDelta());
        msgCalendar.setReminderSet(hasFlag(8) ? this.reminderSet : calendar.getReminderSet());
        msgCalendar.setLocation(hasFlag(16) ? this.location : calendar.getLocation());
        msgCalendar.setBusyStatus(hasFlag(32) ? this.busyStatus : calendar.getBusyStatus());
        
        msgCalendar.setBody(hasFlag(512) ? this.body : calendar.getBody());
        // The exceptional-body property is set only when bit 512 is set; otherwise the copied
        // parent body is left unmarked.
        if (hasFlag(512)) {
            msgCalendar.setBooleanProperty(true, KnownPropertyList.F_EXCEPTIONAL_BODY.getLongId(), KnownPropertyList.F_EXCEPTIONAL_BODY.getPropertySet());
        }
        
        // Attachments are copied whenever the collection is non-null, without checking bit 64.
        if (this.attachments != null) {
            msgCalendar.getAttachments().addRange(this.attachments);
        }
        
        return msgCalendar.toMapiMessage();
    }
    
    final boolean hasOverrideFlags(int mask) {
        // Every bit in mask must be set, so a mask of 64|512 needs both; bit 64 is recomputed
        // first by getOverrideFlags.
        return (getOverrideFlags() & mask) == mask;
    }
    
    private boolean hasFlag(int flg) {
        // Reads the raw field without the attachment recomputation, so bit 64 here still reflects
        // the parsed record or the last setAttachments call.
        return (overrideFlags & flg) == flg;
    }
    
    private MapiAttachmentCollection orEmptyAttachments(MapiAttachmentCollection attachments) {
        // Lets the search run over a null collection as if it were empty, so it returns null.
        return attachments == null ? new MapiAttachmentCollection() : attachments;
    }
    
    final MapiAttachment findExceptionAttachment(MapiCalendar calendar, MapiAttachmentCollection attachments) {
        // the start as applyToMessage stores it on the attachment
        DateTime start = MapiProperty.createDateTimeProperty(2147156032L, toCalendarZone(calendar, getStartDateTimeValue().Clone())).getDateTimeValue();
        // Returns the first match; later attachments with the same start are not examined.
        for (MapiAttachment attachment : orEmptyAttachments(attachments)) {
            if (isExceptionAttachment(attachment)) {
                DateTime attachmentExceptionStartDateTime = attachment.getPropertyDateTime(2147156032L);
                // Compared to the minute, ignoring seconds and kind, to match the setters'
                // truncation.
                boolean isCurrentException = (attachmentExceptionStartDateTime != null && attachmentExceptionStartDateTime.getDay() == start.getDay() && attachmentExceptionStartDateTime.getMonth() == start.getMonth() && attachmentExceptionStartDateTime.getYear() == start.getYear() && attachmentExceptionStartDateTime.getHour() == start.getHour() && attachmentExceptionStartDateTime.getMinute() == start.getMinute());
                if (isCurrentException) {
                    return attachment;
                }
            }
        }
        return null;
    }
    
    static boolean isExceptionAttachment(MapiAttachment attachment) {
        // All conditions are required: an embedded Outlook message, the hidden boolean true, and
        // messageClass stored under either of the two string tags. Short-circuiting keeps
        // getProperties from being called when objectProperty is null.
        MapiObjectProperty objectProperty = attachment.getObjectData();
        Boolean objectPropertyHidden = attachment.getPropertyBoolean(2147352587L);
        boolean isHidden = (objectPropertyHidden != null && objectPropertyHidden.booleanValue());
        return ((objectProperty != null) && objectProperty.isOutlookMessage() && isHidden) && ((objectProperty.getProperties().containsKey(1703966L) && messageClass.equals(objectProperty.getProperties().get_Item(1703966L).getString())) || (objectProperty.getProperties().containsKey(1703967L) && messageClass.equals(objectProperty.getProperties().get_Item(1703967L).getString())));
    }
}
