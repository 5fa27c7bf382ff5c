package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents the collection of the working hours of a user, one item a working day.
 */
public class ExchangeUserWorkingHoursCollection extends Collection<ExchangeUserWorkingHours>
{
	public ExchangeUserWorkingHoursCollection()
	{
	}
}
