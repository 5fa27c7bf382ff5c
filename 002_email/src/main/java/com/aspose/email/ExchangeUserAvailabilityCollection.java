package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the availability information of mailbox users.
 */
public class ExchangeUserAvailabilityCollection extends Collection<ExchangeUserAvailability>
{
	public ExchangeUserAvailabilityCollection()
	{
	}
}
