/*
 * Reads one JVM system property and returns a fixed fallback string when the property is null or
 * empty.
 */
package com.aspose.email;

import com.aspose.email.internal.helpers.StringHelper;

class SystemPropertyReader
{
	public static String getSystemProperty()
	{
		String property = System.getProperty(StringDecoder.decode(new byte[] {}));
		property = StringHelper.isNullOrEmpty(property) ? StringDecoder.decode(new byte[] {}) : property;
		return property;
	}
}
