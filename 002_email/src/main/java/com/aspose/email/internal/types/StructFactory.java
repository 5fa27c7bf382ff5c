package com.aspose.email.internal.types;

/**
 * Makes new default instances of a struct type (see {@link TypeConverter#register}). A subclass overrides
 * one of the hooks newInstance, createInstance, newObject or create; {@link #make()} asks them in that order
 * and gives the first instance one of them makes.
 */
public abstract class StructFactory
{
	public Object newInstance()
	{
		return null;
	}

	public Object createInstance()
	{
		return null;
	}

	public Object newObject()
	{
		return null;
	}

	public Object create()
	{
		return null;
	}

	public final Object make()
	{
		Object result = newInstance();
		if (result == null)
		{
			result = createInstance();
		}
		if (result == null)
		{
			result = newObject();
		}
		if (result == null)
		{
			result = create();
		}
		return result;
	}
}
