package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a VCard deliver address.
 
*/
public final class VCardDeliveryAddress
{
	private String poBox;
	/** 
	 Gets or sets the post office box portion of the address.
	 
	*/
	public final String getPoBox()
	{
		return poBox;
	}
	/** 
	 Gets or sets the post office box portion of the address.
	 
	*/
	public final void setPoBox(String value)
	{
		poBox = value;
	}

	private String extendedAddress;
	/** 
	 Gets or sets the extended address (often corresponds to an apartment number within the street address.)
	 
	*/
	public final String getExtendedAddress()
	{
		return extendedAddress;
	}
	/** 
	 Gets or sets the extended address (often corresponds to an apartment number within the street address.)
	 
	*/
	public final void setExtendedAddress(String value)
	{
		extendedAddress = value;
	}

	private String street;
	/** 
	 Gets or sets the street portion of the address.
	 
	*/
	public final String getStreet()
	{
		return street;
	}
	/** 
	 Gets or sets the street portion of the address.
	 
	*/
	public final void setStreet(String value)
	{
		street = value;
	}

	private String locality;
	/** 
	 Gets or sets the locality (often corresponds to the city) of the address.
	 
	*/
	public final String getLocality()
	{
		return locality;
	}
	/** 
	 Gets or sets the locality (often corresponds to the city) of the address.
	 
	*/
	public final void setLocality(String value)
	{
		locality = value;
	}

	private String region;
	/** 
	 Gets or sets the region of the address.
	 
	*/
	public final String getRegion()
	{
		return region;
	}
	/** 
	 Gets or sets the region of the address.
	 
	*/
	public final void setRegion(String value)
	{
		region = value;
	}

	private String postalCode;
	/** 
	 Gets or sets the postal code portion of the address.
	 
	*/
	public final String getPostalCode()
	{
		return postalCode;
	}
	/** 
	 Gets or sets the postal code portion of the address.
	 
	*/
	public final void setPostalCode(String value)
	{
		postalCode = value;
	}

	private String countryName;
	/** 
	 Gets or sets the country name portion of the address.
	 
	*/
	public final String getCountryName()
	{
		return countryName;
	}
	/** 
	 Gets or sets the country name portion of the address.
	 
	*/
	public final void setCountryName(String value)
	{
		countryName = value;
	}

	private int addressType;
	/** 
	 Gets or sets the type of the address which is a combination of the enumerated values.
	 
	*/
	public final int getAddressType()
	{
		return addressType;
	}
	/** 
	 Gets or sets the type of the address which is a combination of the enumerated values.
	 
	*/
	public final void setAddressType(int value)
	{
		addressType = value;
	}


	/** 
	 Initializes a new instance of the VCardDeliveryAddress class.
	 
	*/
	public VCardDeliveryAddress()
	{
	}

	VCardDeliveryAddress(VCardProperty adrProperty)
	{
		this();

		if (adrProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		addressType = VCardPropertyUtils.getAddressType(adrProperty);
		String[] parts = VCardProperty.splitValues(adrProperty.getRawValue());
		if (parts.length > 0)
		{
			setPoBox(parts[0]);
			if (parts.length > 1)
			{
				setExtendedAddress(parts[1]);
				if (parts.length > 2)
				{
					setStreet(parts[2]);
					if (parts.length > 3)
					{
						setLocality(parts[3]);
						if (parts.length > 4)
						{
							setRegion(parts[4]);
							if (parts.length > 5)
							{
								setPostalCode(parts[5]);
								if (parts.length > 6)
									setCountryName(parts[6]);
							}
						}
					}
				}
			}
		}
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(StringDecoder.decode(new byte[]{}));
		property.setValue(VCardProperty.joinValues(new String[]
		{
			getPoBox(),
			getExtendedAddress(),
			getStreet(),
			getLocality(),
			getRegion(),
			getPostalCode(),
			getCountryName()
		}));

		if (addressType > 0 && addressType <= VCardDeliveryAddressType.INTL)
		{
			property.setTypeParameter(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, addressType), " ", StringHelper.EMPTY));
		}

		return property;
	}
}
