package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * <p>
 * Represents a vCard telephone number (TEL, RFC 2426 3.3.1) and its types.
 * </p>
 */
public final class VCardTelephoneNumber
{
	private static final String TEL = "TEL";

	// TEL types, in the order of their VCardTelephoneType flags (0x1, 0x2, 0x4, ...)
	private static final String[] TYPE_NAMES = new String[] { "VOICE", "PREF", "WORK", "HOME", "FAX", "CELL", "PAGER",
			"BBS", "MODEM", "CAR", "ISDN", "VIDEO", "PCS", "MSG", "X-RADIO", "X-MAIN", "X-ASSISTANT", "X-OTHER" };

	private String telephoneNumber;
	private int telephoneType;

	/**
	 * Initializes a new instance of the VCardTelephoneNumber class.
	 */
	public VCardTelephoneNumber()
	{
	}

	VCardTelephoneNumber(VCardProperty property)
	{
		if (property == null)
		{
			throw new ArgumentNullException("property");
		}
		setTelephoneNumber(property.getValue());
		String types = property.getTypeParameter();
		if (!StringHelper.isNullOrEmpty(types))
		{
			for (String type : types.split("[,;]"))
			{
				String name = type.trim();
				if (name.regionMatches(true, 0, "TYPE=", 0, 5))
				{
					name = name.substring(5);
				}
				for (int i = 0; i < TYPE_NAMES.length; i++)
				{
					if (TYPE_NAMES[i].equalsIgnoreCase(name) || TYPE_NAMES[i].equalsIgnoreCase("X-" + name))
					{
						telephoneType |= 1 << i;
					}
				}
			}
		}
	}

	/**
	 * Gets or sets the telephone number.
	 */
	public final String getTelephoneNumber()
	{
		return telephoneNumber;
	}

	public final void setTelephoneNumber(String value)
	{
		telephoneNumber = value;
	}

	/**
	 * Gets or sets the types of the number (VCardTelephoneType flags).
	 */
	public final int getTelephoneType()
	{
		return telephoneType;
	}

	public final void setTelephoneType(int value)
	{
		telephoneType = value;
	}

	final VCardProperty toProperty()
	{
		VCardProperty property = new VCardProperty();
		property.setName(TEL);
		property.setValue(telephoneNumber);
		StringBuilder types = new StringBuilder();
		for (int i = 0; i < TYPE_NAMES.length; i++)
		{
			if ((telephoneType & (1 << i)) != 0)
			{
				if (types.length() > 0)
				{
					types.append(',');
				}
				types.append(TYPE_NAMES[i]);
			}
		}
		if (types.length() > 0)
		{
			property.setTypeParameter(types.toString());
		}
		return property;
	}
}
