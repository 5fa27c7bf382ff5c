package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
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
    @XmlElement(name = "From")
    protected SingleRecipientType from;
    @XmlElement(name = "Sender")
    protected SingleRecipientType sender;
    @XmlElementWrapper(name = "ToRecipients")
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> toRecipients;
    @XmlElementWrapper(name = "CcRecipients")
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> ccRecipients;
    @XmlElementWrapper(name = "BccRecipients")
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> bccRecipients;
    @XmlElement(name = "InternetMessageId")
    protected String internetMessageId;
    @XmlElement(name = "Read")
    protected Boolean read;
    @XmlElement(name = "Submitted")
    protected Boolean submitted;
    @XmlElement(name = "Resend")
    protected Boolean resend;
    @XmlElement(name = "Unmodified")
    protected Boolean unmodified;
    @XmlElement(name = "IsRead")
    protected Boolean isRead;
    @XmlElement(name = "ConversationIndex")
    protected byte[] conversationIndex;
    @XmlElement(name = "ConversationTopic")
    protected String conversationTopic;
    @XmlElement(name = "ReceivedBy")
    protected SingleRecipientType receivedBy;
    @XmlElement(name = "ReceivedRepresenting")
    protected SingleRecipientType receivedRepresenting;
    @XmlElementWrapper(name = "ReplyTo")
    @XmlElement(name = "Mailbox")
    protected java.util.List<EmailAddressType> replyTo;
    @XmlElement(name = "IsResponseRequested")
    protected Boolean isResponseRequested;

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

    public java.util.List<EmailAddressType> getToRecipients()
    {
        if (toRecipients == null)
        {
            toRecipients = new java.util.ArrayList<EmailAddressType>();
        }
        return this.toRecipients;
    }

    public EmailAddressType getToRecipients(int index)
    {
        return getToRecipients().get(index);
    }

    public EmailAddressType[] getToRecipientsArray()
    {
        return toRecipients == null ? null : toRecipients.toArray(new EmailAddressType[0]);
    }

    public void setToRecipients(EmailAddressType[] value)
    {
        this.toRecipients = new java.util.ArrayList<EmailAddressType>();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.toRecipients.add(item);
                }
            }
        }
    }

    public java.util.List<EmailAddressType> getCcRecipients()
    {
        if (ccRecipients == null)
        {
            ccRecipients = new java.util.ArrayList<EmailAddressType>();
        }
        return this.ccRecipients;
    }

    public EmailAddressType getCcRecipients(int index)
    {
        return getCcRecipients().get(index);
    }

    public EmailAddressType[] getCcRecipientsArray()
    {
        return ccRecipients == null ? null : ccRecipients.toArray(new EmailAddressType[0]);
    }

    public void setCcRecipients(EmailAddressType[] value)
    {
        this.ccRecipients = new java.util.ArrayList<EmailAddressType>();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.ccRecipients.add(item);
                }
            }
        }
    }

    public java.util.List<EmailAddressType> getBccRecipients()
    {
        if (bccRecipients == null)
        {
            bccRecipients = new java.util.ArrayList<EmailAddressType>();
        }
        return this.bccRecipients;
    }

    public EmailAddressType getBccRecipients(int index)
    {
        return getBccRecipients().get(index);
    }

    public EmailAddressType[] getBccRecipientsArray()
    {
        return bccRecipients == null ? null : bccRecipients.toArray(new EmailAddressType[0]);
    }

    public void setBccRecipients(EmailAddressType[] value)
    {
        this.bccRecipients = new java.util.ArrayList<EmailAddressType>();
        if (value != null)
        {
            for (EmailAddressType item : value)
            {
                if (item != null)
                {
                    this.bccRecipients.add(item);
                }
            }
        }
    }

    public String getInternetMessageId()
    {
        return internetMessageId;
    }

    public Boolean isRead()
    {
        return read;
    }

    public void setRead(Boolean value)
    {
        this.read = value;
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

    public java.util.List<EmailAddressType> getReplyTo()
    {
        if (replyTo == null)
        {
            replyTo = new java.util.ArrayList<EmailAddressType>();
        }
        return this.replyTo;
    }

    public Boolean isIsResponseRequested()
    {
        return isResponseRequested;
    }
}
