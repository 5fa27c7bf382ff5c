/*
 * Holds the data for one listed Exchange message. A few values live in plain fields: unique URI,
 * info type, internal date, attachment list and a property-value dictionary. The message class,
 * read flag, has-attachments flag and internal date are also kept as MAPI properties in the
 * collection from getProperties(). Each package-private setter updates the property if it is
 * already there and adds it only when missing, so repeated calls change one entry instead of
 * adding more. The public getters read those properties back and fall back to null or false when
 * they are absent.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Date;

/**
 * Represents an abstraction of a Exchange e-mail message.
 * 
 */
public abstract class ExchangeMessageInfo extends MessageInfoBase
{
	private int messageInfoType = 0;
	private String uniqueUri;
	/**
	 * Created once and then filled by copying, so the field object itself is never replaced.
	 */
	private DateTime internalDateTime = new DateTime();
	private final ExchangeAttachmentInfoCollection attachments = new ExchangeAttachmentInfoCollection();
	private final Dictionary<PropertyDescriptor, Object> propertyValues = new Dictionary<PropertyDescriptor, Object>();

	protected ExchangeMessageInfo()
	{
	}	
			
	/**
	 * Defines date of message arrival at mail server. Read-only.
	 * 
	 */
	public Date getInternalDate()
	{
		return DateTime.toJava(parseTransportHeaders());
	}
	/**
	 * Returns the field object itself; getInternalDate converts it to a java.util.Date for outside
	 * callers.
	 */
	DateTime parseTransportHeaders()
	{
		return internalDateTime;
	}		
	final void setInternalDate(DateTime value)
	{
		// Copies into the existing field object; the property gets its own Clone() so it is not
		// the same instance as the field.
		value.CloneTo(internalDateTime);

		// The internal date is stored twice: once in the field, read by getInternalDate, and once
		// as a MAPI property.
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.IMAP_INTERNAL_DATE);
		if (prp != null)
		{
			prp.setValue((Object)value.Clone());
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.IMAP_INTERNAL_DATE, value.Clone()));
		}
	}
		
	/**
	 * Defines attachment collection for IMAP file storage. Read-only.
	 * 
	 */
	public ExchangeAttachmentInfoCollection getAttachments()
	{
		return attachments;
	}
		
	final Dictionary<PropertyDescriptor, Object> getPropertyValues()
	{
		return propertyValues;
	}		
		
	/**
	 * Defines IMAP unique path to a storage of a message. Read-only.
	 * 
	 */
	public String getUniqueUri()
	{
		return uniqueUri;
	}
	final void setUniqueUri(String value)
	{
		uniqueUri = value;
	}
		
	/**
	 * Defines Exchange message type. Read-only.
	 * 
	 */
	public String getMessageClass()
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.MESSAGE_CLASS);
		// A message with no message-class property reports null.
		return (prp != null) ? prp.getString() : null;
	}	
	final void setMessageClass(String value)
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.MESSAGE_CLASS);
		if (prp != null)
		{
			prp.setValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_CLASS, value));
		}
	}
		
	/**
	 * Defines the message read flag. Read-only.
	 * 
	 */
	public boolean isRead()
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.READ);
		// A missing read property counts as unread rather than failing.
		return (prp != null) ? prp.getBoolean() : false;
	}
	final void setRead(boolean value)
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.READ);
		if (prp != null)
		{
			prp.setValue((java.lang.Object)(value));
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.READ, (java.lang.Object)(value)));
		}
	}		
		
	/**
	 * Defines the message has attachments flag. Read-only.
	 * 
	 */
	public boolean hasAttachments()
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
		// A missing has-attachments property counts as no attachments, whatever the attachments
		// collection holds.
		return (prp != null) ? prp.getBoolean() : false;
	}
	final void setHasAttachments(boolean value)
	{
		MapiProperty prp = getProperties().get_Item(KnownPropertyList.HAS_ATTACHMENTS);
		if (prp != null)
		{
			prp.setValue((java.lang.Object)value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.HAS_ATTACHMENTS, (java.lang.Object)value));
		}
	}
		
	/**
	 * Defines message type. Internal use. Read-only.
	 * 
	 */
	public int getMessageInfoType()
	{
		return messageInfoType;
	}
	final void setMessageInfoType(int value)
	{
		messageInfoType = value;
	}
}
