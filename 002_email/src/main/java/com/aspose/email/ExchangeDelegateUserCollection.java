package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents a collection of the delegates of a mailbox.
 */
public class ExchangeDelegateUserCollection extends Collection<ExchangeDelegateUser>
{
	public ExchangeDelegateUserCollection()
	{
	}
}
