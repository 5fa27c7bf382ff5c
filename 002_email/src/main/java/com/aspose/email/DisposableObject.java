package com.aspose.email;

/**
 * A shared resource that counts its holders: each addReference() needs one dispose(); the last
 * dispose() releases the resources.
 */
abstract class DisposableObject
{
	private int references = 1;

	final void addReference()
	{
		synchronized (this)
		{
			if (references <= 0)
				throw new com.aspose.email.system.exceptions.ObjectDisposedException(getClass().getName());
			references++;
		}
	}

	protected void dispose()
	{
		synchronized (this)
		{
			if (references <= 0)
				return;
			if (--references > 0)
				return;
		}
		releaseResources();
	}

	protected void releaseResources()
	{
	}
}
