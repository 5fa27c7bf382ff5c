/*
 * Models a calendar item stored as MAPI properties and converts it in both directions.
 * Constructors either seed a new appointment or read an existing message's properties into fields
 * such as the organizer, reminder, recurrence, attendees, time zones and attachments.
 * toMapiMessage writes those fields back onto the message built by the base class. Start, end,
 * location, sequence, busy status and appointment flags live only in the property store, while the
 * other values are plain fields that take effect only when the item is converted. Every save
 * overload ends in writeTo, which either writes the message format through toMapiMessage or builds
 * an iCalendar tree through toIcsCalendar, writeMainComponent and writeExceptions. A listener on
 * the recurrence rejects changes when the event's duration exceeds the pattern interval.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.GuidHolder;
import com.aspose.email.internal.helpers.MathHelper;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.helpers.Uri;
import com.aspose.email.internal.streams.StreamAction;
import com.aspose.email.internal.streams.StreamActionRunner;
import com.aspose.email.internal.runtime.CaseMapper;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
 
 * <p>Represents a calendar item (Appointment, Meeting Request, Meeting Response, or Meeting Cancellation.)</p>*/
public final class MapiCalendar extends MapiMessageItemBase
{
    /**
     * Organizer built from the sender email and display-name properties when the item is read from
     * a message; writeOrganizer copies it into the message, and writeMainComponent turns it into
     * the iCalendar organizer line.
     */
    private MapiElectronicAddress organizer;
    
    /**
     * Message class that the default constructor and the meeting constructor give each newly
     * created item through setsIMapiMessageItemMembers.
     */
    private static final String appointmentMessageClass = StringDecoder.decode(new byte[]{});

    /**
     * Start time zone, parsed from the start-display definition when the item is read from a
     * message. When it is set, the iCalendar path converts the start through it and tags the date
     * with a matching zone, and toMapiMessage writes it back.
     */
    private MapiCalendarTimeZone startDateTimeZone;
    
    /**
     * End time zone, handled like the start zone except that it is never passed to the recurrence
     * pattern.
     */
    private MapiCalendarTimeZone endDateTimeZone;

    /**
     * Reminder lead time in minutes. setReminderDelta stores the absolute value, so setting -15
     * keeps 15.
     */
    private int reminderDelta;

    /**
     * Reminder switch. Without it, no alarm is written to the iCalendar output even when
     * reminderDelta is non-zero, though toMapiMessage still stores the delta.
     */
    private boolean reminderSet;

    /**
     * Reminder sound file path. When it is non-empty, toMapiMessage sets two extra boolean flags
     * and stores the path as Unicode bytes, and the iCalendar alarm becomes an audio action that
     * points at it.
     */
    private String reminderFileParameter;

    /**
     
     * <p>Initializes a new instance of the MapiCalendar class.</p>*/
    public MapiCalendar() {
        // Stores the fixed store-support mask that the meeting constructor also uses; the
        // long-argument constructor lets a caller choose the mask instead.
        setPropertyByTag(873267203L, 265849L);
        setsIMapiMessageItemMembers(appointmentMessageClass, StringHelper.Empty, StringHelper.Empty);

        // Appointment flags start at 0 here, so writeMainComponent writes no attendees for such an
        // item until the flags gain bit 1. The meeting constructors store 1 instead.
        setIntProperty(0L, 0x8217, KnownPropertySets.APPOINTMENT.getValue());
        
        // Usage is recorded only when the license check reports licensed.
        if (LicenseValidator2.isLicensed()) {
			Metered.recordUsage();
		}
    }

    /**
     
     * <p>Initializes a new instance of the MapiCalendar class.</p>
     
     * @param location The location of the event.
     
     * @param summary The subject of the event.
     
     * @param description The body of the event.
     
     * @param startDate The start date.
     
     * @param endDate The end date.*/
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate) {
        // Java Dates are converted to the library DateTime before delegating to the
        // package-private overload.
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate));
    }

    /**
     * Builds on the default constructor, so the item is a plain appointment with flags 0 and no
     * attendees object. A null or empty location is ignored by setLocation, and both dates are
     * cloned before they are stored.
     */
    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate) {
        this();
        setLocation(location);
        setSubject(summary);
        setBody(description);
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
    }

    /**
     * Meeting constructor. It repeats the default setup instead of calling this(), stores flags of
     * 1 through both setIntProperty and setAppointmentFlags, and records no usage; the overloads
     * that delegate to it record usage afterwards.
     */
    MapiCalendar(String location, DateTime startDate, DateTime endDate, String organizer, MapiRecipientCollection attendees) {
        setPropertyByTag(873267203L, 265849L);
        setsIMapiMessageItemMembers(appointmentMessageClass, StringHelper.Empty, StringHelper.Empty);
        setIntProperty(1L, 0x8217, KnownPropertySets.APPOINTMENT.getValue());
        setAppointmentFlags(1);
        
        // The organizer string becomes an address object here; the overload that takes a
        // MapiElectronicAddress replaces this value right after.
        this.organizer = MapiElectronicAddress.to_MapiElectronicAddress(organizer);
        setLocation(location);
        setStartDateTime(startDate.Clone());
        setEndDateTime(endDate.Clone());
        // Attendees wrap the given recipient collection; toMapiMessage later copies each recipient
        // into the message, and writeMainComponent writes them when bit 1 of the flags is set.
        this.attendees = new MapiCalendarAttendees();
        this.attendees.setAppointmentRecipients(attendees);
    }

    /**
     
     * <p>Initializes a new instance of the MapiCalendar class.</p>
     
     * @param location The location of the event.
     
     * @param summary The subject of the event.
     
     * @param description The body of the event.
     
     * @param startDate The start date.
     
     * @param endDate The end date.
     
     * @param organizer Organizer email address.
     
     * @param attendees List of appointment attendees.*/
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate,
            String organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate,
            String organizer, MapiRecipientCollection attendees) {
        // Dates are cloned here and cloned again inside the delegated constructor; the subject and
        // body are set only after the meeting setup is done.
        this(location, startDate.Clone(), endDate.Clone(), organizer, attendees);
        setSubject(summary);
        setBody(description);
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }
    }

    /**
     
     * <p>Initializes a new instance of the MapiCalendar class.</p>
     
     * @param location The location of the event.
     
     * @param summary The subject of the event.
     
     * @param description The body of the event.
     
     * @param startDate The start date.
     
     * @param endDate The end date.
     
     * @param organizer The organizer address.
     
     * @param attendees List of appointment attendees.*/
    public MapiCalendar(String location, String summary, String description, Date startDate, Date endDate,
            MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        this(location, summary, description, DateTime.fromJava(startDate), DateTime.fromJava(endDate), organizer, attendees);
    }

    MapiCalendar(String location, String summary, String description, DateTime startDate, DateTime endDate,
            MapiElectronicAddress organizer, MapiRecipientCollection attendees) {
        // Only the email string is passed down, and a null organizer passes null. The full address
        // object then replaces the converted one so that its display name is kept.
        this(location, startDate.Clone(), endDate.Clone(), organizer == null ? null : organizer.getEmailAddress(),
                attendees);
        this.organizer = organizer;
        setSubject(summary);
        setBody(description);
        if (LicenseValidator2.isLicensed()) {
            Metered.recordUsage();
        }
    }

    /**
     
     * <p>Initializes a new instance of the MapiCalendar class.</p>
     
     * @param msg A source in the form of a MapiMessage object.*/
    MapiCalendar(MapiMessage msg) {
        // The message class is always checked when a MapiMessage is wrapped directly.
        this(msg, true);
    }

    MapiCalendar(MapiMessageItemBase msg, boolean checkMessageClass) {
        // The superclass call must come first, so it gets the source properties through a ternary
        // that passes null for a null msg, and the null check can only happen on the next line.
        super(msg == null ? null : msg.getProperties());
        // A null msg is rejected here, before any other value is read from it.
        ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[]{}));

        // The source message's code page is carried over to this item.
        codePage = msg.getCodePage();

        // When checking is on, the message class must start with one of two prefixes or equal one
        // of two exact values; otherwise an ArgumentException is thrown and nothing further is
        // read.
        if (checkMessageClass) {
            if (!StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) && !StringHelper.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) && !StringHelper.equals(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5) && !StringHelper.startsWith(msg.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5)) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
        }

        // The named-property mapping is copied early because getStartDateTime and getEndDateTime
        // on this item, used further down, resolve named ids through it.
        setNamedPropertyMapping(msg.getNamedPropertyMapping());
        // The organizer comes from the sender email and display properties. Both values are used
        // when the email exists, a name-only organizer is built when only the display name exists,
        // and the field stays null when both are null or empty.
        String emailSender = msg.tryGetPropertyString(0x0C1F001EL);
        String displaySender = msg.tryGetPropertyString(0x0C1A001EL);

        if (!StringHelper.isNullOrEmpty(emailSender)) {
            this.organizer = new MapiElectronicAddress(emailSender);
            this.organizer.setDisplayName(displaySender);
        } else if (!StringHelper.isNullOrEmpty(displaySender)) {
            this.organizer = new MapiElectronicAddress();
            this.organizer.setDisplayName(displaySender);
        }

        this.keyWords = msg.getPropertyString(msg.findNamedPropertyTagByName(StringDecoder.decode(new byte[]{})));
        // A missing boolean property counts as false, here and for the reminder and recurring
        // flags below.
        Boolean temp_allDay = msg.getPropertyBoolean(msg.findNamedPropertyTag(0x8215));
        if (temp_allDay == null) {
            temp_allDay = Boolean.FALSE;
        }
        this.allDay = temp_allDay;
        Boolean temp_reminderSet = msg.getPropertyBoolean(msg.findNamedPropertyTag(0x8503));
        if (temp_reminderSet == null) {
            temp_reminderSet = Boolean.FALSE;
        }
        this.reminderSet = temp_reminderSet;
        // A one-element array serves as an out parameter. When the property is missing, the array
        // keeps its starting value, so reminderDelta stays at its default of 0.
        long reminderDeltaTag = msg.findNamedPropertyTag(0x8501);
        int[] reminderDeltaRef = {this.reminderDelta};
        msg.tryGetPropertyInt32(reminderDeltaTag, reminderDeltaRef);
        this.reminderDelta = reminderDeltaRef[0];
        // This one stored value is replaced by 15 minutes.
        if (this.reminderDelta == 0x5ae980e1) {
            this.reminderDelta = 15;
        }

        // Stays null when the sound-file property is absent.
        this.reminderFileParameter = msg.tryGetPropertyString(msg.findNamedPropertyTag(0x851F));

        Boolean temp_recurring = msg.getPropertyBoolean(msg.findNamedPropertyTag(0x8223));
        if (temp_recurring == null) {
            temp_recurring = Boolean.FALSE;
        }
        // A recurring source gets its recurrence read from the message. When the item's own start
        // or end equals MinValue, the pattern's start or end fills it in. This field is set
        // directly, so initCollections is not called and no change listener is attached here.
        if (temp_recurring) {
            this.recurrence = new MapiCalendarEventRecurrence(msg);

            if (this.recurrence.getRecurrencePattern() != null) {
                if (DateTime.op_Equality(getStartDateTime(), DateTime.MinValue))
                {
                    setStartDateTime(this.recurrence.getRecurrencePattern().getStartDateValue().Clone());
                }

                if (DateTime.op_Equality(getEndDateTime(), DateTime.MinValue))
                {
                    setEndDateTime(this.recurrence.getRecurrencePattern().getEndDateValue().Clone());
                }
            }
        }

        // Attendees are always rebuilt from the source message, whether or not it recurs.
        attendees = new MapiCalendarAttendees(msg);

        // May be null; toMapiMessage then generates a new global object id.
        globalObjectId = msg.tryGetPropertyData(msg.findNamedPropertyTag(0x3));

        long timeStampTag = msg.findNamedPropertyTag(0x1a);
        // timeStamp is a final field, so the read value is copied into it with CloneTo instead of
        // replacing it. When the property is missing, the field is copied onto itself unchanged.
        DateTime[] timeStampRef = {timeStamp};
        msg.tryGetPropertyDateTime(timeStampTag, timeStampRef);
        timeStampRef[0].CloneTo(timeStamp);

        // With a start-display time zone, the zone is parsed and also handed to the recurrence
        // pattern. Without one, a start whose kind is 0 is stored again with kind 2.
        byte[] tzstruct = msg.tryGetPropertyData(msg.findNamedPropertyTag(0x825E));
        if (tzstruct != null) {
            this.startDateTimeZone = MapiCalendarTimeZone.fromBytes(tzstruct);
            if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
                this.recurrence.getRecurrencePattern().setTimeZone(this.startDateTimeZone);
            }
        } else {
            if (getStartDateTime().getKind() == 0L) {
                setStartDateTime(DateTime.specifyKind(getStartDateTime(), 2L));
            }
        }

        // The end zone is handled the same way, but it is never pushed into the recurrence
        // pattern.
        tzstruct = msg.tryGetPropertyData(msg.findNamedPropertyTag(0x825F));
        if (tzstruct != null) {
            this.endDateTimeZone = MapiCalendarTimeZone.fromBytes(tzstruct);
        } else {
            if (getEndDateTime().getKind() == 0L) {
                setEndDateTime(DateTime.specifyKind(getEndDateTime(), 2L));
            }
        }

        // clientIntent is overwritten only when the intent property exists; otherwise it keeps 0.
        int intent = 0;
        int[] intentRef = {intent};
        long intentTag = msg.findNamedPropertyTag(0x15);
        intentRef[0] = intent;
        boolean hasIntent = msg.tryGetPropertyInt32(intentTag, intentRef);
        intent = intentRef[0];
        if (hasIntent) {
            this.clientIntent = intent;
        }

        // Every attachment that is not an exception attachment is added to this item as a copy.
        for (MapiAttachment sourceAttach : msg.getAttachments()) {
            if (!MapiCalendarExceptionInfo.isExceptionAttachment(sourceAttach)) { // skip exception attachments
                this.attachments.addMapiAttachment(sourceAttach.copy());
            }
        }

        // The source's item id is carried over so the item keeps its identity.
        this.setItemId(msg.getItemId());
    }

    /**
     * Sets only the store-support mask. Unlike the other constructors, it sets no message class,
     * no appointment flags and no attendees, and records no usage.
     */
    MapiCalendar(long storeSupportMask) {
        setPropertyByTag(873267203L, storeSupportMask);
    }

    /**
     * Hooks onRecurrenceChanged to the current recurrence's change event. getRecurrence calls it
     * after lazy creation and setRecurrence calls it after replacement; the message constructor
     * does not.
     */
    private void initCollections() {
        if (this.recurrence != null) {
            this.recurrence.recurrenceChanged.add(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    /**
     * Throws InvalidOperationException when the event's length in minutes is greater than the
     * pattern interval as returned, so a 90-minute event with an interval of 60 fails. A null
     * recurrence or a null pattern always passes.
     */
    private void onRecurrenceChanged(Object sender, EventArgs e) {
        if (recurrence != null && recurrence.getRecurrencePattern() != null) {
            if (getDurationMinutes() > recurrence.getRecurrencePattern().getInterval()) {
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
            }
        }
    }

    /**
     * Called before the recurrence is replaced in setRecurrence and again from dispose.
     */
    private void detachRecurrenceListener() {
        if (this.recurrence != null) {
            this.recurrence.recurrenceChanged.remove(new EventHandler() {
                @Override
                public void invoke(Object sender, EventArgs e) {
                    onRecurrenceChanged(sender, e);
                }
            });
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        // Starts from the base conversion and then layers the calendar data on top. Recipients are
        // cleared before attendees are added, so any recipients in the base result are dropped.
        MapiMessage message = super.toMapiMessage();

        boolean useUnicode = message.isStoreUnicodeOk();

        // Each attachment of this item is added to the message as a copy.
        for (MapiAttachment attachment : attachments) {
            message.getAttachments().addMapiAttachment(attachment.copy());
        }

        // The message flags start at 1 and gain 0x10 when at least one attachment was added;
        // another tag is set to 1 in that same case.
        long messageFlags = 1L;

        if (message.getAttachments().size() != 0) {
            message.setPropertyByTag(236650507L, 1L);
            messageFlags |= 0x10L;
        }

        message.setMessageFlags(messageFlags);

        message.setPropertyByTag(235143198L, "");

        writeOrganizer(message);

        message.getRecipients().clear();

        // Attendees are added only when both the wrapper and its recipient list exist, and the
        // response-requested tag is written as 1 or 0 only in that case.
        if (this.attendees != null && this.attendees.getAppointmentRecipients() != null) {
            for (MapiRecipient recip : this.attendees.getAppointmentRecipients()) {
                message.getRecipients().addMapiRecipient(recip);
            }

            message.setPropertyByTag(6488075L, this.attendees.getResponseRequested() ? 1 : 0);
        }

        // The all-day, reminder-set and reminder-delta values are always written, even when they
        // are false or 0.
        message.setBooleanPropertyById(this.isAllDay(), 0x8215, KnownPropertySets.APPOINTMENT);

        message.setBooleanPropertyById(this.reminderSet, 0x8503, KnownPropertySets.COMMON);
        message.setIntProperty(this.reminderDelta, 0x8501, KnownPropertySets.COMMON.getValue());
        // The sound-file path and its two companion flags are written only when a path exists; the
        // path is stored as Unicode bytes.
        if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
            message.setBooleanPropertyById(true, 0x851E, KnownPropertySets.COMMON);
            message.setBooleanPropertyById(true, 0x851C, KnownPropertySets.COMMON);
            message.setPropertyById(31, TextEncoding.getUnicode().getBytes(this.reminderFileParameter), 0x851FL, KnownPropertySets.COMMON);
        }

        // The same id is written under meeting ids 0x23 and 0x3, and the message constructor reads
        // 0x3 back. Without a stored id, a new one is generated on each conversion, so repeated
        // conversions of such an item produce different ids.
        byte[] uid = this.globalObjectId == null ? CalendarUtils.newGlobalObjectId() : this.globalObjectId;
        message.setBinaryPropertyById(uid, 0x23, KnownPropertySets.MEETING);
        message.setBinaryPropertyById(uid, 0x3, KnownPropertySets.MEETING);
        // The time stamp is written only when it differs from MinValue.
        if (DateTime.op_Inequality(this.timeStamp, DateTime.MinValue)) {
            message.setDatePropertyById(this.timeStamp.Clone(), 0x1a, KnownPropertySets.MEETING);
        }

        // The client intent is always written, even when it is 0.
        message.setIntProperty(this.clientIntent, 0x15, KnownPropertySets.CALENDAR_ASSISTANT.getValue());

        // The recurrence is written after the appointment properties; writeRecurrence returns at
        // once when there is no pattern.
        this.writeRecurrence(message);

        //PidLidAppointmentTimeZoneDefinitionStartDisplay
        if (getStartDateTimeZone() != null) {
            message.setBinaryPropertyById(getStartDateTimeZone().toBytes(), 0x825E, KnownPropertySets.APPOINTMENT);
        }

        //PidLidAppointmentTimeZoneDefinitionEndDisplay
        if (getEndDateTimeZone() != null) {
            message.setBinaryPropertyById(getEndDateTimeZone().toBytes(), 0x825F, KnownPropertySets.APPOINTMENT);
        }

        return message;
    }

    /// <summary>
    /// Writes recurrence rule to MapiCalendar
    /// </summary>
    /// <param name="msg"></param>
    private void writeRecurrence(MapiMessage msg) {
        // Nothing is written, not even the recurring flag, without both a recurrence and a
        // pattern.
        if (this.recurrence == null || this.recurrence.getRecurrencePattern() == null) {
            return;
        }

        msg.setBooleanPropertyById(true, 0x8223, KnownPropertySets.APPOINTMENT);

        // The rule is formatted into text and parsed again to get its friendly text, which is
        // stored only when the parse succeeds and the text is non-empty.
        RecurrenceData recurrenceData = this.recurrence.getRecurrencePattern().getRecurrenceRule();

        RecurrenceRule rule = RecurrenceRule.parse(StringHelper.format(StringDecoder.decode(new byte[]{}),
        		new Object[]{recurrenceData}));
        if (rule != null && !StringHelper.isNullOrEmpty(rule.getFriendlyText())) {
            msg.setStringPropertyCodePage(rule.getFriendlyText(), 0x8232, KnownPropertySets.APPOINTMENT.getValue());
        }

        MapiCalendarRecurrencePattern pattern = this.recurrence.getRecurrencePattern();

        // The pattern's start and end win over the item's own dates unless they equal MinValue; a
        // pattern start of MinValue leaves startDate as the item's own start.
        DateTime startDate = this.getStartDateTime().Clone();
        if (DateTime.op_Inequality(pattern.getStartDateValue(), DateTime.MinValue)) {
            pattern.getStartDateValue().CloneTo(startDate);
        }

        DateTime endDate = this.getEndDateTime().Clone();
        if (DateTime.op_Inequality(pattern.getEndDateValue(), DateTime.MinValue)) {
            pattern.getEndDateValue().CloneTo(endDate);
        }

        // The recurrence's own time zone definition is used first, falling back to the start zone,
        // which may also be null.
        MapiCalendarTimeZone timeZone = this.recurrence.getAppointmentTimeZoneDefinitionRecur();
        if (timeZone == null) {
            timeZone = this.getStartDateTimeZone();
        }

        // The serializer receives the effective pattern dates, the item's own start and end, the
        // recurrence range, the zone and the all-day flag. A null result writes no pattern bytes.
        byte[] recurData = MapiCalendarRecurrencePatternFactory.serializePattern(pattern, startDate
                .Clone(),
                endDate.Clone(),
                this.getStartDateTime().Clone(),
                this.getEndDateTime().Clone(),
                this.recurrence.getRecurrenceStart().Clone(),
                this.recurrence.getRecurrenceEnd().Clone(),
                timeZone, this.allDay);

        if (recurData != null) {
            msg.setBinaryPropertyById(recurData, 0x8216, KnownPropertySets.APPOINTMENT);
        }

        // Each exception writes its own properties into the message and is given this item for
        // context.
        for (MapiCalendarExceptionInfo exception : pattern.getExceptions())
        {
            exception.applyToMessage(this, msg);
        }
        
        // Only the first time zone rule is written, and only when the struct has at least one
        // rule.
        if (this.recurrence.getTimeZoneStruct() != null && 
        		this.recurrence.getTimeZoneStruct().getTimeZoneRules().size() > 0)
        {
            msg.setBinaryPropertyById(this.recurrence.getTimeZoneStruct().getTimeZoneRules().get_Item(0).toBytes(), 0x8233, KnownPropertySets.APPOINTMENT);
        }

        //PidLidAppointmentTimeZoneDefinitionRecur
        if (this.recurrence.getAppointmentTimeZoneDefinitionRecur() != null)
        {
            msg.setBinaryPropertyById(this.recurrence.getAppointmentTimeZoneDefinitionRecur().toBytes(), 0x8260, KnownPropertySets.APPOINTMENT);
        }
    }

    /**
     
     * <p>Gets the organizer of the meeting.</p>*/
    public final MapiElectronicAddress getOrganizer() {
        return organizer;
    }

    /**
     
     * <p>Sets the organizer of the meeting.</p>*/
    public final void setOrganizer(MapiElectronicAddress value) {
        organizer = value;
    }

    /**
     
     * <p>Gets or sets the reminder delta value in minutes.</p>*/
    public final int getReminderDelta() {
        return reminderDelta;
    }

    /**
     
     * <p>Gets or sets the reminder delta value in minutes.</p>*/
    public final void setReminderDelta(int value) {
        // The absolute value is stored, so the delta is kept as a lead time regardless of sign.
        reminderDelta = MathHelper.abs(value);
    }

    /**
     
     * <p>Gets or sets a value indicating Reminder set to event or not.</p>*/
    public final boolean getReminderSet() {
        return reminderSet;
    }

    /**
     
     * <p>Gets or sets a value indicating Reminder set to event or not.</p>*/
    public final void setReminderSet(boolean value) {
        reminderSet = value;
    }

    /**
     
     * <p>Gets the reminder sound file path.</p>*/
    public final String getReminderFileParameter() {
        return reminderFileParameter;
    }

    /**
     
     * <p>Sets the reminder sound file path.</p>*/
    public final void setReminderFileParameter(String value) {
        reminderFileParameter = value;
    }

    /**
     
     * <p>Gets or sets a value indicating whether the appointment is a counter proposal.</p>*/
    public final boolean getAppointmentCounterProposal() {
        return appointmentCounterProposal;
    }

    /**
     
     * <p>Gets or sets a value indicating whether the appointment is a counter proposal.</p>*/
    public final void setAppointmentCounterProposal(boolean value) {
        appointmentCounterProposal = value;
    }

    /**
     * Read only by toIcsCalendar, where it selects between two method values for the fifth
     * message-class entry.
     */
    private boolean appointmentCounterProposal;

    /**
     
     * <p>Gets or sets Appointment intent on save/update.</p>*/
    public final int getClientIntent() {
        return clientIntent;
    }

    /**
     
     * <p>Gets or sets Appointment intent on save/update.</p>*/
    public final void setClientIntent(int value) {
        clientIntent = value;
    }

    /**
     * Written under calendar-assistant id 0x15 by toMapiMessage and read from the same id by the
     * message constructor.
     */
    private int clientIntent;

    /**
     * Final, so constructors copy into it with CloneTo. toMapiMessage writes it only when it
     * differs from MinValue.
     */
    private final DateTime timeStamp = new DateTime();

    /**
     
     * <p>Represents the start date time zone.</p>*/
    public final MapiCalendarTimeZone getStartDateTimeZone() {
        return startDateTimeZone;
    }

    /**
     
     * <p>Represents the start date time zone.</p>*/
    public final void setStartDateTimeZone(MapiCalendarTimeZone value) {
        startDateTimeZone = value;
    }

    /**
     
     * <p>Represents the end date time zone.</p>*/
    public final MapiCalendarTimeZone getEndDateTimeZone() {
        return endDateTimeZone;
    }

    /**
     
     * <p>Represents the end date time zone.</p>*/
    public final void setEndDateTimeZone(MapiCalendarTimeZone value) {
        endDateTimeZone = value;
    }

    /**
     * Null after the default and store-mask constructors; toMapiMessage and writeMainComponent
     * both check it before use.
     */
    private MapiCalendarAttendees attendees;

  /**
   
   * <p>Contains attendance related properties.</p>
   
   * <p>Represents collection of Appointment or Meeting attendees.</p>*/
  public final MapiCalendarAttendees getAttendees()
  {
	  return this.attendees;
  }
  
  public final void setAttendees(MapiCalendarAttendees value)
  {
	  attendees = value;
  }
    
    /**
     * Null until getRecurrence or setRecurrence supplies one, or until a recurring message is
     * read. Conversion code reads the field directly, because calling getRecurrence would create
     * an empty recurrence.
     */
    private MapiCalendarEventRecurrence recurrence;
    
    /**
     
     * <p>Gets or set calendar event recurrence information.</p>*/
    public final MapiCalendarEventRecurrence getRecurrence() {
    	// Created lazily and hooked to the duration check when first asked for, so this getter
    	// never returns null.
    	if(this.recurrence == null)
    	{
    		this.recurrence = new MapiCalendarEventRecurrence();
    		this.initCollections();
    	}
			
        return this.recurrence;
    }

    public final void setRecurrence(MapiCalendarEventRecurrence value) {
        // The old listener is detached, the new recurrence is hooked, and the duration check runs
        // at once. The check runs after the field is assigned, so a throw leaves the new
        // recurrence set.
        this.detachRecurrenceListener();
        this.recurrence = value;
        this.initCollections();
        this.onRecurrenceChanged((Object)null, (EventArgs)null);
    }

    private boolean allDay;

    /**
     
     * <p>Gets or sets a value indicating whether the event should be displayed as an all-day event.</p>*/
    public final boolean isAllDay() {
        return allDay;
    }

    /**
     
     * <p>Gets or sets a value indicating whether the event should be displayed as an all-day event.</p>*/
    public final void setAllDay(boolean value) {
        allDay = value;
    }

    /**
     * Read from a named property looked up by name in the message constructor. It is written to
     * iCalendar as categories when non-empty and is not written by toMapiMessage.
     */
    private String keyWords;

    /**
     
     * <p>Gets or sets a string value to set as the keyWords.</p>*/
    public final String getKeyWords() {
        return keyWords;
    }

    public final void setKeyWords(String value) {
        keyWords = value;
    }

    /**
     
     * <p>Gets or sets the start date.</p>*/
    public final Date getStartDate() {
        // A missing start converts from MinValue.
        return DateTime.toJava(getStartDateTime());
    }

    /**
     * Reads the start from named id 0x820d, which counts as found only when its tag resolves above
     * 1. Otherwise it rebuilds the start from two 32-bit values under ids 0xd and 0xe through
     * CalendarUtils.toDateTime, using 0 for any part that is absent or not of data type 3. With
     * neither source, it returns MinValue.
     */
    DateTime getStartDateTime() {
    	DateTime date = DateTime.MinValue.Clone();

        long tag = this.findNamedPropertyTag(0x820d);
        if (tag > 1L) {
        	DateTime[] dateRef = {date};
            tryGetPropertyDateTime(tag, dateRef);
            dateRef[0].CloneTo(date);
        } else {
            tag = this.findNamedPropertyTag(0xd);
            if (tag > 1L) {
                MapiProperty prop = this.getProperties().get_Item(tag);
                int low = 0;
                if (prop != null && prop.getDataType() == 3) {
                    low = prop.getInt32();
                }

                tag = this.findNamedPropertyTag(0xe);
                prop = this.getProperties().get_Item(tag);
                int high = 0;
                if (prop != null && prop.getDataType() == 3) {
                    high = prop.getInt32();
                }

                CalendarUtils.toDateTime(low, high).CloneTo(date);
            }
        }

        return date;
    }

    public final void setStartDate(Date value) {
        setStartDateTime(DateTime.fromJava(value));
    }

    void setStartDateTime(DateTime value) {
        // The value keeps its own kind and is stored only under 0x820d, so the two-integer
        // fallback that getStartDateTime reads is not updated.
        setDatePropertyById(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 0x820d, KnownPropertySets.APPOINTMENT);
    }

    /**
     
     * <p>Gets or sets the end date.</p>*/
    public final Date getEndDate() {
        return DateTime.toJava(getEndDateTime());
    }

    /**
     * Same lookup as getStartDateTime, using id 0x820e first and then the pair 0xf and 0x10.
     */
    DateTime getEndDateTime() {
    	DateTime date = DateTime.MinValue.Clone();

        long tag = this.findNamedPropertyTag(0x820e);
        if (tag > 1L) {
        	DateTime[] dateRef = {date};
            tryGetPropertyDateTime(tag, dateRef);
            dateRef[0].CloneTo(date);
        } else {
            tag = this.findNamedPropertyTag(0xf);
            if (tag > 1L) {
                MapiProperty prop = this.getProperties().get_Item(tag);
                int low = 0;
                if (prop != null && prop.getDataType() == 3) {
                    low = prop.getInt32();
                }

                tag = this.findNamedPropertyTag(0x10);
                prop = this.getProperties().get_Item(tag);
                int high = 0;
                if (prop != null && prop.getDataType() == 3) {
                    high = prop.getInt32();
                }

                CalendarUtils.toDateTime(low, high).CloneTo(date);
            }
        }

        return date;
    }

    public final void setEndDate(Date value) {
        setEndDateTime(DateTime.fromJava(value));
    }

    void setEndDateTime(DateTime value) {
        // Stored only under 0x820e; the fallback pair is left untouched.
        setDatePropertyById(DateTime.specifyKind(value.Clone(), value.getKind()).Clone(), 0x820e, KnownPropertySets.APPOINTMENT);
    }

    /**
     
     * <p>Gets or set the sequence number of message.</p>*/
    public final int getSequence() {
        // Returns 0 when no sequence is stored; the iCalendar path writes that value as it is.
        long tag = findNamedPropertyTag(0x8201);
        int[] sequence = {0};
        tryGetPropertyInt32(tag, sequence);

        return sequence[0];
    }

    /**
     
     * <p>Gets or set the sequence number of message.</p>*/
    public final void setSequence(int value) {
        setIntProperty(value, 0x8201, KnownPropertySets.APPOINTMENT.getValue());
    }

    /**
     
     * <p>Gets or sets a value representing status.</p>*/
    public final int getBusyStatus() {
        // Returns -1 when no busy status is stored. writeMainComponent's switch skips that value,
        // so no transparency or busy line is written.
        int status = 0;
        long tag = this.findNamedPropertyTag(0x8205);
        int[] statusRef = {status};
        boolean found = tryGetPropertyInt32(tag, statusRef);
        status = statusRef[0];
        if (found) {
            return status;
        }
        return -1;
    }

    /**
     
     * <p>Gets or sets a value representing status.</p>*/
    public final void setBusyStatus(int value) {
        setIntProperty(value, 0x8205, KnownPropertySets.APPOINTMENT.getValue());
    }

    /**
     
     * <p>Gets or sets the location of the meeting/appointment.</p>*/
    public final String getLocation() {
        return tryGetPropertyString(this.findNamedPropertyTag(0x8208));
    }

    /**
     
     * <p>Gets or sets the location of the meeting/appointment.</p>*/
    public final void setLocation(String value) {
        // Null or empty values are ignored, so this setter cannot clear a location that is already
        // stored.
        if (!StringHelper.isNullOrEmpty(value)) {
            setStringPropertyCodePage(value, 0x8208, KnownPropertySets.APPOINTMENT.getValue());
        }
    }
    
    /**
     
     * <p>Gets the unique identifier of the event.</p>*/
    public final String getUid() {
        // Derived from the stored global object id on each call; the iCalendar code treats a null
        // or empty result as having no UID.
        return CalendarUtils.globalObjectIdToUid(this.globalObjectId);
    }

    /**
     
     * <p>Sets the unique identifier of the event.</p>*/
    public final void setUid(String value) {
        // Updates both the field, which getUid and toMapiMessage use, and the stored property.
        this.globalObjectId = CalendarUtils.uidToGlobalObjectId(value);
        setProperty(KnownPropertyList.GLOBAL_OBJECT_ID, globalObjectId);
    }
    
    private byte[] globalObjectId;
    
    /**
     * Five message-class entries. The index of the lowercased message class picks the case in
     * toIcsCalendar's switch, and a class that is not in the list takes the default branch.
     */
    private static final CaseMapper messageClassLookup = new CaseMapper(
    		StringDecoder.decode(new byte[]{}), 
    		StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), 
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
    
    /**
     * Returns 0 when the flags property is absent; bit 1 decides whether attendees are written to
     * iCalendar.
     */
    final int getAppointmentFlags(){
    	int flags = 0;
    	long flagTag = this.findNamedPropertyTag(0x8217);
    	int[] flagsRef = {flags};
    	tryGetPropertyInt32(flagTag, flagsRef);
    	return flagsRef[0];
    }

    final void setAppointmentFlags(int flags) {

        setIntProperty(flags, 0x8217, KnownPropertySets.APPOINTMENT.getValue());
    }

    /**
     * Length of the event in minutes, taken as end minus start and converted to an int.
     */
    private int getDurationMinutes()
    {
        return TypeConverter.toInt32(Double.valueOf(DateTime.op_Subtraction(getEndDateTime(), getStartDateTime()).getTotalMinutes()), 14);
    }
    
    /**
     
     * <p>Gets the underlying message object.</p>*/
    public final MapiMessage getUnderlyingMessage() {
        // Runs the full toMapiMessage conversion on every call.
        return toMapiMessage();
    }

    /**
     
     * <p>Save calendar to the file using specific option.
     
     * See MapiCalendarSaveOptions type for details.</p>
     
     * @param filePath File name to save calendar.
     
     * @param saveOptions Save option.*/
    public final void save(String filePath, MapiCalendarSaveOptions saveOptions) {
        // A null or empty path is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // The stream is disposed in finally, even when writing throws; usage is recorded against
        // the stream only after a successful write.
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeTo(stream, saveOptions);
            
            if (LicenseValidator2.isLicensed()) {
				Metered.recordUsage(stream);
			}
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     
     * <p>Save calendar to the stream using specific option.
     
     * See MapiCalendarSaveOptions type for details.</p>
     
     * @param stream Stream to save converted calendar.
     
     * @param saveOptions Save option.*/
    public final void save(final OutputStream stream, final MapiCalendarSaveOptions saveOptions) {
        // The write runs inside a StreamAction built over the given OutputStream and executed by
        // StreamActionRunner.
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream sa) {
                writeTo(sa, saveOptions);
            }
        });
    }

    void writeTo(Stream stream, MapiCalendarSaveOptions options) {
        // Arguments are checked in order: a null stream, then null options, then whether the
        // stream can be written, each with its own exception.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        if (!stream.canWrite()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }

        // Format 0 builds the iCalendar text, encodes it as UTF-8 and rewinds the stream to
        // position 0 after writing. Format 1 writes the message format. Any other value throws
        // NotSupportedException naming the format.
        switch (options.getSaveFormat()) {
            case 0: {
                String ics = toIcsCalendar(TypeConverter.castAs(options, MapiCalendarIcsSaveOptions.class)).toString();
                byte[] buf = TextEncoding.getUTF8().getBytes(ics);

                stream.write(buf, 0, buf.length);
                stream.seek(0L, 0);
                break;
            }
            case 1:
                toMapiMessage().writeMsgStream(stream);
                break;
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{EnumExtensions.toString(AppointmentSaveFormat.class, options.getSaveFormat())}));
        }
    }

    /**
     
     * <p>Save calendar to the file.</p>
     
     * @param filePath File name to save calendar.*/
    public final void save(String filePath) {
        // Uses the default iCalendar options.
        save(filePath, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /**
     
     * <p>Save calendar to the file.</p>
     
     * @param filePath File name to save calendar.
     
     * @param saveFormat The AppointmentSaveFormat value to save with.*/
    public final void save(String filePath, int saveFormat) {
        if (StringHelper.isNullOrEmpty(filePath)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Same open, write and dispose sequence as the options overload, with the format mapped to
        // options inside writeTo.
        FileStream stream = new FileStream(filePath, 2, 2);
        try {
            writeTo(stream, saveFormat);
            
            if (LicenseValidator2.isLicensed()) {
				Metered.recordUsage(stream);
			}
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     
     * <p>Save calendar to the stream.</p>
     
     * @param stream Stream to save converted calendar.*/
    public final void save(final OutputStream stream) {
        // Writes with the default iCalendar options inside a StreamAction over the given
        // OutputStream.
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream sa) {
                writeTo(sa);
            }
        });
    }

    void writeTo(Stream stream) {
        writeTo(stream, MapiCalendarSaveOptions.getDefaultIcs());
    }

    /**
     
     * <p>Save calendar to the stream.</p>
     
     * @param stream Stream to save converted calendar.
     
     * @param saveFormat The AppointmentSaveFormat value to save with.*/
    public final void save(OutputStream stream, final int saveFormat) {
        StreamActionRunner.run(new StreamAction(stream) {
            @Override
            public void invoke(Stream sa) {
                writeTo(sa, saveFormat);
            }
        });
    }

    void writeTo(Stream stream, int format) {
        // Maps an AppointmentSaveFormat value to save options and writes with them.
        writeTo(stream, MapiCalendarSaveOptions.fromSaveFormat(format));
    }

    final VCalendar toIcsCalendar(MapiCalendarIcsSaveOptions options) {
        // Builds the container in order: version, method, product id, main component, optional
        // original stamp, recurrence, then exceptions. writeExceptions must run after the
        // recurrence is written because it parses the container text produced so far.
        VCalendar container = new VCalendar();

        //writing container properties
        PropertyList properties = container.getLines();
        properties.add(VersionProperty.DEFAULT);

        String organizerParamValue = null;

        // The method line depends on where the message class sits in messageClassLookup. Entries
        // 1, 2 and 4 also set organizerParamValue, which changes how writeMainComponent writes
        // attendees and the body.
        switch (messageClassLookup.indexOf(StringHelper.toLowerInvariant(this.getMessageClass()))) {
            case 0:
                properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                organizerParamValue = StringDecoder.decode(new byte[]{});
                break;
            case 2:
                properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                organizerParamValue = StringDecoder.decode(new byte[]{});
                break;
            case 3:
                properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 4:
                // For the fifth entry, appointmentCounterProposal chooses between two method
                // values.
                if (appointmentCounterProposal) {
                    properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                } else {
                    properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
                }
                organizerParamValue = StringDecoder.decode(new byte[]{});
                break;
            default:
                properties.add(new MethodProperty(StringDecoder.decode(new byte[]{})));
        }

        String productId = options.getProductIdentifier();
        // A built-in product id is used when the options give none.
        if (productId == null) {
            productId = StringDecoder.decode(new byte[]{});
        }
        properties.add(new ProductIdProperty(productId));
        PropertyBag2 mainMessage = writeMainComponent(container, organizerParamValue);

        // With KeepOriginalDateTimeStamp, the DTSTAMP already written in the main component is
        // replaced by this item's stored stamp, but only when both the stamp property and the
        // DTSTAMP line exist.
        if (options.getKeepOriginalDateTimeStamp()) {
            PropertyList mainMessageProperties = mainMessage.getProperties();
        	
        	DateTime dtStamp = DateTime.MinValue.Clone();
        	DateTime[] dtStampRef = {dtStamp};
        	boolean fOk = tryGetPropertyDateTime(805765184L, dtStampRef);
        	dtStampRef[0].CloneTo(dtStamp);

            if (fOk) {
                DateTimeProperty2 tStampValue = (DateTimeProperty2)mainMessageProperties.getByName(CalendarProperty.DTSTAMP);
                if (tStampValue != null) {
                    tStampValue.setDateWithFlag(dtStamp.Clone(), true);
                }
            }
        }   

        // Recurrence lines are added to the container first, and exception components only when
        // the pattern has at least one exception.
        if (this.recurrence != null) {
            this.recurrence.writeTo(container);

            if (this.recurrence.getRecurrencePattern() != null && this.recurrence.getRecurrencePattern().getExceptions().size() != 0) {
                this.writeExceptions(container, mainMessage);
            }
        }

        return container;
    }

    private void writeExceptions(VCalendar container, PropertyBag2 mainMessage) {
        // Occurrences are computed by parsing the container text written so far, so the main
        // component and recurrence rule must already be in the container. Each exception then
        // becomes its own component, tied to its original occurrence by a recurrence id.
        CalendarRecurrence recurrenceCalc = new CalendarRecurrence(container.toString());

        for (MapiCalendarExceptionInfo exception : this.getRecurrence().getRecurrencePattern().getExceptions()) {
            PropertyBag2 localMessage = new PropertyBag2();
            PropertyList localMessageProperties = localMessage.getProperties();

            // The body is written only when override flag 512 is set; the location and subject
            // below are written whenever they are non-empty.
            if (exception.hasOverrideFlags(512))
            {
                localMessageProperties.add(new DescriptionProperty(exception.getBody()));
            }

            // The last occurrence generated from the exception start becomes the recurrence id. If
            // it is earlier than the exception start, the exception's date is combined with the
            // occurrence's time of day: an exception at 14:00 on day D whose last occurrence falls
            // at 09:00 gets day D at 09:00.
            DateCollection occurrences = recurrenceCalc.generateOccurrencesFrom(exception.getStartDateTimeValue().Clone());

            if (occurrences.size() > 0) {
                DateTime occurrence = occurrences.get_Item(occurrences.size() - 1).Clone();

                if (DateTime.op_LessThan(occurrence, exception.getStartDateTimeValue())) {
                    // date from the exception, time of day from the generated occurrence
                    occurrence = new DateTime(exception.getStartDateTimeValue().getYear(), 
                    		                  exception.getStartDateTimeValue().getMonth(),
                            exception.getStartDateTimeValue().getDay(),
                            occurrence.getHour(),
                            occurrence.getMinute(),
                            occurrence.getSecond(),
                            occurrence.getMillisecond(), occurrence.getKind());
                }
                else {
                    occurrence = occurrence.Clone();
                }
                

                // The flag is true for kind 1, the same test the main component uses for its utc
                // flag.
                ZonedDateTime oDate = new ZonedDateTime(occurrence.Clone(), occurrence.getKind() == 1L);
                localMessageProperties.add(new RecurrenceIdProperty(oDate));
            } else {
                // With no generated occurrence, the exception's own start is used as the
                // recurrence id.
                ZonedDateTime oDate = new ZonedDateTime(exception.getStartDateTimeValue().Clone(), 
                		exception.getStartDateTimeValue().getKind() == 1L);
                localMessageProperties.add(new RecurrenceIdProperty(oDate));
            }

            // Each exception repeats the series sequence number.
            localMessageProperties.add(new SequenceProperty(this.getSequence()));

            // All-day exceptions convert their dates through the item's start and end zones when
            // present, as the main component does; timed exceptions keep their own values with a
            // flag for kind 1.
            if (this.allDay) {
                DateTime dtStartLocal = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(exception.getStartDateTimeValue().Clone()) : exception.getStartDateTimeValue().Clone();
                localMessageProperties.add(new DateProperty(new ZonedDateTime(dtStartLocal.Clone())));
                DateTime dtEndLocal = this.endDateTimeZone != null ? this.endDateTimeZone.toUtc(exception.getEndDateTimeValue().Clone()) : exception.getEndDateTimeValue().Clone();
                localMessageProperties.add(new DateHeader(new ZonedDateTime(dtEndLocal.Clone())));
            } else {
                DateProperty st = new DateProperty();
                st.setDateWithFlag(exception.getStartDateTimeValue().Clone(), exception.getStartDateTimeValue().getKind() == 1L);
                localMessageProperties.add(st);

                DateHeader end = new DateHeader();
                end.setDateWithFlag(exception.getEndDateTimeValue().Clone(), exception.getEndDateTimeValue().getKind() == 1L);
                localMessageProperties.add(end);
            }

            if (!StringHelper.isNullOrEmpty(exception.getLocation())) {
                localMessageProperties.add(new LocationProperty(exception.getLocation()));
            }

            if (exception.getAttachments() != null) {
                for (MapiAttachment sourceAttach : exception.getAttachments()) {
                    try {
                        // Each attachment is written with its bytes and three parameters, one of
                        // which is built from its long file name.
                        byte[] data = sourceAttach.toMemoryStream().toArray();
                        EncodedAttachmentProperty localAtt = new EncodedAttachmentProperty(new ParameterList(), data);
                        localAtt.addParameter(ResolverRegistry.getInstance().resolve(StringDecoder.decode(new byte[]{}), sourceAttach.getLongFileName()));
                        localAtt.addParameter(new StringConstant(StringDecoder.decode(new byte[]{})));
                        localAtt.addParameter(new VCardKeyword(StringDecoder.decode(new byte[]{})));
                        localMessageProperties.add(localAtt);
                    } catch (InvalidOperationException dex) {
                        // attachments whose content cannot be read are skipped
                    }
                }
            }

            if (!StringHelper.isNullOrEmpty(exception.getSubject())) {
                localMessageProperties.add(new SummaryProperty(exception.getSubject()));
            }

            // The transparency line is written only when override flag 32 is set; status 0 maps to
            // one value, 1 to 3 to another, and any other status writes nothing.
            if (exception.hasOverrideFlags(32)) {
                switch (exception.getBusyStatus()) {
                    case 0:
                        localMessageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                        break;
                    case 1:
                    case 2:
                    case 3:
                        localMessageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                        break;
                    default:
                        break;
                }
            }

            // Exceptions reuse the series UID; when the item has none, the value comes from the
            // main component through getSecurity.
            String uid = this.getUid();
            if (StringHelper.isNullOrEmpty(uid)) {
                uid = mainMessage.getSecurity().getValue();
            }
            localMessageProperties.add(new UniqueIdentifierProperty(uid));

            // The reminder minutes are split into positive days, hours and minutes: 1530 gives 1
            // day (1530/24/60), 1 hour (1530/60%24) and 30 minutes (1530%60).
            if (exception.getReminderSet()) {
                int days = exception.getReminderDelta() / 24 / 60;
                int hours = exception.getReminderDelta() / 60 % 24;
                int minutes = exception.getReminderDelta() % 60;
                Duration2 fReminderTime = new Duration2(days, hours, minutes, 0);
                PropertyBag3 iCalReminder = new PropertyBag3(fReminderTime);
                localMessage.getAttributes().addItem(iCalReminder);
            }

            // Each exception becomes a separate sub-part placed after the main component.
            container.getSubParts().addItem(localMessage);
        }
    }

    private PropertyBag2 writeMainComponent(VCalendar container, String organizerParamValue) {
        // Builds the main event component and adds it to the container. It is returned so that
        // toIcsCalendar can adjust its DTSTAMP and writeExceptions can use it as a UID fallback.
        PropertyBag2 messageYuck = new PropertyBag2();
        // recipients
        if ((this.getAppointmentFlags() & 0x00000001) == 1)	// write recipient information when the meeting flag is set
        {
            if (this.attendees != null) {
                this.attendees.writeRecipients(messageYuck);
            }
        }

        PropertyList messageProperties = messageYuck.getProperties();

        // attachments
        for (MapiAttachment currentAttachment : this.attachments) {
            ParameterList p = new ParameterList();
            p.addItem(StringConstant.KIND_FIVE);
            p.addItem(VCardKeyword.KEYWORD_ONE);
            p.addItem(ResolverRegistry.getInstance().resolve(StringDecoder.decode(new byte[]{}), currentAttachment.getLongFileName()));
            messageProperties.add(new EncodedAttachmentProperty(p, currentAttachment.getBinaryData()));
        }

        // When organizerParamValue is set, each attendee gets it as a parameter and the body is
        // written as a TextValue. Otherwise the body becomes a description, with an HTML
        // alternative added when the body type is not 0.
        if (!StringHelper.isNullOrEmpty(organizerParamValue)) {
            PropertyList attendeeEmailWriter = messageYuck.getProperty(CalendarProperty.ATTENDEE);
            if (attendeeEmailWriter != null && attendeeEmailWriter.getCount() > 0) {
                Iterator iterator = attendeeEmailWriter.iterator();
                while (iterator.hasNext()) {
                    AttendeeProperty te = (AttendeeProperty) iterator.next();
                    if (te != null) {
                        // replace the participation status of each attendee
                        te.getParameters().removeByName(HeaderItem.token12);
                        te.getParameters().addItem(new CapabilityValue(organizerParamValue));
                    }
                }
            }
            messageProperties.add(new TextValue(this.getBody()));
        } else {
            messageProperties.add(new DescriptionProperty(this.getBody()));

            if (this.getBodyType() != 0) {
                ParameterList htmlMeta = new ParameterList();
                htmlMeta.addItem(new FormatTypeParameter(StringDecoder.decode(new byte[]{})));
                messageProperties.add(new AltDescriptionProperty(htmlMeta, this.getBodyHtml()));
            }
        }

        // Written only when the organizer has an email or a display name, and a null email becomes
        // empty.
        if (this.organizer != null) {
            if (!StringHelper.isNullOrEmpty(this.organizer.getEmailAddress()) ||
                !StringHelper.isNullOrEmpty(this.organizer.getDisplayName())) // if exists
            {
                String organizerMail = this.organizer.getEmailAddress();
                
                if (organizerMail == null) {
                    organizerMail = StringHelper.Empty;
                }

                OrganizerProperty pValue = new OrganizerProperty();

                // The name parameter takes the display name, or the email when there is no display
                // name, cut before any '<'. So 'Name <address>' leaves 'Name ' with its trailing
                // space.
                String temp = !StringHelper.isNullOrEmpty(this.organizer.getDisplayName()) ?
                        this.organizer.getDisplayName() :
                        this.organizer.getEmailAddress();
                int pos = StringHelper.indexOf(temp, '<');
                
                String delegateName = (pos >= 0 && pos < temp.length()) ?
                        StringHelper.substring(temp, 0, pos) :
                        temp;

                pos = StringHelper.indexOf(organizerMail, '<');
                
                // The value takes the email from '<' onward, trimmed, or the whole email when it
                // has no '<', and then passes through a format string.
                String organizerEmailAddress = (pos >= 0 &&
                        pos < organizerMail.length()) ? StringHelper.trim(StringHelper.substringFrom(organizerMail, pos), new char[]{}) : organizerMail;

                pValue.getParameters().addItem(new NormalizedStringProperty(delegateName));
                pValue.setValue(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{organizerEmailAddress}));

                messageProperties.add(pValue);
            }
        }

        if (!StringHelper.isNullOrEmpty(this.keyWords)) {
            messageProperties.add(new CategoriesProperty(this.keyWords));
        }

        // All-day dates convert through the zones when set and use the single-argument date
        // constructors instead of setDateWithFlag.
        if (this.allDay) {
            DateTime adjustedStart = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(getStartDateTime().Clone()) : getStartDateTime().Clone();
            DateProperty st = new DateProperty(new ZonedDateTime(adjustedStart.Clone()));
            messageProperties.add(st);

            DateTime adjustedEnd = this.endDateTimeZone != null ? this.endDateTimeZone.toUtc(getEndDateTime().Clone()) : getEndDateTime().Clone();
            DateHeader et = new DateHeader(new ZonedDateTime(adjustedEnd.Clone()));
            messageProperties.add(et);
        } else {
            // For a timed start, the UTC flag is set only when there is no start zone and the kind
            // is 1. With a zone, its key name is looked up and attached as the date's encoding
            // when a match is found.
            DateTime adjustedStart = this.startDateTimeZone != null ? this.startDateTimeZone.toUtc(getStartDateTime().Clone()) : getStartDateTime().Clone();
            DateProperty st = new DateProperty();
            boolean utc = this.startDateTimeZone == null && adjustedStart.getKind() == 1L;
            st.setDateWithFlag(adjustedStart.Clone(), utc);
            if (this.startDateTimeZone != null) {
                CharsetInfo olsonTimeZone = TimeZoneLookup.findZone(this.startDateTimeZone.getKeyName());
                if (olsonTimeZone != null) {
                    st.setEncoding(new TimeZoneData2(olsonTimeZone));
                }
            }

            messageProperties.add(st);

            // The end follows the same rules, using the end zone.
            DateTime adjustedEnd = this.endDateTimeZone != null ? this.endDateTimeZone.toUtc(getEndDateTime().Clone()) : getEndDateTime().Clone();
            DateHeader et = new DateHeader();
            boolean endUtc = this.endDateTimeZone == null && adjustedEnd.getKind() == 1L;
            et.setDateWithFlag(adjustedEnd.Clone(), endUtc);
            if (this.endDateTimeZone != null) {
                CharsetInfo olsonTimeZone = TimeZoneLookup.findZone(this.endDateTimeZone.getKeyName());
                if (olsonTimeZone != null) {
                    et.setEncoding(new TimeZoneData2(olsonTimeZone));
                }
            }

            messageProperties.add(et);
        }

        // Each deleted instance gets its own entry-list line holding one date.
        if (this.recurrence != null && this.recurrence.getRecurrencePattern() != null) {
            for (DateTime deleted : this.getRecurrence().getRecurrencePattern().getDeletedInstanceDateValues()) {
                AddressList p = new AddressList();
                p.add(new ZonedDateTime(deleted.Clone()));
                EntryListProperty ep = new EntryListProperty(p);
                messageProperties.add(ep);
            }
        }

        String location = this.getLocation();
        if (!StringHelper.isNullOrEmpty(location)) {
            messageProperties.add(new LocationProperty(location));
        }

        // The sequence line is always present, 0 when none is stored.
        messageProperties.add(new SequenceProperty(this.getSequence()));

        // A null subject is written as an empty summary so that the line is always present.
        String subject = this.getSubject();
        if (subject == null) {
            subject = StringHelper.Empty;
        }
        messageProperties.add(new SummaryProperty(subject));

        // Each status from 0 to 3 adds a transparency line and a busy-status line; -1, meaning
        // none is stored, and any other value add neither.
        switch (this.getBusyStatus()) {
            case 0:
                messageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                messageProperties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 1:
                messageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                messageProperties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 2:
                messageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                messageProperties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            case 3:
                messageProperties.add(new TransparencyProperty(StringDecoder.decode(new byte[]{})));
                messageProperties.add(new BusyStatusProperty(StringDecoder.decode(new byte[]{})));
                break;
            default:
                break;
        }

        if (this.isAllDay()) {
            messageProperties.add(new AllDayEventProperty(StringDecoder.decode(new byte[]{})));
        }

        // A missing UID is replaced by a new GUID for this export only. It is not stored, so each
        // export of such an item gets a different UID.
        String uid = this.getUid();
        if (StringHelper.isNullOrEmpty(uid)) {
            uid = GuidHolder.newGuid().toString();
        }

        messageProperties.add(new UniqueIdentifierProperty(uid));
        // The lead time is negated so the alarm falls before the start: 1530 minutes gives -1 day,
        // -1 hour and -30 minutes. With a sound file the alarm is an audio action pointing at the
        // path as a Uri; otherwise it is a display action.
        if (this.reminderSet)
        {
            int days = -this.reminderDelta / 24 / 60;
            int hours = -(this.reminderDelta / 60) % 24;
            int minutes = -this.reminderDelta % 60;
            Duration2 fReminderTime = new Duration2(days, hours, minutes, 0);
            PropertyBag3 iCalReminder = new PropertyBag3(fReminderTime);
            if (!StringHelper.isNullOrEmpty(this.reminderFileParameter)) {
                iCalReminder.getProperties().add(ActionProperty.AUDIO);
                iCalReminder.getProperties().add(new EncodedAttachmentProperty(new Uri(this.reminderFileParameter, 0)));
            } else {
                iCalReminder.getProperties().add(ActionProperty.DISPLAY);
            }

            messageYuck.getAttributes().addItem(iCalReminder);
        }

        container.getSubParts().addItem(messageYuck);
        return messageYuck;
    }

    /**
     * The email goes to two tags, and the display name goes to one tag plus the sent-representing
     * name. Each is written only when non-empty, using the effective code page.
     */
    private void writeOrganizer(MapiMessage message) {
        //write organizer
        if (organizer != null) {
            if (!StringHelper.isNullOrEmpty(organizer.getEmailAddress())) {
                message.setPropertyByTag(203358238L, organizer.getEmailAddress(), getEffectiveCodePage());
                message.setPropertyByTag(6619166L, organizer.getEmailAddress(), getEffectiveCodePage());
            }

            if (!StringHelper.isNullOrEmpty(organizer.getDisplayName())) {
                message.setPropertyByTag(203030558L, organizer.getDisplayName(), getEffectiveCodePage());
                message.setSentRepresentingName(organizer.getDisplayName());
            }
        }
    }

    @Override
    public void dispose() {
        // The recurrence listener is detached before the base class is disposed.
        this.detachRecurrenceListener();
        super.dispose();
    }
}
