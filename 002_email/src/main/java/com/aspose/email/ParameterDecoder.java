package com.aspose.email;

/**
 * Joins the sections of a MIME parameter value that is split or extended as in RFC 2231
 * ("name*", "name*0", "name*1*" ...).
 */
final class ParameterDecoder
{
	private ParameterDecoder()
	{
	}

	/**
	 * Gets the value of a parameter given in RFC 2231 form.
	 *
	 * @param name The parameter name, without '*'.
	 * @param parameters The parameters of the header.
	 * @return The value as written: extended values keep their "charset'language'" prefix and %XX escapes;
	 * null when the parameter is not given in RFC 2231 form.
	 */
	static String getValue(String name, TrackingStringDictionary parameters)
	{
		if (name == null || parameters == null)
		{
			return null;
		}

		String single = parameters.get_Item(name + "*");
		if (single != null)
		{
			return single;
		}

		StringBuilder value = null;
		boolean extended = false;
		for (int section = 0; ; section++)
		{
			String part = parameters.get_Item(name + "*" + section + "*");
			boolean partExtended = part != null;
			if (part == null)
			{
				part = parameters.get_Item(name + "*" + section);
			}

			if (part == null)
			{
				break;
			}

			if (value == null)
			{
				value = new StringBuilder();
				extended = partExtended;
			}
			else if (extended && !partExtended)
			{
				// a plain section of an extended value: escape its '%' so that it reads as written
				part = part.replace("%", "%25");
			}

			value.append(part);
		}

		return value == null ? null : value.toString();
	}
}
