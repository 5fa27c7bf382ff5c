/*
 * Date-time value stored under a fixed default name, taken from the current clock or from a copy
 * of a given instant.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeBase extends DateTimeValue
{
	private static final String defaultName = StringDecoder.decode(new byte[]{});

	public DateTimeBase()
	{
		super(DateTime.getNow().Clone(), defaultName);
	}

	public DateTimeBase(DateTime value)
	{
		super(value.Clone(), defaultName);
	}
}
