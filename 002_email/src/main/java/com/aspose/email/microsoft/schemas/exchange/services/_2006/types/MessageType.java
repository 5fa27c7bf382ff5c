/*
 * Extends the generic item with the message fields that JAXB maps to XML: sender and from
 * addresses, To, Cc and Bcc recipient lists, receipt flags, conversation data, read state and
 * reply details. @XmlSeeAlso registers SmartResponseType with the JAXB context whenever this type
 * is registered. Each recipient list has five entry points: the wrapper getter and setter, an
 * indexed getter, and an array getter and setter that convert between an EmailAddressType array
 * and the wrapper's mailbox list. Flags are Boolean wrappers, so an unset flag stays null.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * The EWS schema type MessageType.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MessageType")
@XmlSeeAlso({SmartResponseType.class})
public class MessageType extends ItemType
{
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;
    @XmlElement(name = "ToRecipients")
    protected ArrayOfRecipientsType toRecipients;
    @XmlElement(name = "CcRecipients")
    protected ArrayOfRecipientsType ccRecipients;
    @XmlElement(name = "BccRecipients")
    protected ArrayOfRecipientsType bccRecipients;
    @XmlElement(name = "IsReadReceiptRequested")
    protected Boolean isReadReceiptRequested;
    @XmlElement(name = "IsDeliveryReceiptRequested")
    protected Boolean isDeliveryReceiptRequested;
    // A byte array, which JAXB maps to base64 text by default.
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "From")
    protected SingleRecipientType from;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;
    @XmlElement(name = "ReplyTo")
    protected ArrayOfRecipientsType replyTo;
    @XmlElement(name = "ReceivedBy")
    protected SingleRecipientType receivedBy;
    @XmlElement(name = "ReceivedRepresenting")
    protected SingleRecipientType receivedRepresenting;

    public SingleRecipientType getFrom()
    {
        return from;
    }

    public void setFrom(SingleRecipientType value)
    {
        this.from = value;
    }

    public SingleRecipientType getSender()
    {
        return sender;
    }

    public void setSender(SingleRecipientType value)
    {
        this.sender = value;
    }

    public ArrayOfRecipientsType getToRecipients()
    {
        return toRecipients;
    }

    // Delegates to the wrapper's get method, so toRecipients must already be set. When it is null,
    // this call throws NullPointerException.
    public EmailAddressType getToRecipients(int index)
    {
        return getToRecipients().get(index);
    }

    public EmailAddressType[] getToRecipientsArray()
    {
        // Returns null when no wrapper is set, but an empty array when the wrapper holds no
        // mailboxes. The array is separate from the list, so changing one does not change the
        // other.
        return toRecipients == null ? null : toRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public void setToRecipients(ArrayOfRecipientsType value)
    {
        this.toRecipients = value;
    }

    // Always installs a fresh wrapper and drops any earlier one. A null array leaves an empty
    // wrapper rather than null, so getToRecipientsArray then returns an empty array.
    public void setToRecipients(EmailAddressType[] value)
    {
        this.toRecipients = new ArrayOfRecipientsType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                // Skips null entries, so {a, null, b} yields a list of two addresses, and later
                // indexes shift to fill the gap.
                if (item != null)
                {
                    this.toRecipients.getMailbox().add(item);
                }
            }
        }
    }

    public ArrayOfRecipientsType getCcRecipients()
    {
        return ccRecipients;
    }

    // Like the To indexed getter, this requires ccRecipients to be non-null.
    public EmailAddressType getCcRecipients(int index)
    {
        return getCcRecipients().get(index);
    }

    public EmailAddressType[] getCcRecipientsArray()
    {
        return ccRecipients == null ? null : ccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public void setCcRecipients(ArrayOfRecipientsType value)
    {
        this.ccRecipients = value;
    }

    // Replaces ccRecipients with a new wrapper holding the non-null entries in order. A null array
    // gives an empty wrapper.
    public void setCcRecipients(EmailAddressType[] value)
    {
        this.ccRecipients = new ArrayOfRecipientsType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.ccRecipients.getMailbox().add(item);
                }
            }
        }
    }

    public ArrayOfRecipientsType getBccRecipients()
    {
        return bccRecipients;
    }

    // Throws NullPointerException when bccRecipients is unset.
    public EmailAddressType getBccRecipients(int index)
    {
        return getBccRecipients().get(index);
    }

    public EmailAddressType[] getBccRecipientsArray()
    {
        return bccRecipients == null ? null : bccRecipients.getMailbox().toArray(new EmailAddressType[0]);
    }

    public void setBccRecipients(ArrayOfRecipientsType value)
    {
        this.bccRecipients = value;
    }

    // Builds a new Bcc wrapper, keeping the order and skipping nulls, so {null} gives an empty
    // wrapper.
    public void setBccRecipients(EmailAddressType[] value)
    {
        this.bccRecipients = new ArrayOfRecipientsType();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.bccRecipients.getMailbox().add(item);
                }
            }
        }
    }

    public String getInternetMessageId()
    {
        return internetMessageId;
    }

    // Reads the same isRead field as isRead(), so the two methods always return the same value.
    public Boolean isIsRead()
    {
        return isRead;
    }

    public byte[] getConversationIndex()
    {
        return conversationIndex;
    }

    public String getConversationTopic()
    {
        return conversationTopic;
    }

    public SingleRecipientType getReceivedBy()
    {
        return receivedBy;
    }

    public SingleRecipientType getReceivedRepresenting()
    {
        return receivedRepresenting;
    }

    public ArrayOfRecipientsType getReplyTo()
    {
        return replyTo;
    }

    public Boolean isIsResponseRequested()
    {
        return isResponseRequested;
    }

    // This flag and the delivery-receipt flag have setters only, so this class writes them for
    // marshalling and never reads them back.
    public void setIsReadReceiptRequested(Boolean value)
    {
        this.isReadReceiptRequested = value;
    }

    public void setIsDeliveryReceiptRequested(Boolean value)
    {
        this.isDeliveryReceiptRequested = value;
    }

    public Boolean isRead()
    {
        return isRead;
    }

    // Writes the field that both isIsRead() and isRead() return.
    public void setRead(Boolean value)
    {
        this.isRead = value;
    }
}
