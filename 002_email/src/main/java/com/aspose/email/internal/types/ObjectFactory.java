package com.aspose.email.internal.types;

/**
 * Makes new instances of a registered type (see {@link TypeConverter#registerFactory}).
 */
public abstract class ObjectFactory
{
	public abstract Object create();
}
