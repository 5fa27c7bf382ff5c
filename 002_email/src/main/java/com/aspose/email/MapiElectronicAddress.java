package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.internal.ae.StringCipher;
import com.aspose.email.internal.types.TypeConverter;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 MapiElectronicAddress representes an electronic e-mail address.
 
*/
public final class MapiElectronicAddress
{
	private String displayName;
	private String addressType;
	private String emailAddress;
	private String faxNumber;
	private String originalDisplayName;

	/** 
	 The default constructor
	 
	*/
	public MapiElectronicAddress()
	{
	}

	/** 
	 The constructor
	 
	 @param name A string containing the display name to set for this  object.
	 @param type A string containing the address type to set for this  object.
	 @param address A string containing the e-mail address to set for this  object.
	*/
	public MapiElectronicAddress(String name, String type, String address)
	{
		this.displayName = name;
		this.emailAddress = address;
		this.addressType = type;
	}

	/** 
	 The constructor
	 
	 @param name A string containing the e-mail address to set for this  object.
	*/
	public MapiElectronicAddress(String name)
	{
		this("", name);
	}

	/** 
	 The constructor.
	 
	 @param name A string containing the fax number to set for this  object.
	 @param address A string containing the e-mail address to set for this  object.
	*/
	public MapiElectronicAddress(String name, String address)
	{
		if (StringHelper.isNullOrEmpty(address))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		this.faxNumber = name;
		this.emailAddress = address;
	}

	/** 
	 Converts the given string to  object.
	 
	 @param input A string to create the new  object from.
	 @return The new  object, or null if  was null or empty.
	*/
	public static MapiElectronicAddress to_MapiElectronicAddress(String input)
	{
		return StringHelper.isNullOrEmpty(input) ? null : new MapiElectronicAddress(input);
	}

	/** 
	 Indicates if this  object is empty or not initialized.
	 
	*/
	public final boolean isEmpty()
	{
		if (this.originalDisplayName == null)
		{
			String fallback = StringHelper.Empty;
		}
		return StringHelper.isEqual(StringHelper.trim(TypeConverter.nullToDefault(this.getDisplayName(), StringHelper.Empty)), StringHelper.Empty) && StringHelper.isEqual(StringHelper.trim(TypeConverter.nullToDefault(this.getAddressType(), StringHelper.Empty)), StringHelper.Empty) && StringHelper.isEqual(StringHelper.trim(TypeConverter.nullToDefault(this.getEmailAddress(), StringHelper.Empty)), StringHelper.Empty) && StringHelper.isEqual(StringHelper.trim(TypeConverter.nullToDefault(this.getFaxNumber(), StringHelper.Empty)), StringHelper.Empty) && StringHelper.isEqual(StringHelper.trim(TypeConverter.nullToDefault(this.getOriginalDisplayName(), StringHelper.Empty)), StringHelper.Empty);
	}

	/** 
	 The display name of the address.
	 
	*/
	public final String getDisplayName()
	{
		return displayName;
	}
	/** 
	 The display name of the address.
	 
	*/
	public final void setDisplayName(String value)
	{
		displayName = value;
	}

	/** 
	 This is original display name exposed by Mapi item as PidTagDisplayName property
	 
	*/
	public final String getOriginalDisplayName()
	{
		return originalDisplayName;
	}
	/** 
	 This is original display name exposed by Mapi item as PidTagDisplayName property
	 
	*/
	public final void setOriginalDisplayName(String value)
	{
		originalDisplayName = value;
	}

	/** 
	 The address type of the address like "SMTP".
	 
	*/
	public final String getAddressType()
	{
		return addressType;
	}
	/** 
	 The address type of the address like "SMTP".
	 
	*/
	public final void setAddressType(String value)
	{
		addressType = value;
	}

	/** 
	 The e-mail address.
	 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 The e-mail address.
	 
	*/
	public final void setEmailAddress(String value)
	{
		if (!StringHelper.isNullOrEmpty(value))
		{
			if (StringHelper.compareIgnoreCase(this.getAddressType(), StringDecoder.decode(new byte[] {}), true) == 0)
			{
				if (!StringCipher.matches(StringHelper.replace(StringHelper.replace(value, " ", StringHelper.Empty), ".", StringHelper.Empty), StringDecoder.decode(new byte[] {})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				}
			}
			else if (StringHelper.compareIgnoreCase(this.getAddressType(), StringDecoder.decode(new byte[] {}), true) == 0)
			{
				if (!MailAddress.isValidAddress(value))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				}
			}
			else if (StringHelper.compareIgnoreCase(this.getAddressType(), "", true) == 0)
			{
				if (!StringCipher.matches(value, StringDecoder.decode(new byte[] {})))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				}
			}
			else if (!MailAddress.isValidAddress(value))
			{
				throw new ArgumentException(StringDecoder.decode(new byte[] {}));
			}
		}
		this.emailAddress = value;
	}

	/** 
	 The fax number.
	 
	*/
	public final String getFaxNumber()
	{
		return faxNumber;
	}
	/** 
	 The fax number.
	 
	*/
	public final void setFaxNumber(String value)
	{
		faxNumber = value;
	}
}
