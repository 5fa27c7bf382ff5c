package com.aspose.email.internal.b;

/**
 * Object lifetime helpers (the .NET GC.SuppressFinalize and disposing). Java has no finalizer queue to take
 * an object off, so suppressing finalization only checks the argument.
 */
public final class ObjectDisposer
{
	private ObjectDisposer()
	{
	}

	public static void suppressFinalize(Object obj)
	{
		if (obj == null)
		{
			throw new com.aspose.email.system.exceptions.ArgumentNullException("obj");
		}
	}

	public static void suppress(Object obj)
	{
		suppressFinalize(obj);
	}

	public static void markDisposed(Object obj)
	{
		suppressFinalize(obj);
	}

	public static void release(Object obj)
	{
		suppressFinalize(obj);
	}

	/**
	 * Called at the end of obj's own dispose(): only suppresses its finalization.
	 */
	public static void dispose(Object obj)
	{
		suppressFinalize(obj);
	}
}
