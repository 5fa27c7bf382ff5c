/*
 * Holds a contact's birthday and wedding anniversary, either in its own fields or, once bound to a
 * MAPI message, in that message's properties. Each getter reads from the message when one is
 * attached and falls back to the field only when it is not. The public and vCard constructors fill
 * the fields. setMessage later binds a message and copies those dates into it, and addDateItems
 * emits them back as vCard items.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

/** 
 Represents wedding anniversary and birthday contact properties.
*/
public final class MapiContactEventPropertySet extends MapiContactPropertySet
{
	/** 
	 Gets birthday time.
	*/
	public final java.util.Date getBirthday()
	{
		return DateTime.toJava(birthdayTime());
	}
	
	/**
	 * Once a message is attached, the field is ignored entirely, so a date set before binding is
	 * visible only if saveDates copied it into the message.
	 */
	com.aspose.email.system.DateTime birthdayTime()
	{
		if (message != null)
		{
			return readBirthday();
		}

		return birthday;
	}

	/** 
	 Gets wedding anniversary time.
	*/
	public final java.util.Date getWeddingAnniversary()
	{
		return DateTime.toJava(weddingAnniversaryTime());
	}
	
	com.aspose.email.system.DateTime weddingAnniversaryTime()
	{
		if (message != null)
		{
			return readWeddingAnniversary();
		}

		return weddingAnniversary;
	}
	
	/**
	  Initializes a new instance of <see cref="MapiContactEventPropertySet"/>
	*/ 
	public MapiContactEventPropertySet()
	{
	}

	/**
	 * Binds the message immediately, so the fields keep their defaults and every read goes through
	 * readBirthday and readWeddingAnniversary.
	 */
	MapiContactEventPropertySet(MapiMessageItemBase msg)
	{
		ArgumentGuard.notNull(msg, StringDecoder.decode(new byte[] {}));
		message = msg;
	}

	/** 
	 Initializes from set of MAPI contact properties
	 
	 @param properties set of MAPI contact properties
	*/
	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		if (properties.containsKey(0x3A420040L))
		{
			// CloneTo copies the value into the existing field; when the key is absent the field
			// keeps its default value.
			properties.get_Item(0x3A420040L).getDateTimeValue().CloneTo(birthday);
		}

		if (properties.containsKey(0x3A410040L))
		{
			properties.get_Item(0x3A410040L).getDateTimeValue().CloneTo(weddingAnniversary);
		}
	}

	MapiContactEventPropertySet(VCardPropertyList properties)
	{
		// One-element array used as an out parameter for the parse helpers, seeded with the
		// current field value.
		DateTime[] temp;

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			temp = new DateTime[]{birthday};
			properties.getItem(StringDecoder.decode(new byte[] {})).tryParseDateTime(temp);
			// The result of tryParseDateTime is not checked, so whatever the parser left in
			// temp[0] is copied into the field.
			temp[0].CloneTo(birthday);
		}

		String eventDate = StringHelper.EMPTY;

		// Each later key found overwrites eventDate, so when several are present the last one
		// checked wins.
		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			eventDate = properties.getItem(StringDecoder.decode(new byte[] {})).getValue();
		}

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			eventDate = properties.getItem(StringDecoder.decode(new byte[] {})).getValue();
		}

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			eventDate = properties.getItem(StringDecoder.decode(new byte[] {})).getValue();
		}

		if (properties.hasItem(StringDecoder.decode(new byte[] {})))
		{
			eventDate = properties.getItem(StringDecoder.decode(new byte[] {})).getValue();
		}

		if (!StringHelper.isNullOrEmpty(eventDate))
		{
			temp = new DateTime[]{weddingAnniversary};

			boolean res = DateTime.tryParse(eventDate, temp);
			temp[0].CloneTo(weddingAnniversary);

			// If the general parse fails, temp is reset to the field and an exact parse with a
			// fixed format is tried instead.
			if (!res)
			{
				temp[0] = weddingAnniversary;
				DateTime.tryParseExact(eventDate, StringDecoder.decode(new byte[] {}), null, 0, temp);
				temp[0].CloneTo(weddingAnniversary);
			}
		}
	}

	private DateTime weddingAnniversary = new DateTime();

	/** 
	 Sets wedding anniversary time.
	*/
	public final void setWeddingAnniversary(Date value)
	{
		setWeddingAnniversaryTime(DateTime.fromJava(value));
	}

	void setWeddingAnniversaryTime(DateTime value)
	{
		DateTime[] temp = {weddingAnniversary};
		// temp carries the field in, and whatever setDateTimeProperty leaves in it is copied back
		// into the field.
		setDateTimeProperty(0x3A410040L, value.Clone(), temp);
		temp[0].CloneTo(weddingAnniversary);
	}

	private DateTime birthday = new DateTime();

	/** 
	 Sets birthday time.
	*/
	public final void setBirthday(java.util.Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}

	void setBirthdayTime(DateTime value)
	{
		DateTime[] temp = {birthday};
		setDateTimeProperty(0x3A420040L, value.Clone(), temp);
		temp[0].CloneTo(birthday);
	}

	final void addDateItems(VCardPropertyList items)
	{
		// A zero tick count is skipped, so a default date produces no vCard item; the value comes
		// from the message when one is bound.
		if (birthdayTime().getTicks() > 0)
		{
			VCardProperty birthdayItem = new VCardProperty();
			birthdayItem.setName(StringDecoder.decode(new byte[] {}));
			birthdayItem.setValue(birthdayTime().toString(StringDecoder.decode(new byte[] {})));

			items.addItem(birthdayItem);
		}

		if (weddingAnniversaryTime().getTicks() > 0)
		{
			VCardProperty weddingItem = new VCardProperty();
			weddingItem.setName(StringDecoder.decode(new byte[] {}));
			weddingItem.setValue(weddingAnniversaryTime().toString(StringDecoder.decode(new byte[] {})));

			items.addItem(weddingItem);
		}
	}

	@Override
	void setMessage(MapiMessageItemBase message)
	{
		this.message = message;
		// The message must be assigned first because saveDates writes through it.
		saveDates();
	}

	private void saveDates()
	{
		// Only dates that differ from MinValue are written, so unset dates create no properties.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.create(0x3A420040L, birthday.Clone()));
		}

		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
			message.setProperty(MapiProperty.create(0x3A410040L, weddingAnniversary.Clone()));
		}
	}

	private DateTime readWeddingAnniversary()
	{
		if (message.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
		{
			DateTime result = message.getDateTimeProperty(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
			return (result != null) ? result.Clone() : DateTime.MinValue.Clone();
		}

		// Without the standard tag, the named property is looked up; unlike the standard-tag path,
		// a value found here is converted to universal time.
		long tag = message.findNamedPropertyTag(32991);
		DateTime dt = message.getDateTimeProperty(tag);

		return (dt != null) ? dt.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}

	private DateTime readBirthday()
	{
		if (message.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
		{
			DateTime result = message.getDateTimeProperty(KnownPropertyList.BIRTHDAY.getTag());
			return (result != null) ? result.Clone() : DateTime.MinValue.Clone();
		}

		long tag = message.findNamedPropertyTag(32990);
		DateTime dt = message.getDateTimeProperty(tag);

		return (dt != null) ? dt.Clone().toUniversalTime() : DateTime.MinValue.Clone();
	}
}
