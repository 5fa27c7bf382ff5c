package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Date;

/** 
 Represents the vCard contact identification fields.
 
*/
public final class VCardIdentificationInfo
{
	private VCardFullName fullName;
	/** 
	 Gets or sets the full name of the person associated with a VCard.
	 
	*/
	public final VCardFullName getFullName()
	{
		return fullName;
	}
	/** 
	 Gets or sets the full name of the person associated with a VCard.
	 
	*/
	public final void setFullName(VCardFullName value)
	{
		fullName = value;
	}

	private String displayName;
	/** 
	 Gets or sets the text corresponding to the name of the object.
	 
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 Gets or sets the text corresponding to the name of the object.
	 
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	private String nickname;
	/** 
	 Gets or sets the nickname of a person or place.
	 
	*/
	public final String getNickname()
	{
		return nickname;
	}
	/** 
	 Gets or sets the nickname of a person or place.
	 
	*/
	public final void setNickname(String value)
	{
		nickname = value;
	}

	private DateTime birthday = new DateTime();
	/** 
	 Gets or sets the contact's birthday.
	 
	*/
	public final Date getBirthday()
	{
		return DateTime.toJava(getBirthdayDateTime());
		
	}
	DateTime getBirthdayDateTime()
	{
		return birthday;
	}
	/** 
	 Gets or sets the contact's birthday.
	 
	*/
	public final void setBirthday(Date value)
	{
		setBirthdayDateTime(DateTime.fromJava(value));
	}
	void setBirthdayDateTime(DateTime value)
	{
		value.CloneTo(birthday);
	}

	private VCardPhoto photo;
	/** 
	 Gets or sets the photograph of the contact associated with a vCard.
	 
	*/
	public final VCardPhoto getPhoto()
	{
		return photo;
	}
	/** 
	 Gets or sets the photograph of the contact associated with a vCard.
	 
	*/
	public final void setPhoto(VCardPhoto value)
	{
		photo = value;
	}


	/** 
	 Initializes a new instance of the VCardIdentificationInfo class.
	 
	*/
	public VCardIdentificationInfo()
	{
		fullName = new VCardFullName();
	}

	VCardIdentificationInfo(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (properties.contains(""))
		{
			fullName = new VCardFullName(properties.get(""));
			properties.remove("");
		}
		else
		{
			fullName = new VCardFullName();
		}

		if (properties.contains(""))
		{
			displayName = properties.get("").getText();
			properties.remove("");
		}

		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			nickname = properties.get(StringDecoder.decode(new byte[]{})).getText();
			properties.remove(StringDecoder.decode(new byte[]{}));
		}

		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			DateTime[] dates = new DateTime[]
			{
				birthday
			};
			properties.get(StringDecoder.decode(new byte[]{})).tryParseDateTime(dates);
			dates[0].CloneTo(birthday);
			properties.remove(StringDecoder.decode(new byte[]{}));
		}

		if (properties.contains(StringDecoder.decode(new byte[]{})))
		{
			photo = new VCardPhoto(properties.get(StringDecoder.decode(new byte[]{})));
			properties.remove(StringDecoder.decode(new byte[]{}));
		}
	}

	final void toProperties(VCardPropertyList properties)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (fullName != null && !fullName.isEmpty())
		{
			properties.add("", fullName.toProperty());
		}

		if (!StringHelper.isNullOrEmpty(displayName))
		{
			VCardProperty property = new VCardProperty();
			property.setName("");
			property.setValue(displayName);
			properties.add("", property);
		}

		if (!StringHelper.isNullOrEmpty(nickname))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValue(nickname);
			properties.add(StringDecoder.decode(new byte[]{}), property);
		}

		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
			VCardProperty property = new VCardProperty();
			property.setName(StringDecoder.decode(new byte[]{}));
			property.setValue(birthday.toString(StringDecoder.decode(new byte[]{})));
			properties.add(StringDecoder.decode(new byte[]{}), property);
		}

		if (photo != null)
		{
			properties.add(StringDecoder.decode(new byte[]{}), photo.toProperty(StringDecoder.decode(new byte[]{})));
		}
	}
}
