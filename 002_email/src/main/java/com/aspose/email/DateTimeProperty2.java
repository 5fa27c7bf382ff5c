/*
 * A LockedNode property whose name is always CalendarProperty.DTSTAMP. Constructors give the name
 * and any parameters to the base, then set the text value, or for a DateTime call setDateWithFlag
 * with true.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class DateTimeProperty2 extends LockedNode
{
	private static final String dateTimePropertyName = CalendarProperty.DTSTAMP;
	public DateTimeProperty2()
	{
		super(dateTimePropertyName);
	}

	public DateTimeProperty2(String value)
	{
		super(dateTimePropertyName);
		super.setValue(value);
	}

	public DateTimeProperty2(DateTime value)
	{
		super(dateTimePropertyName);
		super.setDateWithFlag(value.Clone(), true);
	}

	public DateTimeProperty2(ParameterList parameters, String value)
	{
		super(dateTimePropertyName, parameters);
		super.setValue(value);
	}
}
