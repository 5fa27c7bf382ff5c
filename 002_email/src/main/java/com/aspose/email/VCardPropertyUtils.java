package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * <p>
 * Reads the type values of a vCard property: the TYPE parameter, kept by {@link VCardProperty}
 * as one text of values separated by commas (or semicolons).
 * </p>
 */
final class VCardPropertyUtils
{
	private VCardPropertyUtils()
	{
	}

	/**
	 * Gets the type values of the property.
	 *
	 * @param property The vCard property.
	 * @return The values, in the order they are given; empty when the property has none.
	 */
	static List<String> getTypes(VCardProperty property)
	{
		List<String> result = new List<String>();
		if (property == null || StringHelper.isNullOrEmpty(property.getParameters()))
		{
			return result;
		}

		for (String value : StringHelper.split(property.getParameters(), ',', ';'))
		{
			String type = StringHelper.trim(value);
			if (!StringHelper.isNullOrEmpty(type))
			{
				result.addItem(type);
			}
		}

		return result;
	}

	/**
	 * Gets the parameter values of the property.
	 *
	 * @param property The vCard property.
	 * @return The values; empty when the property has none.
	 */
	static List<String> getParameterValues(VCardProperty property)
	{
		return getTypes(property);
	}

	/**
	 * Gets the delivery address type given by the type values of the property.
	 *
	 * @param property The vCard property.
	 * @return The {@link VCardDeliveryAddressType} values or-ed; None when the property has none.
	 */
	static int getAddressType(VCardProperty property)
	{
		int result = VCardDeliveryAddressType.None;
		for (String type : getTypes(property))
		{
			try
			{
				result |= (int) com.aspose.email.system.Enum.parse(VCardDeliveryAddressType.class, type, true);
			}
			catch (ArgumentException e)
			{
				// a type that names no delivery address type
			}
		}

		return result;
	}
}
