/*
 * Enumerates the property paths a request can name without an index, each a prefix plus a property
 * such as "item:Subject" or "task:DueDate". JAXB maps XML text to constants through the
 * XmlEnumValue annotations, while value() and fromValue give Java code the same mapping through
 * the value field. The prefixes include item, message, calendar, task, persona, folder and
 * distributionlist, and the constants are interleaved rather than grouped by prefix.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type UnindexedFieldURIType (the values of its XML enumeration).
 */
@XmlType(name = "UnindexedFieldURIType")
@XmlEnum
public enum UnindexedFieldURIType
{

    /**
     * Each constant passes its constructor the same string as its XmlEnumValue. A new constant
     * needs both set identically, or JAXB and fromValue would map different text to it.
     */
    @XmlEnumValue("item:Subject")
    ITEM_SUBJECT("item:Subject"),
    @XmlEnumValue("item:InternetMessageHeaders")
    ITEM_INTERNET_MESSAGE_HEADERS("item:InternetMessageHeaders"),
    @XmlEnumValue("item:IsDraft")
    ITEM_IS_DRAFT("item:IsDraft"),
    @XmlEnumValue("calendar:StartTimeZoneId")
    CALENDAR_START_TIME_ZONE_ID("calendar:StartTimeZoneId"),
    @XmlEnumValue("calendar:EndTimeZoneId")
    CALENDAR_END_TIME_ZONE_ID("calendar:EndTimeZoneId"),
    @XmlEnumValue("calendar:Location")
    CALENDAR_LOCATION("calendar:Location"),
    @XmlEnumValue("message:InternetMessageId")
    MESSAGE_INTERNET_MESSAGE_ID("message:InternetMessageId"),
    @XmlEnumValue("message:From")
    MESSAGE_FROM("message:From"),
    @XmlEnumValue("item:DisplayTo")
    ITEM_DISPLAY_TO("item:DisplayTo"),
    @XmlEnumValue("item:Body")
    ITEM_BODY("item:Body"),
    @XmlEnumValue("message:BccRecipients")
    MESSAGE_BCC_RECIPIENTS("message:BccRecipients"),
    @XmlEnumValue("item:DisplayCc")
    ITEM_DISPLAY_CC("item:DisplayCc"),
    @XmlEnumValue("item:ItemClass")
    ITEM_ITEM_CLASS("item:ItemClass"),
    @XmlEnumValue("calendar:Start")
    CALENDAR_START("calendar:Start"),
    @XmlEnumValue("calendar:OriginalStart")
    CALENDAR_ORIGINAL_START("calendar:OriginalStart"),
    @XmlEnumValue("calendar:End")
    CALENDAR_END("calendar:End"),
    @XmlEnumValue("item:DateTimeReceived")
    ITEM_DATE_TIME_RECEIVED("item:DateTimeReceived"),
    @XmlEnumValue("item:DateTimeSent")
    ITEM_DATE_TIME_SENT("item:DateTimeSent"),
    @XmlEnumValue("item:Size")
    ITEM_SIZE("item:Size"),
    @XmlEnumValue("calendar:IsRecurring")
    CALENDAR_IS_RECURRING("calendar:IsRecurring"),
    @XmlEnumValue("calendar:IsCancelled")
    CALENDAR_IS_CANCELLED("calendar:IsCancelled"),
    @XmlEnumValue("calendar:IsOrganizer")
    CALENDAR_IS_ORGANIZER("calendar:IsOrganizer"),
    @XmlEnumValue("calendar:IsAllDayEvent")
    CALENDAR_IS_ALL_DAY_EVENT("calendar:IsAllDayEvent"),
    @XmlEnumValue("calendar:IsMeeting")
    CALENDAR_IS_MEETING("calendar:IsMeeting"),
    /**
     * The read flag sits under the message prefix, so "item:IsRead" matches no constant.
     */
    @XmlEnumValue("message:IsRead")
    MESSAGE_IS_READ("message:IsRead"),
    @XmlEnumValue("item:HasAttachments")
    ITEM_HAS_ATTACHMENTS("item:HasAttachments"),
    @XmlEnumValue("item:IsSubmitted")
    ITEM_IS_SUBMITTED("item:IsSubmitted"),
    /**
     * The task-prefixed constants, here and further down, name the same eleven properties that
     * TaskType holds as fields.
     */
    @XmlEnumValue("task:Status")
    TASK_STATUS("task:Status"),
    @XmlEnumValue("persona:DisplayName")
    PERSONA_DISPLAY_NAME("persona:DisplayName"),
    @XmlEnumValue("persona:CreationTime")
    PERSONA_CREATION_TIME("persona:CreationTime"),
    @XmlEnumValue("item:IsFromMe")
    ITEM_IS_FROM_ME("item:IsFromMe"),
    @XmlEnumValue("item:DateTimeCreated")
    ITEM_DATE_TIME_CREATED("item:DateTimeCreated"),
    @XmlEnumValue("item:IsUnmodified")
    ITEM_IS_UNMODIFIED("item:IsUnmodified"),
    @XmlEnumValue("item:IsResend")
    ITEM_IS_RESEND("item:IsResend"),
    @XmlEnumValue("message:CcRecipients")
    MESSAGE_CC_RECIPIENTS("message:CcRecipients"),
    @XmlEnumValue("message:ToRecipients")
    MESSAGE_TO_RECIPIENTS("message:ToRecipients"),
    @XmlEnumValue("item:LastModifiedTime")
    ITEM_LAST_MODIFIED_TIME("item:LastModifiedTime"),
    @XmlEnumValue("message:Sender")
    MESSAGE_SENDER("message:Sender"),
    @XmlEnumValue("item:Attachments")
    ITEM_ATTACHMENTS("item:Attachments"),
    @XmlEnumValue("folder:DisplayName")
    FOLDER_DISPLAY_NAME("folder:DisplayName"),
    @XmlEnumValue("task:Recurrence")
    TASK_RECURRENCE("task:Recurrence"),
    @XmlEnumValue("task:BillingInformation")
    TASK_BILLING_INFORMATION("task:BillingInformation"),
    @XmlEnumValue("task:Mileage")
    TASK_MILEAGE("task:Mileage"),
    @XmlEnumValue("task:Companies")
    TASK_COMPANIES("task:Companies"),
    @XmlEnumValue("task:DueDate")
    TASK_DUE_DATE("task:DueDate"),
    @XmlEnumValue("task:StartDate")
    TASK_START_DATE("task:StartDate"),
    @XmlEnumValue("task:PercentComplete")
    TASK_PERCENT_COMPLETE("task:PercentComplete"),
    @XmlEnumValue("item:Importance")
    ITEM_IMPORTANCE("item:Importance"),
    @XmlEnumValue("task:ActualWork")
    TASK_ACTUAL_WORK("task:ActualWork"),
    @XmlEnumValue("task:TotalWork")
    TASK_TOTAL_WORK("task:TotalWork"),
    @XmlEnumValue("item:ReminderDueBy")
    ITEM_REMINDER_DUE_BY("item:ReminderDueBy"),
    @XmlEnumValue("item:ReminderIsSet")
    ITEM_REMINDER_IS_SET("item:ReminderIsSet"),
    @XmlEnumValue("task:CompleteDate")
    TASK_COMPLETE_DATE("task:CompleteDate"),
    /**
     * The semicolon after the last constant ends the list, so new constants go before it.
     * Inserting one anywhere shifts the ordinal() of every constant after it.
     */
    @XmlEnumValue("distributionlist:Members")
    DISTRIBUTIONLIST_MEMBERS("distributionlist:Members");

    /**
     * Holds the exact schema string, prefix included, which fromValue compares against.
     */
    private final String value;

    UnindexedFieldURIType(String v)
    {
        value = v;
    }

    /**
     * Returns the prefixed string, for example "message:From" for MESSAGE_FROM, which is the same
     * text JAXB writes for this constant.
     */
    public String value()
    {
        return value;
    }

    /**
     * Scans values() in order and compares with String.equals, so matching is exact and
     * case-sensitive. "calendar:Location" returns CALENDAR_LOCATION, but "Calendar:Location", or
     * "Location" without a prefix, finds nothing.
     */
    public static UnindexedFieldURIType fromValue(String v)
    {
        for (UnindexedFieldURIType c : UnindexedFieldURIType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        // A null argument also reaches here, since no stored string equals null.
        throw new IllegalArgumentException(v);
    }
}
