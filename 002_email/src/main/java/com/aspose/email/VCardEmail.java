/*
 * Turns a vCard email property into an address plus a bit-flag email type, and back again. The
 * property constructor takes the property value as the address. It then ORs in the flag for each
 * type parameter that matches the lookup table filled by the default constructor. toProperty
 * reverses the mapping: it writes the address back as the value and the flags as a type string
 * with spaces removed. Parsing depends on that table, so the property constructor must chain to
 * this() first.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a vCard contact email.
 
*/
public final class VCardEmail
{
	private String emailAddress;
	/** 
	 Gets or sets the string that specifies the address of the electronic mail address.
	 
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}
	/** 
	 Gets or sets the string that specifies the address of the electronic mail address.
	 
	*/
	public final void setEmailAddress(String value)
	{
		emailAddress = value;
	}

	private int emailType;
	/** 
	 Gets or sets the type of the email.
	 
	*/
	public final int getEmailType()
	{
		return emailType;
	}
	/** 
	 Gets or sets the type of the email.
	 
	*/
	public final void setEmailType(int value)
	{
		emailType = value;
	}

	/**
	 * Maps normalized type names to VCardEmailType flags; each instance builds its own copy in the
	 * default constructor.
	 */
	private IGenericDictionary<String, Integer> typeCodes = new Dictionary<String, Integer>();

	/** 
	 Initializes a new instance of the VCardEmail class.
	 
	*/
	public VCardEmail()
	{
		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.INTERNET);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.PREF);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.AOL);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.APPLELINK);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.ATTMAIL);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.CIS);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.EWORLD);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.IBMMAIL);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.MCIMAIL);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.POWERSHARE);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.PRODIGY);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.TLX);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.TLX);

		typeCodes.addItem(StringDecoder.decode(new byte[]{}), VCardEmailType.X400);

		typeCodes.addItem("", VCardEmailType.IM);

	}

	VCardEmail(VCardProperty emailProperty)
	{
		// Must run before parseTypes, which reads typeCodes and would find nothing if the table
		// were still unfilled.
		this();

		if (emailProperty == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		setEmailAddress(emailProperty.getValue());
		parseTypes(emailProperty);
	}

	private void parseTypes(VCardProperty property)
	{
		Iterable<String> types = VCardPropertyUtils.getTypes(property);
		if (types != null)
		{
			for (String type : types)
			{
				// Null, empty or unknown type names are skipped, and the lookup uses the
				// normalized form on both the check and the read.
				if (!(StringHelper.isNullOrEmpty(type)) && typeCodes.containsKey(StringHelper.normalize(type)))
				{
					// Flags accumulate with OR, so INTERNET (0x1) and PREF (0x2) give 3, and a
					// repeated type leaves the value unchanged.
					emailType = emailType | typeCodes.get_Item(StringHelper.normalize(type));
				}
			}
		}
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setValue(emailAddress);
		// Only values from 1 up to APPLELINK's 0x2000 get a type parameter; 0 leaves it unset.
		if (emailType > 0 && emailType <= VCardEmailType.APPLELINK)
		{
			property.setTypeParameter(StringHelper.replace(EnumExtensions.toString(VCardEmailType.class, emailType), " ", StringHelper.EMPTY));
		}

		// One of two names is chosen by whether the type parameter equals the empty string.
		property.setName("".equals(property.getTypeParameter()) ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}));
		return property;
	}
}
