package com.aspose.email.internal.resources;

import java.io.InputStream;

import com.aspose.email.system.io.Stream;

/**
 * Reads resources that ship with the library's classes (the .NET manifest resources). A resource is found
 * next to the given class, then from the class path root; a missing one gives null.
 */
public final class ResourceLoader
{
	private static final ResourceLoader INSTANCE = new ResourceLoader();

	private ResourceLoader()
	{
	}

	public static ResourceLoader getInstance()
	{
		return INSTANCE;
	}

	public Stream getResourceStream(Class<?> owner, String name)
	{
		InputStream in = owner.getResourceAsStream(name);
		if (in == null)
		{
			in = owner.getClassLoader() == null ? null : owner.getClassLoader().getResourceAsStream(name);
		}
		return in == null ? null : Stream.fromJava(in);
	}

	public Stream openResource(Class<?> owner, String name)
	{
		return getResourceStream(owner, name);
	}

	/** ownerName: the simple or full name of the class the resource belongs to. */
	public Stream openStream(String ownerName, String name)
	{
		Class<?> owner;
		try
		{
			owner = Class.forName(ownerName.contains(".") ? ownerName : "com.aspose.email." + ownerName);
		}
		catch (ClassNotFoundException e)
		{
			owner = ResourceLoader.class;
		}
		return getResourceStream(owner, name);
	}
}
