package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 * Represents collection of information about message in Exchange store.
 * 
 */
public class ExchangeMessageInfoCollection extends Collection<ExchangeMessageInfo>
{
	public ExchangeMessageInfoCollection()
	{
	}

	/**
	 * Takes source messages to initialize a new instance of the ExchangeMessageInfoCollection class based on them.
	 * 
	 * @param messageInfoEn Messages to add
	 */
	public ExchangeMessageInfoCollection(Iterable<ExchangeMessageInfo> messageInfoEn)
	{
		super(IterableToList.toList(messageInfoEn));
	}
}
