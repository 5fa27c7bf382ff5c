/*
 * Holds the common properties of a mailbox item as JAXB binds them: id, class, subject, body,
 * attachments, timestamps, status flags, headers, categories and extended properties. Optional
 * scalars are boxed, so a missing element reads back as null, and the matching ...Specified
 * methods report presence without unboxing. @XmlSeeAlso registers six subclasses so JAXB can bind
 * subclass instances held through an ItemType reference. Fields with only getters, such as Size,
 * DisplayTo or DateTimeSent, are filled here only by unmarshalling or by subclasses.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * The EWS schema type ItemType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType")
@XmlSeeAlso({MessageType.class, TaskType.class, PostItemType.class, CalendarItemType.class, ContactItemType.class, DistributionListType.class})
public class ItemType
{
    @XmlElement(name = "MimeContent")
    protected MimeContentType mimeContent;
    @XmlElement(name = "ItemId")
    protected ItemIdType itemId;
    @XmlElement(name = "ItemClass")
    protected String itemClass;
    @XmlElement(name = "Subject")
    protected String subject;
    @XmlElement(name = "Body")
    protected BodyType body;
    // Wrapper for the item's attachments. getAttachments and getAttachmentsEx both return this
    // same reference.
    @XmlElement(name = "Attachments")
    protected NonEmptyArrayOfAttachmentsType attachments;
    @XmlElement(name = "DateTimeReceived")
    protected XMLGregorianCalendar dateTimeReceived;
    @XmlElement(name = "Size")
    protected Integer size;
    @XmlElement(name = "Categories")
    protected ArrayOfStringsType categories;
    @XmlElement(name = "Importance")
    protected ImportanceChoicesType importance;
    @XmlElement(name = "IsSubmitted")
    protected Boolean submitted;
    @XmlElement(name = "IsDraft")
    protected Boolean draft;
    @XmlElement(name = "IsFromMe")
    protected Boolean fromMe;
    @XmlElement(name = "IsResend")
    protected Boolean resend;
    @XmlElement(name = "IsUnmodified")
    protected Boolean unmodified;
    @XmlElement(name = "InternetMessageHeaders")
    protected NonEmptyArrayOfInternetHeadersType internetMessageHeaders;
    @XmlElement(name = "DateTimeSent")
    protected XMLGregorianCalendar dateTimeSent;
    @XmlElement(name = "ReminderDueBy")
    protected XMLGregorianCalendar reminderDueBy;
    @XmlElement(name = "ReminderIsSet")
    protected Boolean reminderIsSet;
    @XmlElement(name = "DisplayCc")
    protected String displayCc;
    @XmlElement(name = "DisplayTo")
    protected String displayTo;
    @XmlElement(name = "HasAttachments")
    protected Boolean hasAttachments;
    // Written as repeated ExtendedProperty elements with no wrapper, one per list entry.
    @XmlElement(name = "ExtendedProperty")
    protected java.util.List<ExtendedPropertyType> extendedProperty;
    @XmlElement(name = "LastModifiedTime")
    protected XMLGregorianCalendar lastModifiedTime;

    public MimeContentType getMimeContent()
    {
        return mimeContent;
    }

    public void setMimeContent(MimeContentType value)
    {
        this.mimeContent = value;
    }

    public String getItemClass()
    {
        return itemClass;
    }

    public void setItemClass(String value)
    {
        this.itemClass = value;
    }

    // Creates the list on first access and returns the live list, so callers can add properties
    // directly. After this call, the field is never null.
    public java.util.List<ExtendedPropertyType> getExtendedProperty()
    {
        if (extendedProperty == null)
        {
            extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
        }
        return this.extendedProperty;
    }

    // Replaces any earlier list with a new ArrayList holding the non-null entries in array order.
    // For example, {p1, null, p2} becomes [p1, p2], and a null array gives an empty list.
    public void setExtendedProperty(ExtendedPropertyType[] value)
    {
        this.extendedProperty = new java.util.ArrayList<ExtendedPropertyType>();
        if (value != null)
        {
            for (ExtendedPropertyType item : value)
            {
                if (item != null)
                {
                    this.extendedProperty.add(item);
                }
            }
        }
    }

    public NonEmptyArrayOfInternetHeadersType getInternetMessageHeaders()
    {
        return internetMessageHeaders;
    }

    public String getSubject()
    {
        return subject;
    }

    public void setSubject(String value)
    {
        this.subject = value;
    }

    public ItemIdType getItemId()
    {
        return itemId;
    }

    public void setItemId(ItemIdType value)
    {
        this.itemId = value;
    }

    // Returns null when HasAttachments was absent, so assigning the result to a boolean throws
    // NullPointerException. Check hasAttachmentsSpecified first.
    public Boolean hasAttachments()
    {
        return hasAttachments;
    }

    public boolean hasAttachmentsSpecified()
    {
        return hasAttachments != null;
    }

    public Integer getSize()
    {
        return size;
    }

    // True whenever Size was present, including a size of 0.
    public boolean getSizeSpecified()
    {
        return size != null;
    }

    public XMLGregorianCalendar getLastModifiedTime()
    {
        return lastModifiedTime;
    }

    public boolean getLastModifiedTimeSpecified()
    {
        return lastModifiedTime != null;
    }

    public String getDisplayCc()
    {
        return displayCc;
    }

    public String getDisplayTo()
    {
        return displayTo;
    }

    public XMLGregorianCalendar getDateTimeSent()
    {
        return dateTimeSent;
    }

    public boolean getDateTimeSentSpecified()
    {
        return dateTimeSent != null;
    }

    public XMLGregorianCalendar getDateTimeReceived()
    {
        return dateTimeReceived;
    }

    public boolean getDateTimeReceivedSpecified()
    {
        return dateTimeReceived != null;
    }

    // Null when IsDraft was absent; isDraftSpecified tells that case apart from false.
    public Boolean isDraft()
    {
        return draft;
    }

    public boolean isDraftSpecified()
    {
        return draft != null;
    }

    public Boolean isFromMe()
    {
        return fromMe;
    }

    public NonEmptyArrayOfAttachmentsType getAttachments()
    {
        return attachments;
    }

    public NonEmptyArrayOfAttachmentsType getAttachmentsEx()
    {
        return attachments;
    }

    // Copies the strings of the Categories wrapper into a new array, so later changes to that
    // array do not reach the item. Returns null, not an empty array, when no Categories element
    // was read.
    public String[] getCategoriesArray()
    {
        return categories == null ? null : categories.getString().toArray(new String[0]);
    }

    public BodyType getBody()
    {
        return body;
    }

    public void setBody(BodyType value)
    {
        this.body = value;
    }

    public ImportanceChoicesType getImportance()
    {
        return importance;
    }

    // Presence test only: it is true for any non-null importance, LOW included.
    public boolean getImportanceSpecified()
    {
        return importance != null;
    }

    public void setImportance(ImportanceChoicesType value)
    {
        this.importance = value;
    }

    public XMLGregorianCalendar getReminderDueBy()
    {
        return reminderDueBy;
    }

    public boolean getReminderDueBySpecified()
    {
        return reminderDueBy != null;
    }

    public boolean getReminderIsSetSpecified()
    {
        return reminderIsSet != null;
    }

    // May return null; getReminderIsSetSpecified distinguishes an absent element from an explicit
    // false.
    public Boolean isReminderIsSet()
    {
        return reminderIsSet;
    }

    public void setReminderIsSet(Boolean value)
    {
        this.reminderIsSet = value;
    }

    public Boolean isSubmitted()
    {
        return submitted;
    }

    public Boolean isResend()
    {
        return resend;
    }

    public Boolean isUnmodified()
    {
        return unmodified;
    }
}
