package com.aspose.email.internal.types;

/**
 * Makes new default instances of a struct type (see {@link TypeConverter#register}).
 */
public abstract class StructFactory
{
	public abstract Object newInstance();
}
