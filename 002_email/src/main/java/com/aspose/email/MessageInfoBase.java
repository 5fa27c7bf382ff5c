/*
 * Holds a message's summary fields as entries in a MAPI property collection: subject, message id,
 * To, CC, Bcc, Reply-To, sender, size, submit time and list-unsubscribe. Each getter reads the
 * tagged property, and each package-level setter updates it, adds it or removes it. A null
 * argument, a negative size or the minimum date removes the property rather than storing a blank
 * one. Recipient lists are kept as strings and parsed into a new collection on every read. The
 * date falls back from submit time to delivery time to the Date header parsed from the cached
 * transport headers. getHeaders starts from the stored header collection and, for each header id
 * it handles, derives the value from these properties.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.io.MemoryStream;

import java.io.Closeable;
import java.util.Date;

public abstract class MessageInfoBase implements IDisposable, Closeable
{
	/**
	 * Builds a new collection from the stored headers. For each handled header id, any entry with
	 * that name is removed and added again with a value taken from the properties. A missing or
	 * blank value leaves the header out, and an id with no case throws AsposeException.
	 */
	public final HeaderCollection getHeaders()
	{
		HeaderCollection list = new HeaderCollection(headers);
		for (int headerName : new int[] {})
		{
			String headerKey = NameIndexTable.getNameById(headerName);
			if (list.contains(headerKey))
			{
				list.remove(headerKey);
			}
			String value = null;
			switch (headerName)
			{
			// Date header: skipped when no date is known, meaning the minimum value. Otherwise the
			// date is formatted under the invariant culture, then colons are removed and dashes
			// turned into colons.
			case 9:
			{
				DateTime localTime = getDateTime().Clone();
				if (DateTime.op_Equality(localTime, DateTime.MinValue))
				{
					continue;
				}
				// an unspecified kind is treated as local time
				if (localTime.getKind() == 0L)
				{
					DateTime.specifyKind(localTime.Clone(), 2L).CloneTo(localTime);
				}
				value = StringHelper.replace(StringHelper.replace(localTime.toString(StringDecoder.decode(new byte[] {}), com.aspose.email.internal.globalization.CultureInfo.getInvariant()), ":", ""), "-", ":");
				break;
			}
			// From header: a null sender is replaced by MailAddress.to_MailAddress of an empty
			// string so toString can still run. The header is skipped when that text trims to
			// nothing.
			case 10:
			{
				MailAddress from = getFrom();
				if (from == null)
				{
					from = MailAddress.to_MailAddress("");
				}
				value = from.toString();
				String trimSrc;
				if ((trimSrc = value) == null)
					trimSrc = "";
				if (StringHelper.trim(trimSrc).length() == 0)
				{
					continue;
				}
				break;
			}
			// The To, CC, Bcc and Reply-To cases skip the header when the parsed collection is
			// empty. Each getter is called twice here, so its stored string is parsed twice.
			case 31:
			{
				if (getTo().size() == 0)
				{
					continue;
				}
				value = getTo().toString();
				break;
			}
			case 1:
			{
				if (getCC().size() == 0)
				{
					continue;
				}
				value = getCC().toString();
				break;
			}
			case 0:
			{
				if (getBcc().size() == 0)
				{
					continue;
				}
				value = getBcc().toString();
				break;
			}
			case 19:
			{
				if (getReplyTo().size() == 0)
				{
					continue;
				}
				value = getReplyTo().toString();
				break;
			}
			// Subject and message id are skipped when null or whitespace only; the getters return
			// an empty string for a missing property.
			case 30:
			{
				value = getSubject();
				String trimSrc;
				if ((trimSrc = value) == null)
					trimSrc = "";
				if (StringHelper.trim(trimSrc).length() == 0)
				{
					continue;
				}
				break;
			}
			case 15:
			{
				value = getMessageId();
				String trimSrc;
				if ((trimSrc = value) == null)
					trimSrc = "";
				if (StringHelper.trim(trimSrc).length() == 0)
				{
					continue;
				}
				break;
			}
			default:
			{
				throw new AsposeException("Unknown value: {0}", Integer.valueOf(headerName));
			}
			}

			list.add(headerKey, value);
		}

		return list;
	}

	/**
	 * Backing store for every field. The package constructor stores the caller's collection
	 * itself, and copyFromMailMessage refills it in place.
	 */
	private final MapiPropertyCollection properties;

	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	/**
	 * Returns an empty string rather than null when the subject property is absent.
	 */
	public final String getSubject()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
		if (property != null)
		{
			return property.getString();
		}
		return "";
	}

	/**
	 * Null removes the subject property. Any other value, even an empty string, updates the
	 * existing property or adds a new one.
	 */
	final void setSubject(String value)
	{
		MapiProperty property;

		property = getProperties().get_Item(KnownPropertyList.TAG_SUBJECT);
		if (value == null)
		{
			if (property != null)
			{
				getProperties().remove(KnownPropertyList.TAG_SUBJECT);
			}
			return;
		}

		if (property != null)
		{
			property.setValue(value);
		}
		else
		{
			getProperties().add(new MapiProperty(KnownPropertyList.TAG_SUBJECT, value));
		}
	}
	public final String getMessageId()
	{
		MapiProperty property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
		if (property != null)
		{
			return property.getString();
		}
		return "";
	}
	final void setMessageId(String value)
	{
	MapiProperty property;

	property = getProperties().get_Item(KnownPropertyList.INTERNET_MESSAGE_ID);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.INTERNET_MESSAGE_ID);
		}
		return;
	}

	if (property != null)
	{
		property.setValue(value);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.INTERNET_MESSAGE_ID, value));
	}
	}

	/**
	 * Reads the display-to string and parses it on every call. A blank value skips parsing and
	 * gives an empty collection.
	 */
	public MailAddressCollection getTo()
	{
		String value;
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
		if (property != null)
		{
			value = property.getString();
		}
		else
		{
			value = "";
		}

		MailAddressCollection mac = new MailAddressCollection();
		try
		{
			String trimSrc;
			if ((trimSrc = value) == null)
				trimSrc = "";
			if (StringHelper.trim(trimSrc).length() != 0)
			{
				mac = MailAddressCollection.to_MailAddressCollection(value);
			}
		}
		catch (RuntimeException ex)
		{
			// an unparsable value yields an empty collection
		}
		return mac;
	}

	/**
	 * Stores the collection's toString text, so a later getTo only gets back what that text parses
	 * into. Null removes the property.
	 */
	final void setTo(MailAddressCollection value)
	{
	MapiProperty property;
	String newValue;

	property = getProperties().get_Item(KnownPropertyList.DISPLAY_TO);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.DISPLAY_TO);
		}
		return;
	}

	newValue = StringHelper.EMPTY;
	if (value != null)
	{
		newValue = value.toString();
	}
	if (property != null)
	{
		property.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_TO, newValue));
	}
	}

	/**
	 * Same parse-on-read scheme as getTo, using the display-cc property.
	 */
	public MailAddressCollection getCC()
	{
		String value;
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
		if (property != null)
		{
			value = property.getString();
		}
		else
		{
			value = "";
		}

		MailAddressCollection mac = new MailAddressCollection();

		try
		{
			String trimSrc;
			if ((trimSrc = value) == null)
				trimSrc = "";
			if (StringHelper.trim(trimSrc).length() != 0)
			{
				mac = MailAddressCollection.to_MailAddressCollection(value);
			}
		}
		catch (RuntimeException ex)
		{
			// an unparsable value yields an empty collection
		}
		return mac;
	}

	final void setCC(MailAddressCollection value)
	{
	MapiProperty property;
	String newValue;

	property = getProperties().get_Item(KnownPropertyList.DISPLAY_CC);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.DISPLAY_CC);
		}
		return;
	}

	newValue = StringHelper.EMPTY;
	if (value != null)
	{
		newValue = value.toString();
	}
	if (property != null)
	{
		property.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_CC, newValue));
	}
	}

	/**
	 * Same parse-on-read scheme as getTo, using the display-bcc property.
	 */
	public MailAddressCollection getBcc()
	{
		String value;
		MapiProperty property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
		if (property != null)
		{
			value = property.getString();
		}
		else
		{
			value = "";
		}

		MailAddressCollection mac = new MailAddressCollection();
		try
		{
			String trimSrc;
			if ((trimSrc = value) == null)
				trimSrc = "";
			if (StringHelper.trim(trimSrc).length() != 0)
			{
				mac = MailAddressCollection.to_MailAddressCollection(value);
			}
		}
		catch (RuntimeException ex)
		{
			// an unparsable value yields an empty collection
		}
		return mac;
	}

	final void setBcc(MailAddressCollection value)
	{
	MapiProperty property;
	String newValue;

	property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.DISPLAY_BCC);
		}
		return;
	}

	newValue = StringHelper.EMPTY;
	if (value != null)
	{
		newValue = value.toString();
	}
	property = getProperties().get_Item(KnownPropertyList.DISPLAY_BCC);
	if (property != null)
	{
		property.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.DISPLAY_BCC, newValue));
	}
	}

	/**
	 * Same parse-on-read scheme as getTo, using the reply recipient names property.
	 */
	public final MailAddressCollection getReplyTo()
	{
		String value;
		MapiProperty property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		if (property != null)
		{
			value = property.getString();
		}
		else
		{
			value = "";
		}

		MailAddressCollection mac = new MailAddressCollection();
		try
		{
			String trimSrc;
			if ((trimSrc = value) == null)
				trimSrc = "";
			if (StringHelper.trim(trimSrc).length() != 0)
			{
				mac = MailAddressCollection.to_MailAddressCollection(value);
			}
		}
		catch (RuntimeException ex)
		{
			// an unparsable value yields an empty collection
		}
		return mac;
	}
	final void setReplyTo(MailAddressCollection value)
	{
	MapiProperty property;
	String newValue;

	property = getProperties().get_Item(KnownPropertyList.REPLY_RECIPIENT_NAMES);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.REPLY_RECIPIENT_NAMES);
		}
		return;
	}

	newValue = StringHelper.EMPTY;
	if (value != null)
	{
		newValue = value.toString();
	}
	if (property != null)
	{
		property.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.REPLY_RECIPIENT_NAMES, newValue));
	}
	}

	/**
	 * The From address set explicitly; while it is null, getFrom returns the address built from
	 * the sender properties.
	 */
	private MailAddress from;

	public final MailAddress getFrom()
	{
		MailAddress address = from;
		if (address == null)
		{
			address = getSender();
		}
		return address;
	}
	/**
	 * Writes the sender properties only when no sender exists yet, so an existing sender is kept.
	 * Setting null clears only this field, and getFrom then falls back to the sender.
	 */
	final void setFrom(MailAddress value)
	{
	from = value;
	MailAddress sender = getSender();
	if (sender == null)
	{
		setSender(from);
	}
	}

	/**
	 * Returns null only when both the email and name properties are absent; a missing one is taken
	 * as an empty string. For example, an email with no name gives new MailAddress(email, "",
	 * false).
	 */
	public final MailAddress getSender()
	{
	MapiProperty propertyEmail;
	MapiProperty propertyName;

	propertyEmail = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
	propertyName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
	if (propertyEmail == null && propertyName == null)
	{
		return null;
	}

	String string1 = "";
	if (propertyEmail != null)
	{
		string1 = propertyEmail.getString();
	}
	String string2 = "";
	if (propertyName != null)
	{
		string2 = propertyName.getString();
	}
	return new MailAddress(string1, string2, false);
	}

	/**
	 * Null removes both sender properties. Otherwise the address and the display name are written
	 * to separate properties, adding whichever one is missing.
	 */
	final void setSender(MailAddress value)
	{
	MapiProperty propertyEmail;
	MapiProperty propertyName;
	String newValue;

	propertyEmail = getProperties().get_Item(KnownPropertyList.SENDER_EMAIL_ADDRESS);
	propertyName = getProperties().get_Item(KnownPropertyList.SENDER_NAME);
	if (value == null)
	{
		if (propertyEmail != null)
		{
			getProperties().remove(KnownPropertyList.SENDER_EMAIL_ADDRESS);
		}
		if (propertyName != null)
		{
			getProperties().remove(KnownPropertyList.SENDER_NAME);
		}
		return;
	}

	newValue = "";
	if (value != null)
	{
		newValue = value.getAddress();
	}
	if (propertyEmail != null)
	{
		propertyEmail.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.SENDER_EMAIL_ADDRESS, newValue));
	}
	newValue = "";
	if (value != null)
	{
		newValue = value.getDisplayName();
	}
	if (propertyName != null)
	{
		propertyName.setValue(newValue);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.SENDER_NAME, newValue));
	}
	}
	/**
	 * Reads the stored size with getInt32 and widens it to long. A result of -1 means no size is
	 * stored, which matches setSize, where any negative value removes the property.
	 */
	public final long getSize()
	{
	MapiProperty property;

	property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
	if (property != null)
	{
		return property.getInt32();
	}

	return -1;
	}
	final void setSize(long value)
	{
	MapiProperty property;

	property = getProperties().get_Item(KnownPropertyList.MESSAGE_SIZE);
	if (value < 0)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.MESSAGE_SIZE);
		}
		return;
	}

	if (property != null)
	{
		property.setValue(Long.valueOf(value));
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.MESSAGE_SIZE, Long.valueOf(value)));
	}
	}
	public Date getDate()
	{
		return DateTime.toJava(getDateTime());
	}



/**
 * Tries the client submit time first, then the delivery time, then the Date header of the
 * transport headers. A value of kind 1 from any source is converted with toLocalTime. When none is
 * found it returns the minimum value, which getHeaders treats as no date.
 */
DateTime getDateTime()
{
	MapiProperty propertySubmit =  getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
	MapiProperty propertyDelivery = getProperties().get_Item(KnownPropertyList.MESSAGE_DELIVERY_TIME);
	if (propertySubmit != null)
	{
		DateTime dt = propertySubmit.toDateTime();
		if (dt.getKind() == 1L)
		{
			dt = dt.toLocalTime();
		}
		return dt;
	}
	if (propertyDelivery != null)
	{
		DateTime dt = propertyDelivery.toDateTime();
		if (dt.getKind() == 1L)
		{
			dt = dt.toLocalTime();
		}
		return dt;
	}

	// fall back to the Date header of the transport headers
	HeaderCollection headers = parseTransportHeaders();
	if (headers != null)
	{
		// Header id 9 is the same id the date case of getHeaders uses. A null conversion result,
		// or one with a null date, falls through to the minimum value.
		DateTimeWithOffset dateTime = com.aspose.email.internal.types.TypeConverter.convert(headers.getFirstValue(NameIndexTable.getNameById(9)), DateTimeWithOffset.class);
		if (dateTime != null && dateTime.getDateTime() != null)
		{
			DateTime dt = dateTime.getDateTime();
			if (dt.getKind() == 1L)
			{
				dt = dt.toLocalTime();
			}
			return dt;
		}
	}
	return DateTime.MinValue.Clone();
}




/**
 * Cache for parseTransportHeaders. It stays null when the transport property holds only
 * whitespace, so that case is checked again on every call and getDateTime receives null.
 */
private HeaderCollection parsedHeaders;
private HeaderCollection parseTransportHeaders()
{
	if (parsedHeaders != null)
		return parsedHeaders;
	MapiProperty property = getProperties().get_Item(KnownPropertyList.TRANSPORT_MESSAGE_HEADERS);
	if (property != null)
	{
		String transportHeaders = property.getString();
		if (transportHeaders!=null && StringHelper.trim(transportHeaders, new char[0]).length() != 0)
		{
			// Text that fails the Latin-1 check is encoded as Unicode, otherwise with the default
			// encoding, so that MimeReader can read the bytes back as header lines.
			TextEncoding _enc = !MimeHeaderCodec.isLatin1Text(transportHeaders, true) ? TextEncoding.getUnicode() : TextEncoding.getDefault();
			MemoryStream stream = new MemoryStream(_enc.getBytes(transportHeaders));
			try
			{
				HeaderCollection ph = new MimeReader(stream).readHeaders();
				// A null result from the reader is cached as an empty collection, so later calls
				// return it without parsing again.
				parsedHeaders = ph != null ? ph : new HeaderCollection();
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
	}
	else
		parsedHeaders = new HeaderCollection();
	return parsedHeaders;
}

/**
 * The minimum date removes the submit time. Otherwise the value's clone is stored. getDateTime
 * reads this property first, so it takes precedence over the delivery time and the header date.
 */
final void setClientSubmitTime(DateTime value)
{
MapiProperty property;

property = getProperties().get_Item(KnownPropertyList.CLIENT_SUBMIT_TIME);
if (DateTime.op_Equality(value, DateTime.MinValue))
{
	if (property != null)
	{
		getProperties().remove(KnownPropertyList.CLIENT_SUBMIT_TIME);
	}
	return;
}

if (property != null)
{
	property.setValue((Object) value.Clone());
}
else
{
	getProperties().add(new MapiProperty(KnownPropertyList.CLIENT_SUBMIT_TIME, value.Clone()));
}
}












/**
 * Returns an empty string when no list-unsubscribe property exists.
 */
public final String getListUnsubscribe()
{
MapiProperty property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
if (property != null)
{
	return property.getString();
}
return "";
}
	final void setListUnsubscribe(String value)
	{
	MapiProperty property;

	property = getProperties().get_Item(KnownPropertyList.LIST_UNSUBSCRIBE);
	if (value == null)
	{
		if (property != null)
		{
			getProperties().remove(KnownPropertyList.LIST_UNSUBSCRIBE);
		}
		return;
	}

	if (property != null)
	{
		property.setValue(value);
	}
	else
	{
		getProperties().add(new MapiProperty(KnownPropertyList.LIST_UNSUBSCRIBE, value));
	}
	}

/**
 * Header collection that getHeaders builds on; both constructors start it empty.
 */
final HeaderCollection headers;

public MessageInfoBase()
{
	headers=new HeaderCollection();
	properties = new MapiPropertyCollection();
}

/**
	 * Releases all resources used by the MessageInfo.
	 * 
	 */
	@Override
	public void dispose()
	{
	}
	@Override
	public void close() {dispose();}


	/**
	 * Keeps the given property collection itself, so writes made through this object change the
	 * caller's collection.
	 */
	MessageInfoBase(MapiPropertyCollection properties)
{
	headers = new HeaderCollection();
	this.properties = properties;
}

/**
 * Converts the mail message to a MAPI message, then clears the collection in place and adds that
 * message's plain properties followed by its named properties. Because the same collection object
 * is kept, a collection shared through the package constructor sees the new content.
 */
final void copyFromMailMessage(MailMessage mailMessage)
{
	MapiMessage mapiMessage = MapiMessage.fromMailMessage(mailMessage);
	
	properties.clear();

	for(KeyValuePair property : mapiMessage.getProperties())
	{
		properties.add(((Long) property.getKey()).longValue(), (MapiProperty) property.getValue());
	}
	
	for(KeyValuePair property : mapiMessage.getNamedProperties())
	{
		properties.add(((Long) property.getKey()).longValue(), (MapiProperty) property.getValue());
	}

}

@Override
public String toString()
{
	return getSubject();
}

}
