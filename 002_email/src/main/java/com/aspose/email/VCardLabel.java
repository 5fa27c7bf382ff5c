package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;

/** 
 Represent a string which can be specified and printed on a shipping label.
 
*/
public final class VCardLabel
{
	private VCardProperty header;

	VCardLabel(VCardProperty header)
	{
		this.header = header;
	}

	/** 
	 Gets or sets the value of the text which can be printed on the shipping label.
	 
	*/
	public final String getAddress()
	{
		return header == null ? null : header.getValue();
	}
	/** 
	 Gets or sets the value of the text which can be printed on the shipping label.
	 
	*/
	public final void setAddress(String value)
	{
		if (header == null)
			header = new VCardProperty(StringDecoder.decode(new byte[]{}));

		header.setValue(value);
	}

	/** 
	 Gets or sets the type the delivery address.
	 
	*/
	public final int getAddressType()
	{
		return header == null ? 0 : VCardPropertyUtils.getAddressType(header);
	}
	/** 
	 Gets or sets the type the delivery address.
	 
	*/
	public final void setAddressType(int value)
	{
		if (header == null)
			header = new VCardProperty(StringDecoder.decode(new byte[]{}));

		header.setTypeParameter(StringHelper.replace(EnumExtensions.toString(VCardDeliveryAddressType.class, value), " ", StringHelper.EMPTY));
	}

	final VCardProperty toProperty()
	{
		if (header == null)
		{
			return new VCardProperty(StringDecoder.decode(new byte[]{}));
		}

		return header.deepClone();
	}
}
