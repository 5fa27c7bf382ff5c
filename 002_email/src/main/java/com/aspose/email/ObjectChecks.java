/*
 * Offers static argument helpers. requireNonNull throws ArgumentNullException named after the
 * parameter and otherwise returns its argument so it can be used inline. getLength treats a null
 * array as length 0.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

class ObjectChecks
{
	static <T> T requireNonNull(T obj, String paramName)
	{
		if (obj == null)
		{
			throw new ArgumentNullException(paramName);
		}

		return obj;
	}

	public static int getLength(byte[] array)
	{
		return array == null ? 0 : array.length;
	}
}
