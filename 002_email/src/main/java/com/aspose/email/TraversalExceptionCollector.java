package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Collects the recoverable exceptions met while a storage is traversed and passes them to the
 * traversal exceptions callback.
 */
class TraversalExceptionCollector
{
	/**
	 * The callback that receives the exceptions.
	 */
	protected final TraversalExceptionsCallback callback;

	/**
	 * The exceptions collected and not yet passed to the callback.
	 */
	protected final List<TraversalAsposeException> exceptions = new List<TraversalAsposeException>();

	TraversalExceptionCollector(TraversalExceptionsCallback callback)
	{
		this.callback = callback;
	}

	/**
	 * Gets a value indicating whether exceptions wait to be passed to the callback.
	 */
	final boolean isRaised()
	{
		return exceptions.size() > 0;
	}

	/**
	 * Collects an exception.
	 *
	 * @param exception The exception met.
	 */
	final void report(TraversalAsposeException exception)
	{
		exceptions.addItem(exception);
	}

	/**
	 * Takes the first collected exception of the given item and type out of the collection.
	 *
	 * @param item Kind of the process that failed.
	 * @param type Kind of the failed item in this process.
	 * @return The exception, or null if none was collected.
	 */
	final TraversalAsposeException checkStage(int item, int type)
	{
		for (int i = 0; i < exceptions.size(); i++)
		{
			TraversalAsposeException exception = exceptions.get_Item(i);
			if (exception.getKind() != null && exception.getKind().getItem() == item && exception.getKind().getType() == type)
			{
				exceptions.removeAt(i);
				return exception;
			}
		}
		return null;
	}
}
