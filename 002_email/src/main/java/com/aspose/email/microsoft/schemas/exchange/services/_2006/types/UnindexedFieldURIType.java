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

    @XmlEnumValue("ItemSubject")
    ITEM_SUBJECT("ItemSubject"),
    @XmlEnumValue("ItemInternetMessageHeaders")
    ITEM_INTERNET_MESSAGE_HEADERS("ItemInternetMessageHeaders"),
    @XmlEnumValue("ItemIsDraft")
    ITEM_IS_DRAFT("ItemIsDraft"),
    @XmlEnumValue("CalendarStartTimeZoneId")
    CALENDAR_START_TIME_ZONE_ID("CalendarStartTimeZoneId"),
    @XmlEnumValue("CalendarEndTimeZoneId")
    CALENDAR_END_TIME_ZONE_ID("CalendarEndTimeZoneId"),
    @XmlEnumValue("CalendarLocation")
    CALENDAR_LOCATION("CalendarLocation"),
    @XmlEnumValue("MessageInternetMessageId")
    MESSAGE_INTERNET_MESSAGE_ID("MessageInternetMessageId"),
    @XmlEnumValue("MessageFrom")
    MESSAGE_FROM("MessageFrom"),
    @XmlEnumValue("ItemDisplayTo")
    ITEM_DISPLAY_TO("ItemDisplayTo"),
    @XmlEnumValue("ItemBody")
    ITEM_BODY("ItemBody"),
    @XmlEnumValue("MessageBccRecipients")
    MESSAGE_BCC_RECIPIENTS("MessageBccRecipients"),
    @XmlEnumValue("ItemDisplayCc")
    ITEM_DISPLAY_CC("ItemDisplayCc"),
    @XmlEnumValue("ItemItemClass")
    ITEM_ITEM_CLASS("ItemItemClass"),
    @XmlEnumValue("CalendarStart")
    CALENDAR_START("CalendarStart"),
    @XmlEnumValue("CalendarOriginalStart")
    CALENDAR_ORIGINAL_START("CalendarOriginalStart"),
    @XmlEnumValue("CalendarEnd")
    CALENDAR_END("CalendarEnd"),
    @XmlEnumValue("ItemDateTimeReceived")
    ITEM_DATE_TIME_RECEIVED("ItemDateTimeReceived"),
    @XmlEnumValue("ItemDateTimeSent")
    ITEM_DATE_TIME_SENT("ItemDateTimeSent"),
    @XmlEnumValue("ItemSize")
    ITEM_SIZE("ItemSize"),
    @XmlEnumValue("CalendarIsRecurring")
    CALENDAR_IS_RECURRING("CalendarIsRecurring"),
    @XmlEnumValue("CalendarIsCancelled")
    CALENDAR_IS_CANCELLED("CalendarIsCancelled"),
    @XmlEnumValue("CalendarIsOrganizer")
    CALENDAR_IS_ORGANIZER("CalendarIsOrganizer"),
    @XmlEnumValue("CalendarIsAllDayEvent")
    CALENDAR_IS_ALL_DAY_EVENT("CalendarIsAllDayEvent"),
    @XmlEnumValue("CalendarIsMeeting")
    CALENDAR_IS_MEETING("CalendarIsMeeting"),
    @XmlEnumValue("MessageIsRead")
    MESSAGE_IS_READ("MessageIsRead"),
    @XmlEnumValue("ItemHasAttachments")
    ITEM_HAS_ATTACHMENTS("ItemHasAttachments"),
    @XmlEnumValue("ItemIsSubmitted")
    ITEM_IS_SUBMITTED("ItemIsSubmitted"),
    @XmlEnumValue("TaskStatus")
    TASK_STATUS("TaskStatus"),
    @XmlEnumValue("PersonaDisplayName")
    PERSONA_DISPLAY_NAME("PersonaDisplayName"),
    @XmlEnumValue("PersonaCreationTime")
    PERSONA_CREATION_TIME("PersonaCreationTime"),
    @XmlEnumValue("ItemIsFromMe")
    ITEM_IS_FROM_ME("ItemIsFromMe"),
    @XmlEnumValue("ItemDateTimeCreated")
    ITEM_DATE_TIME_CREATED("ItemDateTimeCreated"),
    @XmlEnumValue("ItemIsUnmodified")
    ITEM_IS_UNMODIFIED("ItemIsUnmodified"),
    @XmlEnumValue("ItemIsResend")
    ITEM_IS_RESEND("ItemIsResend"),
    @XmlEnumValue("MessageCcRecipients")
    MESSAGE_CC_RECIPIENTS("MessageCcRecipients"),
    @XmlEnumValue("MessageToRecipients")
    MESSAGE_TO_RECIPIENTS("MessageToRecipients"),
    @XmlEnumValue("ItemLastModifiedTime")
    ITEM_LAST_MODIFIED_TIME("ItemLastModifiedTime"),
    @XmlEnumValue("MessageSender")
    MESSAGE_SENDER("MessageSender"),
    @XmlEnumValue("ItemAttachments")
    ITEM_ATTACHMENTS("ItemAttachments"),
    @XmlEnumValue("FolderDisplayName")
    FOLDER_DISPLAY_NAME("FolderDisplayName"),
    @XmlEnumValue("TaskRecurrence")
    TASK_RECURRENCE("TaskRecurrence"),
    @XmlEnumValue("TaskBillingInformation")
    TASK_BILLING_INFORMATION("TaskBillingInformation"),
    @XmlEnumValue("TaskMileage")
    TASK_MILEAGE("TaskMileage"),
    @XmlEnumValue("TaskCompanies")
    TASK_COMPANIES("TaskCompanies"),
    @XmlEnumValue("TaskDueDate")
    TASK_DUE_DATE("TaskDueDate"),
    @XmlEnumValue("TaskStartDate")
    TASK_START_DATE("TaskStartDate"),
    @XmlEnumValue("TaskPercentComplete")
    TASK_PERCENT_COMPLETE("TaskPercentComplete"),
    @XmlEnumValue("ItemImportance")
    ITEM_IMPORTANCE("ItemImportance"),
    @XmlEnumValue("TaskActualWork")
    TASK_ACTUAL_WORK("TaskActualWork"),
    @XmlEnumValue("TaskTotalWork")
    TASK_TOTAL_WORK("TaskTotalWork"),
    @XmlEnumValue("ItemReminderDueBy")
    ITEM_REMINDER_DUE_BY("ItemReminderDueBy"),
    @XmlEnumValue("ItemReminderIsSet")
    ITEM_REMINDER_IS_SET("ItemReminderIsSet"),
    @XmlEnumValue("TaskCompleteDate")
    TASK_COMPLETE_DATE("TaskCompleteDate"),
    @XmlEnumValue("DistributionlistMembers")
    DISTRIBUTIONLIST_MEMBERS("DistributionlistMembers");

    private final String value;

    UnindexedFieldURIType(String v)
    {
        value = v;
    }

    public String value()
    {
        return value;
    }

    public static UnindexedFieldURIType fromValue(String v)
    {
        for (UnindexedFieldURIType c : UnindexedFieldURIType.values())
        {
            if (c.value.equals(v))
            {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
